/*
 * Drives the friend, friend-request, team, share-team, notice and order screens against the
 * server. Users are made by registering through the API, their relations are set up with direct
 * mygoodslist requests, and login then stores one user's uid so the screens act as that user.
 * Screens are reached from MainActivity's drawer and followed by capturing each started Intent.
 * Lists are inspected by forcing a fixed layout on the RecyclerView before each lookup, and
 * results are checked on screen and again through the server.
 */
package com.welvozo.speed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welvozo.speed.activity.ArticleListActivity;
import com.welvozo.speed.activity.ChoiceFriendsActivity;
import com.welvozo.speed.activity.FriendListActivity;
import com.welvozo.speed.activity.FriendNewsActivity;
import com.welvozo.speed.activity.FriendTeamActivity;
import com.welvozo.speed.activity.MainActivity;
import com.welvozo.speed.activity.MyFriendsActivity;
import com.welvozo.speed.activity.MyNoticeActivity;
import com.welvozo.speed.activity.MyOrderActivity;
import com.welvozo.speed.activity.MyTeamActivity;
import com.welvozo.speed.activity.TcWebActivity;
import com.welvozo.speed.activity.TeamListActivity;
import com.welvozo.speed.adapter.ChoiceAdapter;
import com.welvozo.speed.adapter.FriendListAdapter;
import com.welvozo.speed.bean.FriendsBean;
import com.welvozo.speed.utils.SharedHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.TopUp;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Friends, friend requests, teams, share team, notices and orders. */
public class SocialJobsTest extends AppTest {

    /**
     * Every user created here shares this password, and only registration uses it.
     */
    private static final String PWD = "abc123";

    // ---- helpers ----

    /** Registers a user (optionally referred by pid); returns {phone, uid, name}. */
    private static String[] user(String pid) throws Exception {
        // The code is read back with server().lastCode for this phone, so getVerifyCode must be
        // posted first. The name uses the phone's digits from index 7 on, the last four of an
        // 11-digit number, and a referring uid, when given, is sent as pid.
        String phone = newPhone();
        post("Admin/API/getVerifyCode", "{\"mobile\":\"" + phone + "\"}");
        post("Admin/API/Register", "{\"mobile\":\"" + phone + "\",\"code\":\"" + server().lastCode(phone)
                + "\",\"Pwd\":\"" + PWD + "\"" + (pid == null ? "" : ",\"pid\":\"" + pid + "\"") + "}");
        return new String[]{phone, server().uidOf(phone), "学员" + phone.substring(7)};
    }

    /**
     * extra is spliced in as raw JSON after the uid, so it must be empty or start with a comma, as
     * in ",\"type\":\"4\"".
     */
    private static JSONArray goods(String uid, String extra) throws Exception {
        return new JSONObject(post("Admin/API/mygoodslist", "{\"uid\":\"" + uid + "\"" + extra + "}")).getJSONArray("data");
    }

    /** The friend request from one user to another, sent through the server. */
    private static void request(String[] from, String[] to) throws Exception {
        // type 1 with the receiver's mobile sends the request under the sender's uid.
        post("Admin/API/mygoodslist", "{\"uid\":\"" + from[1] + "\",\"mobile\":\"" + to[0] + "\",\"type\":\"1\"}");
    }

    private static void befriend(String[] a, String[] b) throws Exception {
        // The accepting side takes entry 0 of its type-4 list, so this relies on b's request being
        // the first pending one; type 6 with that id accepts it.
        request(b, a);
        String id = goods(a[1], ",\"type\":\"4\"").getJSONObject(0).getString("id");
        post("Admin/API/mygoodslist", "{\"uid\":\"" + a[1] + "\",\"id\":\"" + id + "\",\"type\":\"6\"}");
    }

    private static void login(String[] u) {
        // Only the saved uid changes; screens started after this send that uid and so act as u.
        SharedHelper.saveId(RuntimeEnvironment.getApplication(), u[1]);
    }

