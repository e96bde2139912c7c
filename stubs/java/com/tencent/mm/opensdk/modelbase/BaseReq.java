// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk.modelbase.BaseReq): base type of requests to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
