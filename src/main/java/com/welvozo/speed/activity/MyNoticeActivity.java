/*
 * Shows the user's notices from the server in a vertical RecyclerView, with pull-to-refresh and a
 * placeholder image for an empty reply. initView sets up the list, adapter and refresh listener
 * around the shared noticeBeanList. initData posts the user id and appends the reply to that list.
 * A refresh clears the list, sets isShowDialog to false for later requests and calls initData
 * again.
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
import com.welvozo.speed.adapter.NoticeAdapter;
import com.welvozo.speed.bean.NoticeBean;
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
 * desc  : 我的重要通知
 */
public class MyNoticeActivity extends BaseActivity {


    @BindView(R.id.rec_notice)
    RecyclerView rec_notice;
    @BindView(R.id.img_gone)
    ImageView imgGone;
    @BindView(R.id.srl_notice)
    SmartRefreshLayout srl_notice;
    /**
     * Created in initView and handed to the adapter there; each change to it below is followed by
     * notifyDataSetChanged.
     */
    private List<NoticeBean> noticeBeanList;
    private NoticeAdapter mAdapter;
    /**
     * Passed to ProgressSubscriber in initData. It is true for the first load, the first
     * pull-to-refresh sets it false, and nothing sets it back.
     */
    boolean isShowDialog = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_notice_layout;
    }

    @Override
    protected void initView() {
        title.setText("我的重要通知");
        noticeBeanList = new ArrayList<>();
        LinearLayoutManager manager =new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rec_notice.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rec_notice.setLayoutManager(manager);
        mAdapter=new NoticeAdapter(R.layout.item_notice,noticeBeanList);
        rec_notice.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // Load-more is switched off, so pull-down refresh is the only gesture that starts a
        // request.
        srl_notice.setEnableLoadmore(false);
        srl_notice.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh animation after 2000 ms, whenever the request itself returns.
                refreshLayout.finishRefresh(2000);
                isShowDialog=false;
                // Clearing is needed because initData appends with addAll; without it, each
                // refresh would duplicate every notice.
                noticeBeanList.clear();
                mAdapter.notifyDataSetChanged();
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<NoticeBean>>> noticeOnNext = new SubscriberOnNextListener<BaseBean<List<NoticeBean>>>() {
            @Override
            public void onNext(BaseBean<List<NoticeBean>> bean) {
                if (200 == bean.getStatus()) {
                    // A 200 reply with an empty list shows imgGone and the server message instead
                    // of rows. getData must not be null here, or isEmpty throws.
                    if (200 == bean.getStatus()&& !bean.getData().isEmpty()) {
                        Log.i("------------", bean.toString());
                        imgGone.setVisibility(View.GONE);
                        // Appends rather than replaces; the refresh listener is what clears the
                        // list beforehand.
                        noticeBeanList.addAll(bean.getData());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        imgGone.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                        RxToast.normal(bean.getMsg());
                    }
                } else {
                    // Any other status that reaches here also shows the placeholder and message.
                    imgGone.setVisibility(View.VISIBLE);
                    RxToast.normal(bean.getMsg());
                }

            }
        };

        // The body carries only the stored user id, for example {"uid":"42"}.
        String params = "{\"uid\":\"" +
                SharedHelper.readId(Objects.requireNonNull(this)) +
                "\"}";
        Log.i("============code", params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params);
        HttpMethods.getInstance().GetMessageList(new ProgressSubscriber<>(noticeOnNext, this, isShowDialog), body);
    }

}
