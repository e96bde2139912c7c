/*
 * Home screen with a left drawer that shows the user's profile and a row of menu entries. initData
 * posts the stored user id as JSON, and a status-200 reply fills both the drawer's profile header
 * and an image banner. Clicks on cards, drawer rows and footer labels all reach onViewClicked,
 * which picks the screen to start from the view id and often builds a web address from the stored
 * id. Only the profile screen is started for a result, and a result code of 1 runs initData again
 * with the progress flag off. Back closes an open drawer first and finishes the activity
 * otherwise.
 */
package com.welvozo.speed.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welvozo.speed.R;
import com.welvozo.speed.bean.LunbolistBean;
import com.welvozo.speed.net.entity.BaseBean;
import com.welvozo.speed.net.rxjava.HttpMethods;
import com.welvozo.speed.net.subscribers.ProgressSubscriber;
import com.welvozo.speed.net.subscribers.SubscriberOnNextListener;
import com.welvozo.speed.utils.GlideImageLoader;
import com.welvozo.speed.utils.SharedHelper;
import com.welvozo.speed.view.ImageViewPlus;
import com.welvozo.speed.view.ShapeImageView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_back)
    TextView ivBack;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_menu)
    TextView toolbarMenu;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_tou)
    ImageViewPlus imgTou;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.iv_zxing)
    ImageView ivZxing;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.iv_1)
    ShapeImageView iv1;
    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;
    @BindView(R.id.iv_2)
    ShapeImageView iv2;
    @BindView(R.id.iv_3)
    ShapeImageView iv3;
    @BindView(R.id.iv_4)
    ShapeImageView iv4;
    @BindView(R.id.cv_speed_train)
    CardView cvSpeedTrain;
    @BindView(R.id.cv_reading_train)
    CardView cvReadingTrain;
    @BindView(R.id.cv_challenge)
    CardView cvChallenge;
    @BindView(R.id.cv_timed_reading)
    CardView cvTimedReading;
    @BindView(R.id.rl_account)
    RelativeLayout rlAccount;
    /**
     * Request code used only for the profile screen; onActivityResult acts only on this code.
     */
    public final int MAIN_REQUEST_CODE = 0;
    @BindView(R.id.rl_scholarship)
    RelativeLayout rlScholarship;
    @BindView(R.id.rl_remaining_amount)
    RelativeLayout rlRemainingAmount;
    @BindView(R.id.rl_friend)
    RelativeLayout rlFriend;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.rl_team)
    RelativeLayout rlTeam;
    @BindView(R.id.rl_score)
    RelativeLayout rlScore;
    @BindView(R.id.rl_report)
    RelativeLayout rlReport;
    @BindView(R.id.rl_set)
    RelativeLayout rlSet;
    @BindView(R.id.tv_xskc)
    TextView tvXskc;
    @BindView(R.id.tv_lxwm)
    TextView tvLxwm;
    @BindView(R.id.tv_phb)
    TextView tvPhb;
    @BindView(R.id.tv_hzjg)
    TextView tvHzjg;
    @BindView(R.id.tv_gsjj)
    TextView tvGsjj;
    @BindView(R.id.tv_zsjm)
    TextView tvZsjm;
    /**
     * Kept parallel to lunbolistBeanList: banner image i comes from bean i, so the banner's click
     * position indexes the beans directly.
     */
    private List<String> img_list = new ArrayList<>();
    private List<LunbolistBean> lunbolistBeanList = new ArrayList<>();
    /**
     * True for the first load and set to false once any result comes back; it is handed to
     * ProgressSubscriber on every load.
     */
    private boolean isShowDialog = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_layout;
    }

    @Override
    protected void initView() {
        title.setText("首页");
        back.setText("会员中心");
        // The navigation icon is removed, so the back text, relabelled above, is the only control
        // that opens the drawer.
        toolbar.setNavigationIcon(null);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerlayout.openDrawer(Gravity.LEFT);
            }
        });
        // All four tiles get the same ratio of 1.25.
        setRatio(1.25f);
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<LunbolistBean>>> bannerOnNext = new SubscriberOnNextListener<BaseBean<List<LunbolistBean>>>() {
            @Override
            public void onNext(BaseBean<List<LunbolistBean>> info) {
                // Only status 200 updates the screen; any other status leaves the profile and
                // banner as they were.
                if (200 == info.getStatus()) {

                    Log.d(TAG, "onNext: " + info.toString());
                    // Profile fields come from the top level of the response, and the banner items
                    // come from getData().
                    Glide.with(MainActivity.this).load(info.getLogo()).into(imgTou);
                    tvNickName.setText(info.getName());
                    tvMobile.setText(info.getMobile());
                    tv1.setText(info.getOnamec());
                    tv2.setText(info.getTnamec());
                    tv3.setText(info.getSnamec());
                    tv4.setText(info.getFnamec());

                    // Both lists are emptied before refilling, so a reload after returning from
                    // the profile screen replaces the entries instead of adding to them: 3 items
                    // loaded twice stay 3, not 6.
                    img_list.clear();
                    lunbolistBeanList.clear();

                    if (img_list.isEmpty()) {
                        lunbolistBeanList.addAll(info.getData());
                        for (int i = 0; i < lunbolistBeanList.size(); i++) {

                            img_list.add(lunbolistBeanList.get(i).getImg());
                        }

                        //设置图片集合
                        banner.setImages(img_list).setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // A url of "#" marks a banner with no link, so tapping it does
                                // nothing; any other url opens WebActivity with that url.
                                if (!"#".equals(lunbolistBeanList.get(position).getUrl())) {
                                    Intent intent = new Intent();
                                    intent.setClass(MainActivity.this, WebActivity.class);
                                    intent.putExtra("url", lunbolistBeanList.get(position).getUrl());
                                    startActivity(intent);
                                }
                            }
                        }).setImageLoader(new GlideImageLoader()).start();
                    }
                }
            }
        };

        // The body is a JSON object with one key, uid, set to the stored id.
        String jsonString = "{\"uid\":\"" + SharedHelper.readId(Objects.requireNonNull(this)) + "\"}";

        Log.d(TAG, "initData: " + jsonString);

        // Sent as JSON with an explicit UTF-8 charset.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                jsonString);

        // The response reaches bannerOnNext through ProgressSubscriber, which also gets this
        // activity and the current isShowDialog value.
        HttpMethods.getInstance().getLunBoList(new ProgressSubscriber<>(bannerOnNext, this, isShowDialog),
                requestBody);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Every menu item is reported as handled, and none triggers an action.
        return true;
    }

    private void setRatio(float ratio) {
        iv1.setRatio(ratio);
        iv2.setRatio(ratio);
        iv3.setRatio(ratio);
        iv4.setRatio(ratio);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared for every returning request, before the request code is checked, so any later
        // reload runs with the flag off.
        isShowDialog = false;
        switch (requestCode) {
            case MAIN_REQUEST_CODE:
                switch (resultCode) {
                    // Only result code 1 reloads the data; any other code leaves the screen as it
                    // is.
                    case 1:
                        initData();
                        break;
                }
                break;
        }
    }

    @OnClick({R.id.cv_speed_train, R.id.cv_reading_train, R.id.cv_challenge, R.id.cv_timed_reading, R.id.rl_order,
            R.id.iv_zxing, R.id.rl_account, R.id.rl_scholarship, R.id.rl_remaining_amount, R.id.rl_friend,
            R.id.rl_notice, R.id.rl_team, R.id.rl_score, R.id.rl_report, R.id.rl_set, R.id.iv_right,
            R.id.tv_xskc, R.id.tv_lxwm, R.id.tv_phb, R.id.tv_hzjg, R.id.tv_gsjj, R.id.tv_zsjm})
    public void onViewClicked(View view) {
        // One Intent serves every branch; each case sets its own target class and extras.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.cv_speed_train:
                intent.setClass(MainActivity.this, TcWebActivity.class);
                // The speed-training page gets the user id in its query together with type=1.
                intent.putExtra("url", "http://app.example/index.php/Mobile/Sudu/fsTrain.html?" +
                        "uid=" + SharedHelper.readId(this) + "&type=" + "1" + "&uid=" + SharedHelper.readId(this));
                startActivity(intent);
                break;
            case R.id.cv_reading_train:
                intent.setClass(MainActivity.this, ReadingActivity.class);
                // Reading training and timed reading open the same ReadingActivity and differ only
                // in the type extra: 2 here, 1 for timed reading.
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.cv_challenge:
                intent.setClass(MainActivity.this, ChallengeActivity.class);
                startActivity(intent);
                break;
            case R.id.cv_timed_reading:
                intent.setClass(MainActivity.this, ReadingActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.rl_order:
                intent.setClass(MainActivity.this, MyOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_zxing:
                // Uses the inherited readyGo helper instead of the shared Intent.
                readyGo(this, MyZxingActivity.class);
                break;
            case R.id.iv_right:
                intent.setClass(this, MyInfoActivity.class);
                // The only screen started for a result, so returns from MyInfoActivity are the
                // only ones that reach onActivityResult with MAIN_REQUEST_CODE.
                startActivityForResult(intent, MAIN_REQUEST_CODE);
                break;
            case R.id.rl_account:
                intent.setClass(this, MyAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_scholarship:
                intent.setClass(this, MyRemainingAmountActivity.class);
                // Both balance rows open MyRemainingAmountActivity; type 1 is the scholarship row
                // and type 0 is the remaining-amount row.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.rl_remaining_amount:
                intent.setClass(this, MyRemainingAmountActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.rl_friend:
                intent.setClass(this, MyFriendsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_notice:
                intent.setClass(this, MyNoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_team:
                intent.setClass(this, MyTeamActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_score:
                intent.setClass(this, MyScoreActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_report:
                readyGo(this, MyReportActivity.class);
                break;
            case R.id.rl_set:
                intent.setClass(this, SetActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_xskc:
                intent.setClass(this, TcWebActivity.class);
                intent.putExtra("url", "http://app.example/index.php/Mobile/Sudu/onlineCourse.html?" +
                        "uid=" + SharedHelper.readId(this) + "&type=" + "1");
                startActivity(intent);
                break;
            case R.id.tv_lxwm:
                intent.setClass(this, WebActivity.class);
                // Several labels share the aboutAll page and are told apart by the id query value
                // (16 here, 17 for partners, 14 for the company profile), each with its own title
                // extra.
                intent.putExtra("url", "http://app.example/index.php/Mobile/Sudu/aboutAll.html?" +
                        "uid=" + SharedHelper.readId(this) + "&id=" + "16&type=1");
                intent.putExtra("title", "联系我们");
                startActivity(intent);
                break;
            case R.id.tv_phb:
                // The ranking list opens TcWebRActivity rather than TcWebActivity or WebActivity.
                intent.setClass(this, TcWebRActivity.class);
                intent.putExtra("url", "http://app.example/index.php/Mobile/Sudu/rankList.html?" +
                        "uid=" + SharedHelper.readId(this) + "&type=" + "1");
                startActivity(intent);
                break;
            case R.id.tv_hzjg:
                //合作机构
                intent.setClass(this, WebActivity.class);
                intent.putExtra("url", "http://app.example/index.php/Mobile/Sudu/aboutAll.html?" +
                        "uid=" + SharedHelper.readId(this) + "&id=" + "17&type=1");
                intent.putExtra("title", "合作机构");
                startActivity(intent);
                break;
            case R.id.tv_gsjj:
                //公司简介
                intent.setClass(this, WebActivity.class);
                intent.putExtra("url", "http://app.example/index.php/Mobile/Sudu/aboutAll.html?" +
                        "uid=" + SharedHelper.readId(this) + "&id=" + "14&type=1");
                intent.putExtra("title", "公司简介");
                startActivity(intent);
                break;
            case R.id.tv_zsjm:
                //招商加盟
                intent.setClass(this, TcWebActivity.class);
                intent.putExtra("url", "http://app.example/index.php/Mobile/Sudu/joinUs.html?" +
                        "uid=" + SharedHelper.readId(this) + "&type=" + "1");
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back press event, so holding the key down does not close the
        // drawer and then finish in one motion.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            //关闭菜单
            if (drawerlayout.isDrawerOpen(Gravity.LEFT)) {
                drawerlayout.closeDrawer(Gravity.LEFT);
            } else {
                //结束程序
                finish();
            }
            // Consumed in both branches, so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
