// Part of the stand-in for the product's backend (see StubServer): the plain web pages the app opens
// (Mobile/Sudu/*.html and the invite page Mobile/Glele/registerApp.html?id=<uid>), made from State.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Pages {

    private Pages() {
    }

    /** The page at path (relative to index.php/), or null. */
    static String render(State s, String base, String path, Map<String, String> q) {
        String uid = q.containsKey("uid") ? q.get("uid") : "";
        switch (path) {
            case "Mobile/Sudu/aboutAll.html": return text(s, "about" + q.get("id"), "");
            case "Mobile/Sudu/fsTrain.html": return text(s, "fsTrain", "");
            case "Mobile/Sudu/joinUs.html":
                return text(s, "joinUs", "<p><button onclick=\"myObj.callAndroid('tel','4000000000')\">电话咨询</button></p>");
            case "Mobile/Sudu/rankList.html": {
                List<State.User> users = new ArrayList<>(s.users.values());
                users.sort((a, b) -> b.points - a.points);
                StringBuilder rows = new StringBuilder("<table><tr><th>名次</th><th>学员</th><th>积分</th></tr>");
                for (int i = 0; i < users.size(); i++) {
                    rows.append("<tr><td>").append(i + 1).append("</td><td>").append(esc(users.get(i).picname))
                            .append("</td><td>").append(users.get(i).points).append("</td></tr>");
                }
                return text(s, "rankList", rows + "</table>");
            }
            case "Mobile/Sudu/onlineCourse.html": {
                State.User u = s.users.get(uid);
                StringBuilder body = new StringBuilder();
                for (State.Course c : s.data.courses) {
                    if (q.containsKey("id") && !c.id.equals(q.get("id"))) {
                        continue;
                    }
                    body.append("<h4>").append(esc(c.name)).append("</h4>");
                    if (u != null && u.bought.contains(c.id)) {
                        body.append("<p>").append(esc(c.content)).append("</p>");
                    } else {
                        body.append("<p>¥ ").append(c.price).append(" <button onclick=\"myObj.callAndroid('pay','")
                                .append(c.id).append("')\">购买</button></p>");
                    }
                }
                return text(s, "onlineCourse", body.toString());
            }
            case "Mobile/Glele/registerApp.html": {
                String action = "/index.php/Admin/API/";
                return page("注册", "<form method=\"post\" action=\"" + action + "getVerifyCode\">"
                        + "<p><input name=\"mobile\" placeholder=\"手机号\"> <button>获取验证码</button></p></form>"
                        + "<form method=\"post\" action=\"" + action + "Register\">"
                        + "<p><input name=\"mobile\" placeholder=\"手机号\"></p><p><input name=\"code\" placeholder=\"验证码\"></p>"
                        + "<p><input name=\"Pwd\" type=\"password\" placeholder=\"密码\"></p>"
                        + "<input type=\"hidden\" name=\"pid\" value=\"" + esc(q.containsKey("id") ? q.get("id") : "") + "\">"
                        + "<p><button>注册</button></p></form>");
            }
            default: return null;
        }
    }

    private static String text(State s, String key, String extra) {
        State.Page p = s.data.pages.get(key);
        return p == null ? page("暂无内容", "") : page(p.title, "<p>" + esc(p.text) + "</p>" + extra);
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title></head>"
                + "<body><p><a href=\"javascript:window.myObj?myObj.callAndroid('back',''):history.back()\">返回</a></p>"
                + "<h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
