/*
 * Lists incoming friend messages for the signed-in user and lets the user accept one from its row.
 * It reuses the friend-list layout. Loading posts the user id with type 4, and accepting posts the
 * row's id with type 6, both through HttpMethods.mygoodslist with a ProgressSubscriber. A
 * successful accept calls autoRefresh, which runs the refresh listener. That listener clears the
 * list and calls initData again.
 */
package com.welvozo.speed.activity;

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
import com.welvozo.speed.adapter.FriendNewsAdapter;
import com.welvozo.speed.bean.FriendsBean;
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
 * 好友消息 -----------------------
 */
public class FriendNewsActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rec_friends)
    RecyclerView recFriends;
    private List<FriendsBean> friendsBeanList;
    private FriendNewsAdapter mAdapter;

    @BindView(R.id.srl_friends)
    SmartRefreshLayout srlFriends;
    boolean isShowDialog = true;

    @BindView(R.id.img_gone)
    ImageView imgGone;
    @Override
    protected int getLayoutId() {
        // Same layout as FriendListActivity, so the same three view ids are bound.
        return R.layout.activity_friends_list_layout;
    }

    @Override
    protected void initView() {
        // Unlike the friend list screen, no add dialog or options menu is set up here.
        title.setText("我的消息");
        friendsBeanList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recFriends.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recFriends.setLayoutManager(manager);
        mAdapter = new FriendNewsAdapter(R.layout.item_news, friendsBeanList);
        recFriends.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mAdapter.setOnItemChildClickListener(this);
        srlFriends.setEnableLoadmore(false);
        srlFriends.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh animation after a fixed 2000 ms delay, whether or not the reply
                // has arrived.
                refreshLayout.finishRefresh(2000);
                isShowDialog = false;
                // Empties the screen at once while the new fetch runs. The reply clears the list
                // again before filling it.
                friendsBeanList.clear();
                mAdapter.notifyDataSetChanged();
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<FriendsBean>>> goodsOnNext = new SubscriberOnNextListener<BaseBean<List<FriendsBean>>>() {
            @Override
            public void onNext(BaseBean<List<FriendsBean>> bean) {
                if (200 == bean.getStatus()) {
                    // A 200 with empty data, like any other status that reaches here, shows the
                    // placeholder and the server message. Each reply replaces the list, so replies
                    // of overlapping refreshes do not add up.
                    if (200 == bean.getStatus() && !bean.getData().isEmpty()) {
                        Log.i("------------", bean.toString());
                        imgGone.setVisibility(View.GONE);
                        friendsBeanList.clear();
                        friendsBeanList.addAll(bean.getData());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        imgGone.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                        RxToast.normal(bean.getMsg());
                    }
                } else {
                    // A non-200 status shows the placeholder and message but keeps any rows
                    // already listed, since the list is neither cleared nor re-notified.
                    imgGone.setVisibility(View.VISIBLE);
                    RxToast.normal(bean.getMsg());
                }
            }
        };

        // For a stored id of 42 the body is {"uid":"42","type":"4"}.
        String code = "{\"uid\":\"" + SharedHelper.readId(Objects.requireNonNull(this)) + "\",\"type\":\"4\"}";
        Log.i("============code", code);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), code);
        HttpMethods.getInstance().mygoodslist(new ProgressSubscriber<BaseBean<List<FriendsBean>>>(goodsOnNext, this, isShowDialog), requestBody);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the tv_accept child of a row triggers an action.
        switch (view.getId()) {
            case R.id.tv_accept:
                acceptFriends(position);
                break;
        }
    }

    private void acceptFriends(int position) {
        SubscriberOnNextListener<BaseBean<List<FriendsBean>>> goodsOnNext = new SubscriberOnNextListener<BaseBean<List<FriendsBean>>>() {
            @Override
            public void onNext(BaseBean<List<FriendsBean>> bean) {
                if (200 == bean.getStatus()) {
                    if (200 == bean.getStatus()) {
                        // Shows the server's own message, not fixed text.
                        RxToast.normal(bean.getMsg());
                        srlFriends.autoRefresh();
                    }
                }
            }
        };

        // position indexes friendsBeanList directly. Position 0 sends the first message's id with
        // type 6.
        String code = "{\"uid\":\"" + SharedHelper.readId(Objects.requireNonNull(this)) + "\",\"id\":\"" + friendsBeanList.get(position).getId() + "\",\"type\":\"6\"}";
        Log.i("============code", code);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), code);
        HttpMethods.getInstance().mygoodslist(new ProgressSubscriber<BaseBean<List<FriendsBean>>>(goodsOnNext, this, true), requestBody);
    }
}
