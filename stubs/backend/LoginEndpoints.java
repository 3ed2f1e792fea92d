// Stand-in for the login server and the unified switch server: keeps the accounts it is given
// (name, password hash, email, bound device/third-party identities), signs each login with a
// timestamp, and answers with the codes the login screens read ("1000" success, others an error
// with a message; switches "e1000" on, "1001" off).
package backend;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * register makes one instance per Backend, routes every userAuth and switch path to its
 * synchronized handlers, and records it in the weak SERVED map so the static member lookup can
 * find that backend's accounts. Accounts get ids counting up from 100001 and are indexed by id, by
 * name once named, and by "plate:id" for device or third-party logins. Passwords are stored and
 * compared exactly as received. The sign handed out by signed is the MD5 hex of SIGN_KEY, the user
 * id, the gameCode text and the millisecond timestamp, and member only answers a request that
 * brings back that same sign. unifySwitch passes each asked type's own settings through
 * WebEndpoints and then MemberEndpoints before joining them into one answer.
 */
public class LoginEndpoints {

    static final String OK = "1000";
    static final String WRONG_PASSWORD = "1001";
    static final String NO_ACCOUNT = "1002";
    static final String NAME_TAKEN = "1003";
    static final String MISSING = "1004";
    static final String WRONG_EMAIL = "1005";
    static final String WRONG_CODE = "1007";

    /** The key this server signs logins with; the game server checks the sign with it. */
    private static final String SIGN_KEY = "login-stand-in-key";

    static class Account {
        long userId;
        String name;
        String passwordHash;
        String email;
    }

