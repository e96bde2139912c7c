// Stand-in for the UMeng share SDK (com.umeng.socialize.UMShareAPI): ShareAction reports at once, so no activity
// result is awaited; onActivityResult accepts the forwarded result and does nothing with it.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public final class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
