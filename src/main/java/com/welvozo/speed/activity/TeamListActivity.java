/*
 * Shows one team's members in a vertical list with dividers. initView sets a placeholder title and
 * an empty list, and builds an adapter over that same list. initData posts a JSON body to
 * mygoodslist. On status 200 the callback replaces the title, appends the members and refreshes
 * the rows; any other status toasts the server's message. The callback uses memberList and
 * mAdapter, so initView must have run before the reply arrives.
 */
package com.welvozo.speed.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvozo.speed.R;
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
 * One team (FriendTeam row, extra "id"): its name as the title and its members (name, phone,
 * avatar) from mygoodslist type 8.
 */
public class TeamListActivity extends BaseActivity {

    @BindView(R.id.rec_team)
    RecyclerView recTeam;
    /**
     * The adapter holds this exact list, so adding to it and then notifying is what changes the
     * rows.
     */
    private List<FriendsBean> memberList;
    private BaseQuickAdapter<FriendsBean, BaseViewHolder> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_list_layout;
    }

    @Override
    protected void initView() {
        // Stays on screen until a successful reply puts the team's own name in its place.
        title.setText("战队成员");
        memberList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recTeam.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recTeam.setLayoutManager(manager);
        mAdapter = new BaseQuickAdapter<FriendsBean, BaseViewHolder>(R.layout.item_team_member, memberList) {
            @Override
            protected void convert(BaseViewHolder helper, FriendsBean item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_mobile, item.getMobile());
                // Each bind starts a Glide load of the member's avatar URL into that row's image
                // view.
                Glide.with(mContext).load(item.getLogo()).into((ImageView) helper.getView(R.id.iv_logo));
            }
        };
        recTeam.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<FriendsBean>>> teamOnNext = new SubscriberOnNextListener<BaseBean<List<FriendsBean>>>() {
            @Override
            public void onNext(BaseBean<List<FriendsBean>> bean) {
                if (200 == bean.getStatus()) {
                    Log.i("------------", bean.toString());
                    title.setText(bean.getName());
                    // Appends rather than replaces, so the list grows once per successful reply;
                    // addAll throws if data is null.
                    memberList.addAll(bean.getData());
                    mAdapter.notifyDataSetChanged();
                } else {
                    RxToast.normal(bean.getMsg());
                }
            }
        };

        // Built by string concatenation with no escaping. A missing "id" extra becomes the text
        // null, and uid 12 with id 5 gives {"uid":"12","type":"8","id":"5"}.
        String code = "{\"uid\":\"" + SharedHelper.readId(Objects.requireNonNull(this)) + "\",\"type\":\"8\",\"id\":\""
                + getIntent().getStringExtra("id") + "\"}";
        Log.i("============code", code);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), code);
        // The reply is handed to teamOnNext through a ProgressSubscriber tied to this activity.
        HttpMethods.getInstance().mygoodslist(new ProgressSubscriber<BaseBean<List<FriendsBean>>>(teamOnNext, this, true), requestBody);
    }
}
