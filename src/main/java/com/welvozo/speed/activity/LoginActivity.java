/*
 * Login screen that checks the phone and password fields and posts them as JSON to
 * HttpMethods.login. On status 200 it saves the uid through SharedHelper and stores the auto-login
 * choice as "isFirst" in the "login" preferences, then opens MainActivity and finishes. initData
 * reads those same two values, so a later launch with the box ticked and a uid saved skips this
 * screen. Text watchers toggle the clear icons and limit the password to letters and digits.
 */
package com.welvozo.speed.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvozo.speed.R;
import com.welvozo.speed.net.entity.BaseBean;
import com.welvozo.speed.net.entity.LoginBean;
import com.welvozo.speed.net.rxjava.HttpMethods;
import com.welvozo.speed.net.subscribers.ProgressSubscriber;
import com.welvozo.speed.net.subscribers.SubscriberOnNextListener;
import com.welvozo.speed.utils.SharedHelper;
import com.vondear.rxtool.view.RxToast;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginActivity extends BaseActivity {


    private static final String TAG = "LoginActivity";


    @BindView(R.id.tv_findPwd)
    TextView tvFindPwd;
    @BindView(R.id.tv_auto_login)
    CheckBox tvAutoLogin;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.et_login_name)
    EditText etLoginName;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.iv_clean_phone)
    ImageView ivCleanPhone;
    @BindView(R.id.iv_show_pwd)
    ImageView mIvShowPwd;
    @BindView(R.id.clean_password)
    ImageView mCleanPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    public void initView() {

        // Hides the back arrow and navigation icon and turns the toolbar menu text into the
        // register entry, which is handled under toolbar_menu in onViewClicked.
        back.setVisibility(View.GONE);
        toolbar.setNavigationIcon(null);
        menu.setText(getString(R.string.app_login_regsiter));
        menu.setTextSize(16f);


        //账号输入框监听
        etLoginName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only when it is currently GONE and text exists, and
                // hidden only when the field is empty. This avoids resetting its visibility on
                // every keystroke.
                if (!TextUtils.isEmpty(etLoginName.getText()) && ivCleanPhone.getVisibility() == View.GONE) {
                    ivCleanPhone.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(etLoginName.getText())) {
                    ivCleanPhone.setVisibility(View.GONE);
                }
            }
        });

        //密码输入框监听
        etLoginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(etLoginPassword.getText()) && mCleanPassword.getVisibility() == View.GONE) {
                    mCleanPassword.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(etLoginPassword.getText())) {
                    mCleanPassword.setVisibility(View.GONE);
                }
                // Returns early on empty text because "" fails the pattern below, and deleting
                // from index -1 would follow.
                if (s.toString().isEmpty()) {
                    return;
                }
                // Only the last character is removed. Typing "#" after "ab" gives "ab#", which
                // fails the pattern and becomes "ab". The delete fires afterTextChanged again, and
                // the shortened text is checked once more.
                if (!s.toString().matches("[A-Za-z0-9]+")) {
                    String temp = s.toString();
                    Toast.makeText(LoginActivity.this, "请输入数字或字母", Toast.LENGTH_SHORT).show();
                    s.delete(temp.length() - 1, temp.length());
                    // Moves the cursor to the end after the deletion.
                    etLoginPassword.setSelection(s.length());
                }

            }
        });

    }

    @Override
    public void initData() {
        // Auto-login: 自动登录 was ticked (isFirst false) and a uid is still saved.
        if (!getSharedPreferences("login", Context.MODE_PRIVATE).getBoolean("isFirst", true) && !SharedHelper.readId(this).isEmpty()) {
            readyGo(LoginActivity.this, MainActivity.class);
            finish();
        }
    }


    @OnClick({R.id.iv_clean_phone, R.id.clean_password, R.id.iv_show_pwd, R.id.btn_login, R.id.tv_findPwd, R.id.iv_back, R.id.toolbar_menu})
    public void onViewClicked(View view) {

        // Both values are read before the switch, so they are the texts at click time; the
        // show-password and login branches use them.
        String account = etLoginName.getText().toString();
        String pwd = etLoginPassword.getText().toString();

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.toolbar_menu: //前往注册
                readyGo(LoginActivity.this, RegActivity.class);
                break;
            case R.id.iv_clean_phone: //清除输入框
                etLoginName.setText("");
                etLoginName.setHint("请输入您的手机号");
                break;
            case R.id.clean_password: //清除密码
                etLoginPassword.setText("");
                etLoginPassword.setHint("请输入您的密码");
                break;
            case R.id.iv_show_pwd: //显示密码

                // The check compares against the visible-password variation alone. The other
                // branch sets TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD, which never equals
                // it, so each click flips the mode.
                if (etLoginPassword.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    etLoginPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mIvShowPwd.setImageResource(R.drawable.pass_visuable);
                } else {
                    etLoginPassword.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
                    mIvShowPwd.setImageResource(R.drawable.pass_gone);
                }
                // Changing the input type can move the cursor, so it is put back at the end when
                // there is text.
                if (!TextUtils.isEmpty(pwd)) {
                    etLoginPassword.setSelection(pwd.length());
                }

                break;
            case R.id.btn_login:

                // The account is checked first, so at most one toast shows per click.
                if (account.isEmpty()) {
                    RxToast.normal(getString(R.string.login_mobile_empty));
                } else if (pwd.isEmpty()) {
                    RxToast.normal(getString(R.string.login_pwd_empty));
                } else {
                    login(account, pwd);
                }
                break;
            case R.id.tv_findPwd:
                readyGo(LoginActivity.this, ModifyPwdActivity.class);
                break;
        }
    }


    //登录系统
    private void login(String phone, String pwd) {

        SubscriberOnNextListener<BaseBean<LoginBean>> loginOnNext = new SubscriberOnNextListener<BaseBean<LoginBean>>() {
            @Override
            public void onNext(BaseBean<LoginBean> messageBean) {
                if (200 == messageBean.getStatus()) {

                    Log.d(TAG, "onNext: " + messageBean.toString());

                    // The uid is saved before the branch, so both paths leave it stored. The
                    // checkbox only decides isFirst: false allows auto-login on the next launch,
                    // true prevents it.
                    SharedHelper.saveId(LoginActivity.this, messageBean.getData().getUid());
                    if (tvAutoLogin.isChecked()) {
                        SharedPreferences preferences = getSharedPreferences(
                                "login", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences
                                .edit();
                        // 存入数据
                        editor.putBoolean("isFirst", false);
                        // 提交修改
                        editor.apply();
                        readyGo(LoginActivity.this, MainActivity.class);

                    } else {
                        SharedPreferences preferences = getSharedPreferences(
                                "login", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences
                                .edit();
                        // 存入数据
                        editor.putBoolean("isFirst", true);
                        // 提交修改
                        editor.apply();
                        readyGo(LoginActivity.this, MainActivity.class);
                    }
                    finish();
                } else if (199 == messageBean.getStatus()) {
                    Toast.makeText(LoginActivity.this, messageBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        };


        // Both values are passed through JSONObject.quote, so quotes in the input are escaped.
        // Phone 123 and password ab1 give {"mobile":"123","Pwd":"ab1"}.
        String code = "{\"mobile\":" + JSONObject.quote(phone) + ",\"Pwd\":" + JSONObject.quote(pwd) + "}";
        Log.d(TAG, "login: " + phone);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), code);
        HttpMethods.getInstance().login(new ProgressSubscriber<>(loginOnNext, LoginActivity.this, true), body);

    }
}
