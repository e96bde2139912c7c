package com.welvozo.speed;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welvozo.speed.utils.SharedHelper;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the tests: one stand-in server per JVM, the app's base-URL setting pointed at it, users made
 * through the server's own calls, and waiting for replies on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static StubServer server;
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start();
            System.setProperty("speed.base.url", server.baseUrl());
        }
        return server;
    }

    /** A new phone number no other test uses. */
    protected static String newPhone() {
        return "139" + String.format("%08d", PHONES.incrementAndGet());
    }

    /** Posts to the stand-in server as the app would; returns the reply's JSON text. */
    protected static String post(String path, String json) throws Exception {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        Request request = new Request.Builder().url(server().baseUrl() + path).post(body).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** Registers a user with the code the server sent; returns its uid. */
    protected static String register(String phone, String pwd) throws Exception {
        post("Admin/API/getVerifyCode", "{\"mobile\":\"" + phone + "\"}");
        post("Admin/API/Register", "{\"mobile\":\"" + phone + "\",\"code\":\"" + server().lastCode(phone)
                + "\",\"Pwd\":\"" + pwd + "\"}");
        return server().uidOf(phone);
    }

    /** Registers a new user and saves its uid as the app's login; returns the phone. */
    protected static String loggedIn() throws Exception {
        String phone = newPhone();
        SharedHelper.saveId(RuntimeEnvironment.getApplication(), register(phone, "abc123"));
        return phone;
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        server();
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (replies and timers arrive there). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    protected static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static Intent waitForNext(Activity from) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
