/*
 * Subclasses add one method per endpoint and call post with a path and alternating name and value
 * strings. Nothing runs until the returned Observable is subscribed, and each subscription makes a
 * new request. call builds the url-encoded body, sends it, parses the reply and returns only its
 * data object.
 */
package com.yc.gloryfitpro.model.login;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yc.gloryfitpro.dao.SPDao;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Calls to the account server at SPDao.getServerUrl(): a form POST, answered with
 * {"code":0,"msg":...,"data":{...}}. Each call runs on the io scheduler; a code other than 0
 * ends it with a Refusal carrying the server's message.
 */
public class AccountModel {

    /**
     * Separates a rejection by the server, whose message is the server's msg text, from the
     * IOException raised for network or HTTP failures; both reach subscribers through onError.
     */
    public static class Refusal extends Exception {
        public Refusal(String message) {
            super(message);
        }
    }

    /** params: name, value, name, value, ... */
    protected Observable<JsonObject> post(String path, String... params) {
        // fromCallable defers call until subscription, so each subscribe sends a fresh POST on an
        // io thread.
        return Observable.fromCallable(() -> call(path, params)).subscribeOn(Schedulers.io());
    }

    private static JsonObject call(String path, String[] params) throws IOException, Refusal {
        StringBuilder body = new StringBuilder();
        // Pairs are read two at a time, so an odd number of params throws
        // ArrayIndexOutOfBoundsException on the last name. Only values are URL-encoded and names
        // go in as given; for example, ("email", "a b@c") yields email=a+b%40c.
        for (int i = 0; i < params.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(params[i]).append('=')
                    .append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        // The base URL is read from SPDao on every call, so a changed server setting applies from
        // the next request.
        HttpURLConnection connection = (HttpURLConnection) new URL(SPDao.getInstance().getServerUrl() + path).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // Enabling output lets getOutputStream be used and makes HttpURLConnection send the
        // request as a POST.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException for an HTTP error status, so only a successful
        // response is parsed; the finally block disconnects in both cases.
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject reply = JsonParser.parseReader(in).getAsJsonObject();
            if (reply.get("code").getAsInt() != 0) {
                throw new Refusal(reply.get("msg").getAsString());
            }
            return reply.getAsJsonObject("data");
        } finally {
            connection.disconnect();
        }
    }

    public Observable<Boolean> isEmailExist(String email) {
        // Reads the boolean data.exist from a successful reply.
        return post("/account/exist", "email", email).map(data -> data.get("exist").getAsBoolean());
    }

    public Observable<JsonObject> getEmailCaptcha(String email) {
        return post("/account/captcha", "email", email);
    }
}
