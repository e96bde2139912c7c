package com.welvozo.speed.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.welvozo.speed.R;

/**
 * The million challenge (Challenge iv_challenge_million): not open yet, so this page only says so.
 */
public class TipActivity extends BaseActivity {

    @BindView(R.id.tv_tip)
    TextView tvTip;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tip_layout;
    }

    @Override
    protected void initView() {
        title.setText("百万挑战赛");
        tvTip.setText("百万挑战赛暂未开放，敬请期待");
    }

    @Override
    protected void initData() {

    }
}
