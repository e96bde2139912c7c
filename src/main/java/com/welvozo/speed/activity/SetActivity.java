/*
 * Settings screen with two actions, both handled by onViewClicked. tv_modify_pwd opens
 * ModifyPwdActivity on top of this screen. tv_logout calls SharedHelper.clear and then starts
 * LoginActivity in a fresh task.
 */
package com.welvozo.speed.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvozo.speed.R;
import com.welvozo.speed.utils.SharedHelper;

/**
 * Settings (drawer 设置): change password and log out.
 */
public class SetActivity extends BaseActivity {

    @BindView(R.id.tv_modify_pwd)
    TextView tvModifyPwd;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_layout;
    }

    @Override
    protected void initView() {
        title.setText("设置");
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_modify_pwd, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_modify_pwd:
                readyGo(SetActivity.this, ModifyPwdActivity.class);
                break;
            case R.id.tv_logout:
                // Without a saved uid the login screen no longer skips itself (auto-login).
                SharedHelper.clear(SetActivity.this);
                Intent intent = new Intent(SetActivity.this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the current task,
                // this one included, so Back from the login screen cannot return to the signed-in
                // screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }
}
