/*
 * Drives a test screen that slowly scrolls the bound MyTextView through its own measured height,
 * either on a button click or on a handler message. It also calls HttpMethods.ggggsql once on
 * start. initView sets the text view's movement method, the click listener and a text watcher
 * whose callbacks do nothing. initData passes a status-reading listener to ggggsql through a
 * ProgressSubscriber.
 */
package com.welvozo.speed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.welvozo.speed.activity.BaseActivity;
import com.welvozo.speed.net.entity.BaseBean;
import com.welvozo.speed.net.rxjava.HttpMethods;
import com.welvozo.speed.net.subscribers.ProgressSubscriber;
import com.welvozo.speed.net.subscribers.SubscriberOnNextListener;
import com.welvozo.speed.view.MyTextView;
import com.welvozo.speed.view.SlowScrollView;
import com.vondear.rxui.view.RxRunTextView;

public class TestActivity extends BaseActivity {
    private static final String TAG="TestActivity";
    @BindView(R.id.tv_runtitle)
    RxRunTextView tvRuntitle;
    @BindView(R.id.tv_1)
    MyTextView   tv1;
    @BindView(R.id.sv_1)
    SlowScrollView sv1;
    @BindView(R.id.btn_1)
    Button btn1;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 16) {
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                tv1.measure(w, h);
                int height = tv1.getMeasuredHeight();
                int width = tv1.getMeasuredWidth();
                tv1.smoothScrollBySlow(0, height, 10000);
            }
        }
    };

    /**
     * Returns a copy of input with two rewrites: char 12288 becomes 32, and any char strictly
     * between 65280 and 65375 drops by 65248, so 65281 becomes 33 and 65374 becomes 126. Every
     * other char is kept, and a null input throws NullPointerException at toCharArray.
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void initView() {
        // Lets the text view scroll its own content in response to touch.
        tv1.setMovementMethod(ScrollingMovementMethod.getInstance());
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                tv1.measure(w, h);
                int height = tv1.getMeasuredHeight();
                int width = tv1.getMeasuredWidth();
                tv1.smoothScrollToSlow(0, height, 10000);
            }
        });
        tv1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {

        // The listener only reads the status and keeps nothing, so the response leaves the screen
        // unchanged.
        SubscriberOnNextListener onNextListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                baseBean.getStatus();
            }
        };
        HttpMethods.getInstance().ggggsql(new ProgressSubscriber(onNextListener,this,true));
    }
}
