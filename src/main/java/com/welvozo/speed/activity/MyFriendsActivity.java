/*
 * Screen with three text entries, each opening its own friends-related screen. The layout id and
 * title reach BaseActivity through getLayoutId and initView. One click handler routes each tap by
 * view id.
 */
package com.welvozo.speed.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvozo.speed.R;

/**
 * desc  : 我的好友
 */
public class MyFriendsActivity extends BaseActivity {

    @BindView(R.id.tv_friend_list)
    TextView tvFriendList;
    @BindView(R.id.tv_news)
    TextView tvNews;
    @BindView(R.id.tv_team)
    TextView tvTeam;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mt_friends_layout;
    }

    @Override
    protected void initView() {
        title.setText("我的好友");
    }

    @Override
    protected void initData() {

    }

    /**
     * Shared handler for the three bound views. A new Intent is built for each click, and only its
     * target class differs. Any id not listed in the annotation falls to default and starts
     * nothing.
     */
    @OnClick({R.id.tv_friend_list, R.id.tv_news, R.id.tv_team})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_friend_list:
                intent.setClass(this, FriendListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_news:
                intent.setClass(this, FriendNewsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_team:
                intent.setClass(this, FriendTeamActivity.class);
                startActivity(intent);

                break;

            default:
                break;
        }
    }
}
