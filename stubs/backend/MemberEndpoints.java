// Stand-in for the member-centre server (member info, the red points of unread things, the
// phone binding and inbox pages) and for the switch settings of the member centre and the
// community panel (types service, cafe, application's phone page, personal): a member is what
// the login stand-in keeps of the account; the phone a member bound and the notices a member has
// read are kept here, and each answer is built from them.
package backend;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;

public class MemberEndpoints {

    /** The notices every member's inbox holds: id -> {title, body}. */
    private static final Map<String, String[]> NOTICES = new LinkedHashMap<String, String[]>();
    /** The community panel's items: type -> {word on its icon, icon colour, page (null: none)}. */
    private static final Map<String, String[]> ITEMS = new LinkedHashMap<String, String[]>();
    /** The member centre server of each backend, for the switch settings that point at it. */
    private static final Map<Backend, MemberEndpoints> SERVED =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<Backend, MemberEndpoints>());

    static {
        NOTICES.put("welcome", new String[]{"Welcome", "Thank you for joining. Bind your phone number to get the gift."});
        NOTICES.put("season", new String[]{"New season", "The new season starts this week with double rewards."});
        ITEMS.put("bindPhone", new String[]{"Phone", "#2e7d32", "member/phone.html"});
        ITEMS.put("customer", new String[]{"Support", "#1565c0", null});
        ITEMS.put("cafe", new String[]{"Cafe", "#00897b", null});
        ITEMS.put("weburl_inbox", new String[]{"Inbox", "#6a1b9a", "member/inbox.html"});
        ITEMS.put("officialwebsite", new String[]{"Website", "#ef6c00", "web/official.html"});
    }

    /** User id -> the phone number the member bound. */
    private final Map<String, String> phones = new HashMap<String, String>();
    /** User id -> ids of the notices the member has read. */
    private final Map<String, Set<String>> read = new HashMap<String, Set<String>>();
    /** Item type -> its icon as a data address, made once. */
    private final Map<String, String> icons = new HashMap<String, String>();
    private Backend backend;

    public static void register(Backend b) {
        final MemberEndpoints s = new MemberEndpoints();
        s.backend = b;
        SERVED.put(b, s);
        b.route("member_getMemberInfo.shtml", s::memberInfo);
        b.route("v3/redPoint/getRedPointBean.shtml", s::redPoint);
        b.route("member/bindPhone.shtml", s::bindPhone);
        b.route("member/phone.html", s::phonePage);
        b.route("member/inbox.html", s::inboxPage);
        b.route("member/cafe.html", params -> page("Cafe", "<p>The official cafe of the game: news, guides and talk.</p>"));
    }

    /**
     * The settings of a switch type this area serves ("service", "cafe", "personal", and the
     * phone page of "application"), as JSON; other types get what the caller already has. Where
     * the caller has settings of the same type, its keys stay and these are added.
     */
    static String switchSettings(Backend b, String type, Map<String, String> request, String others) {
        MemberEndpoints s = SERVED.get(b);
        if (s == null) {
            return others;
        }
        String base = b.base();
        String language = request.get("language") == null ? "" : request.get("language");
        String mine;
        switch (type) {
            case "service":
                mine = "\"url\":" + Backend.quote(base + "web/service.html");
                break;
            case "cafe":
                mine = "\"url\":" + Backend.quote(base + "member/cafe.html");
                break;
            case "application":
                mine = "\"phone\":{\"url\":" + Backend.quote(base + "member/phone.html?language=" + language) + "}";
                break;
            case "personal":
                StringBuilder items = new StringBuilder();
                for (Map.Entry<String, String[]> e : ITEMS.entrySet()) {
                    items.append(items.length() == 0 ? "" : ",").append("{\"type\":").append(Backend.quote(e.getKey()))
                            .append(",\"value\":").append(Backend.quote(s.icon(e.getKey())));
                    if (e.getValue()[2] != null) {
                        items.append(",\"url\":").append(Backend.quote(base + e.getValue()[2] + "?language=" + language));
                    }
                    items.append('}');
                }
                return "[" + items + "]";
            default:
                return others;
        }
        return Backend.addMembers(others, mine);
    }

    /** The member's account: how it logs in, its account name, its photo (none is kept). */
    private synchronized String memberInfo(Map<String, String> p) {
        Map<String, String> member = member(p);
        if (member == null) {
            return "{\"code\":\"1001\",\"message\":\"no such member or wrong sign\"}";
        }
        String phone = phones.get(member.get("userid"));
        return "{\"code\":\"1000\",\"message\":\"success\",\"uid\":" + Backend.quote(member.get("userid"))
                + ",\"loginType\":" + Backend.quote(member.get("loginType"))
                + ",\"accountName\":" + Backend.quote(member.get("accountName") == null ? "" : member.get("accountName"))
                + ",\"phone\":" + Backend.quote(phone == null ? "" : masked(phone))
                + ",\"icon\":\"\"}";
    }

    /** What is new for the member: the phone gift not yet had, unread notices. */
    private synchronized String redPoint(Map<String, String> p) {
        Map<String, String> member = member(p);
        if (member == null) {
            return "{\"code\":\"e1001\",\"message\":\"no such member or wrong sign\"}";
        }
        String uid = member.get("userid");
        return "{\"code\":\"e1000\",\"message\":\"success\",\"data\":{\"getBindPhoneGift\":" + phones.containsKey(uid)
                + ",\"countUnreadMessage\":" + unread(uid) + "}}";
    }

    /** Binds a phone number to the member (sent by the phone page). */
    private synchronized String bindPhone(Map<String, String> p) {
        Map<String, String> member = member(p);
        if (member == null) {
            return "{\"code\":\"1001\",\"message\":\"no such member or wrong sign\"}";
        }
        String phone = p.get("phone") == null ? "" : p.get("phone").replaceAll("[\\s-]", "");
        if (!phone.matches("01[016789]\\d{7,8}")) {
            return "{\"code\":\"1005\",\"message\":\"not a mobile phone number\"}";
        }
        phones.put(member.get("userid"), phone);
        return "{\"code\":\"1000\",\"message\":\"phone number bound\"}";
    }

    private synchronized String phonePage(Map<String, String> p) {
        Map<String, String> member = member(p);
        if (member == null) {
            return page("Bind phone number", "<p>Please log in to the game first.</p>");
        }
        String phone = phones.get(member.get("userid"));
        StringBuilder body = new StringBuilder("<p>Player ").append(escape(member.get("userid"))).append("</p>");
        if (phone != null) {
            body.append("<p id=\"state\">Bound: ").append(escape(masked(phone))).append("</p>");
        } else {
            body.append("<p id=\"state\">Bind your phone number to get the gift.</p>");
        }
        body.append("<form onsubmit=\"return bind(this)\"><input name=\"phone\" type=\"tel\" placeholder=\"010-0000-0000\">")
                .append("<button type=\"submit\">Bind</button></form><script>function bind(f){")
                .append("var x=new XMLHttpRequest();x.open('POST','bindPhone.shtml');")
                .append("x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');")
                .append("x.onload=function(){var r=JSON.parse(x.responseText);")
                .append("document.getElementById('state').textContent=r.message;")
                .append("if(r.code=='1000'&&window.ESDK){ESDK.close();}};x.send(")
                .append(Backend.quote(signedForm(p))).append("+'&phone='+encodeURIComponent(f.phone.value));")
                .append("return false;}</script>");
        return page("Bind phone number", body.toString());
    }

    /** Shows the member's notices; those shown count as read. */
    private synchronized String inboxPage(Map<String, String> p) {
        Map<String, String> member = member(p);
        if (member == null) {
            return page("Inbox", "<p>Please log in to the game first.</p>");
        }
        Set<String> seen = read.get(member.get("userid"));
        if (seen == null) {
            seen = new HashSet<String>();
            read.put(member.get("userid"), seen);
        }
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String[]> e : NOTICES.entrySet()) {
            body.append("<h2>").append(escape(e.getValue()[0])).append(seen.contains(e.getKey()) ? "" : " (new)")
                    .append("</h2><p>").append(escape(e.getValue()[1])).append("</p>");
            seen.add(e.getKey());
        }
        return page("Inbox", body.toString());
    }

    private int unread(String uid) {
        Set<String> seen = read.get(uid);
        int count = 0;
        for (String id : NOTICES.keySet()) {
            if (seen == null || !seen.contains(id)) {
                count++;
            }
        }
        return count;
    }

    /** The member a request signs for (uid, or userid, with gameCode, timestamp and sign). */
    private Map<String, String> member(Map<String, String> p) {
        String uid = p.get("uid") != null ? p.get("uid") : p.get("userid");
        return LoginEndpoints.member(backend, uid, p.get("gameCode"), p.get("timestamp"), p.get("sign"));
    }

    private static String signedForm(Map<String, String> p) {
        StringBuilder form = new StringBuilder();
        for (String key : new String[]{"uid", "gameCode", "timestamp", "sign"}) {
            String value = p.get(key) == null ? "" : p.get(key);
            form.append(form.length() == 0 ? "" : "&").append(key).append('=')
                    .append(java.net.URLEncoder.encode(value, java.nio.charset.StandardCharsets.UTF_8));
        }
        return form.toString();
    }

    private static String masked(String phone) {
        return phone.substring(0, 3) + "-****-" + phone.substring(phone.length() - 4);
    }

    /** An item's icon: its word on its colour, as a PNG data address. */
    private synchronized String icon(String type) {
        String icon = icons.get(type);
        if (icon != null) {
            return icon;
        }
        String[] item = ITEMS.get(type);
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(item[1]));
        g.fillRect(0, 0, 96, 96);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 18));
        FontMetrics metrics = g.getFontMetrics();
        g.drawString(item[0], (96 - metrics.stringWidth(item[0])) / 2, (96 + metrics.getAscent() - metrics.getDescent()) / 2);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        icon = "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
        icons.put(type, icon);
        return icon;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + escape(title) + "</title></head><body><h1>" + escape(title) + "</h1>" + body + "</body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
