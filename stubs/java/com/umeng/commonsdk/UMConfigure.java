// Stand-in for the UMeng common SDK (com.umeng.commonsdk.UMConfigure): the analytics service set-up. The stand-in
// collects and sends nothing; init only logs that it was called.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "stand-in: no analytics (appkey " + appkey + ", channel " + channel + ")");
    }
}
