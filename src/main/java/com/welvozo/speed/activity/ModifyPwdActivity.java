package com.welvozo.speed.activity;

import com.welvozo.speed.net.rxjava.HttpMethods;
import com.welvozo.speed.net.subscribers.ProgressSubscriber;

/**
 * Find / change password (login 忘记密码, settings 修改密码): the registration form (phone,
 * verification code, new password) sent to SavePwd. On success the server message is shown and
 * the screen closes.
 */
public class ModifyPwdActivity extends RegActivity {

    @Override
    protected void initView() {
        title.setText("修改密码");
        etPwd.setHint("请输入新密码");
        btnReg.setText("确定");
    }

    //保存新密码
    @Override
    protected void submit(String mobile, String code, String pwd) {
        HttpMethods.getInstance().SavePwd(new ProgressSubscriber<>(closeOnSuccess, this, true), body(mobile, code, pwd));
    }
}
