// Stand-in for the pay server (Google, T store and ONE store orders, the channel menus, promo
// items and the pay pop-up's items) and for the T store billing log: keeps the products and
// channels it sells and the orders it creates. The stores never pay (their stand-ins answer
// unpaid), so no order is ever verified or delivered here.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class PayEndpoints {

    static class Product {
        final String id;
        final String store;
        final String amount;
        final String currency;
        final String stones;

        Product(String id, String store, String amount, String currency, String stones) {
            this.id = id;
            this.store = store;
            this.amount = amount;
            this.currency = currency;
            this.stones = stones;
        }
    }

    static class Channel {
        final String name;
        final String mainTitle;
        final String subTitle;
        final String content;
        final boolean nat;
        final boolean pcd;
        final boolean external;

        Channel(String name, String mainTitle, String subTitle, String content, boolean nat, boolean pcd,
                boolean external) {
            this.name = name;
            this.mainTitle = mainTitle;
            this.subTitle = subTitle;
            this.content = content;
            this.nat = nat;
            this.pcd = pcd;
            this.external = external;
        }
    }

    static class Order {
        String id;
        String token;
        String store;
        String userId;
        String productId;
        String status = "created";
        boolean paid;
    }

    private final Map<String, Product> products = new LinkedHashMap<String, Product>();
    /** Main channel ("sort") -> its channels, the store's own one first. */
    private final Map<String, List<Channel>> menus = new LinkedHashMap<String, List<Channel>>();
    /** Promo type -> the products granted that way. */
    private final Map<String, Set<String>> promos = new LinkedHashMap<String, Set<String>>();
    private final Set<String> consumedPromos = new HashSet<String>();
    private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    private final Random random = new Random();
    private long nextOrder = 1;
    private Backend backend;

    public static void register(Backend b) {
        final PayEndpoints s = new PayEndpoints();
        s.backend = b;
        String[] google = {"payone", "paytwo", "paythree", "payfour", "payfive", "paysix"};
        String[] ytkk = {"kr.ytkk.1usd", "kr.ytkk.5usd", "kr.ytkk.10usd", "kr.ytkk.20usd", "kr.ytkk.50usd", "kr.ytkk.100usd"};
        String[] usd = {"1", "5", "10", "20", "50", "100"};
        for (int i = 0; i < google.length; i++) {
            s.product(google[i], "googleplay", usd[i], "USD", String.valueOf(Integer.parseInt(usd[i]) * 100));
            s.product(ytkk[i], "googleplay", usd[i], "USD", String.valueOf(Integer.parseInt(usd[i]) * 100));
        }
        String[] tstore = {"0910006192", "0910006193", "0910006194", "0910006195", "0910006196", "0910006197", "0910006198"};
        String[] tstoreYtkk = {"0910029697", "0910029698", "0910029699", "0910029701", "0910029702", "0910029703", "0910029700"};
        String[] krw = {"1100", "5500", "11000", "22000", "33000", "55000", "110000"};
        for (int i = 0; i < tstore.length; i++) {
            String stones = String.valueOf(Integer.parseInt(krw[i]) / 11);
            s.product(tstore[i], "tstore", krw[i], "KRW", stones);
            s.product(tstoreYtkk[i], "tstore", krw[i], "KRW", stones);
        }
        List<Channel> googleplay = new ArrayList<Channel>();
        googleplay.add(new Channel("Google Play", "googleplay", "", "Google Play", true, false, false));
        googleplay.add(new Channel("Credit card", "creditcard", "card", "Credit card", false, false, false));
        googleplay.add(new Channel("Phone bill", "phonebill", "mobile", "Phone bill", false, false, false));
        googleplay.add(new Channel("Gift card", "giftcard", "culture", "Gift card", false, true, true));
        s.menus.put("googleplay", googleplay);
        List<Channel> tstoreMenu = new ArrayList<Channel>();
        tstoreMenu.add(new Channel("ONE store", "tstore", "", "ONE store", true, false, false));
        s.menus.put("tstore", tstoreMenu);
        s.promos.put("PRE_REGISTRATION", set("pre_registration_reward"));
        s.promos.put("PROMO_CODE", set("promo_code_reward"));
        s.promos.put("REDEEM", set("redeem_reward"));

        b.route("paysystem/getChannelMenus.shtml", s::channelMenus);
        b.route("paysystem/google/createOrder.shtml", s::googleCreateOrder);
        b.route("paysystem/google/callback.shtml", s::googleCallback);
        b.route("paysystem/changeOrderStatus.shtml", s::changeOrderStatus);
        b.route("preRegistration/confirmStatus.shtml", s::promoConfirm);
        b.route("promoProduct/consume.shtml", s::promoConsume);
        b.route("tstore_credit.shtml", s::tstoreCredit);
        b.route("tstore_tstorePay.shtml", s::tstorePay);
        b.route("tstore_sentPay.shtml", s::tstoreSentPay);
        b.route("onestore_createOrder.shtml", s::onestoreCreateOrder);
        b.route("onestore_callbackBySDK.shtml", s::onestoreCallback);
        b.route("listPayItemsByGameCodeAndCashType.shtml", s::payItems);
        b.route("activityPay_getPaySum.shtml", s::paySum);
        b.route("configCard_getPayInduce.shtml", s::payInduce);
        b.route("billIntf/billinglog/billloginquiry.action", s::tstoreBillingLog);
    }

    /** The channels of a main channel; the picker is on when there is one besides the store's own. */
    private synchronized String channelMenus(Map<String, String> p) {
        if (empty(p.get("userId"))) {
            return answer("e1001", "login first");
        }
        List<Channel> menu = menus.get(p.get("sort"));
        if (menu == null) {
            return answer("e1002", "no channels for " + p.get("sort"));
        }
        StringBuilder list = new StringBuilder();
        for (Channel c : menu) {
            if (list.length() > 0) {
                list.append(',');
            }
            list.append("{\"menuName\":").append(Backend.quote(c.name))
                    .append(",\"channelIcon\":\"\",\"cornerIcon\":\"\"")
                    .append(",\"content\":").append(Backend.quote(c.content))
                    .append(",\"curLab\":").append(Backend.quote(c.nat ? "" : "KRW"))
                    .append(",\"mainTitle\":").append(Backend.quote(c.mainTitle))
                    .append(",\"subTitle\":").append(Backend.quote(c.subTitle))
                    .append(",\"nat\":").append(c.nat)
                    .append(",\"pcd\":").append(c.pcd)
                    .append(",\"pcdLab\":").append(Backend.quote(c.pcd ? c.subTitle : ""))
                    .append(",\"jumpExtBrow\":").append(c.external)
                    .append('}');
        }
        return "{\"code\":\"e1000\",\"message\":\"success\",\"data\":{\"satisfied\":" + (menu.size() > 1)
                + ",\"infoList\":[" + list + "]}}";
    }

    private synchronized String googleCreateOrder(Map<String, String> p) {
        String problem = orderProblem(p, "googleplay");
        if (problem != null) {
            return answer("1001", problem);
        }
        Order order = newOrder("G", "googleplay", p);
        return "{\"code\":\"1000\",\"message\":\"success\",\"data\":{\"efunOrderId\":" + Backend.quote(order.id)
                + ",\"token\":" + Backend.quote(order.token) + "}}";
    }

    /** Delivery of a Google purchase: Google Play has sold nothing, so no token is verified. */
    private synchronized String googleCallback(Map<String, String> p) {
        Order order = orders.get(p.get("efunOrderId"));
        if (order == null || !"googleplay".equals(order.store)) {
            return answer("1004", "no such order");
        }
        if (!order.productId.equals(p.get("productId"))) {
            return answer("1006", "the purchase is of another product");
        }
        if (!order.paid) {
            return answer("1005", "Google Play has no such purchase");
        }
        return answer("1015", "delivered before");
    }

    private synchronized String changeOrderStatus(Map<String, String> p) {
        Order order = orders.get(p.get("efunOrderId"));
        if (order == null || !order.token.equals(p.get("token"))) {
            return answer("1004", "no such order");
        }
        if (order.paid) {
            return answer("1007", "the order is paid");
        }
        order.status = decode(p.get("payStatus")) + " (" + p.get("resultCode") + ")";
        return answer("1000", "success");
    }

    /** Which of the products held are promo grants of that type. */
    private synchronized String promoConfirm(Map<String, String> p) {
        if (empty(p.get("userId"))) {
            return answer("1001", "userId is required");
        }
        Set<String> granted = promos.get(p.get("promoType"));
        if (granted == null) {
            return answer("1002", "no such promo type");
        }
        StringBuilder data = new StringBuilder();
        for (String id : String.valueOf(p.get("productIds")).split("[;,]")) {
            if (granted.contains(id)) {
                data.append(data.length() > 0 ? ";" : "").append(id);
            }
        }
        return "{\"code\":\"1000\",\"message\":\"success\",\"data\":" + Backend.quote(data.toString()) + "}";
    }

    private synchronized String promoConsume(Map<String, String> p) {
        String productId = p.get("productId");
        boolean promo = false;
        for (Set<String> granted : promos.values()) {
            promo |= granted.contains(productId);
        }
        if (!promo || empty(p.get("userId")) || empty(p.get("purchaseData"))) {
            return answer("e1001", "not a promo item");
        }
        if (!consumedPromos.add(p.get("purchaseData"))) {
            return answer("eaf2001", "consumed before");
        }
        return answer("e1000", "success");
    }

    private synchronized String tstoreCredit(Map<String, String> p) {
        String problem = orderProblem(p, "tstore");
        if (problem != null) {
            return "{\"msg\":" + Backend.quote(problem) + "}";
        }
        Order order = newOrder("T", "tstore", p);
        return "{\"efunOrderId\":" + Backend.quote(order.id) + ",\"dateDay\":"
                + Backend.quote(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())) + "}";
    }

    /** Delivery of a T store purchase: the T store has sold nothing, so no receipt is verified. */
    private synchronized String tstorePay(Map<String, String> p) {
        Order order = orders.get(p.get("efunOrderId"));
        if (order == null || !"tstore".equals(order.store)) {
            return "{\"result\":\"1001\",\"efunOrderId\":\"\",\"msg\":\"no such order\"}";
        }
        String result = order.paid ? "0000" : "1002";
        return "{\"result\":\"" + result + "\",\"efunOrderId\":" + Backend.quote(order.id)
                + ",\"msg\":" + Backend.quote(order.paid ? "success" : "the T store has no such receipt") + "}";
    }

    /** Delivery again of lost T store orders: only paid ones can be delivered. */
    private synchronized String tstoreSentPay(Map<String, String> p) {
        List<String> sent = new ArrayList<String>();
        for (String id : String.valueOf(p.get("efunOrderIdArr")).split(",")) {
            Order order = orders.get(id);
            if (order != null && order.paid) {
                sent.add(id);
            }
        }
        return "{\"result\":\"" + (sent.isEmpty() ? "1002" : "0000") + "\",\"efunOrderIdArr\":"
                + Backend.quote(String.join(",", sent)) + "}";
    }

    private synchronized String onestoreCreateOrder(Map<String, String> p) {
        String problem = orderProblem(p, "tstore");
        if (problem != null) {
            return "{\"result\":\"1001\",\"msg\":" + Backend.quote(problem) + "}";
        }
        Order order = newOrder("O", "onestore", p);
        return "{\"result\":\"0000\",\"efunOrderId\":" + Backend.quote(order.id) + "}";
    }

    /** Delivery of a ONE store purchase: ONE store has sold nothing, so no purchase is verified. */
    private synchronized String onestoreCallback(Map<String, String> p) {
        Order order = orders.get(p.get("efunOrderId"));
        if (order == null || !"onestore".equals(order.store)) {
            return "{\"result\":\"1001\",\"msg\":\"no such order\"}";
        }
        if (!order.paid) {
            return "{\"result\":\"1002\",\"msg\":\"ONE store has no such purchase\"}";
        }
        return "{\"result\":\"0000\",\"msg\":\"success\"}";
    }

    /**
     * The items the pay pop-up explains: amount and stones of each product the game sells. The
     * product ids differ between the stores, so the items of every store are listed whatever the
     * cash type.
     */
    private synchronized String payItems(Map<String, String> p) {
        if (empty(p.get("gameCode"))) {
            return answer("e1001", "gameCode is required");
        }
        StringBuilder data = new StringBuilder();
        for (Product product : products.values()) {
            if (data.length() > 0) {
                data.append(',');
            }
            data.append("{\"productId\":").append(Backend.quote(product.id))
                    .append(",\"originAmount\":").append(Backend.quote(product.amount))
                    .append(",\"content\":").append(Backend.quote(product.stones)).append('}');
        }
        return "{\"code\":\"e1000\",\"message\":\"success\",\"data\":[" + data + "]}";
    }

    /** What a user has paid, in USD: the sum of the user's paid orders. */
    private synchronized String paySum(Map<String, String> p) {
        String uid = p.get("uid");
        if (empty(uid) || "null".equals(uid)) {
            return answer("1001", "uid is required");
        }
        double usd = 0;
        for (Order order : orders.values()) {
            Product product = products.get(order.productId);
            if (order.paid && uid.equals(order.userId) && product != null) {
                usd += "USD".equals(product.currency) ? Double.parseDouble(product.amount)
                        : Double.parseDouble(product.amount) / 1100d;
            }
        }
        return "{\"code\":\"0000\",\"message\":\"success\",\"usd\":" + usd + "}";
    }

    /** The gift offers for a store: one for each of its three dearest products, from level 10 on. */
    private synchronized String payInduce(Map<String, String> p) {
        String store = p.get("flag");
        if (empty(p.get("userId")) || "null".equals(p.get("userId"))) {
            return answer("1001", "userId is required");
        }
        List<Product> own = new ArrayList<Product>();
        for (Product product : products.values()) {
            if (product.store.equals(store)) {
                own.add(product);
            }
        }
        StringBuilder data = new StringBuilder();
        for (int i = Math.max(0, own.size() - 3); i < own.size(); i++) {
            if (data.length() > 0) {
                data.append(',');
            }
            data.append("{\"productId1\":").append(Backend.quote(own.get(i).id))
                    .append(",\"induceImage\":").append(Backend.quote(backend.base() + "gift/" + own.get(i).id + ".png"))
                    .append(",\"induceLevel\":10,\"showTime\":86400000,\"showType\":1,\"str1\":\"\"}");
        }
        if (data.length() == 0) {
            return answer("1002", "no offers for " + store);
        }
        return "{\"code\":\"0000\",\"message\":\"success\",\"data\":[" + data + "]}";
    }

    /** The T store's billing log: the transactions asked for that it took payment for. */
    private synchronized String tstoreBillingLog(Map<String, String> p) {
        StringBuilder paid = new StringBuilder();
        for (String tid : String.valueOf(p.get("TID")).split(",")) {
            Order order = orders.get(tid);
            if (order != null && order.paid) {
                paid.append(paid.length() > 0 ? "," : "").append(Backend.quote(tid));
            }
        }
        return "{\"APPID\":" + Backend.quote(p.get("APPID")) + ",\"DATE\":" + Backend.quote(p.get("DATE"))
                + ",\"TID\":[" + paid + "]}";
    }

    private String orderProblem(Map<String, String> p, String store) {
        if (empty(p.get("userId"))) {
            return "userId is required";
        }
        Product product = products.get(p.get("productId"));
        if (product == null || !product.store.equals(store)) {
            return "no such product: " + p.get("productId");
        }
        return null;
    }

    private Order newOrder(String prefix, String store, Map<String, String> p) {
        Order order = new Order();
        order.id = prefix + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())
                + String.format(Locale.US, "%08d", nextOrder++);
        order.token = Long.toHexString(random.nextLong());
        order.store = store;
        order.userId = p.get("userId");
        order.productId = p.get("productId");
        orders.put(order.id, order);
        return order;
    }

    private void product(String id, String store, String amount, String currency, String stones) {
        products.put(id, new Product(id, store, amount, currency, stones));
    }

    private static Set<String> set(String... values) {
        Set<String> set = new HashSet<String>();
        for (String v : values) {
            set.add(v);
        }
        return set;
    }

    private static String decode(String value) {
        try {
            return java.net.URLDecoder.decode(String.valueOf(value), "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    private static String answer(String code, String message) {
        return "{\"code\":\"" + code + "\",\"message\":" + Backend.quote(message) + "}";
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