    /** Taps a view and starts the screen it opens, checking which one it is. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) throws Exception {
        click(from, id);
        return started(from, screen);
    }

    /**
     * Checking the started Intent's class fails with a clear message before the wrong screen is
     * started.
     */
    private static <T extends Activity> T started(Activity from, Class<T> screen) throws Exception {
        Intent next = waitForNext(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    /** Main's drawer entry (Main is the screen after login). */
    private static <T extends Activity> T fromDrawer(int id, Class<T> screen) throws Exception {
        // A new MainActivity is started on each call, so screens opened earlier in a test are not
        // reused.
        return open(start(MainActivity.class), id, screen);
    }

    /** Waits until the toast was shown (a reload may toast again right after it). */
    private static void toast(String text) throws Exception {
        // showedToast searches every toast shown since the last reset, not only the latest one.
        waitFor(() -> ShadowToast.showedToast(text));
    }

    private static RecyclerView list(Activity a, int id) {
        // Measuring and laying out at a fixed 1080 x 3000 on every call makes the layout manager
        // hold views for rows that have just loaded; rows below that height have no view.
        RecyclerView rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 3000);
        return rv;
    }

    private static void waitForRows(Activity a, int n) throws Exception {
        // The count must equal n exactly, and every screen passed in must hold its list under
        // rec_friends.
        waitFor(() -> list(a, R.id.rec_friends).getAdapter().getItemCount() == n);
    }

    private static View row(Activity a, int pos) {
        // Returns null for a position that is not laid out, which is why callers wait for rows
        // first.
        return list(a, R.id.rec_friends).getLayoutManager().findViewByPosition(pos);
    }

    private static String rowText(Activity a, int pos, int id) {
        return ((TextView) row(a, pos).findViewById(id)).getText().toString();
    }

    /**
     * An id of 0 taps the row itself instead of a child view.
     */
    private static void tapRow(Activity a, int pos, int id) {
        View v = row(a, pos);
        (id == 0 ? v : v.findViewById(id)).performClick();
    }

    private static boolean emptyShown(Activity a) {
        // img_gone is the placeholder shown for an empty list.
        return a.findViewById(R.id.img_gone).getVisibility() == View.VISIBLE;
    }

    /** Taps the options-menu item; returns the dialog it opens. */
    private static Dialog menu(Activity a) {
        // The menu item is handed straight to onOptionsItemSelected, without inflating any menu.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu));
        return ShadowDialog.getLatestDialog();
    }

    private static void dialogType(Dialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    private static void dialogClick(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    // ---- 18. friends ----

    @Test
    public void friendsListAddDeleteAndRefresh() throws Exception {
        String[] me = user(null), friend = user(null), other = user(null);
        // Only friend is befriended at first; other stays unrelated so that the add dialog can
        // send it a request.
        befriend(me, friend);
        login(me);
        Activity friends = open(fromDrawer(R.id.rl_friend, MyFriendsActivity.class), R.id.tv_friend_list,
                FriendListActivity.class);
        assertEquals("好友列表", text(friends, R.id.toolbar_title));
        waitForRows(friends, 1);
        assertEquals(friend[2], rowText(friends, 0, R.id.tv_name));
        assertEquals(friend[0], rowText(friends, 0, R.id.tv_mobile));
        // a row that showed a friend without mobile but with an image, bound again to this friend, shows
        // the mobile and no image (the stand-in server sends no such friend, so that one is made from JSON)
        RecyclerView rv = list(friends, R.id.rec_friends);
        // The imaged bean has only img set, so its mobile is null; the wait lets the image load
        // before the holder is bound again.
        FriendsBean known = ((FriendListAdapter) rv.getAdapter()).getData().get(0);
        FriendsBean imaged = new Gson().fromJson("{\"img\":\"" + known.getLogo() + "\"}", FriendsBean.class);
        FriendListAdapter rows = new FriendListAdapter(R.layout.item_friends_list, Arrays.asList(imaged, known));
        BaseViewHolder reused = rows.createViewHolder(rv, 0);
        rows.onBindViewHolder(reused, 0);
        waitFor(() -> ((ImageView) reused.getView(R.id.tv_img)).getDrawable() != null);
        rows.onBindViewHolder(reused, 1);
        assertEquals(View.VISIBLE, reused.getView(R.id.tv_mobile).getVisibility());
        assertNull(((ImageView) reused.getView(R.id.tv_img)).getDrawable());

        // The add dialog takes a mobile number; the server then lists me's uid as ids in other's
        // type-4 requests.
        Dialog add = menu(friends);
        dialogType(add, R.id.et_title, other[0]);
        dialogClick(add, R.id.btn_add);
        toast("好友申请已发送");
        assertEquals(me[1], goods(other[1], ",\"type\":\"4\"").getJSONObject(0).getString("ids"));

        // pull to refresh (the stand-in's pull calls the same listener as autoRefresh) shows a new friend
        befriend(me, user(null));
        ((SmartRefreshLayout) friends.findViewById(R.id.srl_friends)).autoRefresh();
        waitForRows(friends, 2);

        // Deletes the bottom row first; after the last delete the placeholder shows and both
        // users' friend lists are empty on the server.
        tapRow(friends, 1, R.id.tv_delete);
        toast("删除成功");
        waitForRows(friends, 1);
        tapRow(friends, 0, R.id.tv_delete);
        waitFor(() -> emptyShown(friends));
        assertEquals(0, goods(me[1], "").length());
        assertEquals(0, goods(friend[1], "").length());
    }

    @Test
    public void addFriendRefusals() throws Exception {
        loggedIn();
        Activity friends = start(FriendListActivity.class);
        waitFor(() -> emptyShown(friends));
        Dialog add = menu(friends);
        // An empty field is refused while the dialog stays open; an unregistered number is then
        // refused as well.
        dialogClick(add, R.id.btn_add);
        toast("请输入手机号");
        assertTrue(add.isShowing());
        dialogType(add, R.id.et_title, "13000000000");
        dialogClick(add, R.id.btn_add);
        toast("该手机号未注册");
    }

    // ---- 19. friend requests ----

    @Test
    public void acceptFriendRequest() throws Exception {
        String[] me = user(null), asker = user(null);
        // asker sends the request before me logs in, so the news list already has its row on first
        // load.
        request(asker, me);
        login(me);
        Activity news = open(fromDrawer(R.id.rl_friend, MyFriendsActivity.class), R.id.tv_news,
                FriendNewsActivity.class);
        waitForRows(news, 1);
        assertEquals(asker[2], rowText(news, 0, R.id.tv_name));
        assertEquals("请求添加你为好友", rowText(news, 0, R.id.tv_mobile));
        assertEquals("接受", rowText(news, 0, R.id.tv_accept));

        // After accepting, the row is bound again with the accepted text and a disabled button,
        // and each user's friend list holds the other's uid.
        tapRow(news, 0, R.id.tv_accept);
        toast("已添加 " + asker[2] + " 为好友");
        waitFor(() -> row(news, 0) != null && "已添加".equals(rowText(news, 0, R.id.tv_accept)));
        assertFalse(row(news, 0).findViewById(R.id.tv_accept).isEnabled());
        assertEquals(asker[1], goods(me[1], "").getJSONObject(0).getString("id"));
        assertEquals(me[1], goods(asker[1], "").getJSONObject(0).getString("id"));
    }

    // ---- 20. teams ----

    @Test
    public void createOpenAndDeleteTeam() throws Exception {
        String[] me = user(null);
        // Six friends, one more than the five the picker allows, so that checking the sixth is
        // refused.
        for (int i = 0; i < 6; i++) {
            befriend(me, user(null));
        }
        login(me);
        FriendTeamActivity teams = open(fromDrawer(R.id.rl_friend, MyFriendsActivity.class), R.id.tv_team,
                FriendTeamActivity.class);
        waitFor(() -> emptyShown(teams));

        Dialog create = menu(teams);
        RecyclerView tiles = create.findViewById(R.id.rec_img);
        // measure(0, 0) passes UNSPECIFIED specs; the layout then gives the dialog's tile grid a
        // size so that tile 0 has a view.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1080, 200);
        tiles.getLayoutManager().findViewByPosition(0).performClick();
        ChoiceFriendsActivity choice = started(teams, ChoiceFriendsActivity.class);
        waitForRows(choice, 6);
        // Checking all six hits the limit on the sixth, which is unchecked again and a toast is
        // shown.
        for (int i = 0; i < 6; i++) {
            ((CheckBox) row(choice, i).findViewById(R.id.cb)).setChecked(true);
        }
        toast("最多只能选中五个好友");
        assertFalse(((CheckBox) row(choice, 5).findViewById(R.id.cb)).isChecked());
        // a row that showed a picked friend, bound again to the unpicked one, leaves the pick alone
        ChoiceAdapter picker = (ChoiceAdapter) list(choice, R.id.rec_friends).getAdapter();
        BaseViewHolder reused = picker.createViewHolder(list(choice, R.id.rec_friends), 0);
        picker.onBindViewHolder(reused, 0);
        picker.onBindViewHolder(reused, 5);
        // toolbar_menu finishes the picker with a result whose img list holds five entries.
        click(choice, R.id.toolbar_menu);
        assertTrue(choice.isFinishing());
        Intent picked = shadowOf(choice).getResultIntent();
        assertEquals(5, picked.getStringArrayListExtra("img").size());
        // The result is delivered by hand to the teams screen with result code 1, for the request
        // that opened the picker, after which the dialog's grid has six tiles.
        shadowOf(teams).receiveResult(shadowOf(teams).getNextStartedActivityForResult().intent, 1, picked);
        assertEquals(6, tiles.getAdapter().getItemCount());

        // the picker reopens with the five chosen
        tiles.layout(0, 0, 1080, 200);
        // Tapping the tile at position 5 reopens the picker, which must restore the five checks.
        tiles.getLayoutManager().findViewByPosition(5).performClick();
        ChoiceFriendsActivity again = started(teams, ChoiceFriendsActivity.class);
        waitForRows(again, 6);
        int checked = 0;
        for (int i = 0; i < 6; i++) {
            checked += ((CheckBox) row(again, i).findViewById(R.id.cb)).isChecked() ? 1 : 0;
        }
        assertEquals(5, checked);

        // Once a name is typed the team is saved; the list then shows 6 members, and the member
        // screen lists the same 6.
        dialogType(create, R.id.et_title, "速读一队");
        dialogClick(create, R.id.btn_add);
        toast("新建战队成功");
        waitForRows(teams, 1);
        assertEquals("速读一队", rowText(teams, 0, R.id.tv_name));
        assertEquals("战队人数：6人", rowText(teams, 0, R.id.tv_num));

        tapRow(teams, 0, 0);
        TeamListActivity members = started(teams, TeamListActivity.class);
        waitFor(() -> "速读一队".equals(text(members, R.id.toolbar_title)));
        assertEquals(6, list(members, R.id.rec_team).getAdapter().getItemCount());

        // Deleting empties the list and the server's type-5 list for me.
        tapRow(teams, 0, R.id.tv_delete);
        toast("删除成功");
        waitFor(() -> emptyShown(teams));
        assertEquals(0, goods(me[1], ",\"type\":\"5\"").length());
    }

    @Test
    public void newTeamNeedsNameAndMembers() throws Exception {
        loggedIn();
        Activity teams = start(FriendTeamActivity.class);
        Dialog create = menu(teams);
        // A missing name is refused first. menu is then called again to show the dialog, and the
        // name is typed into the same create dialog, so only the missing members remain to be
        // refused.
        dialogClick(create, R.id.btn_add);
        toast("请输入战队名称");
        menu(teams);
        dialogType(create, R.id.et_title, "无人队");
        dialogClick(create, R.id.btn_add);
        toast("请选择战队成员");
    }

    @Test
    public void emptyListsShowPlaceholderAndMessage() throws Exception {
        loggedIn();
        // Each screen is checked for both the placeholder and its own message; toasts are not
        // reset between screens, so each wait matches its own text.
        Activity news = start(FriendNewsActivity.class);
        waitFor(() -> emptyShown(news));
        toast("暂无好友申请");
        Activity team = start(MyTeamActivity.class);
        waitFor(() -> emptyShown(team));
        toast("暂无分享团队成员");
        Activity orders = start(MyOrderActivity.class);
        waitFor(() -> emptyShown(orders));
        toast("暂无订单");
    }

    // ---- 21. share team ----

    @Test
    public void shareTeamListsReferredUsers() throws Exception {
        String[] me = user(null);
        // invited registers with me's uid as pid, which makes invited the row in me's share team.
        String[] invited = user(me[1]);
        login(me);
        Activity team = fromDrawer(R.id.rl_team, MyTeamActivity.class);
        assertEquals("我的分享团队", text(team, R.id.toolbar_title));
        waitForRows(team, 1);
        assertEquals(invited[2], rowText(team, 0, R.id.tv_name));
    }

    // ---- 22. notices ----

    @Test
    public void noticesShowWelcomePurchaseAndWithdrawal() throws Exception {
        String[] me = user(null);
        // The balance pays for the purchase of id 3 and the scholarship for the withdrawal of 5;
        // together with the welcome, the three notices are expected in the reverse order of these
        // actions.
        TopUp.giveBalance(server(), me[0], 100);
        TopUp.giveScholarship(server(), me[0], 20);
        post("Mobile/Login/ios_pay", "{\"uid\":\"" + me[1] + "\",\"id\":\"3\",\"type\":\"1\",\"nc\":\"2\"}");
        post("Admin/API/GetJiangLiList", "{\"uid\":\"" + me[1] + "\",\"type\":\"2\",\"price\":\"5\",\"info\":\"0\",\"nc\":\"1\"}");
        login(me);
        Activity notices = fromDrawer(R.id.rl_notice, MyNoticeActivity.class);
        assertEquals("我的重要通知", text(notices, R.id.toolbar_title));
        waitFor(() -> list(notices, R.id.rec_notice).getAdapter().getItemCount() == 3);
        RecyclerView rv = list(notices, R.id.rec_notice);
        String[] texts = new String[3];
        for (int i = 0; i < 3; i++) {
            texts[i] = ((TextView) rv.getLayoutManager().findViewByPosition(i).findViewById(R.id.tv_name)).getText().toString();
        }
        assertTrue(texts[0], texts[0].endsWith("已受理"));
        assertTrue(texts[1], texts[1].contains("名著选读"));
        assertTrue(texts[2], texts[2].startsWith("欢迎"));
    }

    // ---- 23. orders ----

    @Test
    public void ordersReopenWhatWasBought() throws Exception {
        String[] me = user(null);
        TopUp.giveBalance(server(), me[0], 100);
        // Three purchases made by ios_pay, given as {id, nc} pairs; the list shows them last
        // bought first, so c1 is row 0.
        for (String[] buy : new String[][]{{"3", "2"}, {"5", "2"}, {"c1", "1"}}) {
            post("Mobile/Login/ios_pay", "{\"uid\":\"" + me[1] + "\",\"id\":\"" + buy[0] + "\",\"type\":\"1\",\"nc\":\"" + buy[1] + "\"}");
        }
        login(me);
        MyOrderActivity orders = fromDrawer(R.id.rl_order, MyOrderActivity.class);
        waitForRows(orders, 3);
        assertEquals("速读入门课", rowText(orders, 0, R.id.tv_name));
        assertEquals("¥ 29.90", rowText(orders, 0, R.id.tv_price));

        // Each tap is checked with getNextStartedActivity right away, so the rows start their
        // screens synchronously. c1 opens TcWebActivity with its id and type in the url, while 5
        // and 3 open the article list with type 2 and type 1.
        tapRow(orders, 0, 0);
        Intent web = shadowOf(orders).getNextStartedActivity();
        assertEquals(TcWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("&id=c1&type=1"));

        tapRow(orders, 1, 0);
        Intent test = shadowOf(orders).getNextStartedActivity();
        assertEquals(ArticleListActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("5", test.getStringExtra("id"));
        assertEquals(2, test.getIntExtra("type", 0));

        tapRow(orders, 2, 0);
        Intent reading = shadowOf(orders).getNextStartedActivity();
        assertEquals("3", reading.getStringExtra("id"));
        assertEquals(1, reading.getIntExtra("type", 0));
        // Starting the article list from that Intent loads the bought category's articles.
        Activity articles = start(ArticleListActivity.class, reading);
        waitFor(() -> list(articles, R.id.rec_article).getAdapter().getItemCount() > 0);
    }
}
