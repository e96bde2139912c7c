/*
 * Shows the user's teams in a pull-to-refresh list and lets the user delete a team or create one
 * from a dialog. Every server call builds a JSON body by hand and posts it through
 * HttpMethods.mygoodslist inside a ProgressSubscriber. The body carries the saved uid and a type:
 * "5" loads the list, "3" deletes a team and "2" creates one. After a successful delete or create,
 * srlFriends.autoRefresh() fires the refresh listener, which clears friendsBeanList and calls
 * initData again, so the list is refilled rather than appended to. Members are chosen in
 * ChoiceFriendsActivity, whose result rebuilds the image list shown in the dialog's horizontal
 * picker.
 */
package com.welvozo.speed.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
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
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welvozo.speed.R;
import com.welvozo.speed.adapter.FriendTeanAdapter;
import com.welvozo.speed.adapter.GridImageAdapter;
import com.welvozo.speed.bean.FriendsBean;
import com.welvozo.speed.dialog.DialogUtil;
import com.welvozo.speed.net.entity.BaseBean;
import com.welvozo.speed.net.rxjava.HttpMethods;
import com.welvozo.speed.net.subscribers.ProgressSubscriber;
import com.welvozo.speed.net.subscribers.SubscriberOnNextListener;
import com.welvozo.speed.utils.DividerItemDecoration;
import com.welvozo.speed.utils.SharedHelper;
import com.vondear.rxtool.view.RxToast;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements OnItemChildClickListener so that clicks on child views inside a row, such as the
 * delete button, reach onItemChildClick.
 */
