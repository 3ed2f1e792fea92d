/*
 * Static helpers that encrypt and decrypt stored strings. Each call builds a new AES cipher from a
 * key and IV derived from the fixed phrase. The text is encoded as UTF-8 and the result as
 * unwrapped Base64. Both helpers return "" on any failure instead of throwing.
 */
package com.talnora.core.cipher;

import android.text.TextUtils;
import android.util.Base64;

import com.talnora.core.tools.EfunLogUtil;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts what the SDK keeps on the device (account names, passwords, login types, ...): AES-128
 * in CBC mode with a key and IV derived from a fixed phrase, Base64 text out. The same text always
 * gives the same cipher text, so encrypted values can also serve as keys.
 */
public class EfunCipher {

    private static final String PHRASE = "efun.core.local.store";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * The key is the first 16 bytes of the phrase's SHA-256, which gives AES-128. The IV is the
     * 16-byte MD5 of that key, matching the AES block size. A new Cipher is made per call because
     * Cipher objects keep state and are not thread-safe.
     */
    private static Cipher cipher(int mode) throws Exception {
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(PHRASE.getBytes(UTF8)), 16);
        byte[] iv = MessageDigest.getInstance("MD5").digest(key);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    /**
     * The cipher text of data; "" for null.
     */
    public static String encryptEfunData(String data) {
        if (data == null) {
            return "";
        }
        try {
            // PKCS5 padding rounds up to whole 16-byte blocks. "abc" is 3 bytes and becomes one
            // 16-byte block, which is 24 Base64 characters.
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(data.getBytes(UTF8));
            // NO_WRAP leaves out line breaks. The decrypt side must decode with the same flag.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            EfunLogUtil.logE("efun", "encrypt failed", e);
            // A failed encryption also returns "", the same result as encrypting null.
            return "";
        }
    }

    /**
     * The plain text of data; "" when data is empty or no cipher text of this class.
     */
    public static String decryptEfunData(String data) {
        // Both null and "" return "" without touching the cipher.
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        try {
            // Text that is not Base64, or was not encrypted with this key, throws here. The catch
            // then returns "".
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(out, UTF8);
        } catch (Exception e) {
            EfunLogUtil.logE("efun", "decrypt failed", e);
            return "";
        }
    }
}
