/*
 * Runs a timed reading challenge over the articles passed in the launching intent: a three-second
 * image countdown, then for each article a network fetch of its text and questions, a timed
 * reading phase, a three-second pause dialog and a timed multiple-choice test. Every phase runs on
 * the main thread through one Handler keyed by the message codes 0x10, 0x11, 0x13 and 0x14. Two
 * self-reposting runnables count the reading seconds and the test seconds. The shared fields
 * articleIndex, questionIndex, readingTime, testTime and three per-article result lists carry
 * state between phases. For every article after the first, initChallenge must run before
 * getChallenge. An article fails when its score is below 70 percent, when a third wrong answer
 * comes before its last question, or when test time runs out before the last question; after the
 * last article passes, averaged results are posted to the server and a summary dialog opens.
 */
package com.welvozo.speed.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Layout;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvozo.speed.R;
import com.welvozo.speed.bean.AllChallengeBean;
import com.welvozo.speed.bean.ChallengeBean;
import com.welvozo.speed.dialog.DialogUtil;
import com.welvozo.speed.net.entity.BaseBean;
import com.welvozo.speed.net.rxjava.HttpMethods;
import com.welvozo.speed.net.subscribers.ProgressSubscriber;
import com.welvozo.speed.net.subscribers.SubscriberOnNextListener;
import com.welvozo.speed.utils.SharedHelper;
import com.welvozo.speed.view.MyTextView;
import com.welvozo.speed.view.SlowScrollView;
import com.welvozo.speed.view.XRadioGroup;
import com.vondear.rxtool.RxTextTool;
import com.vondear.rxtool.view.RxToast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements XRadioGroup.OnCheckedChangeListener so that a choice in rg_choice is scored at once
 * by onCheckedChanged; there is no separate submit step.
 */