    private final Map<Long, Account> accounts = new LinkedHashMap<Long, Account>();
    private final Map<String, Account> byName = new HashMap<String, Account>();
    /** "thirdPlate:thirdId" -> account. */
    private final Map<String, Account> byThird = new HashMap<String, Account>();
    /** name, phone or email -> the verification code last sent to it. */
    private final Map<String, String> codes = new HashMap<String, String>();
    /** Switch type name -> its settings (JSON object text). */
    private final Map<String, String> switches = new LinkedHashMap<String, String>();
    private long nextUserId = 100001;
    /** The server this is served by (the web area's switch settings point at its pages). */
    private Backend backend;
    private final Random random = new Random();
    /** The login server of each backend, for its other servers that read the accounts. */
    private static final Map<Backend, LoginEndpoints> SERVED =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<Backend, LoginEndpoints>());

    public static void register(Backend b) {
        final LoginEndpoints s = new LoginEndpoints();
        s.backend = b;
        SERVED.put(b, s);
        s.switches.put("login", "{\"logintype\":[{\"logintype\":\"efun\",\"order\":1},"
                + "{\"logintype\":\"google\",\"order\":2},{\"logintype\":\"mac\",\"order\":3}]}");
        b.route("userAuth/login.shtml", s::login);
        b.route("userAuth/register.shtml", s::register);
        b.route("userAuth/thirdLogin.shtml", s::thirdLogin);
        b.route("userAuth/bind.shtml", s::bind);
        b.route("userAuth/changePassword.shtml", s::changePassword);
        b.route("userAuth/forgetPassword.shtml", s::forgetPassword);
        b.route("userAuth/checkLoginName.shtml", s::checkLoginName);
        b.route("userAuth/verificationCode.shtml", s::verificationCode);
        b.route("userAuth/changePwdByCode.shtml", s::changePwdByCode);
        b.route("switch/unifySwitch.shtml", s::unifySwitch);
    }

    private synchronized String login(Map<String, String> p) {
        String name = p.get("username");
        String password = p.get("password");
        if (empty(name) || empty(password)) {
            return answer(MISSING, "account name and password are required");
        }
        Account account = byName.get(name);
        if (account == null) {
            return answer(NO_ACCOUNT, "no such account");
        }
        if (!password.equals(account.passwordHash)) {
            return answer(WRONG_PASSWORD, "wrong password");
        }
        return signed(account, p, "login", "login success");
    }

    private synchronized String register(Map<String, String> p) {
        String name = p.get("username");
        String password = p.get("password");
        if (empty(name) || empty(password)) {
            return answer(MISSING, "account name and password are required");
        }
        if (byName.containsKey(name)) {
            return answer(NAME_TAKEN, "this account name is already taken");
        }
        Account account = newAccount();
        name(account, name, password, p.get("email"));
        return signed(account, p, "register", "register success");
    }

    /** Logs a device (guest) or third-party identity in; its account is made on first use. */
    private synchronized String thirdLogin(Map<String, String> p) {
        String plate = p.get("thirdPlate");
        String id = p.get("thirdId");
        if (empty(plate) || empty(id)) {
            return answer(MISSING, "thirdPlate and thirdId are required");
        }
        Account account = byThird.get(plate + ":" + id);
        String event = "login";
        if (account == null) {
            account = newAccount();
            byThird.put(plate + ":" + id, account);
            event = "register";
        }
        return signed(account, p, event, "login success");
    }

    /** Gives a device or third-party identity an account name and password (its own account). */
    private synchronized String bind(Map<String, String> p) {
        String plate = p.get("thirdPlate");
        String id = p.get("thirdId");
        String name = p.get("username");
        String password = p.get("password");
        if (empty(plate) || empty(id) || empty(name) || empty(password)) {
            return answer(MISSING, "thirdPlate, thirdId, account name and password are required");
        }
        if (byName.containsKey(name)) {
            return answer(NAME_TAKEN, "this account name is already taken");
        }
        Account account = byThird.get(plate + ":" + id);
        if (account == null) {
            account = newAccount();
            byThird.put(plate + ":" + id, account);
        } else if (account.name != null) {
            return answer(NAME_TAKEN, "this identity is already bound to an account");
        }
        name(account, name, password, p.get("email"));
        return signed(account, p, "login", "bind success");
    }

    private synchronized String changePassword(Map<String, String> p) {
        String name = p.get("username");
        String newPassword = p.get("newPassword");
        if (empty(name) || empty(p.get("password")) || empty(newPassword)) {
            return answer(MISSING, "account name, old and new password are required");
        }
        Account account = byName.get(name);
        if (account == null) {
            return answer(NO_ACCOUNT, "no such account");
        }
        if (!p.get("password").equals(account.passwordHash)) {
            return answer(WRONG_PASSWORD, "wrong password");
        }
        account.passwordHash = newPassword;
        return answer(OK, "password changed");
    }

    /** The reset itself goes by mail to the registered address; here the address is checked. */
    private synchronized String forgetPassword(Map<String, String> p) {
        String name = p.get("username");
        if (empty(name)) {
            return answer(MISSING, "account name is required");
        }
        Account account = byName.get(name);
        if (account == null) {
            return answer(NO_ACCOUNT, "no such account");
        }
        if (empty(account.email) || !account.email.equalsIgnoreCase(String.valueOf(p.get("email")).trim())) {
            return answer(WRONG_EMAIL, "the email does not match the account");
        }
        return answer(OK, "a password reset mail was sent to " + account.email);
    }

    private synchronized String checkLoginName(Map<String, String> p) {
        String name = p.get("username");
        if (empty(name)) {
            return answer(MISSING, "account name is required");
        }
        return byName.containsKey(name) ? answer(NAME_TAKEN, "this account name is already taken")
                : answer(OK, "this account name is free");
    }

    /** Keeps a new code for the account name, phone or email asked for (it would be sent there). */
    private synchronized String verificationCode(Map<String, String> p) {
        String to = first(p.get("username"), p.get("phone"), p.get("email"));
        if (to == null) {
            return answer(MISSING, "an account name, phone or email is required");
        }
        if (p.get("username") != null && !byName.containsKey(to)) {
            return answer(NO_ACCOUNT, "no such account");
        }
        codes.put(to, String.format("%06d", random.nextInt(1000000)));
        return answer(OK, "a verification code was sent");
    }

    private synchronized String changePwdByCode(Map<String, String> p) {
        String name = p.get("username");
        String newPassword = p.get("newPassword");
        if (empty(name) || empty(newPassword) || empty(p.get("verifyCode"))) {
            return answer(MISSING, "account name, new password and code are required");
        }
        Account account = byName.get(name);
        if (account == null) {
            return answer(NO_ACCOUNT, "no such account");
        }
        String sentTo = first(p.get("value"), name);
        if (!p.get("verifyCode").equals(codes.get(sentTo))) {
            return answer(WRONG_CODE, "wrong verification code");
        }
        codes.remove(sentTo);
        account.passwordHash = newPassword;
        return answer(OK, "password changed");
    }

    /** Answers the settings of the known switches among the asked type names; off when none is. */
    private synchronized String unifySwitch(Map<String, String> p) {
        String typeNames = p.get("typeNames");
        StringBuilder data = new StringBuilder();
        if (!empty(typeNames)) {
            for (String type : typeNames.split(",")) {
                String settings = MemberEndpoints.switchSettings(backend, type.trim(), p,
                        WebEndpoints.switchSettings(backend, type.trim(), p, switches.get(type.trim())));
                if (settings != null) {
                    data.append(data.length() == 0 ? "" : ",").append(Backend.quote(type.trim())).append(':').append(settings);
                }
            }
        }
        if (data.length() == 0) {
            return answer("1001", "switch off");
        }
        return "{\"code\":\"e1000\",\"message\":\"switch on\",\"data\":{" + data + "}}";
    }

    /**
     * What this server keeps of a member (userid, accountName, email, loginType: "efun" for a
     * named account, else the platform it logs in with), for the other servers of the backend;
     * null unless the user id is known and the sign is the one its login was given.
     */
    static Map<String, String> member(Backend b, String userId, String gameCode, String timestamp, String sign) {
        LoginEndpoints s = SERVED.get(b);
        if (s == null || empty(userId) || empty(sign)) {
            return null;
        }
        synchronized (s) {
            Account account;
            try {
                account = s.accounts.get(Long.parseLong(userId.trim()));
            } catch (NumberFormatException e) {
                return null;
            }
            if (account == null || !sign.equals(md5(SIGN_KEY + account.userId + String.valueOf(gameCode) + timestamp))) {
                return null;
            }
            String plate = null;
            for (Map.Entry<String, Account> e : s.byThird.entrySet()) {
                if (e.getValue() == account) {
                    plate = e.getKey().substring(0, e.getKey().indexOf(':'));
                }
            }
            Map<String, String> member = new LinkedHashMap<String, String>();
            member.put("userid", String.valueOf(account.userId));
            member.put("accountName", account.name);
            member.put("email", account.email);
            member.put("loginType", account.name != null ? "efun" : plate);
            return member;
        }
    }

    private Account newAccount() {
        Account account = new Account();
        account.userId = nextUserId++;
        accounts.put(account.userId, account);
        return account;
    }

    private void name(Account account, String name, String passwordHash, String email) {
        account.name = name;
        account.passwordHash = passwordHash;
        account.email = empty(email) ? null : email.trim();
        byName.put(name, account);
    }

    private String signed(Account account, Map<String, String> p, String event, String message) {
        long timestamp = System.currentTimeMillis();
        String sign = md5(SIGN_KEY + account.userId + String.valueOf(p.get("gameCode")) + timestamp);
        return "{\"code\":\"" + OK + "\",\"message\":" + Backend.quote(message)
                + ",\"userid\":\"" + account.userId + "\",\"sign\":\"" + sign
                + "\",\"timestamp\":\"" + timestamp + "\",\"event\":\"" + event + "\"}";
    }

    private static String answer(String code, String message) {
        return "{\"code\":\"" + code + "\",\"message\":" + Backend.quote(message) + "}";
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String first(String... values) {
        for (String v : values) {
            if (!empty(v)) {
                return v;
            }
        }
        return null;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
