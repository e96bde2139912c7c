/*
 * Shows the challenge-level screen. Four level images each post the user id and a level label to
 * the server, and a fifth opens a separate tip screen without any request. The server's reply
 * decides the next step: status 200 hands the returned question list and the level label to the
 * reading screen, status 100 shows a prebuilt dialog, and any other status leaves the screen as it
 * is. The dialog is built once in initView and reused, so it must exist before any reply arrives.
 * The menu button opens a rules page in a web screen, with the stored user id added to the page
 * address.
 */
package com.welvozo.speed.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvozo.speed.R;
import com.welvozo.speed.bean.ChallengeBean;
import com.welvozo.speed.dialog.DialogUtil;
import com.welvozo.speed.net.entity.BaseBean;
import com.welvozo.speed.net.rxjava.HttpMethods;
import com.welvozo.speed.net.subscribers.ProgressSubscriber;
import com.welvozo.speed.net.subscribers.SubscriberOnNextListener;
import com.welvozo.speed.utils.SharedHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChallengeActivity extends BaseActivity {
    private static final String TAG = "ChallengeActivity";
    @BindView(R.id.iv_challenge_primty)
    ImageView ivChallengePrimty;
    @BindView(R.id.iv_challenge_half)
    ImageView ivChallengeHalf;
    @BindView(R.id.iv_challenge_high)
    ImageView ivChallengeHigh;
    @BindView(R.id.iv_challenge_world)
    ImageView ivChallengeWorld;
    @BindView(R.id.iv_challenge_million)
    ImageView ivChallengeMillion;

    /**
     * Builder and dialog are kept as fields so the reply handler in postServer can show the same
     * dialog on every status-100 reply instead of building a new one each time.
     */
    private AlertDialog.Builder testErrorBuilder;
    private AlertDialog testErrorAlert;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_challenge_layout;
    }

    @Override
    protected void initView() {
        title.setText("奖金挑战赛");

        initTestErrorDialog();
    }

    @Override
    protected void initData() {
        menu.setText("规则");
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ChallengeActivity.this, WebActivity.class);
                // The stored user id is read again on each click and appended to the query string.
                String url = "http://app.example/index.php/Mobile/Sudu/aboutAll.html?uid=" + SharedHelper.readId(ChallengeActivity.this) + "&id=18&type=1";
                intent.putExtra("url", url);
                intent.putExtra("title", "规则");
                startActivity(intent);
            }
        });
    }

    /**
     * A view id not handled in this switch is ignored; the level label passed to postServer also
     * travels on to the reading screen as the level extra.
     */
    @OnClick({R.id.iv_challenge_primty, R.id.iv_challenge_half, R.id.iv_challenge_high, R.id.iv_challenge_world, R.id.iv_challenge_million})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_challenge_primty:
                postServer("初级挑战");

                break;
            case R.id.iv_challenge_half:
                postServer("中级挑战");

                break;
            case R.id.iv_challenge_high:
                postServer("高级挑战");

                break;
            case R.id.iv_challenge_world:
                postServer("世界级挑战");

                break;
            case R.id.iv_challenge_million:
                readyGo(ChallengeActivity.this, TipActivity.class);
                break;
        }
    }

    private void initTestErrorDialog() {
        testErrorBuilder = new AlertDialog.Builder(this, R.style.Theme_Light_Dialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_challenge, null);
        testErrorBuilder.setView(dialogView);//自定义风格
        testErrorBuilder.setCancelable(true);//触摸旁边关闭对话框
        testErrorAlert = testErrorBuilder.create();
        // DialogUtil receives the created dialog together with its inflated view and centre
        // gravity, so later show() calls use that setup.
        DialogUtil.getInstance().setDialog(ChallengeActivity.this, testErrorAlert, dialogView, Gravity.CENTER, 120);//中央对齐
    }

    //提交挑战等级，获取题目列表
    private void postServer(String str) {
        SubscriberOnNextListener onNext = new SubscriberOnNextListener<BaseBean<List<ChallengeBean>>>() {
            @Override
            public void onNext(BaseBean<List<ChallengeBean>> t) {
                if (200 == t.getStatus()) {

                    Intent intent = new Intent();
                    // The reply list is copied into an ArrayList because
                    // putParcelableArrayListExtra accepts only ArrayList, and its elements must be
                    // Parcelable to travel in the Intent.
                    ArrayList<ChallengeBean> challengeList = new ArrayList<>(t.getData());
                    intent.setClass(ChallengeActivity.this, ChallengeReadingActivity.class);
                    intent.putExtra("level", str);
                    intent.putParcelableArrayListExtra("challengeIdList", challengeList);

                    startActivity(intent);
                }
                // Checked separately from 200, so a reply with any other status neither opens the
                // reading screen nor shows the dialog.
                if (100 == t.getStatus()) {
                    testErrorAlert.show();
                }
            }
        };


        String uid = SharedHelper.readId(Objects.requireNonNull(ChallengeActivity.this));

        // The JSON is assembled by hand; for example uid 42 and the first level label give
        // {"uid":"42","type":"初级挑战"}.
        String jsonAdd = "{\"uid\":" + "\"" + uid + "\"," +
                "\"type\":" + "\"" + str + "\"}";

        Log.d(TAG, "initData: " + jsonAdd);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonAdd);
        // ProgressSubscriber wraps onNext with this activity as context; the body goes to
        // appTiaoZhan and the reply comes back through the onNext handler above.
        HttpMethods.getInstance().appTiaoZhan(new ProgressSubscriber<>(onNext, ChallengeActivity.this, true), requestBody);

    }
}
