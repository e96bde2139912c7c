/*
 * Drives the timed-reading, reading-test, category-purchase and report screens under Robolectric,
 * moving from one screen to the next by capturing the Intent each screen starts and then starting
 * its target with that Intent. After each step the test checks the screen's views and also asks
 * the server directly through post, using the uid stored in SharedHelper, so both what is shown
 * and what is stored are verified. Rows are reached by forcing a fixed-size layout on the
 * RecyclerView. Waits that depend on Handler delays use waitTicking, so the main looper's clock
 * follows real time.
 */
package com.welvozo.speed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvozo.speed.activity.ArticleListActivity;
import com.welvozo.speed.activity.ChallengeReportActivity;
import com.welvozo.speed.activity.MainActivity;
import com.welvozo.speed.activity.MyReportActivity;
import com.welvozo.speed.activity.ReadingActivity;
import com.welvozo.speed.activity.ReadingArticleActivity;
import com.welvozo.speed.activity.ReadingReportActivity;
import com.welvozo.speed.activity.ReadingTestActivity;
import com.welvozo.speed.utils.SharedHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.TopUp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Timed reading, reading test, unlocking a category, my reports. */
public class ReadingJobsTest extends AppTest {

    /**
     * Read on each call rather than cached, so it reflects whatever uid the preceding loggedIn
     * call stored.
     */
    private static String uid() {
        return SharedHelper.readId(RuntimeEnvironment.getApplication());
    }

    /** Opens the home screen's entry and returns the screen it starts. */
    private static <T extends Activity> T fromHome(int entry, Class<T> screen) throws Exception {
        // Checking the started Intent's class fails with a clear message when the entry opens a
        // different screen, before that screen is started with the wrong type.
        MainActivity main = start(MainActivity.class);
        click(main, entry);
        Intent next = waitForNext(main);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    /** The list on page i of a tabbed screen. */
    private static RecyclerView page(AppCompatActivity activity, int i, int listId) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so the
        // lookup finds a page's fragment only once the ViewPager has created it; a page not yet
        // created gives null, and the getView call then throws.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + i);
        return f.getView().findViewById(listId);
    }

    /** Waits for n rows, lays them out and returns row i. */
    private static View row(RecyclerView list, int n, int i) throws Exception {
        // The count is compared with ">=", so a list that loads more rows than expected still
        // passes; i must be below the rows laid out for the lookup to succeed.
        waitFor(() -> list.getAdapter().getItemCount() >= n);
        return laidOut(list, i);
    }

