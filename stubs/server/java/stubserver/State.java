// Part of the stand-in for the product's backend (see StubServer): the data file's model and the
// in-memory state (users, codes, orders, friend requests, teams, stored files). Nothing is saved.
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

class State {

    static class Question {
        String manhua_name, lista, listb, listc, listd, listinfo;
    }

    static class Article {
        String id, name, catedesc, content;
        List<Question> questions = new ArrayList<>();
    }

    /** Reading category: type 1 timed reading, type 2 reading test; price "0" = free. */
    static class Category {
        String id, name, suyuan, img, price;
        int type;
        List<Article> articles = new ArrayList<>();
    }

    static class LevelArticle {
        String word, excel, content;
        int excelnum;
        List<Question> questions = new ArrayList<>();
    }

    /** A challenge level: label (初级挑战 ...), badge text (初级 ...), pace in words per minute, prize. */
    static class Level {
        String type, bak, prize;
        int fs;
        List<LevelArticle> articles = new ArrayList<>();
    }

    static class Banner {
        String img, url;
    }

    static class Course {
        String id, name, price, img, content;
    }

    static class Page {
        String title, text;
    }

    static class Data {
        Map<String, String> captions = new LinkedHashMap<>();
        List<Banner> banners = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        List<Level> levels = new ArrayList<>();
        List<Course> courses = new ArrayList<>();
        Map<String, Page> pages = new HashMap<>();
    }

    static class User {
        String uid, mobile, pwd, name, picname, logo, age = "", sex = "男", city = "", pid, joined;
        long balance, scholarship; // in cents
        int points;
        int passed; // challenge levels passed, in order
        Set<String> bought = new HashSet<>();
        Set<String> read = new HashSet<>(); // "p<category id>" and "a<article id>"
        Map<String, String> friends = new LinkedHashMap<>(); // friend uid -> date
        Map<Integer, Map<String, Object>> accounts = new TreeMap<>(); // 1 WeChat, 2 Alipay
        List<Map<String, Object>> balanceIn = new ArrayList<>(), balanceOut = new ArrayList<>();
        List<Map<String, Object>> scholarIn = new ArrayList<>(), scholarOut = new ArrayList<>();
        List<Map<String, Object>> pointLog = new ArrayList<>(), tests = new ArrayList<>();
        List<Map<String, Object>> challenges = new ArrayList<>(), notices = new ArrayList<>();
    }

    static class Order {
        String oid, uid, shopid, name, payprice, logo, type, cid, link;
        boolean paid;
    }

    static class Request {
        String id, from, to, dateline;
        int check;
    }

    static class Team {
        String id, owner, name, dateline;
        List<String> members = new ArrayList<>();
    }

    final Data data;
    final Path dir;
    final Map<String, User> users = new LinkedHashMap<>(); // by uid
    final Map<String, String> codes = new HashMap<>(); // mobile -> code still valid
    final Map<String, String> sent = new HashMap<>(); // mobile -> last code sent
    final List<Order> orders = new ArrayList<>();
    final List<Request> requests = new ArrayList<>();
    final Map<String, Team> teams = new LinkedHashMap<>();
    final Map<String, byte[]> blobs = new HashMap<>(); // "uploads/..", "qr/.." -> bytes
    private int nextId = 1000;

    State(Path dir) throws IOException {
        this.dir = dir;
        String json = new String(Files.readAllBytes(dir.resolve("data.json")), StandardCharsets.UTF_8);
        data = new Gson().fromJson(json, Data.class);
    }

    /** One id space for users, teams, requests and records, so a friend id never equals a team id. */
    String id() {
        return String.valueOf(++nextId);
    }

    User byMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) return u;
        }
        return null;
    }

    User newUser(String mobile, String pwd, String pid) {
        User u = new User();
        u.uid = id();
        u.mobile = mobile;
        u.pwd = pwd;
        u.name = "学员" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.picname = u.name;
        u.joined = now();
        users.put(u.uid, u);
        notice(u, "欢迎加入！开始你的第一次阅读训练吧。");
        User ref = pid == null ? null : users.get(pid);
        if (ref != null && ref != u) {
            u.pid = ref.uid;
            notice(ref, "新学员 " + u.name + " 通过你的邀请注册了");
        }
        return u;
    }

    Category category(String id) {
        for (Category c : data.categories) {
            if (c.id.equals(id)) return c;
        }
        return null;
    }

    /** The category holding the article. */
    Category categoryOf(String articleId) {
        for (Category c : data.categories) {
            for (Article a : c.articles) {
                if (a.id.equals(articleId)) return c;
            }
        }
        return null;
    }

    static Article article(Category c, String id) {
        for (Article a : c.articles) {
            if (a.id.equals(id)) return a;
        }
        return null;
    }

    int levelIndex(String type) {
        for (int i = 0; i < data.levels.size(); i++) {
            if (data.levels.get(i).type.equals(type)) return i;
        }
        return -1;
    }

    Course course(String id) {
        for (Course c : data.courses) {
            if (c.id.equals(id)) return c;
        }
        return null;
    }

    boolean readable(User u, Category c) {
        return cents(c.price) == 0 || u.bought.contains(c.id);
    }

    void notice(User u, String text) {
        u.notices.add(0, row("id", id(), "info", text, "dateline", now(), "check", 0));
    }

    /** A balance, scholarship or points record, newest first. */
    void log(List<Map<String, Object>> list, String info, String pay, String num) {
        list.add(0, row("id", id(), "info", info, "pay", pay, "num", num, "dateline", now()));
    }

    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** "12.5" -> 1250; throws on anything that is not an amount with at most two decimals. */
    static long cents(String amount) {
        BigDecimal bd = new BigDecimal(amount.trim());
        if (bd.scale() > 2) {
            throw new NumberFormatException(amount);
        }
        return bd.movePointRight(2).longValueExact();
    }

    static String money(long cents) {
        return String.format("%s%d.%02d", cents < 0 ? "-" : "", Math.abs(cents) / 100, Math.abs(cents) % 100);
    }
}
