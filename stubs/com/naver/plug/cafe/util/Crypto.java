// Stand-in for the forum SDK's token protection (com.naver.plug.cafe.util.Crypto), a part of the bundled SDK that is not in the tree.
package com.naver.plug.cafe.util;

import android.util.Base64;

import java.security.MessageDigest;

/**
 * The lounge server's public key is not available here, so a token is kept as its SHA-256
 * digest: enough to recognise the same token later, never the token itself.
 */
public class Crypto {

    public static String encryptByRSAForRefreshToken(String token) {
        if (token == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(token.getBytes("UTF-8"));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
