/*
 * Puts every server endpoint behind one lazily built singleton that holds just an OkHttp client
 * and the Retrofit proxy built on it. Each public method asks the proxy for its endpoint's
 * Observable and passes it, with the caller's subscriber, to toSubscribe, which schedules and
 * subscribes it. Nothing is sent before that subscribe, and each call sends a new request.
 */
package com.welvozo.speed.net.rxjava;

import com.google.gson.Gson;
import com.welvozo.speed.bean.AllChallengeBean;
import com.welvozo.speed.bean.CanReadBean;
import com.welvozo.speed.bean.CashBean;
import com.welvozo.speed.bean.ChallengeBean;
import com.welvozo.speed.bean.FriendsBean;
import com.welvozo.speed.bean.InfoBean;
import com.welvozo.speed.bean.LunbolistBean;
import com.welvozo.speed.bean.NoticeBean;
import com.welvozo.speed.bean.OrderBean;
import com.welvozo.speed.bean.ReadingTestBean;
import com.welvozo.speed.bean.ReportReadBean;
import com.welvozo.speed.bean.TextBean;
import com.welvozo.speed.net.entity.BaseBean;
import com.welvozo.speed.net.entity.LoginBean;
import com.welvozo.speed.net.entity.RegBean;
import com.welvozo.speed.net.entity.WeiXinBean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The one entry to the server. Each call runs on an io thread and delivers to the caller's
 * subscriber on the main thread. The base URL comes from the system property speed.base.url.
 */
public class HttpMethods {

    /**
     * Seconds, applied separately to opening the connection and to each wait for reply bytes; a
     * timeout reaches the subscriber's onError like any other failure.
     */
    private static final int DEFAULT_TIMEOUT = 15;

    /**
     * Built once by getInstance and then reused, so the client, base URL and converters fixed in
     * the constructor hold for the rest of the process.
     */
    private static HttpMethods instance;

    private final APIService apiService;

    private HttpMethods() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        // The RxJava call adapter is what lets APIService methods return Observable; the Gson
        // given here is the one the reply converter binds with.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                // Read when the first call is made, so the speed.base.url setting can point it at another server.
                .baseUrl(System.getProperty("speed.base.url", "http://app.example/index.php/"))
                .addConverterFactory(ResponseConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // The proxy builds a new cold Observable for each method call; no request goes out until
        // toSubscribe subscribes to it.
        apiService = retrofit.create(APIService.class);
    }

    /**
     * Synchronized so two threads calling at once cannot build two clients. The first call fixes
     * the base URL; setting speed.base.url after that changes nothing.
     */
    public static synchronized HttpMethods getInstance() {
        if (instance == null) {
            instance = new HttpMethods();
        }
        return instance;
    }

    /**
     * subscribe calls s.onStart on the calling thread before any scheduling, so ProgressSubscriber
     * shows its dialog there; that is why the endpoint methods must be called from the main
     * thread.
     */
    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        // unsubscribeOn(io) keeps the teardown that cancelling triggers off the main thread, and
        // observeOn(main) is what lets onNext and onError touch views and show toasts.
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    //登录
    public void login(Subscriber<BaseBean<LoginBean>> subscriber, RequestBody body) {
        toSubscribe(apiService.login(body), subscriber);
    }

    //用户信息 (GetUserInfo)
    public void getInfo(Subscriber<BaseBean<InfoBean>> subscriber, RequestBody body) {
        toSubscribe(apiService.getInfo(body), subscriber);
    }

    //保存用户信息 (SetUserInfo)
    public void saveUserInfo(Subscriber<BaseBean> subscriber, RequestBody body) {
        // Raw BaseBean: only status and msg are typed, and any data is bound as plain maps and
        // lists.
        toSubscribe(apiService.saveUserInfo(body), subscriber);
    }

    //发送验证码
    public void sendCode(Subscriber<BaseBean> subscriber, RequestBody body) {
        toSubscribe(apiService.sendCode(body), subscriber);
    }

    //注册
    public void userRegister(Subscriber<BaseBean<List<RegBean>>> subscriber, RequestBody body) {
        toSubscribe(apiService.userRegister(body), subscriber);
    }

    //重置密码
    public void SavePwd(Subscriber<BaseBean<List<RegBean>>> subscriber, RequestBody body) {
        toSubscribe(apiService.SavePwd(body), subscriber);
    }

    //奖励列表 / 提现 / 积分
    public void GetJiangLiList(Subscriber<BaseBean> subscriber, RequestBody body) {
        // Raw BaseBean because this reply's content sits in the envelope's own leftlist, rightlist
        // and price.
        toSubscribe(apiService.GetJiangLiList(body), subscriber);
    }

