/*
 * Runs a timed multiple-choice reading quiz and uploads the result. initView hides the quiz, reads
 * the article details from the launching intent and starts a one-second countdown on a Timer.
 * initData fetches the questions, and setTestText shows the one at questionIndex. When the
 * countdown ends the quiz appears and a Handler runnable counts elapsed seconds in testTime.
 * Picking an option grades it at once through onCheckedChanged, and after the last question the
 * next button tallies the answers into reportBean, posts them, and on a 200 status opens the
 * report screen with that bean.
 */
package com.welvozo.speed.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvozo.speed.R;
import com.welvozo.speed.bean.ReadingTestBean;
import com.welvozo.speed.bean.ReportBean;
import com.welvozo.speed.net.entity.BaseBean;
import com.welvozo.speed.net.rxjava.HttpMethods;
import com.welvozo.speed.net.subscribers.ProgressSubscriber;
import com.welvozo.speed.net.subscribers.SubscriberOnNextListener;
import com.welvozo.speed.utils.SharedHelper;
import com.welvozo.speed.view.XRadioGroup;
import com.vondear.rxtool.view.RxToast;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReadingTestActivity extends BaseActivity implements XRadioGroup.OnCheckedChangeListener {
    private static final String TAG = "ReadingTestActivity";
    @BindView(R.id.iv_dialog)
    ImageView ivDialog;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rb_A)
    RadioButton rbA;
    @BindView(R.id.rb_B)
    RadioButton rbB;
    @BindView(R.id.rb_C)
    RadioButton rbC;
    @BindView(R.id.rb_D)
    RadioButton rbD;
    @BindView(R.id.rg_choice)
    XRadioGroup rgChoice;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.ll_test)
    LinearLayout llTest;
    @BindView(R.id.tv_arti_title)
    TextView tvArtiTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    /**
     * Questions from the server; each entry also stores whether the user's pick was right, which
     * calculation later counts.
     */
    List<ReadingTestBean> testBeanList;
    /**
     * Created with the activity, so its posted runnables run on the main thread; it drives the
     * elapsed-time counter.
     */
    final Handler handler = new Handler();
    /**
     * Countdown value read by task: 3, 2, 1 and 0 choose the image shown, and any negative value
     * reveals the quiz.
     */
    int time=3;
    /**
     * A java.util.Timer cannot be rescheduled once cancelled, so this instance serves only the one
     * countdown.
     */
    private Timer timer=new Timer();
    /**
     * True once an option has been picked for the current question; the next button will not
     * advance while it is false.
     */
    private boolean isChecked;
    /**
     * Letter "A" to "D" of the correct option for the current question, compared by isRight.
     */
    private String trueAnswer;

    private int testTime=0;
    /**
     * Adds one to testTime each second and reposts itself, so testTime holds whole seconds since
     * the quiz appeared until the callback is removed.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            testTime++;
            handler.postDelayed(this,1000);
            Log.e(TAG, "run: "+testTime );
        }
    };
    /**
     * Fires every second. Trace: ticks one to four see time 3, 2, 1 and 0 and show the matching
     * image; tick five sees -1, reveals the quiz panels, cancels the timer and starts the seconds
     * counter one second later. time is decremented after each check.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // Views may only be touched on the UI thread, while a TimerTask runs on the timer's
            // own thread.
            runOnUiThread(new Runnable() { // UI thread
                @Override
                public void run() {
                    if (time == 3) {
                        Glide.with(ReadingTestActivity.this).load(R.mipmap.ic_dialog_three).into(ivDialog);
                    } else if (time == 2) {
                        Glide.with(ReadingTestActivity.this).load(R.mipmap.ic_dialog_two).into(ivDialog);
                    } else if (time == 1) {
                        Glide.with(ReadingTestActivity.this).load(R.mipmap.ic_dialog_one).into(ivDialog);
                    } else if (time == 0) {
                        Glide.with(ReadingTestActivity.this).load(R.mipmap.ic_dialog_go).into(ivDialog);
                    }
                    if (time < 0) {
                        ivDialog.setVisibility(View.INVISIBLE);
                        llTest.setVisibility(View.VISIBLE);
                        llTitle.setVisibility(View.VISIBLE);
                        ivBg.setVisibility(View.VISIBLE);
                        timer.cancel();
                        handler.postDelayed(runnable,1000);

                    }
                    time--;
                }
            });
        }
    };

    /**
     * Without a picked answer it only shows a toast. Otherwise it moves to the next question,
     * relabelling the button when the last one comes up, or on the last question stops the clock
     * and builds the report. Example: 10 questions with 7 right give a ratio of 0.7, a percent of
     * 70, and a random beaten figure from 70 to 100.
     */
    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        if (isChecked){
            // questionIndex is the zero-based index of the question on screen.
            if (questionIndex<testBeanList.size()-1) {
                questionIndex++;
                if (questionIndex==testBeanList.size()-1){
                    btnNext.setText("查看成绩单");
                }
                initChecked();
                // Cleared after initChecked so the new question again requires a pick.
                isChecked=false;
                setTestText();
            }else {
                // Stops testTime before it is copied into the report.
                handler.removeCallbacks(runnable);
                reportBean.setTestTime(testTime);
                calculation();
                int size = testBeanList.size();
                // Float division keeps the fraction; the int cast then truncates, so 2 right of 3
                // gives 66.
                float rightRatio = (float)reportBean.getRight() / (float)size;
                reportBean.setPercent((int)(rightRatio*100));
                reportBean.setInfo(randomBeatenPercent(reportBean.getPercent()));
                postServer();
            }
        }else {
            RxToast.normal("请选择答案！");
        }

    }

    /**
     * Resets the options for a new question: re-enables the group, scrolls the question text back
     * to the top, unchecks all four and restores the neutral colour and icon.
     */
    private void initChecked(){
        rgChoice.setEnabled(true);
        tvTitle.scrollTo(0,0);
        rbA.setChecked(false);
        rbB.setChecked(false);
        rbC.setChecked(false);
        rbD.setChecked(false);
        setRb(rbA,R.color.gray_777,R.mipmap.rb_test_normal);
        setRb(rbB,R.color.gray_777,R.mipmap.rb_test_normal);
        setRb(rbC,R.color.gray_777,R.mipmap.rb_test_normal);
        setRb(rbD,R.color.gray_777,R.mipmap.rb_test_normal);
    }
    /**
     * Fills the question, the four options and trueAnswer from the entry at questionIndex, which
     * testBeanList must already hold.
     */
    private void setTestText(){
        tvTitle.setText(testBeanList.get(questionIndex).getManhua_name());
        rbA.setText(testBeanList.get(questionIndex).getLista());
        rbB.setText(testBeanList.get(questionIndex).getListb());
        rbC.setText(testBeanList.get(questionIndex).getListc());
        rbD.setText(testBeanList.get(questionIndex).getListd());
        trueAnswer=testBeanList.get(questionIndex).getListinfo();
        // Shows a one-based position, e.g. questionIndex 1 of 10 gives "(2/10)".
        tvNum.setText("("+(questionIndex+1)+"/"+testBeanList.size()+")");
    }

    //计算对错
    private void calculation(){
        // Counts entries flagged right; errors are the remainder of the list.
        int rightCount=0;
        for (int j=0;j<testBeanList.size();j++){
            if (testBeanList.get(j).isRight()){
                rightCount++;
            }
        }
        reportBean.setRight(rightCount);
        reportBean.setError(testBeanList.size()-rightCount);
    }
    /**
     * Picks a random whole percentage in a band set by per: 0 to 39 gives 0 to 39, 40 to 69 gives
     * 40 to 69, and anything else, including 100, gives 70 to 100 inclusive because nextInt(31)
     * returns 0 to 30.
     */
    private int randomBeatenPercent(int per) {
        Random random = new Random();
        int num=0;
        if (per >= 0 && per < 40) {
            num=random.nextInt(40);
        } else if (per >= 40 && per < 70) {
            num=random.nextInt(30) + 40;
        } else {
            num=random.nextInt(31) + 70;
        }
        return num;
    }
    /**
     * Sends the finished report; only a status of 200 opens the report screen, and finish closes
     * this one so back does not return to the quiz. Other statuses leave the user here.
     */
    private void postServer(){
        SubscriberOnNextListener<BaseBean> onNextListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                if (200==bean.getStatus()) {
                    Log.d(TAG, "onNext: " + bean.toString());
                    Intent intent = new Intent(ReadingTestActivity.this,ReadingReportActivity.class);
                    intent.putExtra("reportBean",reportBean);
                    Log.e(TAG, "onViewClicked: "+reportBean.toString());
                    startActivity(intent);
                    finish();
                }
            }
        };
        // Every value is written as a JSON string; the two names go through JSONObject.quote.
        StringBuffer buffer=new StringBuffer();
        buffer.append("{")
                .append("\"uid\":\""+ SharedHelper.readId(Objects.requireNonNull(this)))
                .append("\",\"pid\":\""+pid)
                .append("\",\"idname\":"+JSONObject.quote(reportBean.getIdname()))
                .append(",\"pidname\":"+JSONObject.quote(reportBean.getPidname()))
                .append(",\"img\":\""+reportBean.getImg())
                .append("\",\"ftext\":\""+reportBean.getReadingTime())//计时
                .append("\",\"ttext\":\""+reportBean.getReadingSpeed())//阅读速度
                .append("\",\"stext\":\""+reportBean.getTestTime())//测试时间
                .append("\",\"snums\":\""+reportBean.getPercent())//百分比
                .append("\",\"oknum\":\""+reportBean.getRight())//正确数
                .append("\",\"nonum\":\""+reportBean.getError())//错误数
                .append("\",\"info\":\""+reportBean.getInfo())
                .append("\",\"id\":\""+id)
                .append("\"}");
        Log.d(TAG, "initData: " + buffer.toString());
        RequestBody body = RequestBody.create(MediaType
                .parse("application/json;charset=utf-8"), buffer.toString());
        // The server's reply reaches onNextListener through the ProgressSubscriber.
        HttpMethods.getInstance().SetReadTestInfo(new ProgressSubscriber<>(onNextListener, this,true),body);
    }
    /**
     * Sets the option's text colour and its left-hand icon; color and dr are resource ids.
     */
    private void setRb(RadioButton rb, int color, int dr){
        rb.setTextColor(getResources().getColor(color));
        rb.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(dr),null,null,null);
    }
    @Override
    public void onCheckedChanged(XRadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_A:
                isChecked = true;
                if (isRight("A")){
                    setRb(rbA,R.color.blue_2196F3,R.mipmap.rb_right_selected);
                    testBeanList.get(questionIndex).setRight(true);
                }else {
                    setRb(rbA,R.color.colorRed,R.mipmap.rb_error_selected);
                    testBeanList.get(questionIndex).setRight(false);
                }
                setAnswer();
                rgChoice.setEnabled(false);
                break;
            case R.id.rb_B:
                isChecked = true;
                if (isRight("B")){
                    setRb(rbB,R.color.blue_2196F3,R.mipmap.rb_right_selected);
                    testBeanList.get(questionIndex).setRight(true);
                }else {
                    setRb(rbB,R.color.colorRed,R.mipmap.rb_error_selected);
                    testBeanList.get(questionIndex).setRight(false);
                }
                setAnswer();
                rgChoice.setEnabled(false);
                break;
            case R.id.rb_C:
                isChecked = true;
                if (isRight("C")){
                    setRb(rbC,R.color.blue_2196F3,R.mipmap.rb_right_selected);
                    testBeanList.get(questionIndex).setRight(true);
                }else {
                    setRb(rbC,R.color.colorRed,R.mipmap.rb_error_selected);
                    testBeanList.get(questionIndex).setRight(false);
                }
                setAnswer();
                rgChoice.setEnabled(false);
                break;
            case R.id.rb_D:
                isChecked = true;
                if (isRight("D")){
                    setRb(rbD,R.color.blue_2196F3,R.mipmap.rb_right_selected);
                    testBeanList.get(questionIndex).setRight(true);
                }else {
                    setRb(rbD,R.color.colorRed,R.mipmap.rb_error_selected);
                    testBeanList.get(questionIndex).setRight(false);
                }
                setAnswer();
                rgChoice.setEnabled(false);
                break;
            default:break;
        }
    }
    /**
     * A null trueAnswer makes every letter count as wrong.
     */
    private boolean isRight(String str){
        return str.equals(trueAnswer);
    }
    /**
     * Highlights only the option whose letter equals trueAnswer; if it matches none of the four,
     * nothing changes.
     */
    private void setAnswer(){
        if (isRight("A")){
            setRb(rbA,R.color.blue_2196F3,R.mipmap.rb_right_selected);
        }else if (isRight("B")){
            setRb(rbB,R.color.blue_2196F3,R.mipmap.rb_right_selected);
        }else if (isRight("C")){
            setRb(rbC,R.color.blue_2196F3,R.mipmap.rb_right_selected);
        }else if (isRight("D")){
            setRb(rbD,R.color.blue_2196F3,R.mipmap.rb_right_selected);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the seconds counter so it does not keep reposting after the screen closes.
        if (runnable!=null) {
            handler.removeCallbacks(runnable);
        }
        // Stops the countdown and its timer thread if the screen closes before the test is
        // revealed.
        if (task!=null){
            task.cancel();
            timer.cancel();
        }
    }

    @Override
    protected void initView() {
        title.setText("阅读测试");
        testBeanList = new ArrayList<>();
        llTest.setVisibility(View.INVISIBLE);
        llTitle.setVisibility(View.INVISIBLE);
        ivBg.setVisibility(View.INVISIBLE);
        // The second argument is the first delay in milliseconds, here taken from time, followed
        // by one tick per second.
        timer.schedule(task,time,1000);
        // Lets long question text scroll inside tvTitle; initChecked scrolls it back for each new
        // question.
        tvTitle.setMovementMethod(ScrollingMovementMethod.getInstance());

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        pid = intent.getStringExtra("pid");
        reportBean.setId(id);
        reportBean.setPid(pid);
        reportBean.setIdname(intent.getStringExtra("idname"));
        reportBean.setImg(intent.getStringExtra("img"));
        reportBean.setPidname(intent.getStringExtra("pidname"));
        // A missing extra becomes the string "0" through the default of 0.
        reportBean.setReadingTime(""+intent.getIntExtra("readingTime",0));
        reportBean.setReadingSpeed(""+intent.getIntExtra("readingSpeed",0));

        // From here on every change of the selected option is graded by onCheckedChanged.
        rgChoice.setOnCheckedChangeListener(this);
    }
    /**
     * Instance initializers run in the constructor, before any lifecycle method, so these hold
     * their values before initView even though they are declared below it.
     */
    private String id="";
    private String pid="";
    private int questionIndex=0;
    /**
     * Filled in stages: article details in initView, time and scores in onViewClicked, then sent
     * by postServer and passed to the report screen.
     */
    private ReportBean reportBean=new ReportBean();
    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<ReadingTestBean>>> onNextListener = new SubscriberOnNextListener<BaseBean<List<ReadingTestBean>>>() {
            @Override
            public void onNext(BaseBean<List<ReadingTestBean>> bean) {
                if (200==bean.getStatus()) {
                    Log.d(TAG, "onNext: " + bean.toString());
                    if (bean.getData().isEmpty()){
                        finish();
                    }else {
                        // The list is filled before setTestText, which reads the entry at
                        // questionIndex.
                        testBeanList.addAll(bean.getData());
                        tvArtiTitle.setText(reportBean.getIdname());
                        setTestText();
                    }
                }
            }
        };
        StringBuffer buffer=new StringBuffer();
        buffer.append("{")
                .append("\"uid\":\""+ SharedHelper.readId(Objects.requireNonNull(this)))
                .append("\",\"pid\":\""+pid)
                .append("\",\"type\":\""+1)
                .append("\",\"id\":\""+id)
                .append("\"}");
        Log.d(TAG, "initData: " + buffer.toString());
        RequestBody body = RequestBody.create(MediaType
                .parse("application/json;charset=utf-8"), buffer.toString());
        HttpMethods.getInstance().appindexinfolist2(new ProgressSubscriber<>(onNextListener, this,true),body);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_test_layout;
    }

}
