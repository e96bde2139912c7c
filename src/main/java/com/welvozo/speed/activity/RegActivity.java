/*
 * Validates a phone, code and password form and sends it as JSON. btn_get_code requests a
 * verification code for the phone alone. btn_reg checks all three fields in turn and passes them
 * to submit. A subclass changes the target request by overriding submit, posting body(...) with
 * closeOnSuccess, which shows the server message and closes the screen on status 200.
 */
package com.welvozo.speed.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvozo.speed.R;
import com.welvozo.speed.net.entity.BaseBean;
import com.welvozo.speed.net.entity.RegBean;
import com.welvozo.speed.net.rxjava.HttpMethods;
import com.welvozo.speed.net.subscribers.ProgressSubscriber;
import com.welvozo.speed.net.subscribers.SubscriberOnNextListener;
import com.vondear.rxtool.view.RxToast;

import org.json.JSONObject;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Registration, opened from the login toolbar menu: phone, verification code (getVerifyCode) and
 * password (Register). On success the server message is shown and the screen closes back to login.
 * ModifyPwdActivity reuses this form and sends the password through submit.
 */
public class RegActivity extends BaseActivity {

    private static final String TAG = "RegActivity";

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_reg)
    Button btnReg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reg_layout;
    }

    @Override
    protected void initView() {
        title.setText("注册");
    }

    @Override
    protected void initData() {

    }

    /**
     * Both buttons read all three fields first. Checks stop at the first empty field, in the order
     * mobile, code, password, so only one toast shows. Only emptiness is checked, so blank-looking
     * or malformed input still reaches the server.
     */
    @OnClick({R.id.btn_get_code, R.id.btn_reg})
    public void onViewClicked(View view) {
        String mobile = etMobile.getText().toString();
        String code = etCode.getText().toString();
        String pwd = etPwd.getText().toString();

        switch (view.getId()) {
            case R.id.btn_get_code:
                if (mobile.isEmpty()) {
                    RxToast.normal(getString(R.string.login_mobile_empty));
                } else {
                    sendCode(mobile);
                }
                break;
            case R.id.btn_reg:
                if (mobile.isEmpty()) {
                    RxToast.normal(getString(R.string.login_mobile_empty));
                } else if (code.isEmpty()) {
                    RxToast.normal("请输入验证码");
                } else if (pwd.isEmpty()) {
                    RxToast.normal(getString(R.string.login_pwd_empty));
                } else {
                    submit(mobile, code, pwd);
                }
                break;
        }
    }

    //获取验证码
    private void sendCode(String mobile) {
        SubscriberOnNextListener<BaseBean> codeOnNext = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                // The server message is shown for any status, success or not.
                RxToast.normal(bean.getMsg());
            }
        };
        // JSONObject.quote escapes the phone text, so quotes or backslashes in it cannot break the
        // JSON.
        String params = "{\"mobile\":" + JSONObject.quote(mobile) + "}";
        Log.i("============code", params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params);
        HttpMethods.getInstance().sendCode(new ProgressSubscriber<BaseBean>(codeOnNext, this, true), body);
    }

    //注册
    protected void submit(String mobile, String code, String pwd) {
        Log.d(TAG, "submit: " + mobile);
        HttpMethods.getInstance().userRegister(new ProgressSubscriber<>(closeOnSuccess, this, true), body(mobile, code, pwd));
    }

    /**
     * As a field it exists before onCreate, so a subclass's submit can pass it to any request with
     * the same response type. On a status other than 200 the screen stays open for another try.
     */
    protected final SubscriberOnNextListener<BaseBean<List<RegBean>>> closeOnSuccess = new SubscriberOnNextListener<BaseBean<List<RegBean>>>() {
        @Override
        public void onNext(BaseBean<List<RegBean>> bean) {
            RxToast.normal(bean.getMsg());
            if (200 == bean.getStatus()) {
                finish();
            }
        }
    };

    protected static RequestBody body(String mobile, String code, String pwd) {
        // The password key is spelled Pwd with a capital P, unlike mobile and code. For example,
        // mobile 123, code 4 and password ab give {"mobile":"123","code":"4","Pwd":"ab"}.
        String params = "{\"mobile\":" + JSONObject.quote(mobile) + ",\"code\":" + JSONObject.quote(code)
                + ",\"Pwd\":" + JSONObject.quote(pwd) + "}";
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params);
    }
}
