// Stand-in for the app's backend, which cannot be had here: a small JDK-only HTTP server over the
// places and bus stops in stubs/backend/places.tsv. Start it by hand from the project's folder with
//   java stubs/backend/stub/TransitBackend.java 8089
// (the port of the base_url setting); the tests start it with TransitBackend.start(port).
//   GET /places?keyword=K       -> {"places":[{"name","vicinity"},..]}, name or vicinity containing K
//   GET /routes?from=A&to=B     -> a Route: walk to the stop nearest A, bus to the stop nearest B,
//                                  walk to B; times from straight-line distances; unknown name: 404
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public class TransitBackend {

    static final double WALK_METRES_PER_SECOND = 1.4, BUS_METRES_PER_SECOND = 8.0;

    record Spot(String name, String vicinity, double lat, double lon) {
        double metresTo(Spot o) {
            double dy = (lat - o.lat) * 110_574, dx = (lon - o.lon) * 111_320 * Math.cos(Math.toRadians(lat));
            return Math.hypot(dx, dy);
        }
    }

    final List<Spot> places = new ArrayList<>(), stops = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        TransitBackend backend = new TransitBackend();
        for (String line : Files.readAllLines(Paths.get("stubs/backend/places.tsv"))) {
            if (line.startsWith("#")) continue;
            String[] f = line.split("\t");
            Spot spot = new Spot(f[1], f[2], Double.parseDouble(f[3]), Double.parseDouble(f[4]));
            (f[0].equals("stop") ? backend.stops : backend.places).add(spot);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/places", ex -> reply(ex, backend.places(query(ex).getOrDefault("keyword", ""))));
        server.createContext("/routes", ex -> {
            Map<String, String> query = query(ex);
            reply(ex, backend.route(query.get("from"), query.get("to")));
        });
        server.start();
        return server;
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> params = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return params;
    }

    /** Sends the JSON body, or 404 when it is null. */
    static void reply(HttpExchange ex, String json) throws IOException {
        byte[] body = (json == null ? "{\"error\":\"unknown place\"}" : json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(json == null ? 404 : 200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static String q(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    String places(String keyword) {
        StringJoiner json = new StringJoiner(",", "{\"places\":[", "]}");
        String k = keyword.toLowerCase();
        for (Spot p : places) {
            if (p.name.toLowerCase().contains(k) || p.vicinity.toLowerCase().contains(k)) {
                json.add("{\"name\":" + q(p.name) + ",\"vicinity\":" + q(p.vicinity) + "}");
            }
        }
        return json.toString();
    }

    Spot place(String name) {
        return places.stream().filter(p -> p.name.equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    Spot nearestStop(Spot p) {
        Spot best = stops.get(0);
        for (Spot s : stops) if (p.metresTo(s) < p.metresTo(best)) best = s;
        return best;
    }

    String route(String fromName, String toName) {
        Spot from = place(fromName), to = place(toName);
        if (from == null || to == null) return null;
        Spot board = nearestStop(from), alight = nearestStop(to);
        StringJoiner steps = new StringJoiner(",", "[", "]");
        int seconds = step(steps, "w_walk", "Walk to " + board.name, from.metresTo(board), WALK_METRES_PER_SECOND, board.name)
                + step(steps, "take_halte", "Take the bus to " + alight.name, board.metresTo(alight), BUS_METRES_PER_SECOND, alight.name)
                + step(steps, "w_walk", "Walk to " + to.name, alight.metresTo(to), WALK_METRES_PER_SECOND, to.name + ", " + to.vicinity);
        String arrival = LocalTime.now().plusSeconds(seconds).format(DateTimeFormatter.ofPattern("HH:mm"));
        return "{\"type\":\"public\",\"duration\":" + seconds + ",\"arrival\":" + q(arrival) + ",\"detail\":" + steps + "}";
    }

    /** Adds one step and gives its time in seconds. */
    static int step(StringJoiner steps, String identifier, String action, double metres, double speed, String address) {
        int seconds = (int) Math.round(metres / speed);
        steps.add("{\"identifier\":" + q(identifier) + ",\"action\":" + q(action) + ",\"notes\":"
                + q(Math.round(metres) + " m, about " + Math.round(seconds / 60.0) + " min") + ",\"to\":{\"address\":" + q(address) + "}}");
        return seconds;
    }
}
