/*
 * Shows a finished reading test's results from the ReportBean passed as the "reportBean"
 * serializable extra. initView copies each bean value into its text view with a unit suffix, such
 * as seconds, questions, percent or characters per minute. The exit button only closes the screen.
 * The extra is required: if it is missing, reportBean is null and the first getter throws.
 */
package com.welvozo.speed.activity;

import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvozo.speed.R;
import com.welvozo.speed.bean.ReportBean;
import com.vondear.rxtool.RxTextTool;

public class ReadingReportActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_bai)
    TextView tvBai;
    @BindView(R.id.btn_report_exit)
    Button btnReportExit;

    @BindView(R.id.ll_report)
    LinearLayout llReport;
    @BindView(R.id.tv_reading_time)
    TextView tvReadingTime;
    @BindView(R.id.tv_test_speed)
    TextView tvTestSpeed;
    @BindView(R.id.tv_test_time)
    TextView tvTestTime;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.tv_right_percent)
    TextView tvRightPercent;
    ReportBean reportBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_reading_report_layout;
    }

    @Override
    protected void initView() {

        reportBean = (ReportBean) getIntent().getSerializableExtra("reportBean");
        // Lets tvBai handle the styled text that RxTextTool builds for it just below.
        tvBai.setMovementMethod(LinkMovementMethod.getInstance());

        // Builds one styled line in which the bean's info value, followed by a percent sign, sits
        // between two fixed phrases.
        RxTextTool.getBuilder("")
                .append("超过全国 ")
                .append(reportBean.getInfo() + " % ")
                .setProportion(1.2f)
                .append("的人").into(tvBai);
        tvError.setText(reportBean.getError() + "题");
        tvRight.setText(reportBean.getRight() + "题");

        // Both time values are shown with a "/s" suffix, and the speed with a
        // characters-per-minute suffix.
        tvReadingTime.setText(reportBean.getReadingTime() + "/s");
        tvTestSpeed.setText(reportBean.getReadingSpeed() + "字/分");

        tvRightPercent.setText(reportBean.getPercent() + "%");
        tvTestTime.setText(reportBean.getTestTime() + "/s");
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_report_exit)
    public void onViewClicked() {
        finish();
    }
}
