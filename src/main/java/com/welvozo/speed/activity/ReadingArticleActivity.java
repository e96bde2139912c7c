/*
 * Shows one article fetched from the server, after a 3-2-1-go countdown, and times how long the
 * user reads it. initView reads the intent extras, builds the "one more" dialog, hides the text
 * and the finish bar, and starts a Timer that ticks once a second. When the countdown passes zero,
 * the tick reveals the content, starts the once-a-second readingTime counter and requests the
 * article. For type 1, message 16 scrolls the text over a computed number of seconds, and the
 * counter opens the dialog once that many seconds have passed. Tapping the finish bar stops the
 * counter and, for any other type, passes the results on to ReadingTestActivity.
 */
package com.welvozo.speed.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvozo.speed.R;
import com.welvozo.speed.bean.TextBean;
import com.welvozo.speed.dialog.DialogUtil;
import com.welvozo.speed.net.entity.BaseBean;
import com.welvozo.speed.net.rxjava.HttpMethods;
import com.welvozo.speed.net.subscribers.ProgressSubscriber;
import com.welvozo.speed.net.subscribers.SubscriberOnNextListener;
import com.welvozo.speed.utils.SharedHelper;
import com.welvozo.speed.view.MyTextView;
import com.welvozo.speed.view.SlowScrollView;
import com.vondear.rxtool.RxTextTool;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReadingArticleActivity extends BaseActivity {

    @BindView(R.id.tv_scroll)
    MyTextView tvScroll;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.iv_dialog)
    ImageView ivDialog;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.sv_1)
    SlowScrollView sv1;
    private String id = "";
    private String pid = "";
    private String articleTitle = "";

    AlertDialog alert;
    AlertDialog.Builder builder;
    Button btn_one_more_reading;
    Button btn_one_more_exit;

    private static final String TAG = "ReadingArticleActivity";

    /**
     * Whole seconds counted by runnable; it is reset to 0 when the user chooses to read again.
     */
    private int readingTime;//阅读时间
    /**
     * The article's num value from the server response, parsed as an int; until the response
     * arrives it is 0.
     */
    private int num;
    /**
     * Set only when type is 1, from the "num" extra; parseInt throws NumberFormatException if that
     * extra is not an integer.
     */
    private int speedNum;
    private int type;

    private String idname, img;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reading_article_layout;
    }

    /**
     * Registered for the "scrollSuccess" action in initView and unregistered in onDestroy; its
     * onReceive is empty, so such broadcasts change nothing here.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);

        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        // Stops the 3-2-1-go countdown if the screen closes before the article is shown.
        timer.cancel();
    }

    @Override
    protected void initView() {
        IntentFilter filter = new IntentFilter("scrollSuccess");
        registerReceiver(broadcastReceiver, filter);
        title.setText("阅读详情");
        // A TextView holds a single movement method, so the LinkMovementMethod set on the next
        // line replaces this one.
        tvScroll.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvScroll.setMovementMethod(LinkMovementMethod.getInstance());
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        pid = intent.getStringExtra("pid");
        idname = intent.getStringExtra("idname");
        img = intent.getStringExtra("img");
        type = intent.getIntExtra("type", 0);
        if (type == 1) {
            // Only timed reading (type 1) needs the target speed used in the duration formula.
            speedNum = Integer.parseInt(intent.getStringExtra("num"));
        }
        articleTitle = intent.getStringExtra("title");
        initOneMoreDialog();

        // Both stay hidden until the countdown tick finds time below zero.
        sv1.setVisibility(View.INVISIBLE);
        rlFinish.setVisibility(View.INVISIBLE);
        // The initial value of time, 3, also serves as the delay in milliseconds before the first
        // tick; later ticks come every 1000 ms.
        timer.schedule(task, time,1000);

    }

    /**
     * 初始化alertDialog
     */
    private void initOneMoreDialog() {

        // Built once per activity; setCancelable(false) means only the two buttons can close it.
        builder = new AlertDialog.Builder(this, R.style.Theme_Light_Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_reading_one_more, null, false);
        btn_one_more_reading = view.findViewById(R.id.btn_one_more_reading);
        btn_one_more_exit = view.findViewById(R.id.btn_one_more_edit);
        ImageView siv = view.findViewById(R.id.siv);
        builder.setView(view);
        builder.setCancelable(false);
        alert = builder.create();
        DialogUtil.getInstance().setDialog1(this, alert, view, Gravity.CENTER, 126);

        btn_one_more_reading.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                alert.dismiss();
                // Rewinds to the top, restarts the reading counter and schedules the same scroll
                // as the first load. The duration is num / (speedNum / 60) seconds in integer
                // division; for example, num 600 and speedNum 300 gives 600 / 5 = 120 s.
                readingTime = 0;
                // Restarts the counter, which runnable removed when it showed the dialog.
                handler.postDelayed(runnable, 1000);
                tvScroll.scrollTo(0, 0);
                tvScroll.setShutCode(0);
                Message message = Message.obtain();
                message.what = 16;
                message.arg1 = num / (speedNum / 60);
                tvScroll.setTime(message.arg1);
                handler.sendMessage(message);
            }
        });

        btn_one_more_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
                finish();
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 16) {
                int y = tvScroll.getMeasuredHeight() - 200;
                int x = tvScroll.getMeasuredWidth();
                tvScroll.smoothScrollBySlow(0, y, msg.arg1 * 1000);
            }
        }
    };


    /**
     * Countdown step: ticks at 3, 2, 1 and 0 each load a different image, and the tick at -1
     * reveals the article.
     */
    int time = 3;
    TimerTask task = new TimerTask() {
        public void run() {
            // TimerTask runs on the Timer's own thread, so all view work is posted to the UI
            // thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    if(time == 3){
                        Glide.with(ReadingArticleActivity.this).load(R.mipmap.ic_dialog_three).into(ivDialog);
                    }else if(time == 2){
                        Glide.with(ReadingArticleActivity.this).load(R.mipmap.ic_dialog_two).into(ivDialog);
                    }else if(time == 1){
                        Glide.with(ReadingArticleActivity.this).load(R.mipmap.ic_dialog_one).into(ivDialog);
                    }else if(time == 0){
                        Glide.with(ReadingArticleActivity.this).load(R.mipmap.ic_dialog_go).into(ivDialog);
                    }
                    // Reached on the fifth tick, about four seconds after the first one.
                    if (time < 0) {
                        ivDialog.setVisibility(View.INVISIBLE);
                        sv1.setVisibility(View.VISIBLE);
                        rlFinish.setVisibility(View.VISIBLE);
                        timer.cancel(); //退出计时器
                        //开始计时
                        handler.postDelayed(runnable, 1000);
                        initReading(); //访问数据
                    }
                    time--;
                }
            });
        }
    };

    /**
     * A cancelled Timer cannot be scheduled again, so the countdown runs only once for each
     * activity instance.
     */
    private Timer timer = new Timer();

    /**
     * Posts itself again before it checks, so it ticks every second until it is removed. The
     * removal has to come after that repost, otherwise the new post would survive. For type 1 it
     * stops and shows the dialog when readingTime equals num / (speedNum / 60); for example, num
     * 600 and speedNum 300 gives 600 / 5 = 120, so the dialog opens on the 120th tick.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            readingTime++;
            handler.postDelayed(this, 1000);
            if (type == 1 && readingTime == (num / (speedNum / 60))) {
                handler.removeCallbacks(runnable);
                alert.show();
            }
            Log.e(TAG, "run: " + readingTime);
        }
    };

    /**
     * Sends uid, pid and id as a JSON body through HttpMethods with a ProgressSubscriber. When the
     * status is 200, it renders the content bold and centred at double size, stores num and, for
     * type 1, starts the timed scroll.
     */
    private void initReading() {
        SubscriberOnNextListener<BaseBean<TextBean>> listener = new SubscriberOnNextListener<BaseBean<TextBean>>() {
            @Override
            public void onNext(BaseBean<TextBean> textBeanBaseBean) {
                if (200 == textBeanBaseBean.getStatus()) {

                    Log.d(TAG, "onNext: " + textBeanBaseBean.toString());
                    RxTextTool.getBuilder("")
                            .setBold()
                            .setProportion(2.0f)
                            .setAlign(Layout.Alignment.ALIGN_CENTER)
                            .append(ToDBC(textBeanBaseBean.getData().getContent()))
                            .into(tvScroll);
                    tvScroll.requestLayout();
                    // num has to be set before the duration is computed below; runnable's check
                    // also reads it.
                    num = Integer.parseInt(textBeanBaseBean.getData().getNum());

                    if (type == 1) {
                        Message message = Message.obtain();
                        message.what = 16;
                        message.arg1 = num / (speedNum / 60);
                        tvScroll.setTime(message.arg1);
                        handler.sendMessage(message);
                    }
                }
            }
        };
        // The uid comes from SharedHelper, and pid and id come from the intent; the three values
        // are joined by string concatenation into a flat JSON object.
        String data = "{\"uid\":\"" + SharedHelper.readId(Objects.requireNonNull(this)) + "\"," +
                "\"pid\":\"" + pid + "\"," +
                "\"id\":\"" + id + "\"" +
                "}";
        Log.d(TAG, "initData: " + data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), data);
        HttpMethods.getInstance().appindexinfolist1(new ProgressSubscriber<>(listener, this, true), requestBody);

    }

    /**
     * Replaces char 12288 with a space (32) and shifts each char from 65281 to 65374 down by
     * 65248, onto 33 to 126; for example, 65281 becomes 33. All other chars pass through
     * unchanged.
     */
    public static String ToDBC(String txtstr) {
        char[] tmp = txtstr.toCharArray();
        for (int i = 0; i < tmp.length; i++) {
            if (tmp[i] == 12288) {
                tmp[i] = (char) 32;
            } else if (tmp[i] > 65280 && tmp[i] < 65375) {
                tmp[i] = (char) (tmp[i] - 65248);
            }
        }
        return new String(tmp);
    }

    @Override
    protected void initData() {

    }

    /**
     * Removing the counter first fixes readingTime at the value passed on. Type 1 simply closes
     * the screen, and any other type opens the test with id, pid, title, idname, img, time and
     * speed.
     */
    @OnClick(R.id.rl_finish)
    public void onViewClicked() {

        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }

        if (type != 1) {
            Intent intent = new Intent(ReadingArticleActivity.this, ReadingTestActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("pid", pid);
            intent.putExtra("readingTime", readingTime);
            intent.putExtra("pidname", articleTitle);
            intent.putExtra("idname", idname);
            intent.putExtra("img", img);
            // Words per minute, multiplied before the integer division. For example, num 1000
            // and readingTime 120 gives 60000 / 120 = 500. It is 0 when no whole second was
            // counted.
            intent.putExtra("readingSpeed", readingTime > 0 ? num * 60 / readingTime : 0);
            startActivity(intent);
        }
        finish();
    }
}
