// Stand-in for the UMeng share SDK (com.umeng.socialize.PlatformConfig): the platforms' app keys. The stand-in
// shares through Android's share chooser, which needs no keys, so they are accepted and not used.
package com.umeng.socialize;

public final class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
