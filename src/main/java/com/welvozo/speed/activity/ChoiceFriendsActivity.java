/*
 * Lets the user pick friends from a server-loaded list and returns the choices to the caller. Ids
 * and image entries passed in with the Intent seed the selection: when the list arrives, each
 * friend whose id appears in the incoming comma-separated ids is marked checked. Pull-to-refresh
 * empties the list and reloads it. The menu button collects every checked friend's logo and ids
 * into result extras with result code 1, then finishes. The list handed to the adapter is the same
 * object the reply handler, refresh and menu code modify, each time followed by
 * notifyDataSetChanged.
 */
package com.welvozo.speed.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.welvozo.speed.adapter.ChoiceAdapter;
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

public class ChoiceFriendsActivity extends BaseActivity {

    @BindView(R.id.rec_friends)
    RecyclerView recFriends;
    @BindView(R.id.img_gone)
    ImageView imgGone;
    @BindView(R.id.srl_friends)
    SmartRefreshLayout srlFriends;

    private ChoiceAdapter mAdapter;
    /**
     * Passed as the third ProgressSubscriber argument; only the first load uses true, since
     * refresh sets it to false and nothing sets it back.
     */
    boolean isShowDialog = true;
    private List<FriendsBean> friendsBeanList;
    /**
     * Both hold the previous selection from the Intent; the menu click rebuilds them from the
     * current checks before returning them.
     */
    private ArrayList<String> img_list = new ArrayList<String>();
    private String id_list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friends_list_layout;
    }

    @Override
    protected void initView() {
        title.setText("好友列表");
        menu.setText("确定");

        Intent intent = getIntent();
        // Both extras are optional; without them no friend starts checked.
        if (intent.getStringArrayListExtra("img") != null) {

            img_list.addAll(intent.getStringArrayListExtra("img"));
        }
        if (intent.getStringExtra("ids") != null) {
            id_list = intent.getStringExtra("ids");

        }
        friendsBeanList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recFriends.addItemDecoration(new DividerItemDecoration(
                this, LinearLayoutManager.VERTICAL));
        recFriends.setLayoutManager(layoutManager);

        mAdapter = new ChoiceAdapter(R.layout.item_friends_choice, friendsBeanList);

        recFriends.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

        });

        // Only pull-down refresh is enabled, because the whole list comes back in one request.
        srlFriends.setEnableLoadmore(false);
        srlFriends.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh(2000) ends the refresh indicator after a 2000 ms delay, without
                // waiting for the reply.
                refreshLayout.finishRefresh(2000);
                isShowDialog = false;
                // Rows are cleared before reloading because the reply handler appends; without
                // this step a refresh would list every friend twice.
                friendsBeanList.clear();
                mAdapter.notifyDataSetChanged();
                initData();
            }
        });
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                id_list = "";
                img_list.clear();
                // Each checked friend's ids string is put in front of the ones collected so far,
                // so checked friends with ids a then b give "b,a", while logos keep list order.
                for (int i=0;i<friendsBeanList.size();i++){
                    if(friendsBeanList.get(i).isCheck()){
                        img_list.add(friendsBeanList.get(i).getLogo());
                        if (id_list.isEmpty()) {
                            id_list = friendsBeanList.get(i).getIds();
                        }else {
                            id_list = friendsBeanList.get(i).getIds()+","+id_list;
                        }

                    }
                }
                Intent intent = new Intent();

                intent.putStringArrayListExtra("img", img_list);
                intent.putExtra("ids",id_list);
                // The caller reads the img and ids extras under result code 1; an empty selection
                // returns an empty list and an empty string.
                setResult(1, intent);
                finish();
            }
        });

    }

    @Override
    protected void initData() {

        SubscriberOnNextListener onNext = new SubscriberOnNextListener<BaseBean<List<FriendsBean>>>() {
            @Override
            public void onNext(BaseBean<List<FriendsBean>> t) {
                if (200==t.getStatus()) {

                    // An empty data list shows the placeholder image and the server message
                    // instead of rows; a non-200 status changes nothing.
                    if (200==t.getStatus()&& !t.getData().isEmpty()) {
                        Log.i("------------", t.toString());
                        imgGone.setVisibility(View.GONE);
                        friendsBeanList.addAll(t.getData());
                        if (id_list != null && !id_list.isEmpty()) {
                            // Each incoming id is compared with every friend's getId, so an id
                            // matching several entries checks all of them, and an unknown id is
                            // ignored.
                            String[] strings = id_list.split(",");
                            for (String str:strings) {
                                for (int i = 0; i < friendsBeanList.size(); i++){
                                    if (friendsBeanList.get(i).getId().equals(str)) {
                                        friendsBeanList.get(i).setCheck(true);
                                    }
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();

                    } else {
                        imgGone.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                        RxToast.normal(t.getMsg());
                    }
                }


            }
        };
        String uid = SharedHelper.readId(Objects.requireNonNull(ChoiceFriendsActivity.this));
        // Only the stored user id is sent, for example {"uid":"42"}.
        String jsonAdd = "{" +
                "\"uid\":\"" + uid +
                "\"}";
        Log.i("============code", jsonAdd);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonAdd);

        HttpMethods.getInstance().mygoodslist(new ProgressSubscriber<>(onNext, this, isShowDialog), requestBody);
    }
}
