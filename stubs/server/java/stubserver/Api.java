// Part of the stand-in for the product's backend (see StubServer): the POST index.php/<path> calls.
// Each answer is computed from State and the request; status 200 = done, 100/101 as the app's
// ApiException codes (100 also where a caller acts on it), 102 = any other refusal.
package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import stubserver.State.*;

import static stubserver.State.money;
import static stubserver.State.now;
import static stubserver.State.row;

class Api {

    /** An uploaded file part. */
    static class Part {
        final String name, filename;
        final byte[] bytes;

        Part(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    private final State s;
    private final String host; // http://127.0.0.1:<port>/
    private final String base; // host + "index.php/"
    private final Random random = new Random();
    private Map<String, String> p;

    Api(State s, String host) {
        this.s = s;
        this.host = host;
        this.base = host + "index.php/";
    }

    /** Answers one call, or null for an unknown path. */
    Map<String, Object> handle(String path, Map<String, String> params, List<Part> files) throws Exception {
        p = params;
        switch (path) {
            case "Admin/API/getVerifyCode": return verifyCode();
            case "Admin/API/Register": return register();
            case "Admin/API/SavePwd": return savePwd();
            case "Admin/API/Login": return login();
            case "Admin/API/ReturnImgUrl": return upload(files);
            case "Admin/API/ggggsql": return ok("ok", list());
            default: break;
        }
        User u = s.users.get(p("uid"));
        if (u == null) return fail(102, "请先登录");
        switch (path) {
            case "Admin/API/getLunBoList": return home(u);
            case "Admin/API/GetUserInfo": return ok("获取成功", row("logo", logo(u), "picname", u.picname,
                    "city", u.city, "age", u.age, "name", u.name, "sex", u.sex));
            case "Admin/API/SetUserInfo": return saveInfo(u);
            case "Admin/API/appindexlist": return categories(u);
            case "Admin/API/appindexinfolist": return p.containsKey("type") ? questions(u)
                    : p.containsKey("pid") ? content(u) : articles(u);
            case "Admin/API/getReadCheckInfo": return markRead(u);
            case "Admin/API/SetReadTestInfo": return saveTest(u);
            case "Admin/API/appTiaoZhan": return challenge(u);
            case "Admin/API/getShiTiInfo": return challengeArticle(u);
            case "Admin/API/SetTiaoZhanPrice": return challengeResult(u);
            case "Admin/API/GetScoreList": return ok(u.tests.isEmpty() || u.challenges.isEmpty() ? "暂无成绩" : "获取成功",
                    row("leftlist", u.tests, "rightlist", u.challenges));
            case "Admin/API/mygoodslist": return friends(u);
            case "Admin/API/GetMessageList": return notices(u);
            case "Admin/API/GetOrderInfo": return orders(u);
            case "Admin/API/GetJiangLiList": return p.containsKey("price") ? withdraw(u) : amounts(u);
            case "Admin/API/GetTiXianInfo": return accounts(u);
            case "Admin/API/GetUserErCode": return qr(u);
            case "Mobile/Login/ios_pay": return pay(u, false);
            case "Mobile/Login/WechatPay": return pay(u, true);
            default: return null;
        }
    }

    // ---- accounts ----

    private Map<String, Object> verifyCode() {
        String m = p("mobile").trim();
        if (!m.matches("\\d{5,15}")) return fail(102, "请输入正确的手机号");
        String code = String.format("%04d", random.nextInt(10000));
        s.codes.put(m, code);
        s.sent.put(m, code);
        System.out.println("[stubserver] SMS to " + m + ": verification code " + code);
        return ok("验证码已发送", list());
    }

    private Map<String, Object> register() {
        String m = p("mobile").trim();
        if (!m.matches("\\d{5,15}")) return fail(102, "请输入正确的手机号");
        if (s.byMobile(m) != null) return fail(102, "该手机号已注册");
        Map<String, Object> refused = checkCode(m);
        if (refused != null) return refused;
        s.newUser(m, p("Pwd"), p.get("pid"));
        return ok("注册成功", list());
    }

    private Map<String, Object> savePwd() {
        String m = p("mobile").trim();
        User u = s.byMobile(m);
        if (u == null) return fail(102, "该手机号未注册");
        Map<String, Object> refused = checkCode(m);
        if (refused != null) return refused;
        u.pwd = p("Pwd");
        s.notice(u, "你的登录密码已修改");
        return ok("密码已重置，请重新登录", list());
    }

    private Map<String, Object> checkCode(String mobile) {
        String code = p("code").trim();
        if (code.isEmpty() || !code.equals(s.codes.get(mobile))) return fail(102, "验证码错误");
        if (p("Pwd").isEmpty()) return fail(102, "请输入密码");
        s.codes.remove(mobile);
        return null;
    }

    private Map<String, Object> login() {
        User u = s.byMobile(p("mobile").trim());
        if (u == null) return reply(100, "该手机号未注册", new LinkedHashMap<>());
        if (!u.pwd.equals(p("Pwd"))) return reply(101, "密码错误", new LinkedHashMap<>());
        return ok("登录成功", row("uid", u.uid));
    }

    private Map<String, Object> home(User u) {
        List<Object> banners = list();
        for (State.Banner b : s.data.banners) {
            banners.add(row("img", file(b.img), "url", "#".equals(b.url) ? "#" : base + b.url));
        }
        Map<String, Object> r = ok("获取成功", banners);
        r.put("logo", logo(u));
        r.put("name", u.picname);
        r.put("mobile", u.mobile);
        r.putAll(s.data.captions);
        return r;
    }

    private Map<String, Object> saveInfo(User u) {
        String picname = p("picname").trim();
        if (!picname.isEmpty()) {
            u.picname = picname;
        }
        String logo = p("logo").split("@#@")[0].trim();
        if (!logo.isEmpty() && !"null".equals(logo)) {
            u.logo = logo;
        }
        u.age = p.containsKey("age") ? p("age").trim() : u.age;
        if ("男".equals(p("sex")) || "女".equals(p("sex"))) {
            u.sex = p("sex");
        }
        return ok("保存成功", list());
    }

    private Map<String, Object> upload(List<Part> files) {
        if (files.isEmpty()) return fail(102, "没有收到文件");
        // "file", "file1", "file2" ... in that order
        files.sort((a, b) -> a.name.length() != b.name.length() ? a.name.length() - b.name.length() : a.name.compareTo(b.name));
        List<Object> urls = list();
        for (Part f : files) {
            String ext = f.filename.matches(".*\\.\\w{2,4}") ? f.filename.substring(f.filename.lastIndexOf('.') + 1) : "png";
            String key = "uploads/" + s.id() + "." + ext.toLowerCase(Locale.ROOT);
            s.blobs.put(key, f.bytes);
            urls.add(host + key);
        }
        return ok("上传成功", urls);
    }

    // ---- reading ----

    private Map<String, Object> categories(User u) {
        List<Object> data = list(), data1 = list();
        for (Category c : s.data.categories) {
            if (c.type != num(p("type"))) {
                continue;
            }
            boolean priced = State.cents(c.price) > 0;
            if (priced) {
                data.add(categoryRow(u, c, u.bought.contains(c.id) ? 0 : 1));
            }
            if (s.readable(u, c)) {
                data1.add(categoryRow(u, c, 0));
            }
        }
        Map<String, Object> r = ok(data.isEmpty() || data1.isEmpty() ? "暂无内容" : "获取成功", data);
        r.put("data1", data1);
        return r;
    }

    private Map<String, Object> categoryRow(User u, Category c, int checks) {
        return row("id", c.id, "name", c.name, "suyuan", c.suyuan, "img", file(c.img), "price", c.price,
                "nc", u.read.contains("p" + c.id) ? 1 : 0, "checks", checks);
    }

    private Map<String, Object> articles(User u) {
        Category c = s.category(p("id"));
        if (c == null) return fail(102, "分类不存在");
        if (!s.readable(u, c)) return fail(102, "请先购买该分类");
        List<Object> rows = list();
        for (Article a : c.articles) {
            rows.add(row("id", a.id, "name", a.name, "catedesc", a.catedesc, "img", file(c.img),
                    "nc", u.read.contains("a" + a.id) ? 1 : 0));
        }
        return ok(rows.isEmpty() ? "暂无文章" : "获取成功", rows);
    }

    /** The article of the request's id, or null when it does not exist or may not be read. */
    private Article readableArticle(User u) {
        Category c = s.categoryOf(p("id"));
        return c == null || !s.readable(u, c) ? null : State.article(c, p("id"));
    }

    private Map<String, Object> content(User u) {
        Article a = readableArticle(u);
        if (a == null) return fail(102, "文章不存在或未购买");
        return ok("获取成功", row("content", a.content, "num", String.valueOf(words(a.content))));
    }

    private Map<String, Object> questions(User u) {
        Article a = readableArticle(u);
        if (a == null) return fail(102, "文章不存在或未购买");
        List<Object> rows = list();
        for (int i = 0; i < a.questions.size(); i++) {
            rows.add(question(a.questions.get(i)));
        }
        return ok(rows.isEmpty() ? "本文暂无测试题" : "获取成功", rows);
    }

    private Map<String, Object> markRead(User u) {
        if (p.containsKey("id")) {
            if (s.categoryOf(p("id")) == null) return fail(102, "文章不存在");
            u.read.add("a" + p("id"));
        } else {
            if (s.category(p("pid")) == null) return fail(102, "分类不存在");
            u.read.add("p" + p("pid"));
        }
        return ok("已记录", list());
    }

    private Map<String, Object> saveTest(User u) {
        Category c = s.categoryOf(p("id"));
        if (c == null) return fail(102, "文章不存在");
        Article a = State.article(c, p("id"));
        int right = Math.max(0, Math.min(num(p("oknum")), a.questions.size()));
        u.tests.add(0, row("id", s.id(), "pidname", or(p("pidname"), a.name), "idname", or(p("idname"), a.catedesc), "img", or(p("img"), file(c.img)),
                "ftext", p("ftext"), "ttext", p("ttext"), "stext", intText("stext"), "snums", intText("snums"),
                "oknum", String.valueOf(right), "nonum", intText("nonum"), "info", intText("info"), "dateline", now()));
        if (right > 0) {
            u.points += right * 10;
            s.log(u.pointLog, "阅读测试《" + a.name + "》答对" + right + "题", "+", String.valueOf(right * 10));
        }
        return ok("成绩已保存", list());
    }

    // ---- challenges ----

    private Map<String, Object> challenge(User u) {
        int i = s.levelIndex(p("type"));
        if (i < 0) return fail(102, "没有这个挑战");
        if (i > u.passed) return fail(100, "请先通过" + s.data.levels.get(i - 1).type);
        Level l = s.data.levels.get(i);
        List<Object> rows = list();
        for (LevelArticle a : l.articles) {
            rows.add(row("word", a.word, "excel", a.excel, "excelnum", a.excelnum, "wordnum", words(a.content), "fs", l.fs));
        }
        return ok(l.type, rows);
    }

    private Map<String, Object> challengeArticle(User u) {
        for (int i = 0; i < s.data.levels.size(); i++) {
            for (LevelArticle a : s.data.levels.get(i).articles) {
                if (a.word.equals(p("word")) && a.excel.equals(p("excel"))) {
                    if (i > u.passed) return fail(102, "该挑战尚未开启");
                    List<Object> qs = list();
                    for (Question q : a.questions) {
                        qs.add(question(q));
                    }
                    Map<String, Object> r = ok("获取成功", row("content", a.content));
                    r.put("data2", qs);
                    return r;
                }
            }
        }
        return fail(102, "题目不存在");
    }

    private Map<String, Object> challengeResult(User u) {
        int i = s.levelIndex(p("type"));
        if (i < 0 || i > u.passed) return fail(102, "该挑战尚未开启");
        Level l = s.data.levels.get(i);
        int a = num(p("ftext")), b = num(p("ttext")), c = num(p("stext"));
        String info;
        if (a < 70 || b < 70 || c < 70) {
            info = "挑战未通过";
        } else if (i < u.passed) {
            info = "恭喜再次通过" + l.type;
        } else {
            u.passed = i + 1;
            u.scholarship += State.cents(l.prize);
            s.log(u.scholarIn, "通过" + l.type + "奖励", "+", l.prize);
            s.notice(u, "恭喜通过" + l.type + "，奖学金" + l.prize + "元已到账");
            info = "恭喜通过" + l.type + "，获得奖学金" + l.prize + "元";
        }
        String snums;
        try {
            snums = String.format(Locale.ROOT, "%.2f", Float.parseFloat(p("snums").trim().replace(',', '.')));
        } catch (NumberFormatException e) {
            snums = "0.00";
        }
        u.challenges.add(0, row("id", s.id(), "message", l.type, "messagebak", l.bak, "dateline", now(),
                "info", info, "ftext", String.valueOf(a), "ttext", String.valueOf(b), "stext", String.valueOf(c),
                "snums", snums));
        Map<String, Object> r = ok("成绩已保存", list());
        r.put("info", info);
        return r;
    }

    // ---- friends and teams ----

    private Map<String, Object> friends(User u) {
        String type = p("type").trim();
        switch (type) {
            case "": {
                List<Object> rows = list();
                for (Map.Entry<String, String> f : u.friends.entrySet()) {
                    rows.add(userRow(s.users.get(f.getKey()), f.getValue()));
                }
                return ok(rows.isEmpty() ? "暂无好友" : "获取成功", rows);
            }
            case "1": {
                User f = s.byMobile(p("mobile").trim());
                if (f == null) return fail(102, "该手机号未注册");
                if (f == u || u.friends.containsKey(f.uid)) return fail(102, f == u ? "不能添加自己" : "你们已经是好友");
                for (Request r : s.requests) {
                    if (r.from.equals(u.uid) && r.to.equals(f.uid) && r.check == 0) return fail(102, "已发送过申请，请等待对方接受");
                }
                Request r = new Request();
                r.id = s.id();
                r.from = u.uid;
                r.to = f.uid;
                r.dateline = now();
                s.requests.add(r);
                s.notice(f, u.picname + " 请求添加你为好友");
                return ok("好友申请已发送", list());
            }
            case "2": return newTeam(u);
            case "3": return delete(u);
            case "4": {
                List<Object> rows = list();
                for (Request r : s.requests) {
                    if (r.to.equals(u.uid)) {
                        Map<String, Object> row = userRow(s.users.get(r.from), r.dateline);
                        row.put("id", r.id);
                        row.put("info", "请求添加你为好友");
                        row.put("check", r.check);
                        rows.add(0, row);
                    }
                }
                return ok(rows.isEmpty() ? "暂无好友申请" : "获取成功", rows);
            }
            case "5": {
                List<Object> rows = list();
                for (Team t : s.teams.values()) {
                    if (t.owner.equals(u.uid) || t.members.contains(u.uid)) {
                        rows.add(row("id", t.id, "ids", String.join(",", t.members), "name", t.name,
                                "num", String.valueOf(t.members.size() + 1), "logo", logo(s.users.get(t.owner)),
                                "dateline", t.dateline));
                    }
                }
                return ok(rows.isEmpty() ? "暂无战队" : "获取成功", rows);
            }
            case "6": {
                for (Request r : s.requests) {
                    if (r.id.equals(p("id")) && r.to.equals(u.uid)) {
                        if (r.check == 1) return fail(102, "已经添加过了");
                        r.check = 1;
                        User f = s.users.get(r.from);
                        u.friends.put(f.uid, now());
                        f.friends.put(u.uid, now());
                        s.notice(f, u.picname + " 接受了你的好友申请");
                        return ok("已添加 " + f.picname + " 为好友", list());
                    }
                }
                return fail(102, "申请不存在");
            }
            case "7": {
                List<Object> rows = list();
                for (User x : s.users.values()) {
                    if (u.uid.equals(x.pid)) {
                        rows.add(userRow(x, x.joined));
                    }
                }
                return ok(rows.isEmpty() ? "暂无分享团队成员" : "获取成功", rows);
            }
            case "8": {
                Team t = s.teams.get(p("id"));
                if (t == null || !t.owner.equals(u.uid) && !t.members.contains(u.uid)) return fail(102, "战队不存在");
                List<Object> rows = list();
                rows.add(userRow(s.users.get(t.owner), t.dateline));
                for (String m : t.members) {
                    rows.add(userRow(s.users.get(m), t.dateline));
                }
                Map<String, Object> r = ok("获取成功", rows);
                r.put("name", t.name);
                return r;
            }
            default: return fail(102, "未知操作");
        }
    }

    private Map<String, Object> newTeam(User u) {
        String name = p("name").trim();
        if (name.isEmpty()) return fail(102, "请输入战队名称");
        Team t = new Team();
        for (String id : p("ids").split(",")) {
            id = id.trim();
            if (id.isEmpty() || t.members.contains(id)) {
                continue;
            }
            if (!u.friends.containsKey(id)) return fail(102, "只能选择好友加入战队");
            t.members.add(id);
        }
        if (t.members.isEmpty()) return fail(102, "请选择战队成员");
        t.id = s.id();
        t.owner = u.uid;
        t.name = name;
        t.dateline = now();
        s.teams.put(t.id, t);
        for (String m : t.members) {
            s.notice(s.users.get(m), u.picname + " 邀请你加入了战队「" + name + "」");
        }
        return ok("新建战队成功", list());
    }

    /** type 3: the id is a team (owner deletes it, a member leaves it) or a friend. */
    private Map<String, Object> delete(User u) {
        String id = p("id");
        Team t = s.teams.get(id);
        if (t != null && t.owner.equals(u.uid)) {
            s.teams.remove(id);
            return ok("战队已删除", list());
        }
        if (t != null && t.members.remove(u.uid)) return ok("已退出战队", list());
        if (u.friends.remove(id) != null) {
            s.users.get(id).friends.remove(u.uid);
            return ok("好友已删除", list());
        }
        return fail(102, "记录不存在");
    }

    private Map<String, Object> userRow(User x, String dateline) {
        return row("id", x.uid, "ids", x.uid, "name", x.picname, "mobile", x.mobile, "dateline", dateline, "logo", logo(x));
    }

    // ---- notices, orders, money ----

    private Map<String, Object> notices(User u) {
        List<Object> rows = list();
        for (Map<String, Object> n : u.notices) {
            rows.add(new LinkedHashMap<>(n));
            n.put("check", 1); // seen from now on
        }
        return ok(rows.isEmpty() ? "暂无通知" : "获取成功", rows);
    }

    private Map<String, Object> orders(User u) {
        List<Object> rows = list();
        for (Order o : s.orders) {
            if (o.uid.equals(u.uid) && o.paid) {
                rows.add(0, row("name", o.name, "oid", o.oid, "payprice", o.payprice, "logo", o.logo, "type", o.type,
                        "link", o.link, "cid", o.cid, "shopid", o.shopid));
            }
        }
        return ok(rows.isEmpty() ? "暂无订单" : "获取成功", rows);
    }

    /** type 1 balance, 2 scholarship, 3 points. */
    private Map<String, Object> amounts(User u) {
        String type = p("type").trim();
        Map<String, Object> r = ok("获取成功", list());
        if ("1".equals(type)) {
            r.put("price", money(u.balance));
            r.put("leftlist", u.balanceIn);
            r.put("rightlist", u.balanceOut);
        } else if ("2".equals(type)) {
            r.put("price", money(u.scholarship));
            r.put("leftlist", u.scholarIn);
            r.put("rightlist", u.scholarOut);
        } else if ("3".equals(type)) {
            r.put("price", String.valueOf(u.points));
            r.put("leftlist", u.pointLog);
            r.put("rightlist", list());
        } else {
            return fail(102, "类型错误");
        }
        return r;
    }

    /** Refusals answer 100: the screen toasts msg and reloads on 100 as on 200. */
    private Map<String, Object> withdraw(User u) {
        String type = p("type").trim();
        if (!"1".equals(type) && !"2".equals(type)) return fail(100, "该项不能提现");
        long amount;
        try {
            amount = State.cents(p("price"));
        } catch (RuntimeException e) {
            amount = 0;
        }
        if (amount <= 0) return fail(100, "请输入正确的提现金额");
        boolean balance = "1".equals(type);
        if (amount > (balance ? u.balance : u.scholarship)) return fail(100, balance ? "余额不足" : "奖学金不足");
        String to = "奖学金提现";
        if (balance) {
            Map<String, Object> acc = u.accounts.get(num(p("info")));
            if (acc == null) return fail(100, "请先添加提现账户");
            to = "提现到" + (num(p("info")) == 2 ? "支付宝" : "微信") + "账户 " + acc.get("nname");
            u.balance -= amount;
            s.log(u.balanceOut, to, "-", money(amount));
        } else {
            u.scholarship -= amount;
            s.log(u.scholarOut, to, "-", money(amount));
        }
        s.notice(u, "你申请的" + money(amount) + "元" + to + "已受理");
        return ok("提现申请已提交", list());
    }

    private Map<String, Object> accounts(User u) {
        if (p.containsKey("name") || p.containsKey("nname")) {
            String name = p("name").trim(), info = p("info").trim(), nname = p("nname").trim();
            if (name.isEmpty() || info.isEmpty() || nname.isEmpty()) return fail(102, "请填写完整的账户信息");
            int kind = "2".equals(p("type").trim()) ? 2 : 1;
            u.accounts.put(kind, row("id", s.id(), "type", kind, "name", name, "info", info, "nname", nname));
            return ok("账户已保存", new ArrayList<Object>(u.accounts.values()));
        }
        return ok(u.accounts.isEmpty() ? "暂无账户" : "获取成功", new ArrayList<Object>(u.accounts.values()));
    }

    private Map<String, Object> qr(User u) throws Exception {
        String link = base + "Mobile/Glele/registerApp.html?id=" + u.uid;
        BitMatrix m = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        String key = "qr/" + u.uid + ".png";
        s.blobs.put(key, png.toByteArray());
        Map<String, Object> r = ok("获取成功", list());
        r.put("link", link);
        r.put("logo", host + key);
        r.put("bgimg", file("qr_bg.png"));
        // placed on the 234 x 436 background
        r.put("top", 220);
        r.put("left", 57);
        r.put("width", 120);
        return r;
    }

    /**
     * ios_pay (type 1 balance, 0 Alipay) and WechatPay, for nc "2" (a reading category) or "1" (a course
     * from a web page). Balance pays at once when it is enough; Alipay and WeChat leave a pending order
     * that never turns paid (no payment provider here).
     */
    private Map<String, Object> pay(User u, boolean wechat) {
        Order o = new Order();
        o.shopid = p("id");
        Category c = "2".equals(p("nc").trim()) ? s.category(o.shopid) : null;
        Course course = c == null ? s.course(o.shopid) : null;
        if (c != null && State.cents(c.price) > 0) {
            o.name = c.name; o.payprice = c.price; o.logo = file(c.img); o.type = "2"; o.link = "";
            o.cid = c.type == 1 ? "限时阅读" : "阅读测试";
        } else if (course != null) {
            o.name = course.name; o.payprice = course.price; o.logo = file(course.img); o.type = "1"; o.cid = "在线课程";
            o.link = base + "Mobile/Sudu/onlineCourse.html?uid=" + u.uid + "&id=" + course.id;
        } else {
            return fail(102, "商品不存在");
        }
        if (u.bought.contains(o.shopid)) return fail(102, "已购买，无需重复支付");
        o.uid = u.uid;
        o.oid = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + s.id();
        String type = wechat ? "wechat" : p("type").trim();
        if ("1".equals(type)) {
            long price = State.cents(o.payprice);
            if (u.balance < price) return fail(102, "余额不足，请先充值或选择其他支付方式");
            u.balance -= price;
            s.log(u.balanceOut, "购买《" + o.name + "》", "-", o.payprice);
            u.bought.add(o.shopid);
            o.paid = true;
            s.orders.add(o);
            s.notice(u, "你已成功购买《" + o.name + "》");
            return ok("支付成功", list());
        }
        if (!"0".equals(type) && !wechat) return fail(102, "不支持的支付方式");
        s.orders.add(o);
        if (!wechat) {
            Map<String, Object> r = ok("订单已创建", list());
            // An Alipay app-pay order string carries a signature and further parameters; this
            // unsigned string is not one the Alipay SDK can pay, so the order stays pending.
            r.put("orderinfo", "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + o.oid
                    + "&total_amount=" + o.payprice + "&subject=" + o.name);
            return r;
        }
        String nonce = Long.toHexString(random.nextLong()), time = String.valueOf(System.currentTimeMillis() / 1000);
        // WeChat Pay signs these fields with the merchant key using MD5 or HMAC-SHA256. Here the
        // sign is only a hash code of oid, nonce and time, and appid and partnerid are fixed
        // placeholder values.
        return ok("订单已创建", row("appid", "stubapp", "partnerid", "stubpartner", "prepayid", "wx" + o.oid,
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", time,
                "sign", Integer.toHexString(Arrays.hashCode(new Object[]{o.oid, nonce, time})).toUpperCase(Locale.ROOT)));
    }

    // ---- helpers ----

    private String p(String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private String intText(String key) {
        return String.valueOf(num(p(key)));
    }

    private static String or(String v, String other) {
        return v.trim().isEmpty() ? other : v;
    }

    /** The leading integer of a value, 0 if none. */
    static int num(String v) {
        Matcher m = Pattern.compile("-?\\d{1,9}").matcher(v.trim());
        return m.lookingAt() ? Integer.parseInt(m.group()) : 0;
    }

    /** Word count of a text: its characters less white space. */
    private static int words(String text) {
        return text.replaceAll("\\s", "").length();
    }

    private static Map<String, Object> question(Question q) {
        return row("manhua_name", q.manhua_name, "lista", q.lista, "listb", q.listb, "listc", q.listc,
                "listd", q.listd, "listinfo", q.listinfo);
    }

    private String file(String name) {
        return host + "files/" + name;
    }

    private String logo(User u) {
        return u.logo != null ? u.logo : file("avatar.png");
    }

    private static List<Object> list() {
        return new ArrayList<>();
    }

    static Map<String, Object> reply(int status, String msg, Object data) {
        return row("status", status, "msg", msg, "data", data);
    }

    static Map<String, Object> ok(String msg, Object data) {
        return reply(200, msg, data);
    }

    static Map<String, Object> fail(int status, String msg) {
        return reply(status, msg, Collections.emptyList());
    }
}
