/*
 * Sets app-wide defaults once per process. A static initializer installs the default header and
 * footer factories that SmartRefreshLayout uses. onCreate then initializes the utility library,
 * the analytics SDK, the social share credentials and the X5 web core. The static block runs when
 * this class loads, before onCreate, so refresh layouts created later use these factories unless
 * they set their own.
 */
package com.welvozo.speed.application;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.vondear.rxtool.RxTool;


public class APP extends MultiDexApplication {

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Turns off the bezier wave, so the header shows only the Material spinner.
                return new MaterialHeader(context).setShowBezierWave(false);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            // Translate style makes the classic footer slide with the content rather than stay
            // fixed beneath it.
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }
    @Override
    public void onCreate() {

        super.onCreate();
        // The utility library gets the application context here, before any screen can call its
        // helpers.
        RxTool.init(this);
        // Arguments are the app key, the channel name and the phone device type.
        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APPID", "YOUR_WEIXIN_APPSECRET");
        //腾讯QQ appid  appsecret
        PlatformConfig.setQQZone("YOUR_QQ_APPID","YOUR_QQ_APPKEY");

        //初始化X5内核加载监听
        QbSdk.PreInitCallback pcb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            /**
             * @param b x5内核是否加载成功
             */
            @Override
            public void onViewInitFinished(boolean b) {
                // Only the view-init outcome is logged, under the tag app.
                Log.d("app", " onViewInitFinished is " + b);
            }
        };
        // Loading runs in the background and reports through pcb. Passing the application context
        // ties the SDK to the process rather than to one screen.
        QbSdk.initX5Environment(getApplicationContext(), pcb);
    }

}
