// Stand-in for the game SDK's dynamic-address service (server addresses handed to the app at run
// time): answers with the addresses of this backend stand-in's own endpoints.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

public class CoreEndpoints {

    /** Names of the addresses the app asks for (preferred and spare of each server). */
    private static final String[] SERVERS = {"efunLogin", "efunPay", "efunDistribute", "efunLog", "efunAds", "efunFb", "efunPush"};

    static void register(final Backend b) {
        // EfunDynamicUrlCmd: POST gameCode, packageName, platform.
        b.route("dynamic_getUrls.shtml", params -> {
            String gameCode = params.get("gameCode");
            if (gameCode == null || gameCode.trim().isEmpty()) {
                return "{\"code\":\"1001\",\"message\":\"gameCode missing\"}";
            }
            Map<String, String> urls = new LinkedHashMap<String, String>();
            for (String server : SERVERS) {
                urls.put(server + "PreferredUrl", b.base());
                urls.put(server + "SpareUrl", b.base());
            }
            StringBuilder json = new StringBuilder("{\"code\":\"1000\",\"message\":\"success\",\"gameCode\":")
                    .append(Backend.quote(gameCode)).append(",\"urls\":{");
            boolean first = true;
            for (Map.Entry<String, String> e : urls.entrySet()) {
                json.append(first ? "" : ",").append(Backend.quote(e.getKey())).append(':').append(Backend.quote(e.getValue()));
                first = false;
            }
            return json.append("}}").toString();
        });
    }
}
