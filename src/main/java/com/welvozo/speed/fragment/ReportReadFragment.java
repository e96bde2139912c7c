/*
 * Shows a scrolling list of reading report entries fetched from the server, and opens a reading
 * report screen for the tapped entry. initViews binds the views and, through initRec, builds the
 * list, the adapter and the click handler. initData posts the stored user id as JSON and, on a 200
 * reply, appends the reply's leftlist to that shared list. A click converts the entry's numeric
 * text fields into a ReportBean and passes it as a single extra. onDestroyView releases the
 * bindings, so a reply arriving afterwards finds imgGone null.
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
import com.welvozo.speed.activity.ReadingReportActivity;
import com.welvozo.speed.adapter.ReportReadAdapter;
import com.welvozo.speed.bean.ReportBean;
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

public class ReportReadFragment extends FragmentLazy {
    private final static String TAG = "ReportReadFragment";
    Unbinder unbinder;
    @BindView(R.id.rl_read_report)
    RecyclerView recReadReport;
    @BindView(R.id.img_gone)
    ImageView imgGone;
    /**
     * Backs the adapter and is indexed by the click handler, so a tapped position maps straight to
     * an entry here. Code here only appends to it and never clears it.
     */
    private List<ReportReadBean.LeftlistBean> reportReadList;
    private ReportReadAdapter mAdapter;
    /**
     * A single ReportBean is reused by every click. Each click overwrites all seven fields before
     * the bean is put into the Intent.
     */
    private ReportBean reportBean = new ReportBean();

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_read_report_layout, null);
        unbinder = ButterKnife.bind(this, view);
        initRec();
        return view;
    }

    private void initRec() {
        // Made fresh per view creation; the adapter below is built on this same object, so onNext
        // only has to append and notify.
        reportReadList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recReadReport.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recReadReport.setLayoutManager(manager);
        mAdapter = new ReportReadAdapter(R.layout.item_report_read, reportReadList);
        recReadReport.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ReadingReportActivity.class);
                // Integer.parseInt turns entry text such as "120" into 120. Text that is empty or
                // not a whole number throws NumberFormatException, and the activity is not
                // started. ftext and ttext are passed on unparsed.
                reportBean.setTestTime(Integer.parseInt(reportReadList.get(position).getStext()));
                reportBean.setError(Integer.parseInt(reportReadList.get(position).getNonum()));
                reportBean.setRight(Integer.parseInt(reportReadList.get(position).getOknum()));
                reportBean.setReadingTime(reportReadList.get(position).getFtext());
                reportBean.setReadingSpeed(reportReadList.get(position).getTtext());
                reportBean.setPercent(Integer.parseInt(reportReadList.get(position).getSnums()));
                reportBean.setInfo(Integer.parseInt(reportReadList.get(position).getInfo()));

                intent.putExtra("reportBean", reportBean);
                Log.e(TAG, "onViewClicked: " + reportBean.toString());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<ReportReadBean>> scoreListOnNext = new SubscriberOnNextListener<BaseBean<ReportReadBean>>() {
            @Override
            public void onNext(BaseBean<ReportReadBean> readBean) {
                // A status other than 200 changes nothing on screen. A 200 with an empty leftlist
                // shows imgGone and the server message. A reply that arrives after onDestroyView
                // unbound the views is dropped.
                if (200 == readBean.getStatus() && imgGone != null) {
                    // On a nonempty list, imgGone is hidden and the entries are added after any
                    // already shown, so a second load would list them twice.
                    if (200 == readBean.getStatus() && !readBean.getData().getLeftlist().isEmpty()) {
                        Log.i("------------", readBean.toString());
                        imgGone.setVisibility(View.GONE);
                        reportReadList.addAll(readBean.getData().getLeftlist());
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
        // This is the same score list request the challenge report fragment sends; this screen
        // keeps only leftlist from the reply.
        HttpMethods.getInstance()
                .GetScoreList(new ProgressSubscriber<>(scoreListOnNext, getActivity(), true), body);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls recReadReport and imgGone. A second call on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
