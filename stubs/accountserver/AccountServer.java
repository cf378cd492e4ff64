/*
 * Stand-in for the vendor's account server, which cannot be had here. An HTTP server on 127.0.0.1:
 * each request is a form POST, each answer {"code":0,"msg":"ok","data":{...}}, or code 1 with the
 * refusal in "msg". It keeps accounts in memory, "emails" a captcha by writing it to its log, and
 * logs each profile it stores.
 * Start it: mvn -q compile && mvn -q exec:java -Dexec.mainClass=accountserver.AccountServer -Dexec.args=8866
 */
package accountserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public class AccountServer {
    /** The model's platform code for WeChat (QQ 0, Twitter 3, Facebook 5, Google 7). */
    public static final String WECHAT = "1";

    private final HttpServer server;
    private final PrintStream log;
    private final SecureRandom random = new SecureRandom();
    /** Key: the email, or "platform:openid" for a third-party account. */
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    /** Session token -> account key. */
    private final Map<String, String> sessions = new HashMap<>();
    /** WeChat open id -> the access token issued for it. */
    private final Map<String, String> wechatTokens = new HashMap<>();
    private final Set<String> usedWechatCodes = new HashSet<>();

    private static class Account {
        String password;
        final Map<String, String> profile = new TreeMap<>();

        Account(String password) {
            this.password = password;
        }
    }

    public AccountServer(int port, PrintStream log) throws IOException {
        this.log = log;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        AccountServer s = new AccountServer(args.length > 0 ? Integer.parseInt(args[0]) : 8866, System.out);
        System.out.println("Account server on http://127.0.0.1:" + s.getPort());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                p.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        JsonObject data = new JsonObject();
        String refusal = route(exchange.getRequestURI().getPath(), p, data);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", refusal == null ? 0 : 1);
        reply.addProperty("msg", refusal == null ? "ok" : refusal);
        reply.add("data", data);
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Returns null when done, else the refusal. */
    private String route(String path, Map<String, String> p, JsonObject data) {
        String email = p.getOrDefault("email", "");
        Account account = accounts.get(email);
        String refusal;
        switch (path) {
            case "/account/exist":
                data.addProperty("exist", account != null);
                return null;
            case "/account/captcha":
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return "Invalid email address";
                }
                String captcha = String.format("%06d", random.nextInt(1000000));
                captchas.put(email, captcha);
                log.println("captcha for " + email + ": " + captcha);
                return null;
            case "/account/captcha/check":
                return checkCaptcha(email, p.get("captcha"));
            case "/account/register":
                if (account != null) {
                    return "This email is already registered";
                }
                if ((refusal = useCaptcha(email, p.get("captcha"))) != null) {
                    return refusal;
                }
                accounts.put(email, new Account(p.get("password")));
                log.println("registered " + email);
                return null;
            case "/account/password/reset":
                if (account == null) {
                    return "This email is not registered";
                }
                if ((refusal = useCaptcha(email, p.get("captcha"))) != null) {
                    return refusal;
                }
                account.password = p.get("password");
                log.println("new password for " + email);
                return null;
            case "/account/login/captcha":
                if ((refusal = useCaptcha(email, p.get("captcha"))) != null) {
                    return refusal;
                }
                accounts.putIfAbsent(email, new Account(null));
                return startSession(email, data);
            case "/account/login/password":
                if (account == null) {
                    return "This email is not registered";
                }
                if (account.password == null || !account.password.equals(p.get("password"))) {
                    return "Wrong password";
                }
                return startSession(email, data);
            case "/account/login/other":
                String openId = p.getOrDefault("openid", "");
                String token = p.getOrDefault("token", "");
                if (openId.isEmpty() || token.isEmpty()
                        || WECHAT.equals(p.get("platform")) && !token.equals(wechatTokens.get(openId))) {
                    return "Third-party authorisation failed";
                }
                String key = p.get("platform") + ":" + openId;
                accounts.putIfAbsent(key, new Account(null));
                return startSession(key, data);
            case "/account/wechat/token":
                // WeChat's code carries the user's open id for the app before its '.'.
                String code = p.getOrDefault("code", "");
                if (code.indexOf('.') <= 0 || !usedWechatCodes.add(code)) {
                    return "Invalid WeChat code";
                }
                String wxOpenId = "wx_" + code.substring(0, code.indexOf('.'));
                String wxToken = UUID.randomUUID().toString();
                wechatTokens.put(wxOpenId, wxToken);
                data.addProperty("openid", wxOpenId);
                data.addProperty("access_token", wxToken);
                return null;
            case "/account/profile":
                String owner = sessions.get(p.remove("token"));
                if (owner == null) {
                    return "Please log in again";
                }
                accounts.get(owner).profile.putAll(p);
                log.println("profile of " + owner + ": " + accounts.get(owner).profile);
                return null;
            default:
                return "Unknown request " + path;
        }
    }

    private String checkCaptcha(String email, String captcha) {
        return captcha != null && captcha.equals(captchas.get(email)) ? null : "Wrong captcha";
    }

    private String useCaptcha(String email, String captcha) {
        String refusal = checkCaptcha(email, captcha);
        if (refusal == null) {
            captchas.remove(email);
        }
        return refusal;
    }

    private String startSession(String key, JsonObject data) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, key);
        data.addProperty("token", token);
        log.println("login " + key);
        return null;
    }
}