    //阅读测试结果
    public void SetReadTestInfo(Subscriber<BaseBean> subscriber, RequestBody body) {
        toSubscribe(apiService.SetReadTestInfo(body), subscriber);
    }

    //消息列表
    public void GetMessageList(Subscriber<BaseBean<List<NoticeBean>>> subscriber, RequestBody body) {
        toSubscribe(apiService.GetMessageList(body), subscriber);
    }

    //挑战结果
    public void SetTiaoZhanPrice(Subscriber<BaseBean> subscriber, RequestBody body) {
        // The success dialog's title comes back as the envelope's info, hence the raw BaseBean.
        toSubscribe(apiService.SetTiaoZhanPrice(body), subscriber);
    }

    //提现账户
    public void GetTiXianInfo(Subscriber<BaseBean<List<CashBean>>> subscriber, RequestBody body) {
        toSubscribe(apiService.GetTiXianInfo(body), subscriber);
    }

    //评测列表
    public void GetScoreList(Subscriber<BaseBean<ReportReadBean>> subscriber, RequestBody body) {
        toSubscribe(apiService.GetScoreList(body), subscriber);
    }

    //标记已读
    public void getReadCheckInfo(Subscriber<BaseBean> subscriber, RequestBody body) {
        toSubscribe(apiService.getReadCheckInfo(body), subscriber);
    }

    //订单
    public void GetOrderInfo(Subscriber<BaseBean<List<OrderBean>>> subscriber, RequestBody body) {
        toSubscribe(apiService.GetOrderInfo(body), subscriber);
    }

    //余额 / 支付宝下单
    public void pay(Subscriber<BaseBean> subscriber, RequestBody body) {
        // For Alipay the signed order string comes back as orderinfo, the argument PayUtils.alipay
        // takes.
        toSubscribe(apiService.pay(body), subscriber);
    }

    //微信下单
    public void weixinPay(Subscriber<BaseBean<WeiXinBean>> subscriber, RequestBody body) {
        toSubscribe(apiService.weixinPay(body), subscriber);
    }

    //挑战列表
    public void appTiaoZhan(Subscriber<BaseBean<List<ChallengeBean>>> subscriber, RequestBody body) {
        toSubscribe(apiService.appTiaoZhan(body), subscriber);
    }

    //测试题
    public void appindexinfolist2(Subscriber<BaseBean<List<ReadingTestBean>>> subscriber, RequestBody body) {
        toSubscribe(apiService.appindexinfolist2(body), subscriber);
    }

    //文章内容
    public void appindexinfolist1(Subscriber<BaseBean<TextBean>> subscriber, RequestBody body) {
        toSubscribe(apiService.appindexinfolist1(body), subscriber);
    }

    //文章列表
    public void appindexinfolist(Subscriber<BaseBean<List<CanReadBean>>> subscriber, RequestBody body) {
        toSubscribe(apiService.appindexinfolist(body), subscriber);
    }

    //分类列表
    public void appindexlist(Subscriber<BaseBean<List<BaseBean.Data1Bean>>> subscriber, RequestBody body) {
        // One reply yields both lists: the typed data and the envelope's data1, whose items bind
        // to the same Data1Bean.
        toSubscribe(apiService.appindexlist(body), subscriber);
    }

    //轮播图和会员信息
    public void getLunBoList(Subscriber<BaseBean<List<LunbolistBean>>> subscriber, RequestBody body) {
        toSubscribe(apiService.getLunBoList(body), subscriber);
    }

    //挑战文章和试题
    public void getShiTiInfo(Subscriber<BaseBean<AllChallengeBean>> subscriber, RequestBody body) {
        // The article binds to data and its questions to the envelope's data2, so one reply holds
        // both.
        toSubscribe(apiService.getShiTiInfo(body), subscriber);
    }

    //二维码
    public void getUserErCode(Subscriber<BaseBean> subscriber, RequestBody body) {
        // Raw BaseBean: the QR code's image, position, size, link and background are top-level
        // keys.
        toSubscribe(apiService.getUserErCode(body), subscriber);
    }

    //好友 / 战队
    public void mygoodslist(Subscriber<BaseBean<List<FriendsBean>>> subscriber, RequestBody body) {
        toSubscribe(apiService.mygoodslist(body), subscriber);
    }

    //上传图片 (multipart; each map key also carries the part's filename)
    public void uploadFile(Subscriber<BaseBean<List<String>>> subscriber, Map<String, RequestBody> params) {
        toSubscribe(apiService.uploadFile(params), subscriber);
    }

    /**
     * The only endpoint sent without a request body.
     */
    public void ggggsql(Subscriber<BaseBean> subscriber) {
        toSubscribe(apiService.ggggsql(), subscriber);
    }
}
