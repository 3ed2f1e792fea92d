// Stand-in for the forum SDK's lounge (com.naver.plug.moot.model.lounge.Lounge), a part of the bundled SDK that is not in the tree.
package com.naver.plug.moot.model.lounge;

/**
 * One lounge of a service: one language's channel.
 */
public class Lounge {
    public long loungeNo;
    public String langCode;
    public String regionName;
    public String coverUrl;
}
