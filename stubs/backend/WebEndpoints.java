// Stand-in for the web side of the game's servers (switch settings of the notice and ads walls,
// the exit dialog's community link, the official site, activities and permission pages, the
// review prompt) and for the pages themselves: it keeps its pages and prompt texts as data, and
// builds each answer from them, from this server's address and from the request.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

public class WebEndpoints {

    /** Page name -> {title, body}; each is served at web/<name>.html. */
    private static final Map<String, String[]> PAGES = new LinkedHashMap<String, String[]>();
    /** The apps whose store pages the review prompt may send a user to. */
    private static final String[] STORE_PACKAGES = {"air.cn.kx.yttx.efun"};

    static {
        PAGES.put("notice", new String[]{"Notice", "Server maintenance ends at 10:00. Thank you for waiting."});
        PAGES.put("pay", new String[]{"Top-up event", "Double crystals on your first top-up this week."});
        PAGES.put("sns", new String[]{"Community", "Follow the game community for coupons and news."});
        PAGES.put("consult", new String[]{"Survey", "Tell us what you think of the new season."});
        PAGES.put("service", new String[]{"Customer service", "Questions about your account? Write to us."});
        PAGES.put("social", new String[]{"More games", "Other games of the platform."});
        PAGES.put("official", new String[]{"Official site", "News, guides and downloads."});
        PAGES.put("activity", new String[]{"Activities", "This week's events and rewards."});
        PAGES.put("permission", new String[]{"App permissions",
                "Storage (optional): to save screenshots. Phone (optional): to keep your guest account on this device. "
                        + "You can change these in the system settings at any time."});
    }

    public static void register(final Backend b) {
        for (final String name : PAGES.keySet()) {
            b.route("web/" + name + ".html", params -> page(name, params));
        }
    }

    /**
     * The settings of a switch type this area serves ("notice", "social", "application",
     * "appcomment"), with the page addresses on this server, as a JSON object; other types get
     * what the caller already has. Where the caller has settings of the same type, its keys stay
     * and these are added.
     */
    static String switchSettings(Backend b, String type, Map<String, String> request, String others) {
        String base = b.base();
        String language = request.get("language") == null ? "" : request.get("language");
        String mine;
        switch (type) {
            case "notice":
                mine = "\"gameUrl\":" + Backend.quote(base + "web/notice.html")
                        + ",\"payUrl\":" + Backend.quote(base + "web/pay.html")
                        + ",\"snsUrl\":" + Backend.quote(base + "web/sns.html")
                        + ",\"consultUrl\":" + Backend.quote(base + "web/consult.html")
                        + ",\"serviceUrl\":" + Backend.quote(base + "web/service.html")
                        + ",\"screenWidthRatio\":0.9,\"pageWidthHeightRatio\":1.5";
                break;
            case "social":
                mine = "\"url\":" + Backend.quote(base + "web/social.html?language=" + language);
                break;
            case "application":
                mine = "\"officialWebsite\":{\"url\":" + Backend.quote(base + "web/official.html?language=" + language) + "}"
                        + ",\"activityUrl\":{\"url\":" + Backend.quote(base + "web/activity.html?language=" + language) + "}"
                        + ",\"permission\":{\"url\":" + Backend.quote(base + "web/permission.html?language=" + language) + "}";
                break;
            case "appcomment":
                boolean korean = language.toLowerCase().startsWith("ko");
                StringBuilder packages = new StringBuilder();
                for (String p : STORE_PACKAGES) {
                    packages.append(packages.length() == 0 ? "" : ",").append("{\"packageName\":").append(Backend.quote(p))
                            .append(",\"packageName_URL\":").append(Backend.quote("market://details?id=" + p)).append('}');
                }
                mine = "\"alertTitle\":" + Backend.quote(korean ? "게임이 즐거우신가요?" : "Enjoying the game?")
                        + ",\"alertMessage\":" + Backend.quote(korean ? "스토어에 리뷰를 남겨 주세요." : "Please leave a review in the store.")
                        + ",\"btn1Nam\":" + Backend.quote(korean ? "다음에" : "Later")
                        + ",\"btn2Nam\":" + Backend.quote(korean ? "리뷰 쓰기" : "Review")
                        + ",\"packages\":[" + packages + "]";
                break;
            default:
                return others;
        }
        return Backend.addMembers(others, mine);
    }

    private static String page(String name, Map<String, String> params) {
        String[] page = PAGES.get(name);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width\"><title>").append(escape(page[0]))
                .append("</title></head><body><h1>").append(escape(page[0])).append("</h1><p>").append(escape(page[1]))
                .append("</p>");
        String user = first(params.get("userid"), params.get("uid"));
        if (user != null) {
            html.append("<p>Player ").append(escape(user)).append("</p>");
        }
        if (params.get("serverCode") != null && !params.get("serverCode").isEmpty()) {
            html.append("<p>Server ").append(escape(params.get("serverCode"))).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    private static String first(String a, String b) {
        if (a != null && !a.isEmpty()) {
            return a;
        }
        return b != null && !b.isEmpty() ? b : null;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
