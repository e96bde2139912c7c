/*
 * Lists items of one type fetched from the server and lets the user either open an item or pay for
 * it. initViews binds the views, registers a "PaySuccess" receiver and runs initRec, which sets up
 * the list, pull-to-refresh and two dialogs. initData posts uid and type and appends the reply to
 * canReadList, which the adapter shares. Clicking an item whose checks is 0 opens
 * ArticleListActivity; any other value stores the row in listPos and opens a price dialog, whose
 * confirm button opens the pay-method dialog. The chosen method runs getPay or weixinPay for the
 * row at listPos. A 200 balance reply, onPaySuccess or the broadcast then sets that row's checks
 * to 0.
 */
package com.welvozo.speed.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvozo.speed.R;
import com.welvozo.speed.activity.ArticleListActivity;
import com.welvozo.speed.adapter.CanReadAdapter;
import com.welvozo.speed.dialog.DialogUtil;
import com.welvozo.speed.net.entity.BaseBean;
import com.welvozo.speed.net.entity.WeiXinBean;
import com.welvozo.speed.net.rxjava.HttpMethods;
import com.welvozo.speed.net.subscribers.ProgressSubscriber;
import com.welvozo.speed.net.subscribers.SubscriberOnNextListener;
import com.welvozo.speed.pay.PayResultListener;
import com.welvozo.speed.pay.PayUtils;
import com.welvozo.speed.utils.DividerItemDecoration;
import com.welvozo.speed.utils.SharedHelper;
import com.welvozo.speed.view.SmartImageView;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.fragment.FragmentLazy;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts as the PayResultListener that getPay and weixinPay register with PayUtils before starting
 * an Alipay or WeChat payment.
 */
public class CanAddFragment extends FragmentLazy implements PayResultListener {
    private static final String TAG = "CanAddFragment";
    @BindView(R.id.rec_global)
    RecyclerView recGlobal;
    @BindView(R.id.img_gone)
    ImageView imgGone;
    Unbinder unbinder;
    @BindView(R.id.srl_global)
    SmartRefreshLayout srlGlobal;
    /**
     * Passed as the third ProgressSubscriber argument in initData; it is only ever assigned false,
     * by refresh, so every list load passes false.
     */
    private boolean isShowDialog;
    private CanReadAdapter mAdapter;
    /**
     * The same list object the adapter was built with, so clear and addAll here change what the
     * adapter shows once it is notified.
     */
    private List<BaseBean.Data1Bean> canReadList;
    /**
     * Read from the "type" argument in initRec; sent with the list request and forwarded to
     * ArticleListActivity.
     */
    private int type;
    AlertDialog.Builder builder;
    /**
     * The price dialog, created from builder in initPayDialog; payDialog below is the separate
     * pay-method chooser.
     */
    AlertDialog alert;
    TextView et_price;
    Button btn_confirm_pay;
    /**
     * Row index into canReadList of the item whose price dialog was last opened; getPay,
     * weixinPay, the receiver and onPaySuccess all act on this row.
     */
    private int listPos;
    /**
     * Set to 1 by the balance option and 0 by the Alipay option before getPay reads it; the WeChat
     * option leaves it unchanged.
     */
    private int payType;
    Dialog payDialog;
    TextView tvTitle;

