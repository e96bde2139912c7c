/*
 * Shows the signed-in user's friends in a pull-to-refresh list and lets the user send a friend
 * request by phone number or delete a friend. Every server call builds a small JSON body around
 * the stored user id and posts it through HttpMethods.mygoodslist. Each call passes a
 * ProgressSubscriber whose listener updates the screen. A pull-to-refresh clears the list and
 * reloads it through initData. A successful delete starts that same refresh with autoRefresh.
 * friendsBeanList is shared by the adapter and by deleteFriends, which reads a friend's id by row
 * position.
 */
package com.welvozo.speed.activity;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welvozo.speed.R;
import com.welvozo.speed.adapter.FriendListAdapter;
import com.welvozo.speed.bean.FriendsBean;
import com.welvozo.speed.dialog.DialogUtil;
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
 * 好友列表 -----------------------
 */
public class FriendListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Filled in by FriendListActivity_ViewBinding, which assigns the field directly, so it cannot
     * be private.
     */
    @BindView(R.id.rec_friends)
    RecyclerView recFriends;
    /**
     * The adapter holds this same instance. Code changes it in place and then calls
     * notifyDataSetChanged, so the field must never be replaced by a new list.
     */
    private List<FriendsBean> friendsBeanList;
    private FriendListAdapter mAdapter;

    @BindView(R.id.srl_friends)
    SmartRefreshLayout srlFriends;
    /**
     * Flag handed to ProgressSubscriber for the list fetch. It is true for the first load, and the
     * first pull-to-refresh sets it to false with no reset, so every later list load passes false.
     */
    boolean isShowDialog = true;

    @BindView(R.id.img_gone)
    ImageView imgGone;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_friends_list_layout;
    }

    @Override
    protected void initView() {
        title.setText("好友列表");
        friendsBeanList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recFriends.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recFriends.setLayoutManager(manager);
        mAdapter = new FriendListAdapter(R.layout.item_friends_list, friendsBeanList);
        recFriends.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        // Taps on a whole row do nothing. Only child views routed through onItemChildClick act.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Load-more is off, so the complete list arrives in one request.
        srlFriends.setEnableLoadmore(false);
        srlFriends.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Schedules the end of the refresh animation 2000 ms from now, independent of when
                // the reply arrives.
                refreshLayout.finishRefresh(2000);
                isShowDialog = false;
                // The fetch reply appends with addAll. Without this clear, each refresh would show
                // every friend twice.
                friendsBeanList.clear();
                mAdapter.notifyDataSetChanged();
                initData();
            }
        });
        // The add-friend dialog is built once here and reused on every menu tap.
        initDialog();
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<FriendsBean>>> goodsOnNext = new SubscriberOnNextListener<BaseBean<List<FriendsBean>>>() {
            @Override
            public void onNext(BaseBean<List<FriendsBean>> bean) {
                // Only status 200 is handled. Any other status leaves the list and placeholder
                // unchanged and shows no message.
                if (200 == bean.getStatus()) {
                    if (200 == bean.getStatus() && !bean.getData().isEmpty()) {
                        Log.i("------------", bean.toString());
                        imgGone.setVisibility(View.GONE);
                        friendsBeanList.addAll(bean.getData());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // A 200 reply with empty data shows the placeholder image and the server's
                        // message.
                        imgGone.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                        RxToast.normal(bean.getMsg());
                    }
                }
            }
        };

        // For a stored id of 42 this yields {"uid":"42"}. Unlike the add and delete bodies, it has
        // no type field.
        String code = "{\"uid\":\"" + SharedHelper.readId(Objects.requireNonNull(this)) + "\"}";
        Log.i("============code", code);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), code);
        HttpMethods.getInstance().mygoodslist(new ProgressSubscriber<BaseBean<List<FriendsBean>>>(goodsOnNext, this, isShowDialog), requestBody);
    }

    /**
     * Kept as fields because the click listeners and addFriends read them after initDialog
     * returns.
     */
    private AlertDialog alert;
    private AlertDialog.Builder builder;
    private Button btn_add;
    private EditText et_title;
    private ImageView iv_finish;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu:
                // alert is created by initDialog in initView, so this relies on initView having
                // run.
                alert.show();
                break;
        }
        // The menu item is handled above, but the return value still comes from the base class.
        return super.onOptionsItemSelected(item);
    }

    private void initDialog() {
        builder = new AlertDialog.Builder(this, R.style.Theme_Light_Dialog);

        View view = LayoutInflater.from(this).inflate(R.layout.view_dialog_friends, null);
        btn_add = view.findViewById(R.id.btn_add);
        et_title = view.findViewById(R.id.et_title);
        iv_finish = view.findViewById(R.id.iv_finish);

        builder.setView(view);
        // The dialog cannot be cancelled by back or by tapping outside. It closes only through the
        // close icon or a non-empty submit.
        builder.setCancelable(false);
        alert = builder.create();
        DialogUtil.getInstance().setDialog(this, alert, view, Gravity.CENTER, 120);


        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked. Any non-empty text, including a malformed number, is
                // sent after escaping.
                if (et_title.getText().toString().isEmpty()) {
                    RxToast.normal("请输入手机号");
                } else {
                    alert.dismiss();
                    addFriends();

                }
            }
        });
        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
    }

    private void addFriends() {
        SubscriberOnNextListener<BaseBean<List<FriendsBean>>> goodsOnNext = new SubscriberOnNextListener<BaseBean<List<FriendsBean>>>() {
            @Override
            public void onNext(BaseBean<List<FriendsBean>> bean) {
                // On success the input is cleared, so the reused dialog opens empty next time. The
                // friend list is not reloaded.
                if (200 == bean.getStatus()) {
                    if (200 == bean.getStatus()) {
                        RxToast.normal("好友申请已发送");
                        et_title.setText("");
                    }
                }
            }
        };

        // escape user input so it cannot break out of the JSON string
        String mobile = et_title.getText().toString().replace("\\", "\\\\").replace("\"", "\\\"");
        // For input 138"x the escaping gives 138\"x, so the body is
        // {"uid":"42","mobile":"138\"x","type":"1"} and stays valid JSON.
        String code = "{\"uid\":\"" + SharedHelper.readId(Objects.requireNonNull(this)) + "\",\"mobile\":\"" + mobile + "\",\"type\":\"1\"}";
        Log.i("============code", code);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), code);
        HttpMethods.getInstance().mygoodslist(new ProgressSubscriber<BaseBean<List<FriendsBean>>>(goodsOnNext, this, true), requestBody);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the tv_delete child of a row triggers an action.
        switch (view.getId()) {
            case R.id.tv_delete:
                deleteFriends(position);
                break;
        }
    }

    private void deleteFriends(int position) {
        SubscriberOnNextListener<BaseBean<List<FriendsBean>>> goodsOnNext = new SubscriberOnNextListener<BaseBean<List<FriendsBean>>>() {
            @Override
            public void onNext(BaseBean<List<FriendsBean>> bean) {
                if (200 == bean.getStatus()) {
                    if (200 == bean.getStatus()) {
                        RxToast.normal("删除成功");
                        // autoRefresh runs the refresh listener, which clears the list and calls
                        // initData, so the deleted friend disappears after the reload.
                        srlFriends.autoRefresh();
                    }
                }
            }
        };

        // position indexes friendsBeanList directly and must still match the adapter row. Position
        // 2 sends the third friend's id with type 3.
        String code = "{\"uid\":\"" + SharedHelper.readId(Objects.requireNonNull(this)) + "\",\"id\":\"" + friendsBeanList.get(position).getId() + "\",\"type\":\"3\"}";
        Log.i("============code", code);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), code);
        HttpMethods.getInstance().mygoodslist(new ProgressSubscriber<BaseBean<List<FriendsBean>>>(goodsOnNext, this, true), requestBody);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the R.id.menu item that onOptionsItemSelected maps to the add-friend dialog.
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
