/*
 * Retrofit interface that declares the server endpoints as POST calls, each returning an RxJava 1
 * Observable of a BaseBean that wraps the typed payload. Most calls send one prebuilt RequestBody.
 * The two uploads send multipart parts from a map, and aliPay takes its full URL at call time.
 * Relative paths resolve against the base URL given when Retrofit builds the implementation.
 * Several paths, such as AddAddr, appindexinfolist and SavePwd, are declared more than once with
 * different result types, so the method a caller picks decides how the same response JSON is
 * parsed.
 */
package com.welvozo.speed.net.rxjava;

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
import com.welvozo.speed.net.entity.AddrBean;
import com.welvozo.speed.net.entity.BaseBean;
import com.welvozo.speed.net.entity.ImgBean;
import com.welvozo.speed.net.entity.LoginBean;
import com.welvozo.speed.net.entity.RegBean;
import com.welvozo.speed.net.entity.WeiXinBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

import rx.Observable;

interface APIService {

    //上传图片
    @Multipart
    @POST("Admin/API/ReturnImgUrl")
    Observable<BaseBean<List<String>>> uploadFile(@PartMap Map<String, RequestBody> params);

    //上传图片
    @Multipart
    @POST("Admin/API/ReturnImgUrl")
    Observable<BaseBean<ImgBean>> uploadFile1(@PartMap Map<String, RequestBody> params);

    //用户注册
    @POST("Admin/API/Register")
    Observable<BaseBean<List<RegBean>>> userRegister(@Body RequestBody body);

    //用户登录
    @POST("Admin/API/Login")
    Observable<BaseBean<LoginBean>> login(@Body RequestBody body);

    //修改用户信息
    @POST("Admin/API/SetUserInfo")
    Observable<BaseBean> saveUserInfo(@Body RequestBody body);

    //用户信息
    @POST("Admin/API/GetUserInfo")
    Observable<BaseBean<InfoBean>> getInfo(@Body RequestBody body);

    //发送验证码
    @POST("Admin/API/getVerifyCode")
    Observable<BaseBean> sendCode(@Body RequestBody body);

    //地址簿
    @POST("Admin/API/AddAddr")
    Observable<BaseBean<AddrBean>> getAddr(@Body RequestBody body);

    /**
     * Same AddAddr path as getAddr, but the data is parsed as a list of AddrBean, so the method
     * chosen must match the shape the server returns for the body sent.
     */
    @POST("Admin/API/AddAddr")
    Observable<BaseBean<List<AddrBean>>> addAddress(@Body RequestBody body);

    //修改头像
    @POST("Admin/API/SetUserImg")
    Observable<BaseBean> setImg(@Body RequestBody body);

    //更换头像 昵称
    @POST("Admin/API/SetUserImginfo")
    Observable<BaseBean> setUserInfo(@Body RequestBody body);

    //获取奖励列表
    @POST("Admin/API/GetJiangLiList")
    Observable<BaseBean> GetJiangLiList(@Body RequestBody body);

    //修改阅读成绩测试答案提交
    @POST("Admin/API/SetReadTestInfo")
    Observable<BaseBean> SetReadTestInfo(@Body RequestBody body);

    //消息列表
    @POST("Admin/API/GetMessageList")
    Observable<BaseBean<List<NoticeBean>>> GetMessageList(@Body RequestBody body);

    /**
     * The raw BaseBean gives no element type for data, so callers get status and message but no
     * typed payload.
     */
    @POST("Admin/API/SetTiaoZhanPrice")
    Observable<BaseBean> SetTiaoZhanPrice(@Body RequestBody body);

    //提现信息
    @POST("Admin/API/GetTiXianInfo")
    Observable<BaseBean<List<CashBean>>> GetTiXianInfo(@Body RequestBody body);

    //提现
    @POST("Admin/API/PriceTx")
    Observable<BaseBean> priceTx(@Body RequestBody body);

    //评测列表
    @POST("Admin/API/GetScoreList")
    Observable<BaseBean<ReportReadBean>> GetScoreList(@Body RequestBody body);

    //体验评测 答案
    @POST("Admin/API/getReadCheckInfo")
    Observable<BaseBean> getReadCheckInfo(@Body RequestBody body);