    /**
     * Stores type in the arguments Bundle, which initRec reads back under the same "type" key, so
     * instances need to be made here for getArguments() to be set.
     */
    public static Fragment newInstance(int type) {
        CanAddFragment canAddFragment = new CanAddFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        canAddFragment.setArguments(bundle);
        return canAddFragment;

    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_can_read_layout, null);
        unbinder = ButterKnife.bind(this, view);
        // Registered on the host activity once per view creation and unregistered in
        // onDestroyView, so each registration has one matching removal.
        IntentFilter intentFilter = new IntentFilter("PaySuccess");
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
        // Runs after bind because initRec uses recGlobal and srlGlobal.
        initRec();
        return view;
    }

    private void initRec() {
        type = getArguments().getInt("type");
        // builder must exist before initPayDialog, which gives it a view and creates alert from
        // it.
        builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()), R.style.Theme_Light_Dialog);
        canReadList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recGlobal.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recGlobal.setLayoutManager(linearLayoutManager);
        // The adapter is given canReadList itself; the third argument is 1 here, where
        // CanReadingFragment passes 0.
        mAdapter = new CanReadAdapter(R.layout.item_can_read, canReadList, 1);
        recGlobal.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // With checks 0 the item opens at once; any other value starts payment for it, and
            // listPos records the row for the pay methods.
            if (canReadList.get(position).getChecks() == 0) {
                Intent intentReadingList = new Intent(getActivity(), ArticleListActivity.class);
                intentReadingList.putExtra("id", canReadList.get(position).getId());
                intentReadingList.putExtra("type", type);
                intentReadingList.putExtra("img", canReadList.get(position).getImg());
                startActivity(intentReadingList);

            } else {
                listPos = position;
                // alert was created by initPayDialog at the end of initRec, so it exists before
                // any click can reach this line; its text is filled after show.
                alert.show();
                et_price.setText(canReadList.get(listPos).getPrice());
                tvTitle.setText(canReadList.get(listPos).getName());
            }
        });
        srlGlobal.setOnRefreshListener(refreshLayout -> {
            // Ends the refresh indicator after a 2000 ms delay, independent of when the request in
            // refresh returns.
            refreshLayout.finishRefresh(2000);
            refresh();
        });
        srlGlobal.setEnableLoadmore(false);

        // initPayDialog runs after the item listener is set but before any click; payDialog is
        // only read when the confirm button is pressed, after initChoicePayDialog has set it.
        initPayDialog();
        initChoicePayDialog();
    }

    /**
     * 刷新
     */
    private void refresh() {
        // The list is cleared before initData so the addAll in the reply does not double the rows;
        // notifying right away draws the empty list while the request runs.
        isShowDialog = false;
        canReadList.clear();
        mAdapter.notifyDataSetChanged();
        initData();
    }

    /**
     * Builds the price dialog from dialog_xianshi_pay and keeps its price, title and confirm views
     * in fields so item clicks can fill them.
     */
    private void initPayDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_xianshi_pay, null, false);
        et_price = view.findViewById(R.id.et_pay_price);
        btn_confirm_pay = view.findViewById(R.id.btn_confirm_pay);
        tvTitle = view.findViewById(R.id.tv_pay_title);
        SmartImageView smartImg = view.findViewById(R.id.siv);
        smartImg.setRatio(0.8f);
        builder.setView(view);
        builder.setCancelable(true);
        alert = builder.create();
        DialogUtil.getInstance().setDialog1(getActivity(), alert, view, Gravity.CENTER, 50);
        // Confirm swaps dialogs: the price dialog closes and the method chooser opens, keeping
        // listPos as set by the item click.
        btn_confirm_pay.setOnClickListener(v -> {
            alert.dismiss();
            payDialog.show();
        });
    }

    private void initChoicePayDialog() {
        payDialog = DialogUtil.getInstance().showPayDialog(getActivity());
        // Balance and Alipay both go through getPay and differ only in payType (1 or 0); WeChat
        // goes to weixinPay, which sends no type field.
        DialogUtil.getInstance().setOnPayClickListener(new DialogUtil.OnPayClickListener() {
            @Override
            public void onYuE(View view) {
                payType = 1;
                payDialog.dismiss();
                getPay();
            }

            @Override
            public void onAliPay(View view) {
                payType = 0;
                payDialog.dismiss();
                getPay();
            }

            @Override
            public void onWeiXinPay(View view) {
                payDialog.dismiss();
                weixinPay();
            }
        });
    }

    /**
     * 余额/支付宝支付
     */
    private void getPay() {
        // Only status 200 is acted on. With payType 1 the result is final here: a toast and checks
        // set to 0. Any other payType registers this fragment with PayUtils and hands the order
        // info to PayUtils.alipay, so the outcome arrives later through onPaySuccess.
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean o) {
                if (200 == o.getStatus()) {
                    Log.i("------------", o.toString());
                    if (payType == 1) {
                        RxToast.normal(o.getMsg());
                        mAdapter.getData().get(listPos).setChecks(0);
                    } else {
                        PayUtils.getInstance(getActivity()).setPayResultListener(CanAddFragment.this);
                        PayUtils.alipay(2, o.getOrderinfo());
                    }
                }
            }
        };
        // Built by concatenation; with user id 7, item id 15 and payType 0 the body is
        // {"uid":"7","id":"15","type":"0","nc":"2"}.
        String paycode = "{\"uid\":\"" + SharedHelper.readId(Objects.requireNonNull(getActivity())) + "\",\"id\":\"" + canReadList.get(listPos).getId() + "\",\"type\":\"" + payType + "\",\"nc\":\"2\"}";
        Log.i("============code", paycode);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), paycode);
        HttpMethods.getInstance().pay(new ProgressSubscriber<>(subscriberOnNextListener, getActivity(), true), requestBody);
    }

    /**
     * 微信支付
     */
    private void weixinPay() {
        // On status 200 this fragment is registered as the result listener before PayUtils.wxpay
        // is given the reply's data, so onPaySuccess can reach it.
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<BaseBean<WeiXinBean>>() {
            @Override
            public void onNext(BaseBean<WeiXinBean> o) {
                if (200 == o.getStatus()) {
                    PayUtils.getInstance(getActivity()).setPayResultListener(CanAddFragment.this);
                    PayUtils.wxpay(1, o.getData());
                }
            }
        };
        // Same body as getPay without the type field; with user id 7 and item id 15 it is
        // {"uid":"7","id":"15","nc":"2"}.
        String paycode = "{\"uid\":\"" + SharedHelper.readId(Objects.requireNonNull(getActivity())) + "\",\"id\":\"" + canReadList.get(listPos).getId() + "\",\"nc\":\"2\"}";
        Log.i("============code", paycode);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), paycode);
        HttpMethods.getInstance().weixinPay(new ProgressSubscriber<>(subscriberOnNextListener, getActivity(), true), requestBody);
    }

    @Override
    protected void initData() {
        // Reply handler for the list request; it appends, so callers that reload must clear
        // canReadList first, as refresh does.
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<BaseBean<List<BaseBean.Data1Bean>>>() {
            @Override
            public void onNext(BaseBean<List<BaseBean.Data1Bean>> o) {
                // A reply that arrives after onDestroyView unbound the views is dropped.
                if (200 == o.getStatus() && imgGone != null) {
                    Log.d(TAG, "onNext: " + o.toString());
                    // An empty reply only shows imgGone and leaves canReadList untouched, so after
                    // a refresh the list stays empty.
                    if (o.getData().isEmpty()) {
                        imgGone.setVisibility(View.VISIBLE);
                    } else {
                        imgGone.setVisibility(View.GONE);
                        canReadList.addAll(o.getData());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        // With user id 7 and type 3 the body is {"uid":"7","type":"3"}.
        String json = "{\"uid\":\"" + SharedHelper.readId(Objects.requireNonNull(getActivity())) + "\",\"type\":\"" + type + "\"}";
        Log.d(TAG, "initData: " + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        HttpMethods.getInstance().appindexlist(new ProgressSubscriber<>(subscriberOnNextListener, getActivity(), isShowDialog), requestBody);
    }

    /**
     * Receives the "PaySuccess" broadcasts registered in initViews, on top of the direct
     * onPaySuccess callback.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every payment's success reaches every instance; only the one that started it marks its item.
            if (PayUtils.isPayResultListener(CanAddFragment.this)) {
                // listPos still holds the row whose price dialog was opened last.
                mAdapter.getData().get(listPos).setChecks(0);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets recGlobal, imgGone and srlGlobal to null, which is what the imgGone check in
        // the list reply handler detects.
        unbinder.unbind();
        // Matches the registerReceiver in initViews, so the receiver is active only while the view
        // exists.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    /**
     * Reached through the PayResultListener registration made in getPay or weixinPay; it marks the
     * row at listPos the same way the balance reply and the receiver do.
     */
    @Override
    public void onPaySuccess() {
        //1 不能添加 0 可以添加
        mAdapter.getData().get(listPos).setChecks(0);
    }

    /**
     * Cancel and error keep listPos and the item's checks value unchanged, so the item still leads
     * to payment on its next click.
     */
    @Override
    public void onPayCancel() {

    }

    @Override
    public void onPayError() {

    }
}
