/*
 * Loads the user's withdrawal accounts and rebuilds the ll_account list with two entries, type 2
 * first and type 1 second. Each entry shows either the stored account of that type or a 未添加
 * placeholder. initData posts the id from SharedHelper.readId to GetTiXianInfo, and the callback
 * clears the list and calls addAccountItem once per type. Tapping an entry starts
 * AddAccountActivity for a result, and onActivityResult runs initData again when the result is 1,
 * so the list is fetched again after a save.
 */
package com.welvozo.speed.activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvozo.speed.R;
import com.welvozo.speed.bean.CashBean;
import com.welvozo.speed.net.entity.BaseBean;
import com.welvozo.speed.net.rxjava.HttpMethods;
import com.welvozo.speed.net.subscribers.ProgressSubscriber;
import com.welvozo.speed.net.subscribers.SubscriberOnNextListener;
import com.welvozo.speed.utils.SharedHelper;

import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 我的账户: the withdrawal accounts of GetTiXianInfo, one entry per kind (Alipay, WeChat). An entry
 * opens AddAccountActivity to add or replace that account; its result 1 reloads the list.
 */
public class MyAccountActivity extends BaseActivity {

    @BindView(R.id.ll_account)
    LinearLayout llAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account_layout;
    }

    @Override
    protected void initView() {
        title.setText("我的账户");
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<CashBean>>> accountOnNext = new SubscriberOnNextListener<BaseBean<List<CashBean>>>() {
            @Override
            public void onNext(BaseBean<List<CashBean>> bean) {
                // Entries are rebuilt only on status 200; any other status leaves the current
                // entries as they are. removeAllViews comes before the re-add so that a reload
                // does not stack duplicate entries.
                if (200 == bean.getStatus()) {
                    Log.i("------------", bean.toString());
                    llAccount.removeAllViews();
                    addAccountItem(2, "支付宝账户", bean.getData());
                    addAccountItem(1, "微信账户", bean.getData());
                }
            }
        };

        // The body is the JSON text {"uid":"…"}, built by concatenating around the value from
        // SharedHelper.readId.
        String params = "{\"uid\":\"" + SharedHelper.readId(Objects.requireNonNull(this)) + "\"}";
        Log.i("============code", params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params);
        HttpMethods.getInstance().GetTiXianInfo(new ProgressSubscriber<BaseBean<List<CashBean>>>(accountOnNext, this, true), body);
    }

    /**
     * One entry for the kind (type 2 Alipay, 1 WeChat), filled from the account of that type if
     * there is one. The texts keep their labels: AddAccountActivity strips 4, 5 and 5 characters.
     */
    private void addAccountItem(int type, String kind, List<CashBean> list) {
        // If the list holds several accounts of this type, the loop keeps the last one. If it
        // holds none, account stays null and the entry shows the add state, so an empty list gives
        // the add state for both kinds.
        CashBean account = null;
        for (CashBean cashBean : list) {
            if (cashBean.getType() == type) {
                account = cashBean;
            }
        }
        // The item is inflated against llAccount only to get layout params; it is attached by the
        // addView call at the end.
        View item = LayoutInflater.from(this).inflate(R.layout.item_my_account, llAccount, false);
        TextView tvType = item.findViewById(R.id.tv_account_type);
        TextView tvName = item.findViewById(R.id.tv_account_name);
        TextView tvNname = item.findViewById(R.id.tv_account_nname);
        TextView tvMobile = item.findViewById(R.id.tv_account_mobile);
        TextView tvEdit = item.findViewById(R.id.tv_account_edit);
        tvType.setText(kind);

        // type is put on the intent in both branches. name, account and mobile are added only for
        // an existing account, so when adding, AddAccountActivity receives type alone.
        final Intent intent = new Intent(MyAccountActivity.this, AddAccountActivity.class);
        intent.putExtra("type", type);
        if (account == null) {
            tvName.setText("未添加");
            tvNname.setVisibility(View.GONE);
            tvMobile.setVisibility(View.GONE);
            tvEdit.setText("添加");
        } else {
            String name = "收款人：" + account.getName();
            String nname = "账户名称：" + account.getNname();
            String mobile = "手机号码：" + account.getInfo();
            tvName.setText(name);
            tvNname.setText(nname);
            tvMobile.setText(mobile);
            tvEdit.setText("修改");
            intent.putExtra("name", name);
            intent.putExtra("account", nname);
            intent.putExtra("mobile", mobile);
        }
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult never checks request code 0; the result code alone decides
                // whether to reload.
                startActivityForResult(intent, 0);
            }
        });
        llAccount.addView(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddAccountActivity answers 1 after a successful save.
        if (resultCode == 1) {
            // The reload runs a fresh GetTiXianInfo request, and its callback rebuilds both
            // entries.
            initData();
        }
    }
}