    /**
     * Expects data as a JSON array of OrderBean entries.
     */
    @POST("Admin/API/GetOrderInfo")
    Observable<BaseBean<List<OrderBean>>> GetOrderInfo(@Body RequestBody body);

    //会员充值
    @POST("Admin/API/Creditinfo")
    Observable<BaseBean> creditinfo(@Body RequestBody body);

    //支付宝支付
    @POST
    Observable<BaseBean> aliPay(@Url String url, @Body RequestBody body);

    /**
     * This path sits under Mobile/Login, not Admin/API like most calls here, yet resolves against
     * the same base URL.
     */
    @POST("Mobile/Login/ios_pay")
    Observable<BaseBean> pay(@Body RequestBody body);

    //微信支付
    @POST("Mobile/Login/WechatPay")
    Observable<BaseBean<WeiXinBean>> weixinPay(@Body RequestBody body);

    //支付宝打赏
    @POST("Mobile/Login/alipayWechatsh")
    Observable<BaseBean<WeiXinBean>> alipayWechatsh(@Body RequestBody body);

    //微信打赏
    @POST("Login/WechatPayall")
    Observable<BaseBean<WeiXinBean>> wechatPayall(@Body RequestBody body);

    //苹果内购
    @POST("Mobile/Login/ios_payall")
    Observable<BaseBean> ios_payall(@Body RequestBody body);

    //校验版本更新
    @POST("Admin/API/CheckSvn")
    Observable<BaseBean> CheckSvn(@Body RequestBody body);

    //获取挑战列表
    @POST("Admin/API/appTiaoZhan")
    Observable<BaseBean<List<ChallengeBean>>> appTiaoZhan(@Body RequestBody body);

    //获取朗读列表
    @POST("Admin/API/appindexinfolist")
    Observable<BaseBean<List<ReadingTestBean>>> appindexinfolist2(@Body RequestBody body);

    //获取评测详细信息内容
    @POST("Admin/API/appindexinfolist")
    Observable<BaseBean<TextBean>> appindexinfolist1(@Body RequestBody body);

    //获取可评测列表
    @POST("Admin/API/appindexinfolist")
    Observable<BaseBean<List<CanReadBean>>> appindexinfolist(@Body RequestBody body);

    /**
     * Elements use the nested BaseBean.Data1Bean type rather than a separate bean class.
     */
    @POST("Admin/API/appindexlist")
    Observable<BaseBean<List<BaseBean.Data1Bean>>> appindexlist(@Body RequestBody body);

    //获取轮播图列表
    @POST("Admin/API/getLunBoList")
    Observable<BaseBean<List<LunbolistBean>>> getLunBoList(@Body RequestBody body);

    //重置密码
    @POST("Admin/API/SavePwd")
    Observable<BaseBean<List<RegBean>>> find1(@Body RequestBody requestBody);

    /**
     * The only method with no parameters; Retrofit sends this POST with an empty body.
     */
    @POST("Admin/API/ggggsql")
    Observable<BaseBean> ggggsql();

    /**
     * Shares the LoginBean result with login and getQQWechatopenInfo, so all three give the same
     * login payload shape.
     */
    @POST("Admin/API/GetLogin")
    Observable<BaseBean<LoginBean>> getLogin(@Body RequestBody requestBody);

    /**
     * The data is parsed into a single AllChallengeBean object rather than a list.
     */
    @POST("Admin/API/getShiTiInfo")
    Observable<BaseBean<AllChallengeBean>> getShiTiInfo(@Body RequestBody body);

    //获取二维码
    @POST("Admin/API/GetUserErCode")
    Observable<BaseBean> getUserErCode(@Body RequestBody requestBody);

    //我的好友列表
    @POST("Admin/API/mygoodslist")
    Observable<BaseBean<List<FriendsBean>>> mygoodslist(@Body RequestBody requestBody);

    //  qq微信登录
    @POST("Admin/API/GetQQWechatopenInfo")
    Observable<BaseBean<LoginBean>> getQQWechatopenInfo(@Body RequestBody body);

    //找回密码
    @POST("Admin/API/FindPwd")
    Observable<BaseBean<List<RegBean>>> find(@Body RequestBody body);

    /**
     * Same path and result type as find1, so for a given body both methods send the same request.
     */
    @POST("Admin/API/SavePwd")
    Observable<BaseBean<List<RegBean>>> SavePwd(@Body RequestBody body);

}
