/*
 * Shows the user's QR code card and shares its link. initData posts the user id to getUserErCode.
 * The reply callback scales the server's position and size values to the screen, adds a logo
 * ImageView to rlImg at that spot, loads the background image into llBg and stores the link. The
 * three share buttons pass a platform to ShareWeb, which sends the link as a web card.
 * onActivityResult hands results to the share SDK so umShareListener can be called.
 */
package com.welvozo.speed.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welvozo.speed.R;
import com.welvozo.speed.net.entity.BaseBean;
import com.welvozo.speed.net.rxjava.HttpMethods;
import com.welvozo.speed.net.subscribers.ProgressSubscriber;
import com.welvozo.speed.net.subscribers.SubscriberOnNextListener;
import com.welvozo.speed.utils.SharedHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyZxingActivity extends BaseActivity {


    @BindView(R.id.tv_friend)
    TextView tvFriend;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.rl_img)
    RelativeLayout rlImg;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    /**
     * Null until the response arrives. Share buttons pressed before then do nothing.
     */
    private String link;

    @Override
    protected void initView() {
        title.setText("我的二维码");
    }

    @Override
    public void initData() {
        SubscriberOnNextListener qrCodeOnNext = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int height = dm.heightPixels;
                // Top values sit on a 436-unit height grid, and the integer division happens
                // first: on a 1920 px screen 1920/436 is 4, so a top of 100 gives 400 px.
                int marginTop = height/436*bean.getTop();

                int width = dm.widthPixels;
                // Left values use a 234-unit width grid in the same way: 1080/234 truncates to 4,
                // so a left of 30 gives 120 px.
                int marginLeft = width/234*bean.getLeft();

                link = bean.getLink();

                ImageView iv = new ImageView(MyZxingActivity.this);
                Glide.with(MyZxingActivity.this)
                        .load(bean.getLogo())
                        .into(iv);

                // The logo is square, with both sides equal to width/234 times the server width;
                // on a 1080 px screen a width of 60 gives 240 px.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        width/234*bean.getWidth(), width/234*bean.getWidth());
                iv.setLayoutParams(layoutParams);


                // Copies the size into margin params so the scaled offsets can be added. These are
                // then wrapped in RelativeLayout params because rlImg is a RelativeLayout.
                ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(iv.getLayoutParams());

                margin.leftMargin = marginLeft;

                margin.topMargin = marginTop;
                //新建一个大小和布局属性的RelativeLayout.LayoutParams对象，LayoutParams对象的内容就是margin对象了
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(margin);
                //设置控件高度，从上面获取
                layoutParams2.height = width/234*bean.getWidth();
                //设置控件宽度，从上面获取
                layoutParams2.width = width/234*bean.getWidth();
                //重新给iv控件设置LayoutParams
                iv.setLayoutParams(layoutParams2);
                // FIT_XY stretches the logo to fill the square whatever its aspect ratio.
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                // Each reply adds one more ImageView, and nothing removes an earlier one.
                rlImg.addView(iv);
                // The background is loaded as a Drawable into a custom target because it is set as
                // llBg's background, not shown in an ImageView.
                SimpleTarget target = new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        llBg.setBackground(resource);
                        }

                };
                Glide.with(MyZxingActivity.this).load(bean.getBgimg()).into(target);
        }
        };
        StringBuilder builder = new StringBuilder();
        // The body holds only the user id, for example {"uid":"42"}, joined without escaping.
        builder.append("{" + "\"uid\"" + ":"
                + "\"" + SharedHelper.readId(this) + "\"}");
        String code = builder.toString();
        Log.i("============code", code);
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, code);
        HttpMethods.getInstance().getUserErCode(new ProgressSubscriber(qrCodeOnNext, this, true), body);

    }


    /**
     * Back finishes the activity. The three share buttons differ only in platform, and all of them
     * use the app logo as the thumbnail.
     */
    @OnClick({R.id.iv_back, R.id.tv_friend, R.id.tv_qq, R.id.tv_weixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_friend:
                ShareWeb(R.mipmap.logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_qq:
                ShareWeb(R.mipmap.logo, SHARE_MEDIA.QQ);
                break;
            case R.id.tv_weixin:
                ShareWeb(R.mipmap.logo, SHARE_MEDIA.WEIXIN);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on so the share SDK can finish the hand-off to the platform and report
        // to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Toasts on success, or on failure with the error's message appended; start and cancel are
     * ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MyZxingActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MyZxingActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    /**
     * Sends link as a web card with a fixed title and the given icon as thumbnail, and
     * umShareListener receives the outcome.
     */
    private void ShareWeb(int icon, SHARE_MEDIA share_media) {
        // Nothing to share until the code reply has given the link.
        if (link == null) {
            return;
        }
        UMImage image = new UMImage(MyZxingActivity.this, icon);
        UMWeb umWeb = new UMWeb(link);
        umWeb.setThumb(image);
        umWeb.setTitle("书中赢家");
        new ShareAction(this)
                .withMedia(umWeb)
                .setPlatform(share_media)
                .setCallback(umShareListener)
                .share();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zing_layout;
    }
}
