/*
 * Hosts a web page in a WebView and lets the page drive native features through a JavaScript
 * bridge named "myObj", whose callAndroid(action, value) dispatches to navigation, dialing,
 * sharing, logout and payment. For payment, the page's value is kept in pay_id, a dialog picks the
 * method, and a JSON request goes to the server; on status 200 the returned order data goes to
 * PayUtils. Picked media arrive in onActivityResult, where status chooses between compressing a
 * video on a worker thread and uploading images, and the server's paths are pushed back into the
 * page with setImageWithPathA. The fields path, pay_id, payType, selectList and tcDialog carry
 * state from one step to the next.
 */
package com.welvozo.speed.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.iceteck.silicompressorr.SiliCompressor;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.welvozo.speed.R;
import com.welvozo.speed.dialog.DialogUtil;
import com.welvozo.speed.net.entity.BaseBean;
import com.welvozo.speed.net.entity.WeiXinBean;
import com.welvozo.speed.net.rxjava.HttpMethods;
import com.welvozo.speed.net.subscribers.ProgressSubscriber;
import com.welvozo.speed.net.subscribers.SubscriberOnNextListener;
import com.welvozo.speed.pay.PayUtils;
import com.welvozo.speed.utils.SharedHelper;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogLoading;
import com.vondear.rxui.view.dialog.RxDialogSure;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TcWebActivity extends BaseActivity {

    /**
     * Message code the handler turns into showing the loading dialog; the compression thread sends
     * it because it cannot touch dialogs itself.
     */
    public static final int SHOW_LOADING_MSG = 16;

    @BindView(R.id.web)
    WebView web;

    /**
     * Created while the activity is constructed on the UI thread, so its messages are handled
     * there; it holds the activity only weakly.
     */
    MyHandler mHandler = new MyHandler(this);

    /**
     * Media from the picker, replaced on each non-empty result; images use every entry's
     * compressed path, video only the first entry's path.
     */
    List<LocalMedia> selectList = new ArrayList<>();
    RxDialogLoading rxDialogLoading;
    RxDialogSure rxDialogSure;
    private String url = "";
    /**
     * Comma-separated parts of the "gaode1" value; only index 2 is read, as the destination name.
     */
    private String[] loc = new String[3];
    /**
     * Set by the "pay" action before the dialog opens and sent as "id" in both payment requests.
     */
    private String pay_id = "";
    private String path;
    /**
     * 1 for the balance button, 0 for the alipay button; sent as "type" by getAliPayInfo and
     * decides whether the reply is a toast or an alipay call.
     */
    private int payType;
    /**
     * Shared by the pay and share dialogs, so it refers to whichever was shown last.
     */
    private Dialog tcDialog;
    /**
     * In onActivityResult 3 sends the pick to video compression; in uploadImg 0 to 3 choose the
     * suffix passed to the page.
     */
    private int status;

    private BroadcastReceiver broadcastReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView() {
        // Keyboard stays hidden on entry and the window resizes so page inputs are not covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        toolbar.setVisibility(View.GONE);

        // Stays up until the page has loaded past 70 percent.
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.show();

        initWeb(getIntent().getStringExtra("url"));
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //newProgress 1-100 之间的变化
                Log.i("---------", newProgress + "");
                // Progress of 71 or more closes the dialog and shows the page; 70 and below keep
                // the dialog.
                if (newProgress > 70) {
                    rxDialogLoading.dismiss();
                    web.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    void initWeb(String path) {
        web.getSettings().setDefaultTextEncodingName("utf-8");//支持编码中文设置
        web.getSettings().setJavaScriptEnabled(true);//启用支持javascript
        // Lets the page's script use DOM storage such as localStorage.
        web.getSettings().setDomStorageEnabled(true);
        // May be null, in which case the scroll bar setting is skipped.
        IX5WebViewExtension ix5 = web.getX5WebViewExtension();

        if (ix5 != null)
            ix5.setScrollBarFadingEnabled(false);

        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only pages of the host this screen was opened with stay here, where the page
                // gets the myObj bridge; links to other sites open in the browser.
                if (Objects.equals(Uri.parse(url).getHost(), Uri.parse(path).getHost())) {
                    return false;
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }

        });
        web.loadUrl(path);
        // The page calls myObj.callAndroid(action, value); every action that is not listed, and
        // the listed no-op ones, does nothing.
        web.addJavascriptInterface(new Contact() {
            @Override
            @JavascriptInterface
            public void callAndroid(String action, String value) {
                Log.i("-----------", action + "==========" + value);
                Intent intent = new Intent();
                switch (action) {
                    case "gaode1":
                        // For "x,y,Place" the route opens with dname=Place; a value with fewer
                        // than three parts leaves no index 2.
                        loc = value.split(",");
                        if (isPackageInstalled(TcWebActivity.this, "com.autonavi.minimap")) {
                            //这里是跳转到高德APP的关键代码
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?sourceApplication=appName&slat=&slon=&sname=我的位置&dlat=&dlon=&dname=" + loc[2] + "&dev=0&t=2"));
                            startActivity(intent);
                        } else {
                            // Shown when the package lookup in isPackageInstalled finds nothing.
                            RxToast.normal("未安装应用");
                        }
                        break;
                    case "back":
                        finish();
                        break;
                    case "gorder":
                        // Result code 1 tells the calling screen an order step finished before
                        // this screen closes.
                        setResult(1);
                        finish();
                        break;
                    case "pay":
                        pay_id = value;
                        // The bridge runs on its own thread; dialogs are shown on the UI thread.
                        runOnUiThread(() -> showPayDialog());
                        break;
                    case "tel":
                        // Runs on the bridge thread and only starts an activity, so no switch to
                        // the UI thread is made.
                        call(value);
                        break;
                    case "share":
                        runOnUiThread(() -> showShareDialog(R.mipmap.logo));
                        break;
                    case "quit":
                        // Stored user data is cleared first; the new-task and clear-task flags
                        // drop every activity in the task so back cannot return here.
                        SharedHelper.clear(TcWebActivity.this);
                        intent.setClass(TcWebActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        break;
                    // These actions fall through to default and are ignored.
                    case "download":
                    case "detail":
                    case "video":
                    case "form2":
                    case "form0":
                    default:
                        break;
                }

            }

        }, "myObj");
    }

    /**
     * The listener is set on the shared DialogUtil instance, so only the one registered last
     * receives clicks; both the balance and alipay buttons go through getAliPayInfo with a
     * different payType, while the third button calls getWXPayInfo, which sends no type.
     */
    private void showPayDialog() {
        tcDialog = DialogUtil.getInstance().showPayDialog(this);
        DialogUtil.getInstance().setOnPayClickListener(new DialogUtil.OnPayClickListener() {
            @Override
            public void onYuE(View view) {
                payType = 1;
                tcDialog.dismiss();
                getAliPayInfo();
            }

            @Override
            public void onAliPay(View view) {
                payType = 0;
                tcDialog.dismiss();
                getAliPayInfo();

            }

            @Override
            public void onWeiXinPay(View view) {
                tcDialog.dismiss();
                getWXPayInfo();
            }
        });
        tcDialog.show();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     */
    private void call(String value) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + value));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * All four targets share the same title, text and registration link ending in the stored user
     * id; only the SHARE_MEDIA target differs.
     */
    private void showShareDialog(int thumb_img) {
        tcDialog = DialogUtil.getInstance().showShareDialog(this);
        DialogUtil.getInstance().setOnShareClickListener(new DialogUtil.OnShareClickListener() {
            @Override
            public void qqOnClick(View view) {
                DialogUtil.ShareWeb(thumb_img, SHARE_MEDIA.QQ, TcWebActivity.this, "书中赢家", "书中赢家", "http://sudu.host.example/index.php/Mobile/Glele/registerApp.html?id=" + SharedHelper.readId(Objects.requireNonNull(TcWebActivity.this)));

            }

            @Override
            public void circleOnClick(View view) {
                DialogUtil.ShareWeb(thumb_img, SHARE_MEDIA.WEIXIN_CIRCLE, TcWebActivity.this, "书中赢家", "书中赢家", "http://sudu.host.example/index.php/Mobile/Glele/registerApp.html?id=" + SharedHelper.readId(Objects.requireNonNull(TcWebActivity.this)));
            }

            @Override
            public void qZoneOnClick(View view) {
                DialogUtil.ShareWeb(thumb_img, SHARE_MEDIA.QZONE, TcWebActivity.this, "书中赢家", "书中赢家", "http://sudu.host.example/index.php/Mobile/Glele/registerApp.html?id=" + SharedHelper.readId(Objects.requireNonNull(TcWebActivity.this)));

            }

            @Override
            public void weixinOnClick(View view) {
                DialogUtil.ShareWeb(thumb_img, SHARE_MEDIA.WEIXIN, TcWebActivity.this, "书中赢家", "书中赢家", "http://sudu.host.example/index.php/Mobile/Glele/registerApp.html?id=" + SharedHelper.readId(Objects.requireNonNull(TcWebActivity.this)));

            }
        });
        tcDialog.show();
    }

    /**
     * True when package info is found; NameNotFoundException or any other Throwable yields false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            try {
                return context.getPackageManager().getPackageInfo(packageName, 0) != null;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } catch (Throwable throwable) {
        }

        return false;
    }

    private void getAliPayInfo() {
        SubscriberOnNextListener<BaseBean> onNextListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                // Replies with any other status are ignored here, with no message to the user.
                if (200 == bean.getStatus()) {
                    Log.i("------------", bean.toString());
                    // For balance the server's message is only shown; for type 0 the order info
                    // goes on to PayUtils.alipay.
                    if (payType == 1) {
                        RxToast.normal(bean.getMsg());
                    } else {
                        PayUtils.getInstance(TcWebActivity.this);
                        PayUtils.alipay(2, bean.getOrderinfo());
                    }
                }
            }
        };
        // Built by concatenation: uid 7, pay_id "12", payType 0 give
        // {"uid":"7","id":"12","type":"0","nc":"1"}.
        String code = "{\"uid\":\"" + SharedHelper.readId(TcWebActivity.this) + "\",\"id\":\"" + pay_id + "\",\"type\":\"" + payType + "\"" + ",\"nc\":\"1\"}";
        Log.i("============code", code);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), code);
        // The subscriber hands the parsed BaseBean to onNext above.
        HttpMethods.getInstance().pay(new ProgressSubscriber<>(onNextListener, this, true), requestBody);

    }

    private void getWXPayInfo() {
        SubscriberOnNextListener<BaseBean<WeiXinBean>> onNextListener = new SubscriberOnNextListener<BaseBean<WeiXinBean>>() {
            @Override
            public void onNext(BaseBean<WeiXinBean> bean) {
                if (200 == bean.getStatus()) {
                    PayUtils.getInstance(TcWebActivity.this);
                    PayUtils.wxpay(1, bean.getData());
                }
            }
        };
        // Same body as getAliPayInfo without "type", e.g. {"uid":"7","id":"12","nc":"1"}.
        String code = "{\"uid\":\"" + SharedHelper.readId(TcWebActivity.this) + "\",\"id\":\"" + pay_id + "\"" + ",\"nc\":\"1\"}";
        Log.i("============code", code);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), code);
        HttpMethods.getInstance().weixinPay(new ProgressSubscriber<>(onNextListener, this, true), requestBody);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker's request code is handled; an empty selection leaves selectList
        // unchanged and uploads nothing.
        switch (requestCode) {

            case PictureConfig.CHOOSE_REQUEST:
                if (!PictureSelector.obtainMultipleResult(data).isEmpty()) {
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (status == 3) {
                        compressVideo();
                    } else
                        uploadImg();

                }
                break;
        }
    }


    /**
     * Compression runs on a new thread so it does not block the UI; the result lands in path under
     * the external storage root, and uploadVideo then reads path, so the two must run in that
     * order.
     */
    private void compressVideo() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Sent through the handler because the dialog must be shown on the UI thread.
                    mHandler.sendEmptyMessage(SHOW_LOADING_MSG);
                    path = SiliCompressor.with(TcWebActivity.this).compressVideo(selectList.get(0).getPath(), Environment.getExternalStorageDirectory().getPath());
                    // The upload and its progress dialog start on the UI thread.
                    runOnUiThread(() -> uploadVideo());
                    Log.i("-------------", path);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    // Nothing is uploaded, so the loading dialog shown above is closed.
                    runOnUiThread(() -> rxDialogLoading.dismiss());
                }
            }
        };
        thread.start();
    }

    /**
     * Each picked image's compressed file becomes a png part; keys are "file" for the first and
     * "file1", "file2" after, so three images give file, file1, file2, each key also holding the
     * filename.
     */
    private void uploadImg() {


        SubscriberOnNextListener<BaseBean<List<String>>> uploadOnNext = new SubscriberOnNextListener<BaseBean<List<String>>>() {
            @Override
            public void onNext(BaseBean<List<String>> result) {
                if (200 == result.getStatus()) {
                    Log.i("------------", result.toString());

                    // Each returned path is passed to the page with a suffix chosen by status,
                    // e.g. "p1,form0" when status is 0.
                    for (int i = 0; i < result.getData().size(); i++) {
                        switch (status) {
                            case 0:
                                web.loadUrl("javascript:" + "setImageWithPathA('" + result.getData().get(i) + ",form0')");
                                break;
                            case 1:
                                web.loadUrl("javascript:" + "setImageWithPathA('" + result.getData().get(i) + ",form2')");
                                break;
                            case 2:
                                web.loadUrl("javascript:" + "setImageWithPathA('" + result.getData().get(i) + ",grrenzheng2')");

                                break;
                            case 3:

                                web.loadUrl("javascript:" + "setImageWithPathA('" + result.getData().get(i) + ",gsrenzheng')");
                                break;
                        }
                        // Index 0 restarts path, so an earlier value is not kept.
                        if (i == 0) {
                            path = result.getData().get(0);
                        } else {
                            path = path + "@#@" + result.getData().get(i);
                        }
                    }

                }
            }
        };
        Map<String, RequestBody> params = new HashMap<>();
        for (int i = 0; i < selectList.size(); i++) {
            File file = new File(selectList.get(i).getCompressPath());
            RequestBody photo = RequestBody.create(MediaType.parse("image/png"), file);
            // the map key also carries the multipart filename of the part
            if (i == 0) {
                params.put("file\"; filename=\"" + file.getName() + "\"", photo);
            } else {
                params.put("file" + i + "\"; filename=\"" + file.getName() + "\"", photo);
            }

            Log.i("----------params1", file.getAbsolutePath());
        }
        Log.i("----------params", params.toString());

        HttpMethods.getInstance().uploadFile(new ProgressSubscriber<>(uploadOnNext, this, true), params);
    }

    /**
     * Sends the compressed file from compressVideo plus a "type" part holding {"type":"1"}; on 200
     * path becomes the first returned path, the loading dialog from compressVideo is closed and
     * the page gets "path,video".
     */
    private void uploadVideo() {

        SubscriberOnNextListener<BaseBean<List<String>>> uploadOnNext = new SubscriberOnNextListener<BaseBean<List<String>>>() {
            @Override
            public void onNext(BaseBean<List<String>> result) {
                if (200 == result.getStatus()) {
                    Log.i("------------", result.toString());
                    path = result.getData().get(0);
                    // Closed only if still showing, since this callback may arrive after it was
                    // dismissed.
                    if (rxDialogLoading.isShowing()) {

                        rxDialogLoading.dismiss();
                    }
                    web.loadUrl("javascript:" + "setImageWithPathA('" + path + ",video')");
                }
            }
        };
        Map<String, RequestBody> params = new HashMap<>();
        File file = new File(path);
        RequestBody photo = RequestBody.create(MediaType.parse("video/mp4"), file);
        RequestBody type = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), "{\"type\":\"1\"}");
        params.put("file\"; filename=\"" + file.getName() + "\"", photo);
        params.put("type", type);
        Log.i("----------file", file.getAbsolutePath());
        Log.i("----------params", params.toString());

        HttpMethods.getInstance().uploadFile(new ProgressSubscriber<>(uploadOnNext, this, true), params);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the screen only when there is none.
        if (web.canGoBack()) {
            web.goBack();

        } else {
            super.onBackPressed();
        }
    }

    /**
     * Keeps only a weak reference so a pending message does not hold the activity; it reacts to
     * SHOW_LOADING_MSG only.
     */
    static class MyHandler extends Handler {
        WeakReference<TcWebActivity> mActivity;

        MyHandler(TcWebActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final TcWebActivity activity = mActivity.get();
            switch (msg.what) {
                case SHOW_LOADING_MSG:
                    activity.rxDialogLoading.show();
                    break;
            }
        }

    }

    /**
     * Implemented by the anonymous bridge object; the JavascriptInterface annotation is what makes
     * callAndroid callable from page script.
     */
    interface Contact {
        @JavascriptInterface
        void callAndroid(String action, String value);
    }
}