public class ChallengeReadingActivity extends BaseActivity implements XRadioGroup.OnCheckedChangeListener {
    private static final String TAG = "ChallengeReadingActivit";
    @BindView(R.id.iv_dialog)
    ImageView ivDialog;
    @BindView(R.id.ll_test)
    LinearLayout llTest;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.sv_1)
    SlowScrollView sv1;
    @BindView(R.id.tv_scroll)
    MyTextView tvScroll;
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
    /**
     * Registered for the "scrollSuccess" action in initView and unregistered in onDestroy;
     * onReceive has an empty body, so that broadcast triggers nothing here.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
    /**
     * Countdown value for the start images: 3, 2, 1 and 0 each show an image, and the tick after
     * it drops below 0 starts reading. initView also passes it to timer.schedule as the first
     * delay, in milliseconds.
     */
    int time = 3;
    boolean setPercent = false;
    private String id = "";
    private String pid = "";
    private Dialog dialog;
    private ImageView iv_finish;
    TextView tv_all_time;
    /**
     * Seconds counted by runnable during the current article's reading; initChallenge resets it
     * for each article.
     */
    private int readingTime = 0;
    private CountDownTimer dialogTimer;
    /**
     * Read only in initView, from the first article. initChallenge updates wordNum and excelNum
     * but not fs, so every article's reading length uses this value.
     */
    private int fs;
    private CountDownTimer countDownTimer;
    /**
     * Runs task once a second for the start countdown; it is cancelled when the countdown ends and
     * again in onDestroy.
     */
    private Timer timer = new Timer();
    private String type;
    private List<ChallengeBean> challengeIdList = new ArrayList<>();
    /**
     * Word count of the current article, and its test length in seconds, which testRunnable
     * compares with testTime.
     */
    private int wordNum = 0;
    private int excelNum = 0;
    /**
     * Questions of the current article, filled by getChallenge and cleared by initChallenge;
     * questionIndex points into it.
     */
    private List<BaseBean.Data2Bean> allTestList = new ArrayList<>();
    private int articleIndex = 0;
    private int questionIndex = 0;
    private int testTime = 0;
    /**
     * Per-article results by article index: percent correct, integer words per second from
     * reading, and reading seconds. The success summary, getSpeed, getRealSpeed and getSpeedTime
     * read entries 0 to 2.
     */
    private List<Integer> percentList = new ArrayList<>();
    private List<Integer> wordSpeedList = new ArrayList<>();
    private List<Integer> wordSpeedTimeList = new ArrayList<>();
    private AlertDialog testSuccessAlert, testErrorAlert;
    private AlertDialog.Builder testSuccessBuilder, testErrorBuilder;
    private TextView tv_success_text;
    private TextView tv_success_title;
    /**
     * True once the current question has been answered. onCheckedChanged ignores further changes
     * until it is cleared, and it gates advancing in btn_next and in message 0x14.
     */
    private boolean isChecked;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x10) {
                // Starts runnable one second later, so its first run counts reading second 1.
                handler.postDelayed(runnable, 1000);
            } else if (msg.what == 0x11) {
                // 3000 ms with a 1000 ms interval; onTick is empty, so only onFinish matters. The
                // dialog shown by runnable stays up for these three seconds.
                dialogTimer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onFinish() {
                        Log.e(TAG, "onFinish: ");
                        dialog.dismiss();
                        // testRunnable's first run, one second later, counts test second 1 toward
                        // excelNum.
                        handler.postDelayed(testRunnable, 1000);
                        sv1.setVisibility(View.INVISIBLE);
                        rlFinish.setVisibility(View.INVISIBLE);
                        llTest.setVisibility(View.VISIBLE);
                        enableRadioGroup(rgChoice);
                    }
                }.start();
            } else if (msg.what == 0x13) {
                // One-second pause after the last question is answered, so the right and wrong
                // colouring stays visible before the reading view returns.
                countDownTimer = new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onFinish() {
                        llTest.setVisibility(View.INVISIBLE);
                        sv1.setVisibility(View.VISIBLE);
                        rlFinish.setVisibility(View.VISIBLE);
                        Log.d(TAG, "onCheckedChanged: 111");
                        initChecked();
                        // The last question has been answered, so isChecked is still set and the
                        // next article loads whether that answer was right or wrong. It is
                        // cleared afterwards for the next article's first question.
                        if (isChecked || finishNum == 1) {
                            initChallenge();
                            getChallenge();
                        }
                        isChecked = false;
                    }
                }.start();

            } else if (msg.what == 0x14) {
                Log.d(TAG, "handleMessage: " + error_test_num);
                // Three wrong answers in the current article end the challenge with the error
                // dialog; initChallenge resets the count per article. Only questions before the
                // last reach this code, so a wrong last answer is judged by the score check in
                // onCheckedChanged.
                if (error_test_num >= 3) {
                    testErrorAlert.show();
                } else if (isChecked) {
                    // Waits one second so the marked answers can be seen, then takes the same
                    // steps as btn_next. The questionIndex bound stops it from moving past the
                    // last question.
                    countDownTimer = new CountDownTimer(1000, 1000) {
                        @Override
                        public void onTick(long l) {
                        }

                        @Override
                        public void onFinish() {
                            if (questionIndex < allTestList.size() - 1) {
                                if (questionIndex != allTestList.size() - 1) {
                                    questionIndex++;
                                }
                                initChecked();
                                enableRadioGroup(rgChoice);
                                isChecked = false;
                                setTestText();
                            }
                        }
                    }.start();
                } else {
                    RxToast.normal("请选择答案！");
                }
            }
        }
    };
    /**
     * Set by a tap on rl_finish and read by runnable on its next tick, so reading ends up to a
     * second after the tap.
     */
    private boolean isFinished = false;
    private Runnable testRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself before the check, so removeCallbacks below cancels the run just
            // posted and the counter stops at excelNum.
            testTime += 1;
            handler.postDelayed(this, 1000);
            // An equality test on a counter that rises by one from 0, so it fires once when
            // excelNum is positive and never when excelNum is 0 or less.
            if (testTime == excelNum) {
                handler.removeCallbacks(testRunnable);
                // Time ran out. The next article loads only when the last question is showing and
                // the score is at least 70; otherwise the error dialog ends the challenge.
                // Example: 4 questions, questionIndex 3 and 3 marked right gives 75, so the next
                // article loads.
                if (!(questionIndex < allTestList.size() - 1 || calculationResult() < 70)) {
                    if (articleIndex != challengeIdList.size() - 1) {
                        // The last question went unanswered, so onCheckedChanged never scored
                        // this article; its percentage is added here before the next one loads.
                        percentList.add(calculationResult());
                        llTest.setVisibility(View.INVISIBLE);
                        sv1.setVisibility(View.VISIBLE);
                        rlFinish.setVisibility(View.VISIBLE);
                        Log.d(TAG, "onCheckedChanged: 222");
                        initChallenge();
                        getChallenge();
                    }
                } else {
                    testErrorAlert.show();
                }
            }
            Log.e(TAG, "run: " + testTime);
        }
    };
    private int finishNum = 0;
    private int error_test_num = 0;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Uses the same repost-then-remove pattern as testRunnable. readingTime is at least 1
            // by the division below, so wordNum / readingTime never divides by zero.
            readingTime += 1;
            handler.postDelayed(this, 1000);
            // Reading ends on whichever comes first: the tick count reaching wordNum / (fs / 60),
            // or a tap on rl_finish. && binds tighter than ||, so isFinished ends reading even
            // when fs is below 60, where fs / 60 is 0 and no tick count ends it. Example: wordNum
            // 600 and fs 300 give 5 words per second, so reading ends after 120 ticks. fs / 60
            // is integer division, so fs 90 counts as 1 word per second.
            if (fs / 60 != 0 && readingTime == wordNum / (fs / 60) || isFinished) {
                handler.removeCallbacks(runnable);
                tvScroll.forceFinished();
                isFinished = false;
                // Integer words per second. Example: 600 words in 120 seconds stores 5, and 600
                // words in 130 seconds stores 4.
                wordSpeedList.add(wordNum / readingTime);
                wordSpeedTimeList.add(readingTime);
                Log.d(TAG, "run1: " + wordNum + "===" + readingTime + "===" + wordNum / readingTime);
                dialog.show();
                // The dialog announces the three-second wait and the test length, excelNum
                // seconds, before 0x11 starts that wait.
                tv_all_time.setText("3s后开始答题，答题总时间" + excelNum + "s");
                Message message = Message.obtain();
                message.what = 0x11;
                handler.sendMessage(message);
            }
            Log.e(TAG, "run: " + readingTime);
        }
    };
    /**
     * Runs on the Timer's background thread, so all view work is posted to the UI thread.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (time == 3) {
                        Glide.with(ChallengeReadingActivity.this)
                                .load(R.mipmap.ic_dialog_three)
                                .into(ivDialog);
                    } else if (time == 2) {
                        Glide.with(ChallengeReadingActivity.this)
                                .load(R.mipmap.ic_dialog_two)
                                .into(ivDialog);
                    } else if (time == 1) {
                        Glide.with(ChallengeReadingActivity.this)
                                .load(R.mipmap.ic_dialog_one)
                                .into(ivDialog);
                    } else if (time == 0) {
                        Glide.with(ChallengeReadingActivity.this)
                                .load(R.mipmap.ic_dialog_go)
                                .into(ivDialog);
                    }
                    //如果3秒钟倒计时到了，停止计时器
                    if (time < 0) {
                        ivDialog.setVisibility(View.INVISIBLE);
                        sv1.setVisibility(View.VISIBLE);
                        rlFinish.setVisibility(View.VISIBLE);
                        // Cancelling stops later ticks, so getChallenge runs once here, for the
                        // first article, with articleIndex still 0.
                        timer.cancel();
                        getChallenge();
                    }
                    // Decremented after the checks, so the first tick shows the image for 3.
                    time--;
                }
            });
        }
    };
    /**
     * Letter of the correct option for the current question; setTestText sets it and isRight
     * compares against it.
     */
    private String trueAnswer;
    TextView tv_success_speed;
    private ImageView iv_error_finish;
    private ImageView iv_success_finish;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_challenge_reading_layout;
    }

    @Override
    protected void initData() {

    }

    /**
     * Stops every scheduled callback and timer so none of them touches views after destruction.
     * The receiver is unregistered here because initView registers it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }

        if (testRunnable != null) {
            handler.removeCallbacks(testRunnable);
        }
        if (dialogTimer != null) {
            dialogTimer.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (task != null) {
            task.cancel();
            timer.cancel();
        }
    }

    /**
     * Reads the first article's word count, test length and fs before anything runs, so
     * challengeIdList must be non-empty. The reading views stay hidden until the countdown task
     * finishes.
     */
    @Override
    protected void initView() {
        IntentFilter intentFilter = new IntentFilter("scrollSuccess");
        registerReceiver(broadcastReceiver, intentFilter);
        tvScroll.setMovementMethod(ScrollingMovementMethod.getInstance());
        // This call replaces the one above. LinkMovementMethod extends ScrollingMovementMethod, so
        // scrolling is kept.
        tvScroll.setMovementMethod(LinkMovementMethod.getInstance());
        Intent intent = getIntent();
        type = intent.getStringExtra("level");
        challengeIdList = intent.getParcelableArrayListExtra("challengeIdList");
        wordNum = challengeIdList.get(articleIndex).getWordnum();
        excelNum = challengeIdList.get(articleIndex).getExcelnum();
        fs = challengeIdList.get(articleIndex).getFs();
        title.setText(type);
        initDialog();

        initTestSuccessDialog();

        initTestErrorDialog();

        sv1.setVisibility(View.INVISIBLE);
        rlFinish.setVisibility(View.INVISIBLE);
        // The first run comes after time milliseconds (3), then one run every 1000 ms.
        timer.schedule(task, time, 1000);
        rgChoice.setOnCheckedChangeListener(this);
    }

    /**
     * Builds the between-phase dialog once; runnable shows it and the 0x11 timer dismisses it. The
     * close icon only dismisses it, and the 0x11 timer still opens the test.
     */
    private void initDialog() {
        dialog = new Dialog(this, R.style.Theme_Light_Dialog_1);
        View view = DialogUtil.getInstance().showFullDialog(this, dialog, R.layout.dialog_challenge_reading);
        iv_finish = view.findViewById(R.id.iv_finish);
        tv_all_time = view.findViewById(R.id.tv_all_time);
        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Built once and shown only after the last article passes. It cannot be cancelled, so the user
     * leaves through the close icon, which also finishes the activity.
     */
    private void initTestSuccessDialog() {
        testSuccessBuilder = new AlertDialog.Builder(this, R.style.Theme_Light_Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_challenge_test, null);
        tv_success_text = view.findViewById(R.id.tv_success_text);
        tv_success_title = view.findViewById(R.id.tv_success_title);
        tv_success_speed = view.findViewById(R.id.tv_success_speed);
        iv_success_finish = view.findViewById(R.id.iv_success_finish);
        testSuccessBuilder.setView(view);
        testSuccessBuilder.setCancelable(false);
        testSuccessAlert = testSuccessBuilder.create();
        DialogUtil.getInstance().setDialog(this, testSuccessAlert, view, Gravity.CENTER, 0);
        iv_success_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                testSuccessAlert.dismiss();
                finish();
            }
        });
    }

    /**
     * Shown when an article fails or a test times out. Closing it finishes the activity, which
     * ends the challenge.
     */
    private void initTestErrorDialog() {
        testErrorBuilder = new AlertDialog.Builder(this, R.style.Theme_Light_Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_challenge_error_test, null);
        iv_error_finish = view.findViewById(R.id.iv_error_finish);
        testErrorBuilder.setView(view);
        testErrorBuilder.setCancelable(false);
        testErrorAlert = testErrorBuilder.create();
        DialogUtil.getInstance().setDialog(this, testErrorAlert, view, Gravity.CENTER, 120);
        iv_error_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                testErrorAlert.dismiss();
                finish();
            }
        });
    }

    /**
     * btn_next advances by hand, and only after an answer; on the last question it does nothing,
     * because the article ends through onCheckedChanged. rl_finish only sets isFinished, and
     * runnable ends reading on its next tick.
     */
    @OnClick({R.id.btn_next, R.id.rl_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                Log.d(TAG, "onViewClicked: " + questionIndex);
                if (isChecked) {
                    if (questionIndex < allTestList.size() - 1) {
                        if (questionIndex != allTestList.size() - 1) {
                            questionIndex++;
                        }
                        initChecked();
                        enableRadioGroup(rgChoice);
                        isChecked = false;
                        setTestText();
                    }
                } else {
                    RxToast.normal("请选择答案！");
                }
                break;
            case R.id.rl_finish:
                isFinished = true;
                break;
            default:
                break;
        }
    }

    /**
     * Scores only the first choice for each question. It colours the chosen option right (blue) or
     * wrong (red), records the result on the question, reveals the correct option and locks the
     * group. The four cases differ only in the button and the letter.
     */
    @Override
    public void onCheckedChanged(XRadioGroup group, int checkedId) {
        if (!isChecked) {
            switch (checkedId) {
                case R.id.rb_A:
                    isChecked = true;
                    if (isRight("A")) {
                        // finishNum holds whether the latest answer was right; 0x13 reads it after
                        // the last question.
                        finishNum = 1;
                        setRb(rbA, R.color.blue_2196F3, R.mipmap.rb_right_selected);
                        allTestList.get(questionIndex).setRight(true);
                    } else {
                        // Counts wrong answers in this article; 0x14 ends the challenge when the
                        // count reaches three.
                        error_test_num += 1;
                        finishNum = 0;
                        setRb(rbA, R.color.colorRed, R.mipmap.rb_error_selected);
                        allTestList.get(questionIndex).setRight(false);
                    }
                    setAnswer();
                    disableRadioGroup(rgChoice);
                    break;
                case R.id.rb_B:
                    isChecked = true;
                    if (isRight("B")) {
                        finishNum = 1;
                        setRb(rbB, R.color.blue_2196F3, R.mipmap.rb_right_selected);
                        allTestList.get(questionIndex).setRight(true);
                    } else {
                        error_test_num += 1;
                        finishNum = 0;
                        setRb(rbB, R.color.colorRed, R.mipmap.rb_error_selected);
                        allTestList.get(questionIndex).setRight(false);
                    }
                    setAnswer();
                    disableRadioGroup(rgChoice);
                    break;
                case R.id.rb_C:
                    isChecked = true;
                    if (isRight("C")) {
                        finishNum = 1;
                        setRb(rbC, R.color.blue_2196F3, R.mipmap.rb_right_selected);
                        allTestList.get(questionIndex).setRight(true);
                    } else {
                        error_test_num += 1;
                        finishNum = 0;
                        setRb(rbC, R.color.colorRed, R.mipmap.rb_error_selected);
                        allTestList.get(questionIndex).setRight(false);
                    }
                    setAnswer();
                    disableRadioGroup(rgChoice);
                    break;
                case R.id.rb_D:
                    isChecked = true;
                    if (isRight("D")) {
                        finishNum = 1;
                        setRb(rbD, R.color.blue_2196F3, R.mipmap.rb_right_selected);
                        allTestList.get(questionIndex).setRight(true);
                    } else {
                        error_test_num += 1;
                        finishNum = 0;
                        setRb(rbD, R.color.colorRed, R.mipmap.rb_error_selected);
                        allTestList.get(questionIndex).setRight(false);
                    }
                    setAnswer();
                    disableRadioGroup(rgChoice);
                    break;
                default:
                    break;
            }
            // Last question answered: the score is taken now instead of at the time limit, so
            // testRunnable is removed first.
            if (questionIndex == allTestList.size() - 1) {
                handler.removeCallbacks(testRunnable);
                percentList.add(calculationResult());
                // Keeps at most articleIndex + 1 entries, so each article contributes one percentage.
                if (percentList.size() - 1 > articleIndex) {
                    percentList.remove(percentList.size() - 1);
                }
                Log.d(TAG, "onCheckedChanged: percentList" + percentList.toString());
                // Example: 2 right of 3 gives 66, below 70, so the challenge fails even on the
                // last article.
                if (calculationResult() < 70) {
                    testErrorAlert.show();
                } else if (articleIndex == challengeIdList.size() - 1) {
                    testSuccessAlert.show();
                    SetChallengeMsg();
                    RxTextTool.getBuilder("")
                            .setAlign(Layout.Alignment.ALIGN_CENTER)
                            .append("第一篇正确率：" + String.valueOf(percentList.get(0)) + "%" + "\n")
                            .append("第二篇正确率：" + String.valueOf(percentList.get(1)) + "%" + "\n")
                            .append("第三篇正确率：" + String.valueOf(percentList.get(2)) + "%")
                            .into(tv_success_text);
                    tv_success_speed.setText("三次平均阅读速度：" + getSpeed() + "/分");
                } else {
                    Log.d(TAG, "onCheckedChanged: 444");
                    Log.e(TAG, "onFinish: ");
                    // Passed but not the last article: 0x13 loads the next article after one
                    // second.
                    Message message = Message.obtain();
                    message.what = 0x13;
                    handler.sendMessage(message);
                }
            } else {
                // Not the last question: 0x14 decides whether to fail or to move on.
                Message message = Message.obtain();
                message.what = 0x14;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * equals is called on the literal, so a null trueAnswer gives false.
     */
    private boolean isRight(String answer) {
        return answer.equals(trueAnswer);
    }

    /**
     * Styles one option as right or wrong: it strips the letter prefix, sets the text colour and
     * places the marker image at the start.
     */
    private void setRb(RadioButton rb, int color, int src) {
        //去掉选项前缀，设置文字颜色
        final String A = "A";
        final String B = "B";
        final String C = "C";
        final String D = "D";
        // setTestText prefixes each option with four characters such as "A:  ". Testing for that
        // prefix stops a second call on the same button (from setAnswer) from cutting real text,
        // even text that starts with a capital A to D. Example: "A:  apple" becomes "apple".
        String firstChar = String.valueOf(rb.getText().toString().charAt(0));
        if ((A.equals(firstChar) || B.equals(firstChar) || C.equals(firstChar) || D.equals(firstChar))
                && rb.getText().toString().startsWith(":  ", 1)) {
            rb.setText(rb.getText().toString().substring(4, rb.getText().toString().length()));
        }
        rb.setTextColor(getResources().getColor(color));
        //根据id设置控件的图片
        Drawable drawable = getResources().getDrawable(src);
        rb.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Marks the correct option in blue after any choice. When the choice was right, the same
     * button is styled a second time, and the prefix check in setRb leaves its text unchanged. If
     * trueAnswer matches no letter, nothing is marked.
     */
    private void setAnswer() {
        if (isRight("A")) {
            setRb(rbA, R.color.blue_2196F3, R.mipmap.rb_right_selected);
        } else if (isRight("B")) {
            setRb(rbB, R.color.blue_2196F3, R.mipmap.rb_right_selected);
        } else if (isRight("C")) {
            setRb(rbC, R.color.blue_2196F3, R.mipmap.rb_right_selected);
        } else if (isRight("D")) {
            setRb(rbD, R.color.blue_2196F3, R.mipmap.rb_right_selected);
        }
    }

    /**
     * Disables every direct child so rg_choice cannot take a second choice; enableRadioGroup
     * reverses it.
     */
    public void disableRadioGroup(XRadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(false);
        }
    }

    /**
     * Percent of the questions in allTestList marked right, truncated to an int. Example: 2 of 3
     * is 66.66 and returns 66. An empty list gives 0 / 0 in float, which is NaN and casts to 0.
     */
    private int calculationResult() {
        int rightCount = 0;
        for (int i = 0; i < allTestList.size(); i++) {
            if (allTestList.get(i).isRight()) {
                rightCount += 1;
            }
        }
        return (int) ((float) rightCount / allTestList.size() * 100);
    }

    /**
     * Posts the results once the last article passes: the three percentages, average words per
     * second, average reading seconds, the article list and the level. The body is built by string
     * concatenation, and each value goes in as its toString text inside quotes. On status 200, the
     * server's info text becomes the success dialog title.
     */
    private void SetChallengeMsg() {
        SubscriberOnNextListener<BaseBean> onNextListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if (200 == baseBean.getStatus()) {
                    Log.d(TAG, "onNext: " + baseBean.toString());
                    tv_success_title.setText(baseBean.getInfo());
                }
            }
        };
        String uid = SharedHelper.readId(Objects.requireNonNull(this));
        String object = "{" +
                "\"uid\":\"" + uid + "\"" + "," +
                "\"data\":" + "\"" + challengeIdList.toString() + "\"" + "," +
                "\"ftext\":" + "\"" + percentList.get(0) + "\"" + "," +
                "\"ttext\":" + "\"" + percentList.get(1) + "\"" + "," +
                "\"stext\":" + "\"" + percentList.get(2) + "\"" + "," +
                "\"snums\":" + "\"" + getRealSpeed() + "\"" + "," +
                "\"endnum\":" + "\"" + getSpeedTime() + "\"" + "," +
                "\"type\":" + "\"" + type + "\"" +
                "}";
        Log.d(TAG, "initData: " + object);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object);
        HttpMethods.getInstance().SetTiaoZhanPrice(new ProgressSubscriber<BaseBean>(onNextListener, this, false), body);
    }

    /**
     * Averages the three stored words-per-second values over the article count, then multiplies by
     * 60 for words per minute. Example: 5, 6 and 7 over three articles give 6, shown as 360.00.
     */
    private String getSpeed() {
        float sum = (float) (wordSpeedList.get(0) + wordSpeedList.get(1) + wordSpeedList.get(2)) / challengeIdList.size();
        return new DecimalFormat(".00").format(sum * 60);
    }

    /**
     * Same average without the factor 60, sent as snums. The pattern has no integer digit, so an
     * average of 0.5 formats as .50.
     */
    private String getRealSpeed() {
        float sum = (float) (wordSpeedList.get(0) + wordSpeedList.get(1) + wordSpeedList.get(2)) / challengeIdList.size();
        return new DecimalFormat(".00").format(sum);
    }

    /**
     * Average reading seconds per article, sent as endnum. Example: 120, 100 and 110 give 110.00.
     */
    private String getSpeedTime() {
        float sum = (float) (wordSpeedTimeList.get(0) + wordSpeedTimeList.get(1) + wordSpeedTimeList.get(2)) / challengeIdList.size();
        return new DecimalFormat(".00").format(sum);
    }

    private void initChallenge() {
        // articleIndex is advanced before use, so callers must first confirm another article exists.
        // allTestList is cleared here because getChallenge appends to it.
        articleIndex += 1;
        wordNum = challengeIdList.get(articleIndex).getWordnum();
        excelNum = challengeIdList.get(articleIndex).getExcelnum();
        allTestList.clear();
        // Resets the reading text and the per-article counters so runnable and testRunnable start
        // again from 0.
        tvScroll.scrollTo(0, 0);
        tvScroll.setText("");
        questionIndex = 0;
        testTime = 0;
        readingTime = 0;
        error_test_num = 0;
    }

    /**
     * Fetches the current article's text and questions using its excel and word values. Only
     * status 200 moves on: it sets the reading text, fills allTestList, shows the first question
     * and sends 0x10 to start reading.
     */
    private void getChallenge() {
        SubscriberOnNextListener<BaseBean<AllChallengeBean>> onNextListener = new SubscriberOnNextListener<BaseBean<AllChallengeBean>>() {
            @Override
            public void onNext(BaseBean<AllChallengeBean> allChallengeBeanBaseBean) {
                if (200 == allChallengeBeanBaseBean.getStatus()) {
                    // finishNum starts each article at 0; onCheckedChanged then sets it from each
                    // answer.
                    finishNum = 0;
                    Log.d(TAG, "onNext: " + allChallengeBeanBaseBean.toString());
                    // The article text passes through ToDBC to turn full-width characters into
                    // half-width before it is shown bold, double size and centred.
                    RxTextTool.getBuilder("")
                            .setBold()
                            .setProportion(2f)
                            .setAlign(Layout.Alignment.ALIGN_CENTER)
                            .append(ToDBC(allChallengeBeanBaseBean.getData().getContent()))
                            .into(tvScroll);
                    allTestList.addAll(allChallengeBeanBaseBean.getData2());
                    setTestText();
                    Message message = Message.obtain();
                    message.what = 0x10;
                    // Same reading length as the end test in runnable, handed to the scrolling
                    // view as its duration in seconds; 0 when fs is below 60.
                    message.arg1 = fs / 60 != 0 ? wordNum / (fs / 60) : 0;
                    tvScroll.setTime(message.arg1);
                    handler.sendMessage(message);
                }
            }
        };
        String uid = SharedHelper.readId(Objects.requireNonNull(this));
        String excel = challengeIdList.get(articleIndex).getExcel();
        String word = challengeIdList.get(articleIndex).getWord();
        String object = "{" +
                "\"uid\":\"" + uid + "\"" + "," +
                "\"excel\":" + "\"" + excel + "\"" + "," +
                "\"word\":" + "\"" + word + "\"" +
                "}";
        Log.d(TAG, "initData: " + object);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object);
        HttpMethods.getInstance().getShiTiInfo(new ProgressSubscriber<BaseBean<AllChallengeBean>>(onNextListener, this, true), body);
    }

    /**
     * 全角字符转半角
     */
    public static String ToDBC(String src) {
        // Changes a copy of the characters and returns a new string; a null src throws on
        // toCharArray.
        char[] charsArr = src.toCharArray();
        for (int i = 0; i < charsArr.length; i++) {
            //全角空格为12288，半角空格为32
            if (charsArr[i] == (char) 12288) {
                charsArr[i] = (char) 32;
            } else if (charsArr[i] > 65280 && charsArr[i] < 65375) {//其他字符半角(33-126)与全角(65281-65374)的对应关系是
                //均相差65248
                charsArr[i] = (char) (charsArr[i] - 65248);
            }
        }
        return new String(charsArr);
    }


    /**
     * Fills the title and four options for questionIndex, which must be in range, and sets
     * trueAnswer from getListinfo for isRight to compare with A to D. The "A:  " to "D:  "
     * prefixes are the ones setRb strips.
     */
    private void setTestText() {
        // Evaluated left to right as int addition before concatenation, so questionIndex 0 displays
        // as "1:".
        tvTitle.setText(questionIndex + 1 + ":" + allTestList.get(questionIndex).getManhua_name());
        rbA.setText("A:  " + allTestList.get(questionIndex).getLista());
        rbB.setText("B:  " + allTestList.get(questionIndex).getListb());
        rbC.setText("C:  " + allTestList.get(questionIndex).getListc());
        rbD.setText("D:  " + allTestList.get(questionIndex).getListd());
        trueAnswer = allTestList.get(questionIndex).getListinfo();
    }

    /**
     * Re-enables every child; called when the test opens and when the next question appears.
     */
    public void enableRadioGroup(XRadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(true);
        }
    }

    /**
     * Clears the colour and marker image but keeps the text; setTestText rewrites the prefixed
     * text.
     */
    private void setRbNormal(RadioButton rb, int color) {
        rb.setTextColor(getResources().getColor(color));
        rb.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * Unchecks and restyles all four options but does not re-enable them, so callers that need a
     * usable group also call enableRadioGroup.
     */
    private void initChecked() {
        tvTitle.scrollTo(0, 0);
        rbA.setChecked(false);
        rbB.setChecked(false);
        rbC.setChecked(false);
        rbD.setChecked(false);
        setRbNormal(rbA, R.color.color_black);
        setRbNormal(rbB, R.color.color_black);
        setRbNormal(rbC, R.color.color_black);
        setRbNormal(rbD, R.color.color_black);
    }
}
