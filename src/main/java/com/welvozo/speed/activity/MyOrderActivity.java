/*
 * Shows the signed-in user's orders in a pull-to-refresh list and opens a detail screen for a
 * tapped order. initView sets up the RecyclerView, the adapter over the shared orderBeanList and
 * the refresh listener. initData posts the user id as JSON and appends the reply to that same
 * list. Because initData only appends, every refresh must clear the list before calling it, as the
 * refresh listener does. isShowDialog starts true so the first load shows the progress dialog, and
 * the refresh listener turns it off for all later loads.
 */
package com.welvozo.speed.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welvozo.speed.R;
import com.welvozo.speed.adapter.OrderAdapter;
import com.welvozo.speed.bean.OrderBean;
import com.welvozo.speed.net.entity.BaseBean;
import com.welvozo.speed.net.rxjava.HttpMethods;
import com.welvozo.speed.net.subscribers.ProgressSubscriber;
import com.welvozo.speed.net.subscribers.SubscriberOnNextListener;
import com.welvozo.speed.utils.DividerItemDecoration;
import com.welvozo.speed.utils.SharedHelper;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.rec_friends)
    RecyclerView recFriends;
    @BindView(R.id.srl_friends)
    SmartRefreshLayout srlFriends;
    @BindView(R.id.img_gone)
    ImageView imgGone;
    /**
     * Adapter built over orderBeanList, so the list must be changed in place and followed by a
     * notify call; reassigning the field would detach it from the adapter.
     */
    private OrderAdapter mAdapter;
    private List<OrderBean> orderBeanList;
    /**
     * Passed to ProgressSubscriber on each request; it stays true only until the first
     * pull-to-refresh.
     */
    boolean isShowDialog = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friends_list_layout;
    }

    @Override
    protected void initView() {
        title.setText("我的订单");
        orderBeanList = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recFriends.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));//给每个View添加分割线
        recFriends.setLayoutManager(mLayoutManager);
        mAdapter = new OrderAdapter(R.layout.item_my_order, orderBeanList);
        recFriends.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The target is chosen by the row's fields in this order, so type "1" wins over
                // cid: a type "1" row with a matching cid still opens the web page. A row matching
                // none of the three branches ignores the tap.
                if (orderBeanList.get(i).getType().equals("1")) {
                    //跳转套餐文章列表
                    Intent intent = new Intent(MyOrderActivity.this, TcWebActivity.class);
                    // The link gets "&type=1" appended, so it should already carry a query string;
                    // for example "...?id=5" becomes "...?id=5&type=1".
                    intent.putExtra("url", orderBeanList.get(i).getLink()+"&type=1");
                    startActivity(intent);
                } else if ("限时阅读".equals(orderBeanList.get(i).getCid())) {
                    //跳转文章列表
                    Intent intent = new Intent(MyOrderActivity.this, ArticleListActivity.class);
                    intent.putExtra("id", orderBeanList.get(i).getShopid());
                    // The two cid branches differ only in this type extra, 1 or 2; shop id and
                    // logo are passed the same way in both.
                    intent.putExtra("type", 1);
                    intent.putExtra("img", orderBeanList.get(i).getLogo());
                    startActivity(intent);
                } else if ("阅读测试".equals(orderBeanList.get(i).getCid())) {
                    //跳转文章列表
                    Intent intent = new Intent(MyOrderActivity.this, ArticleListActivity.class);
                    intent.putExtra("id", orderBeanList.get(i).getShopid());
                    intent.putExtra("type", 2);
                    intent.putExtra("img", orderBeanList.get(i).getLogo());
                    startActivity(intent);
                }
            }
        });
        // 关闭上拉加载
        srlFriends.setEnableLoadmore(false);
        srlFriends.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh animation after a 2000 ms delay, whenever the reply arrives.
                refreshLayout.finishRefresh(2000);
                isShowDialog = false;
                // Clearing and notifying first empties the screen at once and keeps the appended
                // reply from duplicating rows already shown.
                orderBeanList.clear();
                mAdapter.notifyDataSetChanged();
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<OrderBean>>> orderOnNext = new SubscriberOnNextListener<BaseBean<List<OrderBean>>>() {
            @Override
            public void onNext(BaseBean<List<OrderBean>> bean) {
                // Only status 200 with a non-empty list adds rows. An empty list or any other
                // status shows the placeholder image and toasts the server message. Neither branch
                // clears existing rows; that is left to the caller.
                if (200 == bean.getStatus()) {
                    if (!bean.getData().isEmpty()) {
                        Log.i("------------", bean.toString());
                        imgGone.setVisibility(View.GONE);
                        orderBeanList.addAll(bean.getData());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        imgGone.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                        RxToast.normal(bean.getMsg());
                    }
                } else {
                    imgGone.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                    RxToast.normal(bean.getMsg());
                }
            }
        };
        // Builds {"uid":"<id>"} by string concatenation from the stored user id.
        String s = "{\"uid\":\"" + SharedHelper.readId(Objects.requireNonNull(this)) + "\"}";
        Log.i("============code", s);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), s);
        HttpMethods.getInstance().GetOrderInfo(new ProgressSubscriber<BaseBean<List<OrderBean>>>(orderOnNext, this, isShowDialog), body);
    }
}
