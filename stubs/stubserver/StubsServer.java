/*
 * A small local HTTP server standing in for OpenWeatherMap and the webcam hosts, reached as Java's
 * http proxy (http.proxyHost/http.proxyPort). It answers OpenWeatherMap's metric current-weather
 * request from a file of observations by coordinates (setting stubs.weather) and any other request
 * with the image of the URL's file name from a folder (setting stubs.webcams), or 404.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StubsServer implements HttpHandler {

    private final List<String> mObservations;
    private final File mWebcams;
    private final HttpServer mServer;

    /** Starts on a free port of 127.0.0.1. */
    public StubsServer() throws IOException {
        mObservations = Files.readAllLines(
                new File(System.getProperty("stubs.weather", "stubs/data/weather.csv")).toPath());
        mWebcams = new File(System.getProperty("stubs.webcams", "stubs/data/webcams"));
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this);
        mServer.start();
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/data/2.5/weather")) {
            weather(exchange);
        } else {
            File image = new File(mWebcams, path.substring(path.lastIndexOf('/') + 1));
            if (image.isFile()) {
                exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
                send(exchange, 200, Files.readAllBytes(image.toPath()));
            } else {
                send(exchange, 404, new byte[0]);
            }
        }
    }

    /**
     * Lines of the data file: name,lat,lon,temperature °C,wind m/s,condition id,icon,visibility m,
     * country,cloudiness %. Parameter names are matched in any case, as OpenWeatherMap does.
     */
    private void weather(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq).toLowerCase(Locale.ROOT), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        if (query.getOrDefault("appid", "").isEmpty()) {
            json(exchange, 401, "{\"cod\":401,\"message\":\"Invalid API key.\"}");
            return;
        }
        for (String line : mObservations) {
            String[] o = line.split(",");
            // Only an observation within 0.001 degrees of both lat and lon answers here, and other
            // points fall through to the 404 below, whereas OpenWeatherMap itself answers for any
            // valid coordinates.
            if (line.startsWith("#") || o.length < 10
                    || Math.abs(Double.parseDouble(o[1]) - Double.parseDouble(query.getOrDefault("lat", "NaN"))) > 0.001
                    || Math.abs(Double.parseDouble(o[2]) - Double.parseDouble(query.getOrDefault("lon", "NaN"))) > 0.001) {
                continue;
            }
            // The temperature is always the file's °C value whatever the units parameter asks,
            // where OpenWeatherMap gives kelvin unless units is sent, and the body holds only
            // these fields, without OpenWeatherMap's humidity, pressure, timestamps and others.
            json(exchange, 200, String.format(Locale.ROOT,
                    "{\"coord\":{\"lon\":%s,\"lat\":%s},\"weather\":[{\"id\":%s,\"icon\":\"%s\"}],"
                            + "\"main\":{\"temp\":%s},\"visibility\":%s,\"wind\":{\"speed\":%s},"
                            + "\"clouds\":{\"all\":%s},\"sys\":{\"country\":\"%s\"},\"name\":\"%s\",\"cod\":200}",
                    o[2], o[1], o[5], o[6], o[3], o[7], o[4], o[9], o[8], o[0]));
            return;
        }
        json(exchange, 404, "{\"cod\":\"404\",\"message\":\"city not found\"}");
    }

    private static void json(HttpExchange exchange, int status, String body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
