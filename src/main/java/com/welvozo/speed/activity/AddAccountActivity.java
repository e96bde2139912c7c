/*
 * Lets the user enter a name, mobile number and account name for an account kind chosen by the
 * type extra, optionally pre-filled from intent extras. On confirm it posts them as JSON through
 * HttpMethods.GetTiXianInfo. initView sets the headings and fills the fields; onViewClicked
 * validates and calls saveMsg. The saveMsg listener sets result code 1 and finishes on status 200.
 */
package com.welvozo.speed.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvozo.speed.R;
import com.welvozo.speed.bean.CashBean;
import com.welvozo.speed.net.entity.BaseBean;
import com.welvozo.speed.net.rxjava.HttpMethods;
import com.welvozo.speed.net.subscribers.ProgressSubscriber;
import com.welvozo.speed.net.subscribers.SubscriberOnNextListener;
import com.welvozo.speed.utils.SharedHelper;
import com.vondear.rxtool.view.RxToast;

import org.json.JSONObject;

import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddAccountActivity extends BaseActivity {


    @BindView(R.id.tv_add_title)
    TextView tvAddTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_account_name)
    EditText etAccountName;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Read from the type extra with a default of 0; 2 selects the first heading and any other
     * value the second. The value is sent unchanged in the request.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_account_layout;
    }

    @Override
    protected void initView() {
        title.setText("账户信息");
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        if (type == 2){
            tvAddTitle.setText("支付宝账户添加");
        }else {
            tvAddTitle.setText("微信账户添加");
        }
        // Pre-filling runs only when the name extra exists, yet it also reads account and mobile.
        // Those must then be non-null and at least 5 chars long, and name at least 4, or substring
        // throws. Fixed-length prefixes are dropped: an account extra of XXXXX12345 shows 12345.
        if (intent.getStringExtra("name") != null) {
            etAccountName.setText(intent.getStringExtra("account").substring(5,intent.getStringExtra("account").length()));
            etMobile.setText(intent.getStringExtra("mobile").substring(5,intent.getStringExtra("mobile").length()));
            etName.setText(intent.getStringExtra("name").substring(4,intent.getStringExtra("name").length()));
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // Checks run in the order mobile, account name, name, and only the first empty field is
        // reported. Whitespace-only text counts as filled.
        if (etMobile.getText().toString().isEmpty()) {
            RxToast.normal("请填写手机号");
        }else if (etAccountName.getText().toString().isEmpty()) {
            RxToast.normal("请填写账户名");
        }else if (etName.getText().toString().isEmpty()) {
            RxToast.normal("请填写姓名");
        }else {
            saveMsg();
        }
    }
    /**
     * Payload mapping: uid from SharedHelper.readId, name from etName, info from etMobile, nname
     * from etAccountName.
     */
    private void saveMsg() {
        SubscriberOnNextListener saveInfoListener = new SubscriberOnNextListener<BaseBean<List<CashBean>>>() {
            @Override
            public void onNext(BaseBean<List<CashBean>> baseBean) {
                // Only status 200 sets result 1 and closes; any other status leaves the screen and
                // its input as they are.
                if (200 == baseBean.getStatus()){
                    AddAccountActivity.this.setResult(1);
                    finish();
                }
            }
        };
        // The JSON is built by concatenation with the typed values quoted by JSONObject.quote,
        // and type goes out as a quoted string, e.g. "type":"2".
        String filterStr = "{"+"\"uid\":\""+SharedHelper.readId(Objects.requireNonNull(this)) + "\""
                +","+"\"name\":"+ JSONObject.quote(etName.getEditableText().toString())
                +","+"\"info\":"+ JSONObject.quote(etMobile.getEditableText().toString())
                +","+"\"type\":\""+ type  + "\""
                +","+"\"nname\":"+ JSONObject.quote(etAccountName.getEditableText().toString())+"}";
        Log.i("============code", filterStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), filterStr);
        HttpMethods.getInstance().GetTiXianInfo(
                new ProgressSubscriber<BaseBean<List<CashBean>>>(saveInfoListener, this, true), body);
    }
}
