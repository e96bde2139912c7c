/*
 * Shows a money balance with two tabbed record lists and runs a withdrawal flow, serving two
 * screens chosen by the "type" intent extra. initView picks the screen, builds its dialogs and
 * sets up the adapter over allList. initData fetches the balance and both lists and caches them in
 * leftList and rightList, so switching tabs only copies a cache into allList. On the balance
 * screen, tapping the cash label first loads the user's payout accounts and shows an account
 * chooser, whose next button opens the amount dialog; the other screen opens the amount dialog
 * directly. Confirming the amount calls tixian, which posts the withdrawal and on success reloads
 * through initData.
 */
package com.welvozo.speed.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvozo.speed.R;
import com.welvozo.speed.adapter.YuEAdapter;
import com.welvozo.speed.bean.CashBean;
import com.welvozo.speed.dialog.DialogUtil;
import com.welvozo.speed.net.entity.BaseBean;
import com.welvozo.speed.net.rxjava.HttpMethods;
import com.welvozo.speed.net.subscribers.ProgressSubscriber;
import com.welvozo.speed.net.subscribers.SubscriberOnNextListener;
import com.welvozo.speed.utils.DividerItemDecoration;
import com.welvozo.speed.utils.SharedHelper;
import com.welvozo.speed.view.XRadioGroup;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyRemainingAmountActivity extends BaseActivity implements XRadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tv_diamond_num)
    TextView tvDiamondNum;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.rb_red)
    RadioButton rbRed;
    @BindView(R.id.rb_blue)
    RadioButton rbBlue;
    @BindView(R.id.rg_tab_bar)
    XRadioGroup rgTabBar;
    @BindView(R.id.rl_diamond_data)
    RecyclerView rlDiamondData;
    @BindView(R.id.img_gone)
    ImageView imgGone;
    private int info;//来自与 1 微信 2 支付宝
    private int type;//来自于页面 0 我的余额 1 我的奖学金
    private int yu_type;//请求类型 1 我的余额 2 我的奖学金
    /**
     * The amount dialog, created by initTwoEditDialog on the balance screen or initOneEditDialog
     * on the other; it stays null if type is neither 0 nor 1.
     */
    private AlertDialog alert;
    private AlertDialog alert_account;
    private AlertDialog.Builder builder;
    private AlertDialog.Builder builder_account;
    private EditText et_amount, et_amount_two;
    private Button btn_confirm_cash, btn_confirm_cash_two;
    private boolean isShowDialog = true;
    /**
     * Makes the first reply always show the left list; later replies keep whichever tab is
     * checked.
     */
    private boolean isFirst = true;
    private ImageView iv_finish;
    private TextView iv_finish_three;
    TextView iv_finish_two;
    private Button btn_next;
    private RadioButton rb_ali, rb_weixin;
    private XRadioGroup rg_cash;
    private YuEAdapter mYuEAdapter;
    private List<BaseBean.LeftlistBean> allList;
    /**
     * Caches of the last reply's two lists; allList, which the adapter shows, is refilled from
     * these.
     */
    private List<BaseBean.LeftlistBean> leftList = new ArrayList<>();
    private List<BaseBean.LeftlistBean> rightList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diamond_layout;
    }

    @Override
    protected void initView() {
        allList = new ArrayList<>();
        // One builder serves whichever amount dialog is created. The account chooser has its own
        // builder, since on the balance screen it is built alongside the amount dialog.
        builder = new AlertDialog.Builder(this, R.style.Theme_Light_Dialog);
        builder_account = new AlertDialog.Builder(this, R.style.Theme_Light_Dialog);
        // A missing extra defaults to 0, the balance screen.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            title.setText("我的余额");
            yu_type = 1;
            initAccountDialog();
            initTwoEditDialog();
        } else if (type == 1) {
            title.setText("我的奖学金");
            yu_type = 2;
            initOneEditDialog();
        }
        // Checked before the listener is attached, so this initial check fires no
        // onCheckedChanged.
        rbRed.setChecked(true);
        rgTabBar.setOnCheckedChangeListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rlDiamondData.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));//给每个View添加分割线
        rlDiamondData.setLayoutManager(mLayoutManager);
        mYuEAdapter = new YuEAdapter(R.layout.item_yue, allList);
        rlDiamondData.setAdapter(mYuEAdapter);
    }

    @Override
    public void initData() {
        // Replies with a status other than 200 are ignored without a message, leaving the previous
        // lists and balance on screen.
        SubscriberOnNextListener<BaseBean> listOnNext = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                if (200 == bean.getStatus()) {
                    Log.i("------------", bean.toString());
                    leftList.clear();
                    rightList.clear();
                    leftList.addAll(bean.getLeftlist());
                    rightList.addAll(bean.getRightlist());
                    // Shown with a "¥ " prefix; for example price 12.5 shows as "¥ 12.5".
                    tvDiamondNum.setText("¥ " + bean.getPrice());
                    if (isFirst) {
                        allList.clear();
                        allList.addAll(leftList);
                        mYuEAdapter.notifyDataSetChanged();
                        isFirst = false;
                        check();
                    } else {
                        if (rbRed.isChecked()) {
                            allList.clear();
                            allList.addAll(leftList);
                            mYuEAdapter.notifyDataSetChanged();
                        } else if (rbBlue.isChecked()) {
                            allList.clear();
                            allList.addAll(rightList);
                            mYuEAdapter.notifyDataSetChanged();
                        }
                        check();
                    }

                }
            }
        };
        // Body is {"uid":"<id>","type":"<yu_type>"}, so type 1 asks for balance records and type 2
        // for scholarship records.
        String s = "{\"uid\":\"" + SharedHelper.readId(Objects.requireNonNull(this)) + "\",\"type\":\"" + yu_type + "\"}";
        Log.i("============code", s);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), s);
        HttpMethods.getInstance().GetJiangLiList(new ProgressSubscriber<BaseBean>(listOnNext, this, true), body);

    }

    private void initAccountDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_dialog_account, null);
        rb_ali = view.findViewById(R.id.rb_alipay);
        rb_weixin = view.findViewById(R.id.rb_weixin);
        btn_next = view.findViewById(R.id.btn_next);
        rg_cash = view.findViewById(R.id.xg_cash);
        iv_finish_three = view.findViewById(R.id.iv_finish_three);
        builder_account.setView(view);
        // Not cancelable, so only the close view or the next button dismisses it.
        builder_account.setCancelable(false);
        alert_account = builder_account.create();
        // Alipay starts checked; checkTiXian switches to WeChat when that is the only account.
        rb_ali.setChecked(true);
        DialogUtil.getInstance().setDialog(this, alert_account, view, Gravity.BOTTOM, 0);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is set by checkTiXian. With no accounts it reads the add-account text,
                // and the button opens MyAccountActivity instead of the amount dialog.
                if (btn_next.getText().toString().equals("添加账户")) {
                    alert_account.dismiss();
                    Intent intent = new Intent(MyRemainingAmountActivity.this, MyAccountActivity.class);
                    startActivity(intent);
                } else {
                    alert_account.dismiss();
                    // alert here is the amount dialog from initTwoEditDialog, which initView
                    // builds right after this one on the balance screen.
                    alert.show();
                }
            }
        });
        iv_finish_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert_account.dismiss();
            }
        });
    }

    private void initTwoEditDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_dialog_cash_two, null);
        et_amount_two = view.findViewById(R.id.et_cash_amount_two);
        btn_confirm_cash_two = view.findViewById(R.id.btn_cash_confirm_two);
        iv_finish_two = view.findViewById(R.id.iv_finish_two);
        builder.setView(view);
        builder.setCancelable(false);
        alert = builder.create();
        DialogUtil.getInstance().setDialog(this, alert, view, Gravity.BOTTOM, 0);
        btn_confirm_cash_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
                // The amount is read before the field is cleared, so the text sent is what the
                // user typed.
                tixian(et_amount_two.getText().toString());
                et_amount_two.setText("");
            }
        });
        iv_finish_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
    }

    private void initOneEditDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_dialog_cash, null);
        et_amount = view.findViewById(R.id.et_cash_amount);
        btn_confirm_cash = view.findViewById(R.id.btn_cash_confirm);
        iv_finish = view.findViewById(R.id.iv_finish);
        builder.setView(view);
        builder.setCancelable(false);
        alert = builder.create();
        // Unlike the balance screen's bottom-placed dialog, this one is centred, with 120 passed
        // to DialogUtil.
        DialogUtil.getInstance().setDialog(this, alert, view, Gravity.CENTER, 120);
        btn_confirm_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
                tixian(et_amount.getText().toString());
                et_amount.setText("");
            }
        });
        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.tv_cash)
    public void onViewClicked() {
        if (type == 0) {
            checkTiXian();
        } else if (type == 1) {
            alert.show();
        }
    }

    private void checkTiXian() {
        SubscriberOnNextListener<BaseBean<List<CashBean>>> accountsOnNext = new SubscriberOnNextListener<BaseBean<List<CashBean>>>() {
            @Override
            public void onNext(BaseBean<List<CashBean>> bean) {
                if (200 == bean.getStatus()) {
                    // No accounts hides the choice. A single account of type 1 keeps only WeChat
                    // and of type 2 only Alipay, matching info codes 1 and 2. Each reply starts
                    // from the full choice, so an account added since shows up.
                    rg_cash.setVisibility(View.VISIBLE);
                    rb_ali.setVisibility(View.VISIBLE);
                    rb_weixin.setVisibility(View.VISIBLE);
                    btn_next.setText("下一步");
                    if (bean.getData().isEmpty()) {
                        rg_cash.setVisibility(View.GONE);
                        btn_next.setText("添加账户");
                    } else if (bean.getData().size() == 1 && bean.getData().get(0).getType() == 1) {
                        rb_ali.setVisibility(View.GONE);
                        rb_weixin.setChecked(true);
                    } else if (bean.getData().size() == 1 && bean.getData().get(0).getType() == 2) {
                        rb_weixin.setVisibility(View.GONE);
                        rb_ali.setChecked(true);
                    }
                    // The chooser opens for any 200 reply; other statuses show nothing.
                    alert_account.show();
                }
            }
        };
        String s = "{\"uid\":\"" + SharedHelper.readId(Objects.requireNonNull(this)) + "\"}";
        Log.i("============code", s);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), s);
        HttpMethods.getInstance().GetTiXianInfo(new ProgressSubscriber<BaseBean<List<CashBean>>>(accountsOnNext, this, true), body);
    }

    private void tixian(String money) {
        SubscriberOnNextListener<BaseBean> withdrawOnNext = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                // Status 100 is handled like 200: the message is toasted and initData refreshes
                // the balance and lists.
                if (200 == bean.getStatus() || 100 == bean.getStatus()) {
                    Log.i("------------", bean.toString());
                    RxToast.normal(bean.getMsg());
                    initData();
                }
            }
        };
        // Maps the chosen payout channel to info: Alipay gives 2, WeChat 1 and no choice 0. The
        // scholarship screen always sends 0.
        if (type == 0) {
            if (rb_ali.isChecked()) {
                info = 2;
            } else if (rb_weixin.isChecked()) {
                info = 1;
            } else {
                info = 0;
            }
        } else {
            info = 0;
        }
        // Example for the balance screen with Alipay checked and amount "50":
        // {"uid":"<id>","type":"1","price":"50","info":"2","nc":"1"}.
        String s = "{\"uid\":\"" + SharedHelper.readId(Objects.requireNonNull(this)) + "\",\"type\":\"" + yu_type + "\",\"price\":\"" + money + "\",\"info\":\"" + info + "\",\"nc\":\"1\"}";
        Log.i("============code", s);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), s);
        // Posted to the same endpoint as the list request; it differs only by the extra price,
        // info and nc fields.
        HttpMethods.getInstance().GetJiangLiList(new ProgressSubscriber<BaseBean>(withdrawOnNext, this, true), body);

    }

    @Override
    public void onCheckedChanged(XRadioGroup group, int checkedId) {
        // Switches tabs purely from the cached lists, with no network request.
        switch (checkedId) {
            case R.id.rb_red:
                allList.clear();
                allList.addAll(leftList);
                mYuEAdapter.notifyDataSetChanged();
                check();
                break;
            case R.id.rb_blue:
                allList.clear();
                allList.addAll(rightList);
                mYuEAdapter.notifyDataSetChanged();
                check();
                break;
        }
    }

    private void check() {
        // When rows exist the image is set INVISIBLE rather than GONE, so it keeps its layout
        // space.
        if (allList.size() == 0) {
            imgGone.setVisibility(View.VISIBLE);
        } else
            imgGone.setVisibility(View.INVISIBLE);
    }
}
