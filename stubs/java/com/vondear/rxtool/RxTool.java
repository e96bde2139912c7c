// Stand-in for RxTool 2.x (com.vondear.rxtool): keeps the application context that RxToast uses.
package com.vondear.rxtool;

import android.content.Context;

public final class RxTool {

    private static Context context;

    private RxTool() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("RxTool.init(context) was not called");
        }
        return context;
    }
}
