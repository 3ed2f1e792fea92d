/*
 * Collects facts about the running Android app as byte arrays and strings: the first signing
 * certificate, its encoded public key, the bytes of an asset file, the game code, manifest
 * meta-data and a URL-encoded argument. Every lookup reads the application context kept by JCC, so
 * JCC.init or setAppContext has to run first; until then the context-null checks make getSign,
 * getPublicKey, readAssetsFile and getManifestMeta return null or an empty string. Lookup failures
 * are printed and turned into null, an empty array or an empty string, except in getUrlEncoder,
 * which rethrows.
 */
package com.talnora.platform.login.comm.jnibridge;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.talnora.core.res.EfunResConfiguration;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class CCJ
{

    public static Context getContext() {
        return JCC.getAppContext();
    }
    
    /**
     * Parses the bytes from getSign as an X.509 certificate and returns the public key in its
     * standard encoded form; gives null when there is no signature or the certificate cannot be
     * parsed.
     */
    public static byte[] getPublicKey() {
        byte[] signBytes = getSign();
        if (signBytes == null) return null;
        CertificateFactory cf;
        X509Certificate cert;
        try
        {
            cf = CertificateFactory.getInstance("X.509");
            cert = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(signBytes));
            return  cert.getPublicKey().getEncoded();
        }
        catch (CertificateException e)
        {
            e.printStackTrace();
        }
        return null;
    }
    
    public static byte[] getSign() {
        Context context = JCC.getAppContext();
        if (context == null) return null;
        byte[] k = null;
        try
        {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signer is read; any further signing certificates are ignored.
            Signature s = pi.signatures[0];
            if( s!= null)
                k = s.toByteArray();
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return k;
    }


    public static byte[] getMonalisa() {
        return readAssetsFile("monalisa.jpg");
    }

    /**
     * Reads a whole asset into a buffer sized by available(), so no more bytes than that figure
     * are read; returns null when there is no context or the asset cannot be opened or read.
     */
    private static byte[] readAssetsFile(String filename) {
        Context context = JCC.getAppContext();
        if (context == null) {
            return null;
        }

        AssetManager am = context.getResources().getAssets();
        InputStream is = null;
        try
        {
            is = am.open(filename);
            int iAvail = is.available();
            byte[] buf = new byte[iAvail];

            int iRead = 0;
            int iCount = 0;
            // The loop stops when read returns -1 or the buffer is full; with 10 available bytes
            // read as 6 then 4, iCount reaches 10, the next zero-length read returns 0 and the
            // length check ends the loop; an empty asset gives a zero-length array.
            while (((iRead = is.read(buf, iCount, iAvail - iCount)) != -1) && (iCount < iAvail))
            {
                iCount += iRead;
            }
            return buf;
        }
        catch (IOException e1)
        {
            e1.printStackTrace();
        }
        finally
        {
            // Closing in finally releases the stream on both the success and the error path; an
            // error while closing is ignored.
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e2)
                {
                }
            }
        }
        return null;
    }
    public static String getAPPKey() {
        Context context = JCC.getAppContext();
        String marketCode = EfunResConfiguration.getAppKey(context);
        // A null or empty configured key is reported as null.
        String appKey = TextUtils.isEmpty(marketCode) ? null :  marketCode;
        return appKey;
    }
    /**
     * Returns the string meta-data value for key, or "" when there is no context, the package
     * lookup fails, the key is absent or its value is not a string.
     */
    public static String getManifestMeta(String key) {
        Context context = JCC.getAppContext();
        if (context == null) return "";
        String val = null;
        ApplicationInfo appinfo = null;
        try
        {
            appinfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, so that case is skipped and
            // an empty string is returned.
            if (appinfo.metaData != null)
                val = appinfo.metaData.getString(key);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        if (val == null) {
            val = "";
        }
        return val;
    }
    /**
     * Returns the configured game code as UTF-8 bytes, or a zero-length array when the code is
     * empty or cannot be encoded, so the result is never null.
     */
    public static byte[] getCode()
    {
        Context mContext = JCC.getAppContext();
        String code = EfunResConfiguration.getGameCode(mContext);
        byte[] result = null;
        try
        {
            result = TextUtils.isEmpty(code) ? new byte[0] : code.getBytes("utf-8");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
            result = new byte[0];
        }
        return result;
    }  
    /**
     * Like getSign, but starts from a zero-length array and catches any exception, so a missing
     * signature or a failed lookup yields an empty array instead of null.
     */
    public static byte[] getPackageSign() {
        Context context = JCC.getAppContext();
        byte[] k = new byte[0];
        Signature[] allSign ;
        String packgeName = context.getPackageName();
        
        try
        {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packgeName, PackageManager.GET_SIGNATURES);
            allSign = pi.signatures;
            if(allSign.length>0){
                Signature s = allSign[0];
                if( s!= null)
                    k = s.toByteArray();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return k;
    }
    /**
     * Returns a constant false; no build flag or manifest setting is consulted.
     */
    public static boolean isDebugable(){
        return false;
    }
    /**
     * Encodes arg as application/x-www-form-urlencoded UTF-8 text (a space becomes "+", "&"
     * becomes "%26"), whose bytes are plain ASCII; any failure, such as a null arg, is rethrown as
     * an unchecked exception.
     */
    public static byte[] getUrlEncoder(String arg){
        try
        {
            String s = URLEncoder.encode(arg, "utf-8");
            return s.getBytes();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
    
}
