// Stand-in for the forum SDK's resource settings (com.naver.plug.cafe.configure.ResourceConfig), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.configure;

import android.content.res.Resources;

import com.naver.glink.android.sdk.R;

/**
 * The server addresses the SDK talks to, from its settings (plug_*_host).
 */
public class ResourceConfig {

    public final String glinkHost;
    public final String articleHost;
    public final String jackpotHost;
    public final String mootHost;
    public final String proxyHost;

    private ResourceConfig(String glinkHost, String articleHost, String jackpotHost, String mootHost, String proxyHost) {
        this.glinkHost = glinkHost;
        this.articleHost = articleHost;
        this.jackpotHost = jackpotHost;
        this.mootHost = mootHost;
        this.proxyHost = proxyHost;
    }

    public static ResourceConfig from(Resources resources) {
        return new ResourceConfig(resources.getString(R.string.plug_glink_host),
                resources.getString(R.string.plug_article_host),
                resources.getString(R.string.plug_jackpot_host),
                resources.getString(R.string.plug_moot_host),
                resources.getString(R.string.plug_proxy_host));
    }

    /**
     * Before initialisation no server is known.
     */
    static ResourceConfig empty() {
        return new ResourceConfig("", "", "", "", "");
    }
}
