/*
 * Shows a balance figure above a list of entries. initView attaches YuEAdapter to allList.
 * initData posts the user id with type 3 to GetJiangLiList, and the reply callback writes the
 * price into tvDiamondNum and appends the entries to allList. The callback uses allList and
 * mYuEAdapter, so initView has to run first.
 */
package com.welvozo.speed.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvozo.speed.R;
import com.welvozo.speed.adapter.YuEAdapter;
import com.welvozo.speed.net.entity.BaseBean;
import com.welvozo.speed.net.rxjava.HttpMethods;
import com.welvozo.speed.net.subscribers.ProgressSubscriber;
import com.welvozo.speed.net.subscribers.SubscriberOnNextListener;
import com.welvozo.speed.utils.DividerItemDecoration;
import com.welvozo.speed.utils.SharedHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyScoreActivity extends BaseActivity {

    @BindView(R.id.tv_diamond_num)
    TextView tvDiamondNum;
    @BindView(R.id.rl_diamond_data)
    RecyclerView rlDiamondData;
    @BindView(R.id.img_gone)
    ImageView imgGone;
    private YuEAdapter mYuEAdapter;
    /**
     * This is the same list handed to the adapter. It is only ever added to, by appending in
     * onNext, and is never cleared.
     */
    private List<BaseBean.LeftlistBean> allList;

    @Override
    protected void initView() {
        allList = new ArrayList<>();
        title.setText("我的积分");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlDiamondData.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rlDiamondData.setLayoutManager(layoutManager);
        mYuEAdapter = new YuEAdapter(R.layout.item_yue, allList);
        rlDiamondData.setAdapter(mYuEAdapter);
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener scoreOnNext = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                // Any other status is ignored, and the balance text and the list stay as they
                // were.
                if (200 == bean.getStatus()) {
                    tvDiamondNum.setText("¥ " + bean.getPrice());
                    // Appends rather than replaces, so running initData twice would show each
                    // entry twice.
                    allList.addAll(bean.getLeftlist());
                    mYuEAdapter.notifyDataSetChanged();
                }
            }
        };
        StringBuilder builder = new StringBuilder();
        // Builds the JSON by joining strings, without escaping; a stored id of 42 gives
        // {"uid":"42","type":"3"}.
        builder.append("{" + "\"uid\"" + ":" + "\"" + SharedHelper.readId(Objects.requireNonNull(this)) + "\",");
        builder.append("\"type\"" + ":" + "\"" + "3" + "\"}");
        String code = builder.toString();
        Log.i("============code", code);
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, code);
        // Passes true in the place where MyTeamActivity passes its isShowDialog flag.
        HttpMethods.getInstance().GetJiangLiList(new ProgressSubscriber(scoreOnNext, this,true), body);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_score_layout;
    }
}
