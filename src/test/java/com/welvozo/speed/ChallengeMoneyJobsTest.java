/*
 * Drives the app's challenge, balance, scholarship, withdrawal-account and points screens against
 * the shared server from AppTest, each test starting with a newly registered, logged-in user. A
 * screen is reached by tapping an entry, taking the intent it records with waitForNext and
 * starting that intent as a real activity, since Robolectric only records started activities and
 * does not launch them. For challenges, the answer letters are fetched with the same API call the
 * app makes, then read and answered through readArticle and answer, which move the main looper
 * clock with tick. Outcomes are checked on screen and, where possible, by posting to the server's
 * list calls.
 */
package com.welvozo.speed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvozo.speed.activity.AddAccountActivity;
import com.welvozo.speed.activity.ChallengeActivity;
import com.welvozo.speed.activity.ChallengeReadingActivity;
import com.welvozo.speed.activity.MainActivity;
import com.welvozo.speed.activity.MyAccountActivity;
import com.welvozo.speed.activity.MyRemainingAmountActivity;
import com.welvozo.speed.activity.MyScoreActivity;
import com.welvozo.speed.activity.TipActivity;
import com.welvozo.speed.activity.WebActivity;
import com.welvozo.speed.bean.ChallengeBean;
import com.welvozo.speed.utils.SharedHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.TopUp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Challenge levels, the million page, balance and scholarship with withdrawals, withdrawal
 * accounts and points. The challenge's handler timers run on the main looper's clock, so the test moves that clock
 * on (tick) instead of waiting; the 3-2-1-go countdown is a real java.util.Timer.
 */
public class ChallengeMoneyJobsTest extends AppTest {

    /** From the home screen: taps the entry and returns the intent of the screen it opens. */
    private static Intent fromHome(int entry) throws Exception {
        // Builds a new home screen on each call. The click idles the looper once, and waitForNext
        // keeps idling until a start is recorded, then takes that intent so later peeks only see
        // newer starts.
        MainActivity main = start(MainActivity.class);
        click(main, entry);
        return waitForNext(main);
    }

    /**
     * idleFor moves the paused main looper's clock forward and runs every message due by then, so
     * tick(3) fires a 3 s postDelayed without real waiting; java.util.Timer threads are not moved
     * by it.
     */
    private static void tick(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Only the latest dialog counts, so an older dialog still showing is ignored; the id check
     * tells apart dialogs that follow each other, such as the reading notice and the result
     * dialog.
     */
    private static Dialog shownDialogWith(int id) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The answer letters of a challenge article, asked from the server as the app does. */
    private static String answers(ChallengeBean article) throws Exception {
        String uid = SharedHelper.readId(RuntimeEnvironment.getApplication());
        // Sends the same body the app sends for an article, keyed by its excel and word fields and
        // the uid saved by loggedIn.
        JsonObject reply = JsonParser.parseString(post("Admin/API/getShiTiInfo", "{\"uid\":\"" + uid
                + "\",\"excel\":\"" + article.getExcel() + "\",\"word\":\"" + article.getWord() + "\"}")).getAsJsonObject();
        StringBuilder keys = new StringBuilder();
        // Each listinfo is taken as the key for one question, in data2 order, so three questions
        // keyed A, C, B give "ACB", and answer clicks them in that order.
        for (JsonElement q : reply.getAsJsonArray("data2")) {
            keys.append(q.getAsJsonObject().get("listinfo").getAsString());
        }
        return keys.toString();
    }

    private static int option(char letter) {
        // Any letter other than A, B or C maps to rb_D.
        return letter == 'A' ? R.id.rb_A : letter == 'B' ? R.id.rb_B : letter == 'C' ? R.id.rb_C : R.id.rb_D;
    }

    private static char wrong(char letter) {
        // Gives B for A and A for every other letter, so the result always differs from the key.
        return letter == 'A' ? 'B' : 'A';
    }

    /** Waits for the article's text, taps 读完了, and lets the reading end and the 3 s notice pass. */
    private static void readArticle(Activity screen) throws Exception {
        // The order matters: 读完了 is tapped only once the text and options have loaded, one tick
        // lets the end of reading post its notice, and passNotice then runs the notice's 3 s.
        waitForText(screen);
        click(screen, R.id.rl_finish);
        tick(1);
        passNotice(screen);
    }

    private static void waitForText(Activity screen) throws Exception {
        // The options count as loaded only when rb_A carries the "A:  " prefix, so an empty or
        // unfilled label does not pass.
        waitFor(() -> text(screen, R.id.tv_scroll).length() > 0 && text(screen, R.id.rb_A).startsWith("A:  "));
    }

    private static void passNotice(Activity screen) throws Exception {
        // The notice must start with the 3 s line, and after three ticks the question panel
        // ll_test must be visible.
        assertTrue(text(shownDialogWith(R.id.tv_all_time), R.id.tv_all_time).startsWith("3s后开始答题，答题总时间"));
        tick(3);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_test).getVisibility());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Picks the given letters for the questions in turn, one second apart. */
    private static void answer(Activity screen, String letters) {
        // Each click idles the looper, and the one-second tick then lets timers due on the clock
        // run; a string shorter than the question count leaves the remaining questions unanswered.
        for (int i = 0; i < letters.length(); i++) {
            click(screen, option(letters.charAt(i)));
            tick(1);
        }
    }

