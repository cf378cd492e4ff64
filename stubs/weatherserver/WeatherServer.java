/*
 * Stand-in for the vendor's weather server, which cannot be had here. It keeps the forecast it is
 * given for each city (PUT /weather?city=NAME with the forecast's JSON) and answers it
 * (GET /weather?city=NAME); an unknown city is refused with 404. It listens on 127.0.0.1 only;
 * the app reaches it through SPDao.setWeatherServerUrl. Run: java weatherserver.WeatherServer PORT
 */
package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WeatherServer {
    private final Map<String, String> forecasts = new ConcurrentHashMap<>();
    private final HttpServer server;

    /** port 0 picks a free port. */
    public WeatherServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/weather", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String city = query == null || !query.startsWith("city=") ? ""
                : URLDecoder.decode(query.substring(5), StandardCharsets.UTF_8.name());
        int code = 200;
        String body;
        if ("PUT".equals(exchange.getRequestMethod())) {
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            forecasts.put(city, body);
        } else {
            body = forecasts.get(city);
            if (body == null) {
                code = 404;
                body = "unknown city: " + city;
            }
        }
        System.out.println("weather " + exchange.getRequestMethod() + " " + city + " -> " + code);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new WeatherServer(Integer.parseInt(args[0])).url());
    }
}
