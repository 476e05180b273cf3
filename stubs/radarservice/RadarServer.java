package radarservice;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the radar web service, on 127.0.0.1. POST /radar/location keeps the posted user
 * (one entry a user_id) and answers with every kept user; GET /radar/nearby answers the kept users
 * within distance km (great-circle) of lat/lng, of the given gender, or of any without one.
 */
public class RadarServer {
    public final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    private final HttpServer server;

    public RadarServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/radar/location", this::post);
        server.createContext("/radar/nearby", this::nearby);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void post(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        Map<String, String> user = parse(body.toString("UTF-8"));
        List<Map<String, String>> all;
        synchronized (users) {
            users.put(user.get("user_id"), user);
            all = new ArrayList<>(users.values());
        }
        answer(exchange, all);
    }

    private void nearby(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        double lat = Double.parseDouble(query.get("lat"));
        double lng = Double.parseDouble(query.get("lng"));
        double distance = Double.parseDouble(query.get("distance"));
        String gender = query.get("gender");
        List<Map<String, String>> found = new ArrayList<>();
        synchronized (users) {
            for (Map<String, String> user : users.values()) {
                if ((gender == null || gender.equals(user.get("gender")))
                        && km(lat, lng, Double.parseDouble(user.get("lat")), Double.parseDouble(user.get("lng"))) <= distance) {
                    found.add(user);
                }
            }
        }
        answer(exchange, found);
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(a));
    }

    private static Map<String, String> parse(String text) throws UnsupportedEncodingException {
        Map<String, String> values = new HashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    private static void answer(HttpExchange exchange, Object value) throws IOException {
        byte[] json = new Gson().toJson(value).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }
}
