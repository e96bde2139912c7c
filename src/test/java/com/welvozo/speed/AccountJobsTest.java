/*
 * Drives the app's screens end to end under Robolectric against the test server that server() and
 * post reach. Each test creates or logs in a user, types into fields and clicks views, then checks
 * the started intents, the latest toast, the uid saved by SharedHelper and the server's data.
 * Helpers chain screens: login fills and submits the login form, and next starts whatever screen a
 * click opened from its intent. frame and frames draw the window so scrolls and animations
 * advance. centre and decode turn drawables into pixels, which relies on the native graphics mode.
 */
package com.welvozo.speed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.smtt.sdk.WebView;
import com.welvozo.speed.activity.ChallengeActivity;
import com.welvozo.speed.activity.LoginActivity;
import com.welvozo.speed.activity.MainActivity;
import com.welvozo.speed.activity.ModifyPwdActivity;
import com.welvozo.speed.activity.MyInfoActivity;
import com.welvozo.speed.activity.MyOrderActivity;
import com.welvozo.speed.activity.MyZxingActivity;
import com.welvozo.speed.activity.RegActivity;
import com.welvozo.speed.activity.SetActivity;
import com.welvozo.speed.activity.TcWebActivity;
import com.welvozo.speed.activity.TcWebRActivity;
import com.welvozo.speed.activity.WebActivity;
import com.welvozo.speed.utils.SharedHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import stubserver.TopUp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start and log in, auto-login, register, reset password, home, profile, QR code, web pages, settings,
 * TestActivity. Native graphics so picked pictures and the QR code image are real pixels.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest extends AppTest {

    /**
     * Prefix of the page URLs the web screens load; the page tests append a page name and query to
     * it.
     */
    private static final String PAGES = "http://app.example/index.php/Mobile/Sudu/";

    // ---- 1. start and log in ----

    @Test
    public void launcherIsLoginAndLoginOpensHome() throws Exception {
        // The launcher intent comes from the app's manifest and must name the login screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        String phone = newPhone();
        // register returns the new uid, which a successful login must save.
        String uid = register(phone, "abc123");

        LoginActivity login = login(phone, "abc123", false);
        // Logging in opens the home screen and finishes the login screen.
        assertEquals(MainActivity.class.getName(), waitForNext(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(uid, SharedHelper.readId(login));
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsServerMessage() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // The empty phone is reported before the password is checked, so each click shows the next
        // missing field.
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.login_mobile_empty), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_name, newPhone());
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.login_pwd_empty), ShadowToast.getTextOfLatestToast());

        String phone = newPhone();
        register(phone, "abc123");
        login = login(phone, "abc999", false);
        // The server's refusal arrives as a toast; no screen starts and the login screen stays.
        waitForToast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void passwordKeepsLettersAndDigitsAndButtonsWork() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        EditText pwd = login.findViewById(R.id.et_login_password);
        View cleanPwd = login.findViewById(R.id.clean_password);
        assertEquals(View.GONE, cleanPwd.getVisibility());
        // The password field drops the '#', keeping only "ab", and a toast warns. Non-empty text
        // makes the clear button visible.
        pwd.setText("ab#");
        assertEquals("ab", pwd.getText().toString());
        assertEquals("请输入数字或字母", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, cleanPwd.getVisibility());

        // Each tap toggles between the visible and the hidden password input types; the typed text
        // survives both.
        click(login, R.id.iv_show_pwd);
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
        click(login, R.id.iv_show_pwd);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());
        assertEquals("ab", pwd.getText().toString());

        // Clearing empties the field, the hint shows again and the clear button hides itself.
        click(login, R.id.clean_password);
        assertEquals("", pwd.getText().toString());
        assertEquals("请输入您的密码", pwd.getHint().toString());
        assertEquals(View.GONE, cleanPwd.getVisibility());

        // Any text in the phone field shows its clear icon; clearing hides it again.
        type(login, R.id.et_login_name, "139");
        assertEquals(View.VISIBLE, login.findViewById(R.id.iv_clean_phone).getVisibility());
        click(login, R.id.iv_clean_phone);
        assertEquals("", text(login, R.id.et_login_name));
        assertEquals(View.GONE, login.findViewById(R.id.iv_clean_phone).getVisibility());
    }

    // ---- 2. auto-login (log out: settings test) ----

    @Test
    public void autoLoginOnlyWhenTicked() throws Exception {
        String phone = newPhone();
        register(phone, "abc123");
        // With auto-login unticked, a fresh login screen neither forwards nor finishes.
        waitForNext(login(phone, "abc123", false));
        LoginActivity next = start(LoginActivity.class);
        assertNull(shadowOf(next).getNextStartedActivity());
        assertFalse(next.isFinishing());

        // With auto-login ticked, the next login screen forwards straight to the home screen and
        // finishes.
        waitForNext(login(phone, "abc123", true));
        next = start(LoginActivity.class);
        assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertTrue(next.isFinishing());
    }

    // ---- 3. register ----

    @Test
    public void registerWithCodeThenLogIn() throws Exception {
        // The login toolbar's menu opens the register screen.
        RegActivity reg = (RegActivity) next(start(LoginActivity.class), R.id.toolbar_menu);
        String phone = newPhone();
        type(reg, R.id.et_mobile, phone);
        click(reg, R.id.btn_get_code);
        waitForToast("验证码已发送");
        // The code is taken from what the server last issued for this phone.
        type(reg, R.id.et_code, server().lastCode(phone));
        type(reg, R.id.et_pwd, "pw1234");
        click(reg, R.id.btn_reg);
        waitForToast("注册成功");
        assertTrue(reg.isFinishing());

        // The new account's password works on the login screen.
        assertEquals(MainActivity.class.getName(), waitForNext(login(phone, "pw1234", false)).getComponent().getClassName());
    }

    @Test
    public void registerRefusesEmptyFieldsAndWrongCode() throws Exception {
        RegActivity reg = start(RegActivity.class);
        // Asking for a code with no phone is refused before any request is made.
        click(reg, R.id.btn_get_code);
        assertEquals(reg.getString(R.string.login_mobile_empty), ShadowToast.getTextOfLatestToast());
        String phone = newPhone();
        type(reg, R.id.et_mobile, phone);
        // Register checks the code before the password, as the two toasts in turn show.
        click(reg, R.id.btn_reg);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_code, "0000");
        click(reg, R.id.btn_reg);
        assertEquals(reg.getString(R.string.login_pwd_empty), ShadowToast.getTextOfLatestToast());

        // The server now holds a code for this phone, so the typed code is compared and refused by
        // the server.
        post("Admin/API/getVerifyCode", "{\"mobile\":\"" + phone + "\"}");
        type(reg, R.id.et_code, "1"); // codes have 4 digits
        type(reg, R.id.et_pwd, "pw1234");
        click(reg, R.id.btn_reg);
        waitForToast("验证码错误");
        assertFalse(reg.isFinishing());
        // The refused registration creates no account for the phone.
        assertNull(server().uidOf(phone));
    }

    // ---- 4. reset password ----

    @Test
    public void resetPasswordWithCode() throws Exception {
        String phone = newPhone();
        register(phone, "abc123");
        // The find-password link on the login screen opens the reset screen.
        ModifyPwdActivity reset = (ModifyPwdActivity) next(start(LoginActivity.class), R.id.tv_findPwd);
        type(reset, R.id.et_mobile, phone);
        click(reset, R.id.btn_get_code);
        waitForToast("验证码已发送");
        type(reset, R.id.et_code, server().lastCode(phone));
        type(reset, R.id.et_pwd, "new789");
        click(reset, R.id.btn_reg);
        waitForToast("密码已重置，请重新登录");
        assertTrue(reset.isFinishing());

        // After the reset the old password is refused and the new one logs in.
        login(phone, "abc123", false);
        waitForToast("密码错误");
        assertEquals(MainActivity.class.getName(), waitForNext(login(phone, "new789", false)).getComponent().getClassName());
    }

    // ---- 5. home ----

    @Test
    public void homeShowsServerDataBannerLinksAndDrawer() throws Exception {
        String phone = loggedIn();
        MainActivity main = start(MainActivity.class);
        ImageView avatar = main.findViewById(R.id.img_tou);
        // Decodes the server's logo image so its centre pixel can be compared with the avatar's
        // centre pixel.
        int logo = centre(new android.graphics.drawable.BitmapDrawable(main.getResources(), BitmapFactory.decodeStream(
                new java.net.URL(info().getString("logo")).openStream())));
        // Both the phone text and the avatar load asynchronously, so the test waits until both
        // match the server.
        waitFor(() -> phone.equals(text(main, R.id.tv_mobile)) && centre(avatar.getDrawable()) == logo);
        assertEquals(info().getString("picname"), text(main, R.id.tv_nick_name));
        assertEquals("速读训练", text(main, R.id.tv_1));
        assertEquals("阅读测试", text(main, R.id.tv_2));
        assertEquals("奖金挑战赛", text(main, R.id.tv_3));
        assertEquals("限时阅读", text(main, R.id.tv_4));

        // The banner's first child is its ViewPager. With the default offscreen limit of one, only
        // the current page and its neighbour exist as children, so 3 pages give 2 views.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getChildCount()); // pages 0 ("#") and 1, in that order
        waitFor(() -> ((ImageView) pager.getChildAt(0)).getDrawable() != null
                && ((ImageView) pager.getChildAt(1)).getDrawable() != null);
        // Page 0's link is "#", which opens nothing.
        pager.getChildAt(0).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        pager.getChildAt(1).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // Page 1's link is resolved against the server base URL and opened in WebActivity.
        assertEquals(server().baseUrl() + "Mobile/Sudu/onlineCourse.html?type=1", page.getStringExtra("url"));

        DrawerLayout drawer = main.findViewById(R.id.drawerlayout);
        assertEquals("会员中心", text(main, R.id.iv_back));
        click(main, R.id.iv_back);
        // The drawer only moves while frames are drawn.
        frames(main);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The first back closes the open drawer and keeps the activity; the second back finishes
        // it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frames(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    // ---- 6. profile ----

    @Test
    public void profileEditsAvatarAndSavesThenHomeReloads() throws Exception {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        waitFor(() -> !text(main, R.id.tv_nick_name).isEmpty());
        click(main, R.id.iv_right);
        // The profile screen is opened for a result; this intent is kept to deliver that result to
        // the home screen later.
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        MyInfoActivity my = Robolectric.buildActivity(MyInfoActivity.class, open).setup().get();
        String nick = info().getString("picname");
        waitFor(() -> nick.equals(text(my, R.id.et_nickname)));
        assertEquals(info().getString("name"), text(my, R.id.et_name));
        // The gender radio shown follows the profile loaded from the server.
        assertTrue(((RadioButton) my.findViewById(R.id.rb_man)).isChecked());

        type(my, R.id.et_nickname, "阿明");
        type(my, R.id.et_age, "21");
        click(my, R.id.rb_woman);
        ImageView avatar = my.findViewById(R.id.img_tou);
        click(my, R.id.img_tou);
        // The avatar pick asks for content and is answered with a file URI to a solid red picture.
        Intent pick = shadowOf(my).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(my).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(redPicture())));
        // Waits until the avatar's centre pixel is red (red above 240, green below 16).
        waitFor(() -> Color.red(centre(avatar.getDrawable())) > 240 && Color.green(centre(avatar.getDrawable())) < 16);

        click(my, R.id.btn_save);
        waitForToast("保存成功");
        assertTrue(my.isFinishing());
        JSONObject saved = info();
        assertEquals("阿明", saved.getString("picname"));
        assertEquals("21", saved.getString("age"));
        assertEquals("女", saved.getString("sex"));
        assertTrue(saved.getString("logo").startsWith(server().baseUrl().replace("index.php/", "uploads/")));

        // Passing the profile screen's result code back makes the home screen reload the nickname.
        shadowOf(main).receiveResult(open, shadowOf(my).getResultCode(), null);
        waitFor(() -> "阿明".equals(text(main, R.id.tv_nick_name)));
    }

    // ---- 7. QR code ----

    @Test
    public void qrCodeShowsInviteLinkAndSharesIt() throws Exception {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        MyZxingActivity qr = (MyZxingActivity) next(main, R.id.iv_zxing);
        ViewGroup holder = qr.findViewById(R.id.rl_img);
        // The QR image view is added to the holder and the background is set asynchronously, so
        // the test waits for both.
        waitFor(() -> holder.getChildCount() > 0 && ((ImageView) holder.getChildAt(0)).getDrawable() != null
                && qr.findViewById(R.id.ll_bg).getBackground() != null);
        String link = server().baseUrl() + "Mobile/Glele/registerApp.html?id=" + SharedHelper.readId(qr);
        // Decoding the rendered QR code must give the invite link, which carries the saved uid.
        assertEquals(link, decode(((ImageView) holder.getChildAt(0)).getDrawable()));

        // Each share button opens a chooser whose text ends with the invite link, then shows a
        // toast.
        for (int id : new int[]{R.id.tv_weixin, R.id.tv_friend, R.id.tv_qq}) {
            click(qr, id);
            assertTrue(shared(shadowOf(qr).getNextStartedActivity()).endsWith(link));
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        }
    }

    // ---- 8. web pages ----

    @Test
    public void webPagesLoadTheirUrls() throws Exception {
        String phone = loggedIn();
        String uid = SharedHelper.readId(RuntimeEnvironment.getApplication());
        MainActivity main = start(MainActivity.class);
        // Each row holds the view to tap, the screen class it must open, the page path and query
        // after PAGES, and the toolbar title, or null when the title is not checked.
        Object[][] pages = {
                {R.id.cv_speed_train, TcWebActivity.class, "fsTrain.html?uid=" + uid + "&type=1&uid=" + uid, null},
                {R.id.tv_xskc, TcWebActivity.class, "onlineCourse.html?uid=" + uid + "&type=1", null},
                {R.id.tv_zsjm, TcWebActivity.class, "joinUs.html?uid=" + uid + "&type=1", null},
                {R.id.tv_phb, TcWebRActivity.class, "rankList.html?uid=" + uid + "&type=1", null},
                {R.id.tv_lxwm, WebActivity.class, "aboutAll.html?uid=" + uid + "&id=16&type=1", "联系我们"},
                {R.id.tv_hzjg, WebActivity.class, "aboutAll.html?uid=" + uid + "&id=17&type=1", "合作机构"},
                {R.id.tv_gsjj, WebActivity.class, "aboutAll.html?uid=" + uid + "&id=14&type=1", "公司简介"},
        };
        for (Object[] p : pages) {
            Activity web = next(main, (Integer) p[0]);
            assertEquals(p[1], web.getClass());
            assertEquals(PAGES + p[2], ((WebView) web.findViewById(R.id.web)).getUrl());
            if (p[3] != null) {
                assertEquals(p[3], text(web, R.id.toolbar_title));
            }
        }
        // The challenge screen's menu opens the rules page (id=18) and titles it.
        Activity rules = next(start(ChallengeActivity.class), R.id.toolbar_menu);
        assertEquals("规则", text(rules, R.id.toolbar_title));
        assertEquals(PAGES + "aboutAll.html?uid=" + uid + "&id=18&type=1", ((WebView) rules.findViewById(R.id.web)).getUrl());

        // A balance of 100 is given and course c1 is bought, so the order list has one entry to
        // tap.
        TopUp.giveBalance(server(), phone, 100);
        post("Mobile/Login/ios_pay", "{\"uid\":\"" + uid + "\",\"id\":\"c1\",\"type\":\"1\",\"nc\":\"1\"}");
        MyOrderActivity orders = start(MyOrderActivity.class);
        android.support.v7.widget.RecyclerView list = orders.findViewById(R.id.rec_friends);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent course = shadowOf(orders).getNextStartedActivity();
        Activity pkg = Robolectric.buildActivity(TcWebActivity.class, course).setup().get();
        // Tapping the order opens onlineCourse with the course id; the base is the server root,
        // not PAGES.
        assertEquals(server().baseUrl() + "Mobile/Sudu/onlineCourse.html?uid=" + uid + "&id=c1&type=1",
                ((WebView) pkg.findViewById(R.id.web)).getUrl());
    }

    @Test
    public void webBridgeBackTelShareQuit() throws Exception {
        loggedIn();
        String uid = SharedHelper.readId(RuntimeEnvironment.getApplication());
        Intent open = new Intent().putExtra("url", PAGES + "joinUs.html?uid=" + uid + "&type=1");
        TcWebActivity web = start(TcWebActivity.class, open);
        // The tel action opens the dialer on the given number.
        bridge(web, "tel", "4000000000");
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // The share action opens a dialog; its option opens a chooser whose text ends with the
        // invite link for this uid.
        bridge(web, "share", "");
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.tv_weixin_share).performClick();
        assertTrue(shared(shadowOf(web).getNextStartedActivity()).endsWith("registerApp.html?id=" + uid));

        // The pay action opens a dialog; choosing the balance option ends in a refusal toast.
        bridge(web, "pay", "c1");
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        pay.findViewById(R.id.tv_yue).performClick();
        waitForToast("余额不足，请先充值或选择其他支付方式");

        // the page's own host stays in the view; another site opens in the browser, away from the bridge
        android.webkit.WebView page = (android.webkit.WebView) ((WebView) web.findViewById(R.id.web)).getView();
        // URLs on the page's own host load in the view (false). Another host is overridden (true)
        // and opens with ACTION_VIEW.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, PAGES + "fsTrain.html"));
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://other.example/"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(web).getNextStartedActivity().getAction());

        // The back action finishes the screen.
        bridge(web, "back", "");
        assertTrue(web.isFinishing());

        web = start(TcWebActivity.class, open);
        // Quit clears the saved uid and starts login with NEW_TASK and CLEAR_TASK, so the old
        // screens are dropped.
        bridge(web, "quit", "");
        assertEquals("", SharedHelper.readId(web));
        Intent login = shadowOf(web).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    // ---- 9. settings (and job 2: after log out the login screen shows) ----

    @Test
    public void settingsOpenResetAndLogOutEndsAutoLogin() throws Exception {
        String phone = newPhone();
        register(phone, "abc123");
        // Auto-login is ticked here, so this test shows that logging out ends it.
        waitForNext(login(phone, "abc123", true));
        MainActivity main = start(MainActivity.class);
        SetActivity set = (SetActivity) next(main, R.id.rl_set);
        click(set, R.id.tv_modify_pwd);
        assertEquals(ModifyPwdActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());

        // Logout starts login on a new, cleared task. Both that login screen and a fresh one stay
        // put, so auto-login no longer applies.
        click(set, R.id.tv_logout);
        Intent out = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, out.getFlags());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, out).setup().get();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        login = start(LoginActivity.class);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // ---- 10. TestActivity ----

    @Test
    public void testActivityScrollsSlowlyAndReachesServer() throws Exception {
        TestActivity test = start(TestActivity.class);
        // Waits until the screen's dialog closes, and no toast has been shown.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getLatestToast());

        TextView tv = test.findViewById(R.id.tv_1);
        StringBuilder lines = new StringBuilder();
        // Sixty lines make the text taller than the view, so there is room to scroll.
        for (int i = 0; i < 60; i++) {
            lines.append("第").append(i).append("行\n");
        }
        tv.setText(lines);
        // Runs pending layout so the text is measured before the scroll starts.
        ShadowLooper.idleMainLooper();
        click(test, R.id.btn_1);
        int end = tv.getHeight();
        // Scroll positions only advance when the window is drawn. After 5 seconds an even scroll
        // lies between a third and two thirds of end, and after 11 seconds in all it has stopped
        // exactly at end.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        frame(test);
        assertTrue(tv.getScrollY() > end / 3 && tv.getScrollY() < end * 2 / 3);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        frame(test);
        assertEquals(end, tv.getScrollY());
    }

    // ---- helpers ----

    private static LoginActivity login(String phone, String pwd, boolean auto) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_login_name, phone);
        type(login, R.id.et_login_password, pwd);
        ((CheckBox) login.findViewById(R.id.tv_auto_login)).setChecked(auto);
        click(login, R.id.btn_login);
        return login;
    }

    /** Taps the view and starts the screen it opens. */
    private static Activity next(Activity from, int id) throws Exception {
        click(from, id);
        Intent intent = waitForNext(from);
        // The class comes from the intent's component, so any screen a click opens can be built
        // with that same intent.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The logged-in user's profile as the server holds it. */
    private static JSONObject info() throws Exception {
        String uid = SharedHelper.readId(RuntimeEnvironment.getApplication());
        // The profile lies in the response's "data" object.
        return new JSONObject(post("Admin/API/GetUserInfo", "{\"uid\":\"" + uid + "\"}")).getJSONObject("data");
    }

    /** The text a share hands to the share chooser. */
    private static String shared(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser wraps the real share intent in EXTRA_INTENT; that intent's EXTRA_TEXT is the
        // shared message.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** What the page's JS does: myObj.callAndroid(action, value), on a thread of its own as the WebView's bridge. */
    private static void bridge(TcWebActivity web, String action, String value) throws Exception {
        WebView view = web.findViewById(R.id.web);
        // The wrapper's getView gives the platform WebView, whose shadow holds the interface
        // registered as "myObj".
        Object js = shadowOf((android.webkit.WebView) view.getView()).getJavascriptInterface("myObj");
        Method call = js.getClass().getMethod("callAndroid", String.class, String.class);
        call.setAccessible(true);
        Throwable[] failed = {null};
        // The call runs off the main thread, as page JavaScript calls do. Any throwable is kept
        // and asserted null after join.
        Thread bridgeThread = new Thread(() -> {
            try {
                call.invoke(js, action, value);
            } catch (Throwable t) {
                failed[0] = t;
            }
        });
        bridgeThread.start();
        bridgeThread.join();
        assertNull(failed[0]);
        // Runs whatever the bridge posted to the main thread, such as started screens, dialogs and
        // toasts, before the caller checks them.
        ShadowLooper.idleMainLooper();
    }

    /** Draws a second of frames (animations advance as the window is drawn). */
    private static void frames(Activity activity) {
        // 20 steps of 50 ms make one second, with a frame drawn after each step.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            frame(activity);
        }
    }

    /** Draws one frame of the window (scrolling views advance when drawn). */
    private static void frame(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Draws the whole window into a throwaway bitmap of its size, so the views' draw-time code
        // runs.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static Bitmap bitmap(Drawable drawable, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int centre(Drawable drawable) {
        // Renders at 8x8 and samples pixel (4, 4). A null drawable gives 0, so waits that compare
        // centres keep waiting.
        return drawable == null ? 0 : bitmap(drawable, 8).getPixel(4, 4);
    }

    private static String decode(Drawable drawable) throws Exception {
        // The drawable is rendered at 240x240 and its ARGB pixels fed to ZXing's QR reader; a
        // failed decode throws.
        Bitmap bitmap = bitmap(drawable, 240);
        int[] pixels = new int[240 * 240];
        bitmap.getPixels(pixels, 0, 240, 0, 0, 240, 240);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(240, 240, pixels)))).getText();
    }

    private static File redPicture() throws Exception {
        // A 64x64 solid red PNG in a temp file, so a picked avatar can be recognised by its centre
        // colour.
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File file = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