    private static ChallengeReadingActivity level(ChallengeActivity challenge, int levelImage) throws Exception {
        click(challenge, levelImage);
        Intent next = waitForNext(challenge);
        assertEquals(ChallengeReadingActivity.class.getName(), next.getComponent().getClassName());
        // Starting the captured intent is what opens the reading screen, with the level and
        // article list carried in its extras.
        return start(ChallengeReadingActivity.class, next);
    }

    /**
     * A full pass of the first level: the rules link, the million entry, three articles answered
     * with their keys, then the server's result record and the 10.00 prize.
     */
    @Test
    public void challengeFirstLevelPassedStoresResultAndPrize() throws Exception {
        loggedIn();
        Intent toChallenge = fromHome(R.id.cv_challenge);
        ChallengeActivity challenge = start(ChallengeActivity.class, toChallenge);
        assertEquals("奖金挑战赛", text(challenge, R.id.toolbar_title));

        // The rules url is checked only for its page name, a uid parameter and the fixed id 18 and
        // type 1 ending.
        click(challenge, R.id.toolbar_menu);
        Intent rules = shadowOf(challenge).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("规则", rules.getStringExtra("title"));
        assertTrue(rules.getStringExtra("url").contains("aboutAll.html?uid=") && rules.getStringExtra("url").endsWith("&id=18&type=1"));

        // For a new user the million entry opens TipActivity rather than a level.
        click(challenge, R.id.iv_challenge_million);
        assertEquals(TipActivity.class.getName(), shadowOf(challenge).getNextStartedActivity().getComponent().getClassName());

        ChallengeReadingActivity reading = level(challenge, R.id.iv_challenge_primty);
        // These are the beans the reading screen was started with, so answers asks the server
        // about exactly the articles shown.
        List<ChallengeBean> articles = reading.getIntent().getParcelableArrayListExtra("challengeIdList");
        assertEquals("初级挑战", text(reading, R.id.toolbar_title));
        for (ChallengeBean article : articles) {
            readArticle(reading);
            answer(reading, answers(article));
        }
        Dialog success = shownDialogWith(R.id.tv_success_text);
        assertEquals("第一篇正确率：100%\n第二篇正确率：100%\n第三篇正确率：100%", text(success, R.id.tv_success_text));
        // Every key was clicked, so each article shows 100%; the speed line only has to be a whole
        // number followed by .00.
        assertTrue(text(success, R.id.tv_success_speed).matches("三次平均阅读速度：\\d+\\.00/分"));
        // The title is waited for rather than read at once, since the test allows it to be set
        // after the dialog shows.
        waitFor(() -> text(success, R.id.tv_success_title).equals("恭喜通过初级挑战，获得奖学金10.00元"));

        String uid = SharedHelper.readId(RuntimeEnvironment.getApplication());
        // The server must list 初级挑战 first among the results, and the type 2 reward list must hold
        // a 10.00 price.
        JsonArray results = JsonParser.parseString(post("Admin/API/GetScoreList", "{\"uid\":\"" + uid + "\"}"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("rightlist");
        assertEquals("初级挑战", results.get(0).getAsJsonObject().get("message").getAsString());
        assertTrue(post("Admin/API/GetJiangLiList", "{\"uid\":\"" + uid + "\",\"type\":\"2\"}").contains("\"price\":\"10.00\""));
        // Closing the success dialog has to finish the reading screen.
        success.findViewById(R.id.iv_success_finish).performClick();
        assertTrue(reading.isFinishing());
    }

    @Test
    public void challengeFailsOnLowScoreOrTimeUpAndClosedLevelShowsDialog() throws Exception {
        loggedIn();
        ChallengeActivity challenge = start(ChallengeActivity.class);

        // For a new user the half level shows only a dialog, and no activity is recorded.
        click(challenge, R.id.iv_challenge_half);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(challenge).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();

        // one wrong answer of three: 66 % is under 70
        ChallengeReadingActivity reading = level(challenge, R.id.iv_challenge_primty);
        List<ChallengeBean> articles = reading.getIntent().getParcelableArrayListExtra("challengeIdList");
        String keys = answers(articles.get(0));
        readArticle(reading);
        // wrong changes only the first letter, so the other two answers stay correct.
        answer(reading, wrong(keys.charAt(0)) + keys.substring(1));
        Dialog failed = shownDialogWith(R.id.iv_error_finish);
        failed.findViewById(R.id.iv_error_finish).performClick();
        assertTrue(reading.isFinishing());

        // reading ends by time (wordnum / (fs / 60) s), then the answer clock runs out before the last question
        reading = level(challenge, R.id.iv_challenge_primty);
        waitForText(reading);
        ChallengeBean first = articles.get(0);
        // Reading time is wordnum / (fs / 60) seconds in integer maths, e.g. 600 words at fs 120
        // gives 600 / 2 = 300 s; one second short of that, the notice must not show yet.
        tick(first.getWordnum() / (first.getFs() / 60) - 1);
        // The latest dialog here is the error dialog closed in the round before, so this checks
        // that no new notice has replaced it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tick(1);
        passNotice(reading);
        // Only the first question is answered; ticking excelnum seconds then lets the answer clock
        // run out.
        answer(reading, keys.substring(0, 1));
        tick(articles.get(0).getExcelnum());
        shownDialogWith(R.id.iv_error_finish);

        // below 60 words a minute there is no reading clock, and 读完了 still ends the reading
        articles.get(0).setFs(30);
        // Built by hand with the level and challengeIdList extras that the reading screen reads.
        reading = start(ChallengeReadingActivity.class, new Intent().putExtra("level", "初级挑战")
                .putParcelableArrayListExtra("challengeIdList", new ArrayList<>(articles)));
        readArticle(reading);
    }

    /** The second article has four questions, so one missed still passes it at 75 %: answered wrong, or time up. */
    @Test
    public void challengeArticlePassesWithOneOfFourMissed() throws Exception {
        loggedIn();
        ChallengeActivity challenge = start(ChallengeActivity.class);
        // Runs the level twice from the same challenge screen: first with the fourth key of the
        // second article wrong, then with it unanswered and the clock left to run out.
        for (boolean timeUp : new boolean[]{false, true}) {
            ChallengeReadingActivity reading = level(challenge, R.id.iv_challenge_primty);
            List<ChallengeBean> articles = reading.getIntent().getParcelableArrayListExtra("challengeIdList");
            readArticle(reading);
            answer(reading, answers(articles.get(0)));
            String keys = answers(articles.get(1));
            readArticle(reading);
            // Three right out of four gives 75%, so in both rounds all three articles pass and the
            // success dialog shows.
            answer(reading, keys.substring(0, 3) + (timeUp ? "" : wrong(keys.charAt(3))));
            if (timeUp) {
                tick(articles.get(1).getExcelnum());
            }
            readArticle(reading);
            answer(reading, answers(articles.get(2)));
            Dialog success = shownDialogWith(R.id.tv_success_text);
            assertEquals("第一篇正确率：100%\n第二篇正确率：75%\n第三篇正确率：100%", text(success, R.id.tv_success_text));
            // Closing the dialog finishes the reading screen, leaving the challenge screen ready
            // for the next round.
            success.findViewById(R.id.iv_success_finish).performClick();
        }
    }

    @Test
    public void balanceShowsAmountTabsAndWithdrawsToTheOnlyAccount() throws Exception {
        String phone = loggedIn();
        // The test expects the screen to show ¥ 50.00 after this call gives the phone a balance of
        // 50.
        TopUp.giveBalance(server(), phone, 50);
        Intent toBalance = fromHome(R.id.rl_remaining_amount);
        MyRemainingAmountActivity balance = start(MyRemainingAmountActivity.class, toBalance);
        assertEquals("我的余额", text(balance, R.id.toolbar_title));
        waitFor(() -> text(balance, R.id.tv_diamond_num).equals("¥ 50.00"));
        RecyclerView rows = balance.findViewById(R.id.rl_diamond_data);
        // The default tab lists one row after the top-up; rb_blue switches to a tab with no rows,
        // where img_gone becomes visible as the empty marker.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, balance.findViewById(R.id.img_gone).getVisibility());
        click(balance, R.id.rb_blue);
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, balance.findViewById(R.id.img_gone).getVisibility());

        // no account yet: the sheet offers 添加账户, which opens the accounts screen
        click(balance, R.id.tv_cash);
        Dialog sheet = shownDialogWith(R.id.btn_next);
        assertEquals("添加账户", text(sheet, R.id.btn_next));
        sheet.findViewById(R.id.btn_next).performClick();
        assertEquals(MyAccountActivity.class.getName(), shadowOf(balance).getNextStartedActivity().getComponent().getClassName());
        // Choosing 添加账户 must close the sheet as it opens the accounts screen.
        assertFalse(sheet.isShowing());

        String uid = SharedHelper.readId(RuntimeEnvironment.getApplication());
        // Saves an account straight on the server; type 2 is what makes rb_alipay the option shown
        // below.
        post("Admin/API/GetTiXianInfo", "{\"uid\":\"" + uid + "\",\"name\":\"张三\",\"info\":\"13800000000\",\"type\":\"2\",\"nname\":\"zs@alipay\"}");
        // back on the same balance screen, the sheet offers the new account
        click(balance, R.id.tv_cash);
        Dialog choice = shownDialogWith(R.id.btn_next);
        assertEquals("下一步", text(choice, R.id.btn_next));
        // With a single account only rb_alipay shows, already checked, so 下一步 needs no choice
        // first.
        assertEquals(View.VISIBLE, choice.findViewById(R.id.xg_cash).getVisibility());
        assertEquals(View.VISIBLE, choice.findViewById(R.id.rb_alipay).getVisibility());
        assertEquals(View.GONE, choice.findViewById(R.id.rb_weixin).getVisibility());
        assertTrue(((RadioButton) choice.findViewById(R.id.rb_alipay)).isChecked());
        choice.findViewById(R.id.btn_next).performClick();
        Dialog amount = shownDialogWith(R.id.et_cash_amount_two);
        ((TextView) amount.findViewById(R.id.et_cash_amount_two)).setText("20");
        amount.findViewById(R.id.btn_cash_confirm_two).performClick();
        waitForToast("提现申请已提交");
        // Taking 20 from 50 must leave ¥ 30.00, and the rb_blue tab then lists the one withdrawal.
        waitFor(() -> text(balance, R.id.tv_diamond_num).equals("¥ 30.00"));
        click(balance, R.id.rb_blue);
        RecyclerView out = balance.findViewById(R.id.rl_diamond_data);
        assertEquals(1, out.getAdapter().getItemCount());
    }

    @Test
    public void scholarshipWithdrawsAndRefusesEmptyOrTooLargeAmount() throws Exception {
        String phone = loggedIn();
        TopUp.giveScholarship(server(), phone, 10);
        Intent toScholarship = fromHome(R.id.rl_scholarship);
        MyRemainingAmountActivity scholarship = start(MyRemainingAmountActivity.class, toScholarship);
        assertEquals("我的奖学金", text(scholarship, R.id.toolbar_title));
        waitFor(() -> text(scholarship, R.id.tv_diamond_num).equals("¥ 10.00"));

        // Each try opens a new dialog: empty text is refused, 11 is more than the 10 held, and 4
        // goes through, leaving 6.00.
        String[][] tries = {{"", "请输入正确的提现金额"}, {"11", "奖学金不足"}, {"4", "提现申请已提交"}};
        for (String[] attempt : tries) {
            click(scholarship, R.id.tv_cash);
            Dialog amount = shownDialogWith(R.id.et_cash_amount);
            ((TextView) amount.findViewById(R.id.et_cash_amount)).setText(attempt[0]);
            amount.findViewById(R.id.btn_cash_confirm).performClick();
            waitForToast(attempt[1]);
        }
        waitFor(() -> text(scholarship, R.id.tv_diamond_num).equals("¥ 6.00"));
        click(scholarship, R.id.rb_blue);
        assertEquals(1, ((RecyclerView) scholarship.findViewById(R.id.rl_diamond_data)).getAdapter().getItemCount());
    }

    @Test
    public void accountIsAddedCheckedListedAndPrefilled() throws Exception {
        loggedIn();
        Intent toAccounts = fromHome(R.id.rl_account);
        MyAccountActivity accounts = start(MyAccountActivity.class, toAccounts);
        ViewGroup list = accounts.findViewById(R.id.ll_account);
        // Two rows are expected, Alipay first, each showing 未添加 until an account is saved.
        waitFor(() -> list.getChildCount() == 2);
        View alipay = list.getChildAt(0);
        assertEquals("支付宝账户", ((TextView) alipay.findViewById(R.id.tv_account_type)).getText().toString());
        assertEquals("未添加", ((TextView) alipay.findViewById(R.id.tv_account_name)).getText().toString());

        alipay.performClick();
        // The row starts the add screen for a result, so its intent is taken from the for-result
        // queue.
        Intent toAdd = shadowOf(accounts).getNextStartedActivityForResult().intent;
        AddAccountActivity add = start(AddAccountActivity.class, toAdd);
        assertEquals("支付宝账户添加", text(add, R.id.tv_add_title));
        // The fields are checked in order, mobile, account name, then name, and each confirm names
        // only the first empty one.
        click(add, R.id.btn_confirm);
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_mobile, "13800000000");
        click(add, R.id.btn_confirm);
        assertEquals("请填写账户名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_account_name, "zs@alipay");
        click(add, R.id.btn_confirm);
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_name, "张三");
        click(add, R.id.btn_confirm);
        waitFor(add::isFinishing);
        // A saved account finishes the add screen with result code 1.
        assertEquals(1, shadowOf(add).getResultCode());

        // Hands result code 1 back to the list screen by hand, as no real activity result reaches
        // it, and the rows then reload.
        shadowOf(accounts).receiveResult(toAdd, 1, null);
        waitFor(() -> list.getChildCount() == 2
                && "收款人：张三".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_account_name)).getText().toString()));
        assertEquals("账户名称：zs@alipay", ((TextView) list.getChildAt(0).findViewById(R.id.tv_account_nname)).getText().toString());
        assertEquals("未添加", ((TextView) list.getChildAt(1).findViewById(R.id.tv_account_name)).getText().toString());

        // Tapping a filled row opens the same add screen, filled in with the saved values.
        list.getChildAt(0).performClick();
        AddAccountActivity change = start(AddAccountActivity.class, shadowOf(accounts).getNextStartedActivityForResult().intent);
        assertEquals("张三", text(change, R.id.et_name));
        assertEquals("13800000000", text(change, R.id.et_mobile));
        assertEquals("zs@alipay", text(change, R.id.et_account_name));
    }

    @Test
    public void pointsShowReadingTestRecords() throws Exception {
        loggedIn();
        String uid = SharedHelper.readId(RuntimeEnvironment.getApplication());
        // Saves one reading test record straight on the server; the checks below expect ftext's 20
        // as the points and the row's +20, and oknum 2 as 答对2题.
        post("Admin/API/SetReadTestInfo", "{\"uid\":\"" + uid + "\",\"pid\":\"4\",\"idname\":\"童话·自然\",\"pidname\":\"小松鼠的储粮\","
                + "\"img\":\"\",\"ftext\":\"20\",\"ttext\":\"300\",\"stext\":\"15\",\"snums\":\"66\",\"oknum\":\"2\",\"nonum\":\"1\","
                + "\"info\":\"50\",\"id\":\"401\"}");
        MyScoreActivity points = start(MyScoreActivity.class, fromHome(R.id.rl_score));
        assertEquals("我的积分", text(points, R.id.toolbar_title));
        waitFor(() -> text(points, R.id.tv_diamond_num).equals("¥ 20"));
        RecyclerView rows = points.findViewById(R.id.rl_diamond_data);
        // A RecyclerView has no child views until it is measured and laid out, so getChildAt(0)
        // below needs this layout pass.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("阅读测试《小松鼠的储粮》答对2题", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("+20", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());
    }
}
