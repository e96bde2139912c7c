/*
 * Shows a scrolling list of challenge report entries fetched from the server, and opens a detail
 * screen for the tapped entry. initViews binds the views and, through initRec, builds the list,
 * the adapter and the click handler. initData then posts the stored user id as JSON and, on a 200
 * reply, appends the reply's rightlist to the list that both the adapter and the click handler
 * read. onNext needs initViews to have created that list and adapter first. onDestroyView releases
 * the bindings, so a late reply finds imgGone null.
 */
package com.welvozo.speed.fragment;

import android.content.Intent;
import android.os.Bundle;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvozo.speed.R;
import com.welvozo.speed.activity.ChallengeReportActivity;
import com.welvozo.speed.adapter.ReportChallengeAdapter;
import com.welvozo.speed.bean.ReportReadBean;
import com.welvozo.speed.net.entity.BaseBean;
import com.welvozo.speed.net.rxjava.HttpMethods;
import com.welvozo.speed.net.subscribers.ProgressSubscriber;
import com.welvozo.speed.net.subscribers.SubscriberOnNextListener;
import com.welvozo.speed.utils.DividerItemDecoration;
import com.welvozo.speed.utils.SharedHelper;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.fragment.FragmentLazy;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReportChallengeFragment extends FragmentLazy {
    private final static String TAG = "ReportChallengeFragment";
    Unbinder unbinder;
    @BindView(R.id.rec_challenge)
    RecyclerView recChallenge;
    @BindView(R.id.img_gone)
    ImageView imgGone;
    private ReportChallengeAdapter mAdapter;
    /**
     * Backs the adapter and is indexed by the click handler, so an item position maps straight to
     * an entry here. Code here only appends to it and never clears it.
     */
    private List<ReportReadBean.RightlistBean> reportChallengeList;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_challenge_report_layout, null);
        unbinder = ButterKnife.bind(this, view);
        initRec();
        return view;
    }

    private void initRec() {
        // A new list is made each time the view is created. The adapter below is built on this
        // same object, which is why onNext can append to it and only needs to notify.
        reportChallengeList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recChallenge.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recChallenge.setLayoutManager(manager);
        mAdapter = new ReportChallengeAdapter(R.layout.item_report_challenge, reportChallengeList);
        recChallenge.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ChallengeReportActivity.class);
                // Every extra comes from the entry at the tapped position. For example, position 0
                // sends the first rightlist entry's info, ftext, ttext, stext and snums.
                intent.putExtra("info", reportChallengeList.get(position).getInfo());
                intent.putExtra("ftext", reportChallengeList.get(position).getFtext());
                intent.putExtra("ttext", reportChallengeList.get(position).getTtext());
                intent.putExtra("stext", reportChallengeList.get(position).getStext());
                intent.putExtra("snums", reportChallengeList.get(position).getSnums());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<ReportReadBean>> scoreListOnNext = new SubscriberOnNextListener<BaseBean<ReportReadBean>>() {
            @Override
            public void onNext(BaseBean<ReportReadBean> readBean) {
                // A status other than 200 changes nothing on screen. A 200 with an empty rightlist
                // shows imgGone and the server message. A reply that arrives after onDestroyView
                // unbound the views is dropped.
                if (200 == readBean.getStatus() && imgGone != null) {
                    // On a nonempty list, imgGone is hidden and the entries are added after any
                    // already shown, so a second load would list them twice.
                    if (200 == readBean.getStatus() && !readBean.getData().getRightlist().isEmpty()) {
                        Log.i("------------", readBean.toString());
                        imgGone.setVisibility(View.GONE);
                        reportChallengeList.addAll(readBean.getData().getRightlist());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        imgGone.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                        RxToast.normal(readBean.getMsg());
                    }
                }
            }
        };

        // The body is built by hand; for example, a stored id 42 yields {"uid":"42"}.
        // requireNonNull throws if the fragment has no activity.
        String s = "{" + "\"uid" + "\":\"" + SharedHelper.readId(Objects.requireNonNull(getActivity())) + "\"" + "}";
        Log.i("============code", s);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"), s);
        // This is the same score list request the read report fragment sends; this screen keeps
        // only rightlist from the reply.
        HttpMethods.getInstance()
                .GetScoreList(new ProgressSubscriber<>(scoreListOnNext, getActivity(), true), body);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls recChallenge and imgGone. A second call on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
