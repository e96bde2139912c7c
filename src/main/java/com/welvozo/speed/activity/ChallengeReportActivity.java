/*
 * Shows a challenge result: a title line and a summary of three per-passage accuracy percentages
 * plus an average reading speed. All of these come from string extras of the launching Intent. The
 * speed extra is multiplied by 60 before display, and initData does nothing.
 */
package com.welvozo.speed.activity;

import android.content.Intent;
import android.text.Layout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvozo.speed.R;
import com.vondear.rxtool.RxTextTool;

/**
 * 挑战赛报告
 */
public class ChallengeReportActivity extends  BaseActivity {


    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_success_title)
    TextView tvSuccessTitle;
    @BindView(R.id.tv_success_text)
    TextView tvSuccessText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_challenge_report_layout;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String info = intent.getStringExtra("info");
        String ftext = intent.getStringExtra("ftext");
        String ttext = intent.getStringExtra("ttext");
        String stext = intent.getStringExtra("stext");
        String snums = intent.getStringExtra("snums");
        // snums must parse as a number; for example "4" becomes 240.0, shown as 240.0/分.
        float speedPerMinute = Float.parseFloat(snums) * 60;
        tvSuccessTitle.setText(info);
        // The text is built bold, at twice the normal size and centred, with the percentages
        // inserted exactly as received.
        RxTextTool.getBuilder("")
                .setBold()
                .setProportion(2f)
                .setAlign(Layout.Alignment.ALIGN_CENTER)
                .append("第一篇正确率：" + ftext + "%\n")
                .append("第二篇正确率：" + ttext + "%\n")
                .append("第三篇正确率：" + stext + "%\n")
                .append("三次平均阅读速度：" + speedPerMinute + "/分")
                .into(tvSuccessText);
    }

    @Override
    protected void initData() {

    }


}
