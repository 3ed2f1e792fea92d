// Stand-in for the nelo2 logging SDK's file protection helpers (com.nhncorp.nelo2.android.util.Nelo2Security), which no registry serves.
package com.nhncorp.nelo2.android.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Protects the id files the SDK keeps on the device (AES, Base64 text) and names its queue files
 * (MD5 hex).
 */
public class Nelo2Security {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static SecretKeySpec key() throws Exception {
        return new SecretKeySpec(MessageDigest.getInstance("MD5").digest("nelo2-android".getBytes(UTF8)), "AES");
    }

    public static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key());
        return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF8)), Base64.NO_WRAP);
    }

    public static String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key());
        return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), UTF8);
    }

    public static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(UTF8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