    private static View laidOut(RecyclerView list, int i) {
        // An exact 1080 x 5000 measure and layout makes the RecyclerView bind enough rows to have
        // holders; findViewHolderForAdapterPosition returns null for a position that is not laid
        // out, so asking for a row past that height throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * waitFor with the main looper's clock kept in step with real time, for the screens' Handler
     * delays (postDelayed runs only when that clock passes it).
     */
    private static void waitTicking(Callable<Boolean> condition) throws Exception {
        // A one-element array, because the lambda may only capture an effectively final local but
        // must update the last tick. Example: polls at 100 ms and 250 ms advance the looper by 150
        // ms on the second poll, so a callback posted with a 2000 ms delay runs about 2 s of wall
        // time later.
        long[] last = {System.currentTimeMillis()};
        waitFor(() -> {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last[0]));
            last[0] = now;
            return condition.call();
        });
    }

    /**
     * Returns the newest dialog that any screen showed, so callers take it straight after the
     * click that opens one, and compare by identity to spot a new one.
     */
    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void timedReading() throws Exception {
        loggedIn();
        ReadingActivity reading = fromHome(R.id.cv_timed_reading, ReadingActivity.class);
        assertEquals("限时阅读", text(reading, R.id.toolbar_title));
        // Page 0's first row must start without the already-reading marker, so the later wait
        // shows that the tap turned it on.
        RecyclerView categories = page(reading, 0, R.id.rec_global);
        View first = row(categories, 2, 0);
        assertEquals("经典美文", ((TextView) first.findViewById(R.id.tv_read_title)).getText().toString());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.tv_already_reading).getVisibility());
        first.performClick();
        Intent list = waitForNext(reading);
        // The tap both starts the list and records the category as being read: the row's marker
        // turns visible, and the server's type-1 index list then reports nc 1.
        waitFor(() -> laidOut(categories, 0).findViewById(R.id.tv_already_reading).getVisibility() == View.VISIBLE);
        assertTrue(post("Admin/API/appindexlist", "{\"uid\":\"" + uid() + "\",\"type\":\"1\"}").contains("\"nc\":1"));

        ArticleListActivity articles = start(ArticleListActivity.class, list);
        row(articles.findViewById(R.id.rec_article), 2, 0).performClick();
        // Tapping an article opens a speed dialog rather than a screen; 3600 words a minute is
        // typed into it before starting.
        Dialog speed = latestDialog();
        ((TextView) speed.findViewById(R.id.tv_set_speed)).setText("3600");
        speed.findViewById(R.id.btn_start_read).performClick();
        // The started Intent carries the article id, and the server's info list for category 1 now
        // also reports nc 1.
        Intent read = waitForNext(articles);
        assertEquals("101", read.getStringExtra("id"));
        assertTrue(post("Admin/API/appindexinfolist", "{\"uid\":\"" + uid() + "\",\"id\":\"1\"}").contains("\"nc\":1"));

        // leaving during the 3-2-1-go countdown stops it: the article is not shown afterwards
        ActivityController<ReadingArticleActivity> left = Robolectric.buildActivity(ReadingArticleActivity.class, read).setup();
        // The activity is driven through pause, stop and destroy while its countdown runs;
        // waitTicking then pushes the looper clock past 5 s so that every pending countdown
        // callback gets its chance to run.
        left.pause().stop().destroy();
        long gone = System.currentTimeMillis();
        waitTicking(() -> System.currentTimeMillis() - gone > 5000);
        assertEquals(View.INVISIBLE, left.get().findViewById(R.id.sv_1).getVisibility());

        // 120 words at 3600 a minute: the text scrolls for 2 s, then 再读 / 退出 is offered
        ReadingArticleActivity article = start(ReadingArticleActivity.class, read);
        View text = article.findViewById(R.id.sv_1);
        // A fresh start keeps the text hidden until the countdown ends.
        assertEquals(View.INVISIBLE, text.getVisibility());
        waitTicking(() -> text.getVisibility() == View.VISIBLE && ((TextView) article.findViewById(R.id.tv_scroll)).length() > 0);
        long shown = System.currentTimeMillis();
        assertTrue(((TextView) article.findViewById(R.id.tv_scroll)).getText().toString().startsWith("清晨推开窗"));
        // Comparing against speed skips the speed dialog, which is still the latest one, until the
        // end-of-reading dialog appears; 1500 ms leaves slack under the 2 s that 120 / 3600 × 60
        // gives.
        waitTicking(() -> latestDialog() != speed && latestDialog().isShowing());
        assertTrue(System.currentTimeMillis() - shown >= 1500);
        Dialog more = latestDialog();
        // Reading again must hide the dialog without finishing the screen; the other button then
        // finishes it.
        more.findViewById(R.id.btn_one_more_reading).performClick();
        assertTrue(!more.isShowing() && !article.isFinishing());
        waitTicking(more::isShowing); // 再读 restarts the counter, so the offer comes back
        more.findViewById(R.id.btn_one_more_edit).performClick();
        assertTrue(article.isFinishing());
    }

    @Test
    public void speedIsChecked() throws Exception {
        loggedIn();
        // Starts the article list directly for category 1 of type 1, skipping the home screen; row
        // 1 is tapped, so at least two rows must load.
        Intent intent = new Intent().putExtra("id", "1").putExtra("type", 1);
        ArticleListActivity articles = start(ArticleListActivity.class, intent);
        row(articles.findViewById(R.id.rec_article), 2, 1).performClick();
        Dialog speed = latestDialog();
        speed.findViewById(R.id.btn_start_read).performClick();
        // Two refusals come in order: an empty field, then 59, one under the minimum of 60. After
        // both, the dialog is still up and no screen was started.
        waitForToast("请输入阅读速度");
        ((TextView) speed.findViewById(R.id.tv_set_speed)).setText("59");
        speed.findViewById(R.id.btn_start_read).performClick();
        waitForToast("每分钟不得少于60字");
        assertTrue(speed.isShowing());
        assertNull(shadowOf(articles).getNextStartedActivity());
    }

    @Test
    public void readingTest() throws Exception {
        loggedIn();
        ReadingActivity reading = fromHome(R.id.cv_reading_train, ReadingActivity.class);
        assertEquals("阅读测试", text(reading, R.id.toolbar_title));
        // One row is enough on this tab; its list and article follow the timed-reading path, but
        // here the finish button ends the reading.
        row(page(reading, 0, R.id.rec_global), 1, 0).performClick();
        ArticleListActivity articles = start(ArticleListActivity.class, waitForNext(reading));
        row(articles.findViewById(R.id.rec_article), 2, 0).performClick();
        ReadingArticleActivity article = start(ReadingArticleActivity.class, waitForNext(articles));
        TextView content = article.findViewById(R.id.tv_scroll);
        waitTicking(() -> content.length() > 0);
        long shown = System.currentTimeMillis();
        // The 1.5 s wait makes the reading time in the next Intent reach at least one second,
        // which the assertion below requires before dividing by it.
        waitTicking(() -> System.currentTimeMillis() - shown > 1500);
        click(article, R.id.rl_finish);
        Intent test = waitForNext(article);
        int seconds = test.getIntExtra("readingTime", 0);
        // The expected speed uses integer arithmetic, words × 60 / seconds, so 500 words in 7 s
        // gives 30000 / 7 = 4285, with the fraction dropped.
        int words = new JSONObject(post("Admin/API/appindexinfolist", "{\"uid\":\"" + uid()
                + "\",\"pid\":\"4\",\"id\":\"401\"}")).getJSONObject("data").getInt("num");
        assertTrue(seconds >= 1);
        assertEquals(words * 60 / seconds, test.getIntExtra("readingSpeed", -1));

        // Requesting with type 1 for the same article returns the questions; manhua_name is each
        // one's title, and listinfo is the letter that pick treats as right.
        JSONArray questions = new JSONObject(post("Admin/API/appindexinfolist", "{\"uid\":\"" + uid()
                + "\",\"pid\":\"4\",\"type\":\"1\",\"id\":\"401\"}")).getJSONArray("data");
        ReadingTestActivity quiz = start(ReadingTestActivity.class, test);
        // The quiz panel appears only after loading, so the wait covers both its visibility and
        // the first counter text.
        waitTicking(() -> quiz.findViewById(R.id.ll_test).getVisibility() == View.VISIBLE && "(1/3)".equals(text(quiz, R.id.tv_num)));
        assertEquals(questions.getJSONObject(0).getString("manhua_name"), text(quiz, R.id.tv_title));
        // Next without an answer is refused with a toast, and the quiz stays on question 1.
        click(quiz, R.id.btn_next);
        waitForToast("请选择答案！");
        pick(quiz, questions.getJSONObject(0).getString("listinfo"), true);
        click(quiz, R.id.btn_next);
        assertEquals("(2/3)", text(quiz, R.id.tv_num));
        pick(quiz, questions.getJSONObject(1).getString("listinfo"), false);
        click(quiz, R.id.btn_next);
        // On the last question, Next is relabelled to the report text before the last answer is
        // given.
        assertEquals("查看成绩单", text(quiz, R.id.btn_next));
        pick(quiz, questions.getJSONObject(2).getString("listinfo"), true);
        click(quiz, R.id.btn_next);

        // 2 right out of 3 shows 66%, not 67: 2 × 100 / 3 is 66.6, which is both shown and stored
        // as 66.
        ReadingReportActivity report = start(ReadingReportActivity.class, waitForNext(quiz));
        assertEquals("2题", text(report, R.id.tv_right));
        assertEquals("1题", text(report, R.id.tv_error));
        assertEquals("66%", text(report, R.id.tv_right_percent));
        assertEquals(seconds + "/s", text(report, R.id.tv_reading_time));
        assertEquals(words * 60 / seconds + "字/分", text(report, R.id.tv_test_speed));
        // The first entry of leftlist is the score just saved: its stext is the test time on
        // screen, and ftext is the reading time in seconds.
        JSONObject stored = new JSONObject(post("Admin/API/GetScoreList", "{\"uid\":\"" + uid() + "\"}"))
                .getJSONObject("data").getJSONArray("leftlist").getJSONObject(0);
        assertEquals(stored.getString("stext") + "/s", text(report, R.id.tv_test_time));
        assertEquals("2", stored.getString("oknum"));
        assertEquals("66", stored.getString("snums"));
        assertEquals(String.valueOf(seconds), stored.getString("ftext"));
    }

    @Test
    public void unlockWithBalance() throws Exception {
        String phone = loggedIn();
        // A balance of 10 covers the 9.90 price.
        TopUp.giveBalance(server(), phone, 10);
        ReadingActivity reading = fromHome(R.id.cv_timed_reading, ReadingActivity.class);
        // another screen's payment (the broadcast PayUtils sends) leaves this tab's still empty list alone
        reading.sendBroadcast(new Intent("PaySuccess").setPackage(reading.getPackageName()));
        // idle runs the broadcast's receiver before tab 1 is opened, so the broadcast is handled
        // while that tab's list is still empty.
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager) reading.findViewById(R.id.vp)).setCurrentItem(1);
        // Page 1's first row shows its price until bought.
        RecyclerView priced = page(reading, 1, R.id.rec_global);
        View locked = row(priced, 1, 0);
        assertEquals("¥ 9.90", ((TextView) locked.findViewById(R.id.tv_reading_price)).getText().toString());
        locked.performClick();
        Dialog price = latestDialog();
        assertEquals("名著选读", ((TextView) price.findViewById(R.id.tv_pay_title)).getText().toString());
        assertEquals("9.90", ((TextView) price.findViewById(R.id.et_pay_price)).getText().toString());
        // Confirming the price swaps the price dialog for the payment-choice dialog, where tv_yue
        // pays from the balance.
        price.findViewById(R.id.btn_confirm_pay).performClick();
        Dialog choice = latestDialog();
        assertTrue(choice.isShowing() && !price.isShowing());
        choice.findViewById(R.id.tv_yue).performClick();
        waitForToast("支付成功");

        // After payment the server shows the category with checks 0 in data and lists it in data1,
        // records an order and a message naming it, and the same row now opens the article list
        // instead of the price dialog.
        String uid = uid();
        JSONObject lists = new JSONObject(post("Admin/API/appindexlist", "{\"uid\":\"" + uid + "\",\"type\":\"1\"}"));
        assertEquals(0, lists.getJSONArray("data").getJSONObject(0).getInt("checks"));
        assertTrue(lists.getJSONArray("data1").toString().contains("名著选读"));
        assertTrue(post("Admin/API/GetOrderInfo", "{\"uid\":\"" + uid + "\"}").contains("名著选读"));
        assertTrue(post("Admin/API/GetMessageList", "{\"uid\":\"" + uid + "\"}").contains("你已成功购买《名著选读》"));
        laidOut(priced, 0).performClick();
        assertEquals(ArticleListActivity.class.getName(), waitForNext(reading).getComponent().getClassName());
    }

    /** Pay choices that do not buy: too little balance (the server's refusal), Alipay and WeChat (unpaid). */
    @Test
    public void unpaidChoicesKeepItLocked() throws Exception {
        loggedIn();
        // The screen is started directly with type 2; its page 1 is the priced tab.
        Intent intent = new Intent().putExtra("type", 2);
        ReadingActivity reading = start(ReadingActivity.class, intent);
        ((ViewPager) reading.findViewById(R.id.vp)).setCurrentItem(1);
        RecyclerView priced = page(reading, 1, R.id.rec_global);
        String[] choices = {"余额不足，请先充值或选择其他支付方式", "支付已取消", "微信支付失败：未安装微信"};
        int[] ids = {R.id.tv_yue, R.id.tv_alipay, R.id.tv_weixin};
        // Each pass reopens both dialogs from the row, and the toast expected for choices[i] is
        // paired by index with the button ids[i].
        for (int i = 0; i < 3; i++) {
            row(priced, 2, 0).performClick();
            latestDialog().findViewById(R.id.btn_confirm_pay).performClick();
            latestDialog().findViewById(ids[i]).performClick();
            waitForToast(choices[i]);
        }
        // None of the three choices bought anything: the price is still shown, checks is still 1,
        // data1 lacks the title, there are no orders, and tapping the row starts nothing.
        assertEquals("¥ 19.90", ((TextView) laidOut(priced, 0).findViewById(R.id.tv_reading_price)).getText().toString());
        JSONObject lists = new JSONObject(post("Admin/API/appindexlist", "{\"uid\":\"" + uid() + "\",\"type\":\"2\"}"));
        assertEquals(1, lists.getJSONArray("data").getJSONObject(0).getInt("checks"));
        assertFalse(lists.getJSONArray("data1").toString().contains("进阶测试"));
        assertTrue(post("Admin/API/GetOrderInfo", "{\"uid\":\"" + uid() + "\"}").contains("暂无订单"));
        laidOut(priced, 0).performClick();
        assertNull(shadowOf(reading).getNextStartedActivity());

        // the tab is left while its list reloads: the reply that comes after is dropped, without an error
        ShadowToast.reset();
        ((SmartRefreshLayout) priced.getParent()).autoRefresh();
        // Waits up to 1000 × 10 ms = 10 s for the refresh to put work on the main looper, then
        // removes the tab with commitNow so the tab is gone before idle delivers the reply; the
        // toast reset above makes the final count cover only that reply.
        for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        Fragment tab = reading.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":1");
        reading.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void reports() throws Exception {
        loggedIn();
        String uid = uid();
        // Two records are stored through the server before the screen opens, one reading test and
        // one challenge, so each tab has a row to show.
        post("Admin/API/SetReadTestInfo", "{\"uid\":\"" + uid + "\",\"pid\":\"4\",\"idname\":\"童话\",\"pidname\":\"小松鼠的储粮\","
                + "\"img\":\"\",\"ftext\":\"40\",\"ttext\":\"150\",\"stext\":\"25\",\"snums\":\"66\",\"oknum\":\"2\","
                + "\"nonum\":\"1\",\"info\":\"55\",\"id\":\"401\"}");
        post("Admin/API/SetTiaoZhanPrice", "{\"uid\":\"" + uid + "\",\"data\":\"[]\",\"ftext\":\"100\",\"ttext\":\"80\","
                + "\"stext\":\"90\",\"snums\":\"5.5\",\"endnum\":\"60\",\"type\":\"初级挑战\"}");
        MyReportActivity reports = fromHome(R.id.rl_report, MyReportActivity.class);
        assertEquals("我的成绩单", text(reports, R.id.toolbar_title));
        RecyclerView tests = page(reports, 0, R.id.rl_read_report);
        View test = row(tests, 1, 0);
        assertEquals("小松鼠的储粮", ((TextView) test.findViewById(R.id.tv_report_read_title)).getText().toString());
        test.performClick();
        ReadingReportActivity report = start(ReadingReportActivity.class, waitForNext(reports));
        // Each shown value comes from a stored field: ftext is the reading time, ttext the speed,
        // stext the test time, oknum and nonum the counts, snums the percentage, and info the
        // number in the ranking line.
        assertEquals("40/s", text(report, R.id.tv_reading_time));
        assertEquals("150字/分", text(report, R.id.tv_test_speed));
        assertEquals("25/s", text(report, R.id.tv_test_time));
        assertEquals("2题", text(report, R.id.tv_right));
        assertEquals("1题", text(report, R.id.tv_error));
        assertEquals("66%", text(report, R.id.tv_right_percent));
        assertEquals("超过全国 55 % 的人", text(report, R.id.tv_bai));

        // rb_challenge switches the pager to page 1, whose list holds the challenge record.
        click(reports, R.id.rb_challenge);
        RecyclerView challenges = page(reports, 1, R.id.rec_challenge);
        View challenge = row(challenges, 1, 0);
        assertEquals("初级", ((TextView) challenge.findViewById(R.id.tv_report_challenge_text)).getText().toString());
        assertEquals("初级挑战", ((TextView) challenge.findViewById(R.id.tv_report_challenge_name)).getText().toString());
        challenge.performClick();
        ChallengeReportActivity result = start(ChallengeReportActivity.class, waitForNext(reports));
        assertEquals("恭喜通过初级挑战，获得奖学金10.00元", text(result, R.id.tv_success_title));
        assertEquals("第一篇正确率：100%\n第二篇正确率：80%\n第三篇正确率：90%\n三次平均阅读速度：330.0/分",
                text(result, R.id.tv_success_text));
    }

    @Test
    public void quizWithoutQuestionsCloses() throws Exception {
        loggedIn();
        // With this id and pid pair the screen is expected to close itself, so the test only waits
        // for it to finish.
        Intent intent = new Intent().putExtra("id", "101").putExtra("pid", "1");
        ReadingTestActivity quiz = start(ReadingTestActivity.class, intent);
        waitFor(quiz::isFinishing);
    }

    /** With nothing stored, both tabs show the placeholder and the server's message. */
    @Test
    public void emptyReports() throws Exception {
        loggedIn();
        MyReportActivity reports = start(MyReportActivity.class);
        waitForToast("暂无成绩");
        // Page 0 may not exist yet when the toast arrives, so the test waits for it before reading
        // the placeholder, which sits in the list's parent.
        waitFor(() -> page(reports, 0, R.id.rl_read_report) != null);
        assertEquals(View.VISIBLE, ((View) page(reports, 0, R.id.rl_read_report).getParent()).findViewById(R.id.img_gone).getVisibility());
        // The reset clears the first message, so the wait below sees the challenge tab's own
        // toast.
        ShadowToast.reset();
        click(reports, R.id.rb_challenge);
        waitForToast("暂无成绩");
        assertEquals(View.VISIBLE, ((View) page(reports, 1, R.id.rec_challenge).getParent()).findViewById(R.id.img_gone).getVisibility());
    }

    /** Picks the right answer (or a wrong one) and checks the colours: blue for right, red for the wrong pick. */
    private static void pick(Activity quiz, String answer, boolean right) {
        // "ABCD".indexOf maps the answer letter to a button, and a wrong pick takes the next
        // letter, wrapping: answer "C" picks rb_D and answer "D" picks rb_A. A letter outside A to
        // D gives -1, and the array lookup throws.
        int[] ids = {R.id.rb_A, R.id.rb_B, R.id.rb_C, R.id.rb_D};
        int rightId = ids["ABCD".indexOf(answer)];
        int pickId = right ? rightId : ids[("ABCD".indexOf(answer) + 1) % 4];
        quiz.findViewById(pickId).performClick();
        // After any pick the right option turns blue, and for a wrong pick the pick turns red;
        // rb_A being disabled shows the options are locked.
        int blue = quiz.getResources().getColor(R.color.blue_2196F3);
        assertEquals(blue, ((TextView) quiz.findViewById(rightId)).getCurrentTextColor());
        if (!right) {
            assertEquals(quiz.getResources().getColor(R.color.colorRed), ((TextView) quiz.findViewById(pickId)).getCurrentTextColor());
        }
        assertFalse(quiz.findViewById(R.id.rb_A).isEnabled());
    }
}
