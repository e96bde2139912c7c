/*
 * Lists items of one type from the server and opens each item's ArticleListActivity on click,
 * reporting a click on an item whose nc is 0. initViews binds the views and runs initRec, which
 * sets up the list and pull-to-refresh. initData posts uid and type and appends the reply's
 * getData1 list to canReadList, which the adapter shares. initReading's 200 reply sets nc to 1 and
 * redraws that row, so later clicks skip the report. refresh clears the list and reloads it.
 */
package com.welvozo.speed.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvozo.speed.R;
import com.welvozo.speed.activity.ArticleListActivity;
import com.welvozo.speed.adapter.CanReadAdapter;
import com.welvozo.speed.net.entity.BaseBean;
import com.welvozo.speed.net.rxjava.HttpMethods;
import com.welvozo.speed.net.subscribers.ProgressSubscriber;
import com.welvozo.speed.net.subscribers.SubscriberOnNextListener;
import com.welvozo.speed.utils.DividerItemDecoration;
import com.welvozo.speed.utils.SharedHelper;
import com.vondear.rxui.fragment.FragmentLazy;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CanReadingFragment extends FragmentLazy {
    private static final String TAG = "CanReadingFragment";
    @BindView(R.id.rec_global)
    RecyclerView recGlobal;
    @BindView(R.id.img_gone)
    ImageView imgGone;
    Unbinder unbinder;
    @BindView(R.id.srl_global)
    SmartRefreshLayout srlGlobal;
    private boolean isShowDialog;
    private CanReadAdapter mAdapter;
    private List<BaseBean.Data1Bean> canReadList;
    private int type;

    /**
     * Same "type" argument contract as CanAddFragment.newInstance; initRec reads it back, so
     * instances need to be made here.
     */
    public static Fragment newInstance(int type) {
        CanReadingFragment canReadingFragment = new CanReadingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        canReadingFragment.setArguments(bundle);
        return canReadingFragment;

    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_can_read_layout, null);
        unbinder = ButterKnife.bind(this, view);
        // Runs after bind because initRec uses recGlobal and srlGlobal.
        initRec();
        return view;
    }

    private void initRec() {
        type = getArguments().getInt("type");
        canReadList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recGlobal.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        recGlobal.setLayoutManager(linearLayoutManager);
        // The adapter is given canReadList itself; the third argument is 0 here, where
        // CanAddFragment passes 1.
        mAdapter = new CanReadAdapter(R.layout.item_can_read, canReadList, 0);
        recGlobal.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The report is only sent, not awaited; the activity below starts at once whether or
            // not it succeeds.
            if (canReadList.get(position).getNc() == 0) {
                initReading(position);
            }
            Intent intentReadingList = new Intent(getActivity(), ArticleListActivity.class);
            intentReadingList.putExtra("id", canReadList.get(position).getId());
            intentReadingList.putExtra("type", type);
            intentReadingList.putExtra("img", canReadList.get(position).getImg());
            startActivity(intentReadingList);
        });
        srlGlobal.setOnRefreshListener(refreshLayout -> {
            // Ends the refresh indicator after a 2000 ms delay, independent of when the reload
            // returns.
            refreshLayout.finishRefresh(2000);
            refresh();
        });
        srlGlobal.setEnableLoadmore(false);
    }

    /**
     * 上报点击
     *
     * @param pos 位置
     */
    private void initReading(final int pos) {
        // pos is captured at click time. The handler updates that index in the adapter's data,
        // which is canReadList, and notifyItemChanged redraws only that row.
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean o) {
                if (200 == o.getStatus()) {
                    Log.d(TAG, "onNext: " + o.toString());
                    mAdapter.getData().get(pos).setNc(1);
                    mAdapter.notifyItemChanged(pos);
                }
            }
        };
        // With user id 7 and item id 15 the body is {"uid":"7","pid":"15"}; false is passed to
        // ProgressSubscriber here, unlike the true used by CanAddFragment's pay calls.
        String json = "{\"uid\":\"" + SharedHelper.readId(Objects.requireNonNull(getActivity())) + "\",\"pid\":\"" + canReadList.get(pos).getId() + "\"}";
        Log.d(TAG, "initData: " + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        HttpMethods.getInstance().getReadCheckInfo(new ProgressSubscriber<>(subscriberOnNextListener, getActivity(), false), requestBody);
    }

    /**
     * 刷新
     */
    private void refresh() {
        // The list is cleared before initData so the addAll in the reply does not double the rows;
        // notifying first draws the empty list while the request runs.
        isShowDialog = false;
        canReadList.clear();
        mAdapter.notifyDataSetChanged();
        initData();
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener subscriberOnNextListener = new SubscriberOnNextListener<BaseBean<List<BaseBean.Data1Bean>>>() {
            @Override
            public void onNext(BaseBean<List<BaseBean.Data1Bean>> o) {
                // A reply that arrives after onDestroyView unbound the views is dropped.
                if (200 == o.getStatus() && imgGone != null) {
                    Log.d(TAG, "onNext: " + o.toString());
                    // This fragment reads getData1, where CanAddFragment reads getData from the
                    // same appindexlist call.
                    if (o.getData1().isEmpty()) {
                        imgGone.setVisibility(View.VISIBLE);
                    } else {
                        imgGone.setVisibility(View.GONE);
                        canReadList.addAll(o.getData1());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        // With user id 7 and type 3 the body is {"uid":"7","type":"3"}.
        String json = "{\"uid\":\"" + SharedHelper.readId(Objects.requireNonNull(getActivity())) + "\",\"type\":\"" + type + "\"}";
        Log.d(TAG, "initData: " + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        HttpMethods.getInstance().appindexlist(new ProgressSubscriber<>(subscriberOnNextListener, getActivity(), isShowDialog), requestBody);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only unbinds, because this fragment registers no receiver; afterwards imgGone is null,
        // which the list reply handler checks.
        unbinder.unbind();
    }
}