public class FriendTeamActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    private static final String TAG = "FriendTeamActivity";

    @BindView(R.id.rec_friends)
    RecyclerView recFriends; //战队列表
    @BindView(R.id.img_gone)
    ImageView imgGone;

    @BindView(R.id.srl_friends)
    SmartRefreshLayout srlFriends; //刷新

    private FriendTeanAdapter mAdapter;
    /**
     * True for the first load, so the progress dialog shows. The refresh listener sets it to false
     * and nothing sets it back, so every later load runs without the dialog, including loads
     * started by autoRefresh.
     */
    boolean isShowDialog = true; //是否显示加载Dialog

    /**
     * This is the same list instance that is handed to mAdapter, so changing it and calling
     * notifyDataSetChanged updates the view. Assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<FriendsBean> friendsBeanList; //战队列表

    private AlertDialog.Builder builder;
    private AlertDialog alert;
    private RecyclerView recPhoto;
    private GridImageAdapter imageAdapter;
    private GridImageAdapter.onAddPicClickListener onImgAddPicClickListener;
    /**
     * Shared with imageAdapter through setList, so it is always cleared in place and never
     * reassigned.
     */
    List<LocalMedia> image_list = new ArrayList<>(); //展示图片列表
    /**
     * Raw image paths returned by ChoiceFriendsActivity. They are sent back to it on the next open
     * so that the earlier selection is carried over.
     */
    ArrayList<String> img_list = new ArrayList<>(); //选中战友的图片路径

    private EditText et_title;
    private Button btn_add;
    ImageView iv_finish; //关闭
    /**
     * Passed through exactly as ChoiceFriendsActivity returns it, sent as "ids" when creating a
     * team, and reset to "" after a successful create.
     */
    private String ids = ""; //添加战友id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friends_list_layout;
    }

    @Override
    protected void initView() {

        //添加战友图片选择器监听
        onImgAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                Intent intent = new Intent(FriendTeamActivity.this, ChoiceFriendsActivity.class);
                intent.putStringArrayListExtra("img", img_list);
                intent.putExtra("ids", ids);
                startActivityForResult(intent, 0);
            }
        };

        title.setText("我的战队");
        friendsBeanList = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recFriends.addItemDecoration(new DividerItemDecoration(FriendTeamActivity.this, LinearLayoutManager.VERTICAL));
        recFriends.setLayoutManager(manager);
        mAdapter = new FriendTeanAdapter(R.layout.item_friends_team, friendsBeanList);
        recFriends.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(FriendTeamActivity.this, TeamListActivity.class);
                // The position indexes friendsBeanList directly, because the adapter was built on
                // that same list.
                intent.putExtra("id", friendsBeanList.get(position).getId());
                startActivity(intent);
            }
        });

        srlFriends.setEnableLoadmore(false); //禁用加载更多
        //下拉刷新
        srlFriends.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the refresh header after 2000 ms whether or not the request succeeds.
                refreshlayout.finishRefresh(2000);
                isShowDialog = false;
                // Clearing comes first because initData's success path appends with addAll.
                // Without it, every refresh would duplicate the teams already shown.
                friendsBeanList.clear();
                mAdapter.notifyDataSetChanged();
                initData();
            }
        });

        mAdapter.setOnItemChildClickListener(this);

        initDialog();

    }

    /**
     * 删除战队
     */
    private void deleteTeam(int position) {
        SubscriberOnNextListener<BaseBean<List<FriendsBean>>> deleteOnNext = new SubscriberOnNextListener<BaseBean<List<FriendsBean>>>() {
            @Override
            public void onNext(BaseBean<List<FriendsBean>> messageBean) {
                if (200 == messageBean.getStatus()) {
                    if (200 == messageBean.getStatus()) {
                        RxToast.normal("删除成功");
                        srlFriends.autoRefresh();
                    }
                }
            }
        };

        // For example, uid 12 and team id 7 produce {"uid":"12","id":"7","type":"3"}.
        String code = "{\"uid\":\"" + SharedHelper.readId(Objects.requireNonNull(FriendTeamActivity.this)) + "\",\"id\":\"" + friendsBeanList.get(position).getId() + "\",\"type\":" + "\"3" + "\"}";
        Log.i("============code", code);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), code);
        HttpMethods.getInstance().mygoodslist(new ProgressSubscriber<>(deleteOnNext, FriendTeamActivity.this, true), body);

    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<FriendsBean>>> teamsOnNext = new SubscriberOnNextListener<BaseBean<List<FriendsBean>>>() {
            @Override
            public void onNext(BaseBean<List<FriendsBean>> messageBean) {
                if (200 == messageBean.getStatus()) { //请求成功
                    if (200 == messageBean.getStatus() && !messageBean.getData().isEmpty()) {
                        Log.i("------------", messageBean.toString());
                        imgGone.setVisibility(View.GONE);
                        friendsBeanList.addAll(messageBean.getData());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        imgGone.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                        RxToast.normal(messageBean.getMsg());
                    }
                }
            }
        };

        // For example, uid 12 produces {"uid":"12","type":"5"}.
        String code = "{\"uid\":\"" + SharedHelper.readId(Objects.requireNonNull(FriendTeamActivity.this)) + "\",\"type\":" + "\"5" + "\"}";
        Log.i("============code", code);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), code);
        // isShowDialog decides whether the progress dialog appears, so only the first load shows
        // it.
        HttpMethods.getInstance().mygoodslist(new ProgressSubscriber<>(teamsOnNext, FriendTeamActivity.this, isShowDialog), body);
    }

    /**
     * 菜单点击事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The dialog is built once in initDialog and only shown here. The title and member
        // selection therefore survive between openings until a create succeeds.
        if (item.getItemId() == R.id.menu) {
            alert.show();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * 初始化dialog
     */
    private void initDialog() {
        builder = new AlertDialog.Builder(this, R.style.Theme_Light_Dialog);

        View view = LayoutInflater.from(this).inflate(R.layout.view_dialog_team, null);
        recPhoto = view.findViewById(R.id.rec_img);
        btn_add = view.findViewById(R.id.btn_add);
        et_title = view.findViewById(R.id.et_title);
        iv_finish = view.findViewById(R.id.iv_finish);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recPhoto.setLayoutManager(manager);  //水平布局
        recPhoto.setNestedScrollingEnabled(false);
        imageAdapter = new GridImageAdapter(FriendTeamActivity.this, onImgAddPicClickListener);
        imageAdapter.setList(image_list);
        recPhoto.setAdapter(imageAdapter);

        builder.setView(view);
        // With cancel disabled, only btn_add or iv_finish can close the dialog.
        builder.setCancelable(false);  //不可通过点击外部或返回键关闭
        alert = builder.create();

        DialogUtil.getInstance().setDialog(this, alert, view, Gravity.CENTER, 120);

        //添加
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before validation. After a missing name or missing
                // members, the toast appears and the user has to reopen the dialog from the menu;
                // the entered text is still there.
                alert.dismiss();
                if (et_title.getText().toString().isEmpty()) {
                    RxToast.normal("请输入战队名称");
                } else if (image_list.isEmpty()) {
                    RxToast.normal("请选择战队成员");
                } else {
                    addTeam();
                }
            }
        });

        //关闭
        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

    }

    /**
     * 创建战队
     */
    private void addTeam() {


        SubscriberOnNextListener<BaseBean<List<FriendsBean>>> addOnNext = new SubscriberOnNextListener<BaseBean<List<FriendsBean>>>() {
            @Override
            public void onNext(BaseBean<List<FriendsBean>> messageBean) {
                if (200 == messageBean.getStatus()) { //请求成功
                    if (200 == messageBean.getStatus()) {
                        RxToast.normal("新建战队成功");
                        srlFriends.autoRefresh();
                        et_title.setText("");
                        ids = "";
                        img_list.clear();
                        image_list.clear();
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            }
        };

        String code = "{\"uid\":\"" + SharedHelper.readId(Objects.requireNonNull(FriendTeamActivity.this))
                + "\",\"name\":" + JSONObject.quote(et_title.getText().toString()) + ",\"ids\":\"" + ids + "\",\"type\":" + "\"2" + "\"}";
        Log.i("============code", code);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), code);
        HttpMethods.getInstance().mygoodslist(new ProgressSubscriber<>(addOnNext, FriendTeamActivity.this, true), body);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker's request code 0 together with result code 1. Any other result
        // leaves the current selection untouched.
        if (requestCode == 0 && resultCode == 1) {

            // img_list can be replaced because only this activity reads it. image_list has to be
            // cleared in place because imageAdapter holds it.
            img_list = new ArrayList<>();
            image_list.clear();

            img_list.addAll(data.getStringArrayListExtra("img"));
            ids = data.getStringExtra("ids");
            Log.d(TAG, "onActivityResult: " + ids);
            for (int i = 0; i < img_list.size(); i++) {
                // Each returned path is wrapped in a LocalMedia with only its path set, which is
                // the form GridImageAdapter displays.
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(img_list.get(i));
                image_list.add(localMedia);
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //将我们自己定义的 布局添加到Menu上
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only tv_delete is handled; clicks on any other child view are ignored.
        switch (view.getId()) {
            case R.id.tv_delete:
                deleteTeam(position);
                break;
        }
    }
}
