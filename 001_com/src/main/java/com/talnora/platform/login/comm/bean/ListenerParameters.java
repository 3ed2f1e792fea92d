/*
 * Collects the named request values of a login-server command in an insertion-ordered map. Each
 * setter stores its value under a fixed key. EfunParamsBuilder later reads these keys with get,
 * renaming and hashing values as needed. toString shows the same map with three sensitive keys
 * masked.
 */
package com.talnora.platform.login.comm.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a login-server command sends: each setter keeps one request value under its name, and the
 * dao builds the request from them (efun.EfunParamsBuilder).
 */
public class ListenerParameters {

    /**
     * LinkedHashMap keeps values in the order they were first set, and toString follows that
     * order; setting a key again replaces its value without moving it.
     */
    private final Map<String, String> values = new LinkedHashMap<String, String>();

    /**
     * Returns null both for a key never set and for one set to null; EfunParamsBuilder skips
     * either case.
     */
    public String get(String name) {
        return values.get(name);
    }

    /**
     * Null values are stored as given; no setter checks or trims its argument.
     */
    private void put(String name, String value) {
        values.put(name, value);
    }

    public void setUserName(String userName) {
        put("userName", userName);
    }

    public void setPassword(String password) {
        put("password", password);
    }

    public void setNewPassword(String newPassword) {
        put("newPassword", newPassword);
    }

    public void setEmail(String email) {
        put("email", email);
    }

    public void setPhoneNumber(String phoneNumber) {
        put("phoneNumber", phoneNumber);
    }

    public void setType(String type) {
        put("type", type);
    }

    public void setValue(String value) {
        put("value", value);
    }

    public void setVerificationCode(String verificationCode) {
        put("verificationCode", verificationCode);
    }

    public void setEfunUserId(String efunUserId) {
        put("efunUserId", efunUserId);
    }

    public void setThirdPlateId(String thirdPlateId) {
        put("thirdPlateId", thirdPlateId);
    }

    public void setThirdPlate(String thirdPlate) {
        put("thirdPlate", thirdPlate);
    }

    public void setPartner(String partner) {
        put("partner", partner);
    }

    public void setPlatForm(String platForm) {
        put("platForm", platForm);
    }

    public void setAdvertisersName(String advertisersName) {
        put("advertisersName", advertisersName);
    }

    /**
     * Stored as the text true or false, since the map holds only strings.
     */
    public void setUseVpn(boolean useVpn) {
        put("useVpn", String.valueOf(useVpn));
    }

    public void setOsLanguageAndRegion(String osLanguageAndRegion) {
        put("osLanguageAndRegion", osLanguageAndRegion);
    }

    public void setOsCountry(String osCountry) {
        put("osCountry", osCountry);
    }

    public void setApps(String apps) {
        put("apps", apps);
    }

    /**
     * The key keeps the underscore form, matching the name EfunParamsBuilder asks for.
     */
    public void setToken_for_business(String tokenForBusiness) {
        put("token_for_business", tokenForBusiness);
    }

    public void setCoveredThirdId(String coveredThirdId) {
        put("coveredThirdId", coveredThirdId);
    }

    public void setCoveredThirdPlate(String coveredThirdPlate) {
        put("coveredThirdPlate", coveredThirdPlate);
    }

    public void setTypeNames(String typeNames) {
        put("typeNames", typeNames);
    }

    public void setMultiLanguage(String multiLanguage) {
        put("multiLanguage", multiLanguage);
    }

    public void setGameCode(String gameCode) {
        put("gameCode", gameCode);
    }

    public void setAppPlatform(String appPlatform) {
        put("appPlatform", appPlatform);
    }

    public void setLanguage(String language) {
        put("language", language);
    }

    public void setUndoCancelToken(String undoCancelToken) {
        put("undoCancelToken", undoCancelToken);
    }

    @Override
    public String toString() {
        // Works on a copy, so masking never touches the values that get sent; only keys already
        // present are masked, so an unset password never shows up as ***.
        Map<String, String> shown = new LinkedHashMap<String, String>(values);
        for (String secret : new String[]{"password", "newPassword", "token_for_business"}) {
            if (shown.containsKey(secret)) {
                shown.put(secret, "***");
            }
        }
        // Prints ListenerParameters followed by the map's own brace form, for example
        // ListenerParameters{userName=u1, password=***}.
        return "ListenerParameters" + shown;
    }
}
