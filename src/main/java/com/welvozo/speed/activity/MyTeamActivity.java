/*
 * Shows the user's team as a list with pull-to-refresh. initView wires the RecyclerView to
 * friendsBeanList and sets a refresh handler that clears the list and calls initData again.
 * initData posts the user id with type 7 to mygoodslist. The reply either appends the members and
 * hides the placeholder image, or, for an empty list, shows the placeholder and toasts the server
 * message.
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
import com.welvozo.speed.adapter.FriendListAdapter;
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

public class MyTeamActivity extends BaseActivity {
    @BindView(R.id.rec_friends)
    RecyclerView recFriends;
    @BindView(R.id.img_gone)
    ImageView imgGone;
    @BindView(R.id.srl_friends)
    SmartRefreshLayout srlFriends;
    private FriendListAdapter mAdapter;
    private List<FriendsBean> friendsBeanList;

    /**
     * True only for the first load. A refresh sets it to false and nothing sets it back, so every
     * later request runs without the dialog flag.
     */
    boolean isShowDialog = true;

    @Override
    protected void initView() {
        title.setText("我的分享团队");

        friendsBeanList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recFriends.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recFriends.setLayoutManager(layoutManager);
        mAdapter = new FriendListAdapter(R.layout.item_friends_my_team, friendsBeanList);
        recFriends.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Load-more is off because the request carries no page value, so each reply is the whole
        // list.
        srlFriends.setEnableLoadmore(false);
        srlFriends.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh header after 2000 ms, whether or not the reply has arrived by
                // then.
                refreshLayout.finishRefresh(2000);
                isShowDialog = false;
                // Clearing before requesting again keeps the appended reply from duplicating rows.
                friendsBeanList.clear();
                mAdapter.notifyDataSetChanged();
                initData();

            }
        });
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener teamOnNext = new SubscriberOnNextListener<BaseBean<List<FriendsBean>>>() {
            @Override
            public void onNext(BaseBean<List<FriendsBean>> bean) {
                // A reply with any status other than 200 changes nothing; after a pull, the header
                // still closes on its 2000 ms timer.
                if (200 == bean.getStatus()) {
                    if (200 == bean.getStatus() && !bean.getData().isEmpty()) {
                        Log.i("------------", bean.toString());
                        imgGone.setVisibility(View.GONE);
                        friendsBeanList.addAll(bean.getData());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // For empty data the placeholder shows and the server's message is
                        // toasted. The list stays empty, since it was just cleared on refresh or
                        // never filled on first load.
                        imgGone.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                        RxToast.normal(bean.getMsg());
                    }
                }
            }

        };
        StringBuilder builder = new StringBuilder();
        builder.append("{" + "\"uid\"" + ":" + "\"" + SharedHelper.readId(Objects.requireNonNull(this)) + "\",");
        builder.append("\"type\"" + ":" + "\"" + "7" + "\"}");
        String code = builder.toString();
        Log.i("============code", code);
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, code);
        // isShowDialog is read at call time, so the false set in onRefresh takes effect here.
        HttpMethods.getInstance().mygoodslist(new ProgressSubscriber(teamOnNext, this, isShowDialog), body);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friends_list_layout;
    }
}
