/*
 * Lists the articles under a parent id taken from the intent and opens the reading screen for a
 * tapped one. initData posts uid and that id to HttpMethods.appindexinfolist, then appends the
 * returned items to the adapter's list or shows imgGone when none come back. Tapping an item with
 * nc == 0 first sends a read check, which sets nc to 1 on status 200. Then type 1 asks for a
 * reading speed in a dialog before starting ReadingArticleActivity, while any other type starts it
 * at once.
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

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvozo.speed.R;
import com.welvozo.speed.adapter.AtticleListAdapter;
import com.welvozo.speed.bean.CanReadBean;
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

public class ArticleListActivity extends BaseActivity {
    private static final String TAG="ArticleListActivity";
    @BindView(R.id.rec_article)
     RecyclerView  recArticle;
    @BindView(R.id.img_gone)
    ImageView  imgGone;

    /**
     * Parent id from the intent: sent as id when loading the list, sent as pid in the read check,
     * and forwarded as the pid extra.
     */
    private String id;
    /**
     * Only 1 routes taps through the speed dialog; the value is also forwarded as the type extra.
     */
    private int type;
    /**
     * The list the adapter is built with, so items appended here appear after
     * notifyDataSetChanged. Adapter positions index into it.
     */
    private List<CanReadBean>  canReadList;
    private AtticleListAdapter mAdapter;
    private String img;
    private EditText et_set_speed;
    private Button btn_start_read;
    /**
     * Row tapped before the dialog was shown. The start button reads it later, so it must be set
     * on every type-1 tap.
     */
    private int mPosition;
    AlertDialog alert;
    AlertDialog.Builder builder;

    @Override
    protected void initView() {

        Intent intent = getIntent();
        id=intent.getStringExtra("id");
        type=intent.getIntExtra("type",0);
        img=intent.getStringExtra("img");
        canReadList=new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recArticle.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recArticle.setLayoutManager(mLayoutManager);
        mAdapter = new AtticleListAdapter(R.layout.item_can_read_list,canReadList);
        recArticle.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The read check does not gate what follows: the code below runs whether nc was 0
                // or not.
                if (canReadList.get(position).getNc()==0){
                    initReading(position);
                }
                if (type==1){
                    // Clearing the field stops a speed typed for an earlier row from carrying
                    // over.
                    et_set_speed.setText("");
                    alert.show();
                    mPosition=position;
                }else {
                    //跳转阅读界面 1
                    Intent intent = new Intent(ArticleListActivity.this,ReadingArticleActivity.class);
                    intent.putExtra("pid",id);
                    intent.putExtra("type",type);
                    intent.putExtra("title",canReadList.get(position).getName());
                    intent.putExtra("id",canReadList.get(position).getId());
                    intent.putExtra("idname",canReadList.get(position).getCatedesc());
                    intent.putExtra("img",img);
                    startActivity(intent);
                }
            }
        });

        initSpeedDialog();
    }
    /**
     * Sends uid, the item's id and the parent id as JSON strings. On status 200 it marks the row
     * at pos as nc 1 and redraws only that row; other statuses change nothing.
     */
    private void initReading(final int pos) {
        SubscriberOnNextListener initDataByApiListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if (200 == baseBean.getStatus()){
                    Log.d(TAG, "onNext: "+baseBean.toString());
                    mAdapter.getData().get(pos).setNc(1);
                    mAdapter.notifyItemChanged(pos);
                }
            }
        };
        String filterStr = "{"+"\"uid\":\""+SharedHelper.readId(ArticleListActivity.this) + "\""
                +","+"\"id\":\""+ canReadList.get(pos).getId() + "\""
                +","+"\"pid\":\""+ id + "\""+"}";
        Log.d(TAG, "initData: "+filterStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), filterStr);
        HttpMethods.getInstance().getReadCheckInfo(new ProgressSubscriber<BaseBean>(initDataByApiListener, ArticleListActivity.this, false),body);
    }

    /**
     * Builds the speed dialog once and keeps alert and et_set_speed in fields. Both stay null
     * until this runs at the end of initView, and the item listener relies on them.
     */
    private void initSpeedDialog() {
        builder = new AlertDialog.Builder(ArticleListActivity.this,R.style.Theme_Light_Dialog);

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_set_speed, null, false);
        et_set_speed=dialogView.findViewById(R.id.tv_set_speed);
        btn_start_read=dialogView.findViewById(R.id.btn_start_read);
        ImageView imageView = dialogView.findViewById(R.id.siv);
        builder.setView(dialogView);
        builder.setCancelable(true);
        alert = builder.create();
        DialogUtil.getInstance().setDialog1(ArticleListActivity.this,alert,dialogView,Gravity.CENTER,0);
        btn_start_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!et_set_speed.getText().toString().isEmpty()){
                    // Integer division rejects anything under 60: 59/60 = 0 and a negative entry
                    // gives at most 0, while 60/60 = 1 passes. Text that parseInt cannot read
                    // throws NumberFormatException.
                    if (Integer.parseInt(et_set_speed.getText().toString())/60<=0){
                        RxToast.normal("每分钟不得少于60字");
                    }else {
                        alert.dismiss();
                        //跳转阅读界面 2
                        Intent intent = new Intent(ArticleListActivity.this,ReadingArticleActivity.class);
                        intent.putExtra("pid",id);
                        intent.putExtra("type",type);
                        intent.putExtra("idname",canReadList.get(mPosition).getCatedesc());
                        intent.putExtra("img",img);
                        intent.putExtra("title",canReadList.get(mPosition).getName());
                        intent.putExtra("id",canReadList.get(mPosition).getId());
                        // The speed is passed on as the entered string, not the parsed number.
                        intent.putExtra("num",et_set_speed.getText().toString());
                        startActivity(intent);
                    }
                }else {
                    RxToast.normal("请输入阅读速度");
                }

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_layout;
    }

    /**
     * On status 200, an empty data list shows imgGone and leaves the list as it is. A non-empty
     * one hides imgGone and is appended to the existing entries rather than replacing them.
     */
    @Override
    protected void initData() {
        SubscriberOnNextListener initDataByApiListener = new SubscriberOnNextListener<BaseBean<List<CanReadBean>>>() {
            @Override
            public void onNext(BaseBean<List<CanReadBean>> baseBean) {
                if (200 == baseBean.getStatus()){
                    Log.d(TAG, "onNext: "+baseBean.toString());
                    if (baseBean.getData().isEmpty()){
                        imgGone.setVisibility(View.VISIBLE);
                    }else {
                        imgGone.setVisibility(View.GONE);
                        canReadList.addAll(baseBean.getData());
                        mAdapter.notifyDataSetChanged();
                    }

                }
            }
        };
        // uid comes from SharedHelper.readId and id from the intent, both written as JSON strings.
        String filterStr = "{"+"\"uid\":\""+SharedHelper.readId(Objects.requireNonNull(this)) + "\""
                +","+"\"id\":\""+ id + "\""+"}";
        Log.d(TAG, "initData: "+filterStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), filterStr);
        HttpMethods.getInstance().appindexinfolist(new ProgressSubscriber<BaseBean<List<CanReadBean>>>(initDataByApiListener, this, true),body);
    }

}
