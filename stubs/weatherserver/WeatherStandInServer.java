// Stand-in for the OpenWeatherMap-style current-weather API (GET data/2.5/weather?lat&lon&appid, not reachable
// here). A small HTTP server on a loopback port, started by the tests and the start command; the app's Retrofit
// WeatherApi is pointed at it by the WEATHER_BASE_URL setting (app.base.AppComponentImpl). It answers each request
// with the weather of the place in its data file (places.tsv beside it) nearest to the asked coordinates
// (great-circle distance); the key (appid) is not checked. A request without lat/lon answers 400.
package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class WeatherStandInServer {
    public static final File PLACES = new File("stubs/weatherserver/places.tsv");

    private final HttpServer server;
    private final List<String[]> places = new ArrayList<>();

    private WeatherStandInServer(File data) throws IOException {
        for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                places.add(line.split("\t"));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/data/2.5/weather", this::answer);
        server.start();
    }

    public static WeatherStandInServer start(File data) throws IOException {
        return new WeatherStandInServer(data);
    }

    /** The base URL the app's WEATHER_BASE_URL setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        int status;
        String body;
        try {
            // Any parsable number is accepted, even beyond ±90 or ±180, where the real API answers
            // 400.
            double lat = Double.parseDouble(query.get("lat"));
            double lon = Double.parseDouble(query.get("lon"));
            String[] p = nearest(lat, lon);
            status = 200;
            // Feels-like, minimum and maximum all repeat the place's temperature, and wind
            // direction, timezone and visibility are fixed; the real API reports each separately.
            body = String.format(Locale.ROOT, "{\"coord\":{\"lon\":%s,\"lat\":%s},"
                    + "\"weather\":[{\"id\":%s,\"main\":\"%s\",\"description\":\"%s\",\"icon\":\"%s\"}],"
                    + "\"base\":\"stations\",\"main\":{\"temp\":%s,\"feels_like\":%s,\"temp_min\":%s,\"temp_max\":%s,"
                    + "\"pressure\":%s,\"humidity\":%s},\"visibility\":10000,\"wind\":{\"speed\":%s,\"deg\":0},"
                    + "\"clouds\":{\"all\":%s},\"dt\":%d,\"sys\":{\"country\":\"%s\"},\"timezone\":0,\"id\":%d,"
                    + "\"name\":\"%s\",\"cod\":200}",
                    p[2], p[1], p[11], p[9], p[10], p[12], p[4], p[4], p[4], p[4], p[6], p[5], p[7], p[8],
                    System.currentTimeMillis() / 1000, p[3], places.indexOf(p) + 1, p[0]);
        } catch (RuntimeException e) {
            status = 400;
            body = "{\"cod\":\"400\",\"message\":\"wrong latitude or longitude\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String[] nearest(double lat, double lon) {
        String[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (String[] place : places) {
            double distance = distance(lat, lon, Double.parseDouble(place[1]), Double.parseDouble(place[2]));
            if (distance < bestDistance) {
                bestDistance = distance;
                best = place;
            }
        }
        return best;
    }

    /** Central angle between two points (haversine), enough to order places by distance. */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * Math.asin(Math.sqrt(a));
    }
}
