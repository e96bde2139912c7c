// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk.openapi.WXAPIFactory), a billing service: the handle
// it makes always sees WeChat as not installed, so no request is ever sent and nothing is ever paid; nothing in
// the stand-in can change that.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
