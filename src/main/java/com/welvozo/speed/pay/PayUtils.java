package com.welvozo.speed.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welvozo.speed.net.entity.WeiXinBean;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Hands an order from the server to the Alipay or WeChat SDK. getInstance(activity) starts a new
 * payment on that screen (and forgets the previous listener). Only the SDK's answer decides the
 * outcome: paid sends the "PaySuccess" broadcast and tells the listener; cancelled or failed tell
 * the listener and show a message.
 */
public class PayUtils {

    private static final String TAG = "PayUtils";

    /**
     * Pay channel codes the callers pass: 1 WeChat, 2 Alipay.
     */
    private static final int PAY_WEIXIN = 1;
    private static final int PAY_ALIPAY = 2;

    /**
     * Alipay resultStatus: 9000 paid, 8000 / 6004 still being processed, 6001 cancelled by the user.
     */
    private static final String ALI_SUCCESS = "9000";
    private static final String ALI_CANCEL = "6001";

    private static PayUtils instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WeakReference<Activity> activityRef;
    private WeakReference<PayResultListener> listenerRef;

    private PayUtils() {
    }

    public static synchronized PayUtils getInstance(Activity activity) {
        if (instance == null) {
            instance = new PayUtils();
        }
        instance.activityRef = new WeakReference<>(activity);
        instance.listenerRef = null;
        return instance;
    }

    public void setPayResultListener(PayResultListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * Whether listener was set for the current payment (the one whose answer comes next).
     */
    public static synchronized boolean isPayResultListener(PayResultListener listener) {
        return instance != null && instance.listenerRef != null && instance.listenerRef.get() == listener;
    }

    /**
     * Pays the signed Alipay order string off the main thread; the answer comes back on it.
     */
    public static void alipay(final int payType, final String orderInfo) {
        final PayUtils payUtils = instance;
        final Activity activity = payUtils == null ? null : payUtils.activityRef.get();
        if (activity == null) {
            Log.e(TAG, "alipay: getInstance(Activity) was not called");
            return;
        }
        if (TextUtils.isEmpty(orderInfo)) {
            payUtils.onError(payType, "订单信息为空");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                final Map<String, String> result = payTask.payV2(orderInfo, true);
                Log.i(TAG, "alipay result: " + result);
                payUtils.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String status = result == null ? null : result.get("resultStatus");
                        if (ALI_SUCCESS.equals(status)) {
                            payUtils.onSuccess();
                        } else if (ALI_CANCEL.equals(status)) {
                            payUtils.onCancel();
                        } else {
                            payUtils.onError(payType, result == null ? null : result.get("memo"));
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Sends the signed WeChat pay request. WeChat answers the app's WXPayEntryActivity; here only a
     * request that cannot be sent is reported (as an error).
     */
    public static void wxpay(int payType, WeiXinBean bean) {
        PayUtils payUtils = instance;
        Activity activity = payUtils == null ? null : payUtils.activityRef.get();
        if (activity == null) {
            Log.e(TAG, "wxpay: getInstance(Activity) was not called");
            return;
        }
        if (bean == null) {
            payUtils.onError(payType, "订单信息为空");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, bean.getAppid());
        if (!api.isWXAppInstalled()) {
            payUtils.onError(payType, "未安装微信");
            return;
        }
        api.registerApp(bean.getAppid());
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageX();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        if (!api.sendReq(req)) {
            payUtils.onError(payType, "微信支付请求发送失败");
        }
    }

    private void onSuccess() {
        Activity activity = activityRef.get();
        if (activity != null) {
            Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
            activity.sendBroadcast(new Intent("PaySuccess").setPackage(activity.getPackageName()));
        }
        PayResultListener listener = listenerRef == null ? null : listenerRef.get();
        if (listener != null) {
            listener.onPaySuccess();
        }
    }

    private void onCancel() {
        Activity activity = activityRef.get();
        if (activity != null) {
            Toast.makeText(activity, "支付已取消", Toast.LENGTH_SHORT).show();
        }
        PayResultListener listener = listenerRef == null ? null : listenerRef.get();
        if (listener != null) {
            listener.onPayCancel();
        }
    }

    private void onError(int payType, String reason) {
        Activity activity = activityRef.get();
        if (activity != null) {
            String channel = payType == PAY_ALIPAY ? "支付宝" : payType == PAY_WEIXIN ? "微信" : "";
            Toast.makeText(activity, channel + "支付失败" + (TextUtils.isEmpty(reason) ? "" : "：" + reason),
                    Toast.LENGTH_SHORT).show();
        }
        PayResultListener listener = listenerRef == null ? null : listenerRef.get();
        if (listener != null) {
            listener.onPayError();
        }
    }
}
