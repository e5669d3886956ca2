// Stand-in for the reservation backend that ReservationApi calls: serves outlets and settings from a JSON data file and stores reservations in memory.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ReservationBackend {
    private final JsonObject data;
    private final HttpServer server;
    private final Map<Long, JsonObject> reservations = new HashMap<Long, JsonObject>();
    private final Map<Long, Long> siteOf = new HashMap<Long, Long>();
    private long nextId = 1;

    /** An error answer with its HTTP status. */
    private static class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public ReservationBackend(int port, String dataFile) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        data = new JsonParser().parse(text).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try {
                send(ex, 200, handle(ex));
            } catch (Failure f) {
                send(ex, f.status, message(f.getMessage()));
            } catch (RuntimeException e) { // malformed JSON, missing or mistyped fields
                send(ex, 400, message("Bad request"));
            } finally {
                ex.close();
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        new ReservationBackend(port, args[1]).start();
        System.out.println("Reservation backend on http://127.0.0.1:" + port);
    }

    /** The stored reservation (posted body plus id, reference_no, payment_status, payment_mode), or null. */
    public synchronized JsonObject reservation(long id) {
        return reservations.get(id);
    }

    private JsonObject handle(HttpExchange ex) throws IOException {
        String[] p = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        String method = ex.getRequestMethod();
        if (method.equals("GET") && p.length == 1 && p[0].equals("outlets")) {
            return wrap("outlets_by_city", data.get("outlets_by_city"));
        }
        if (method.equals("GET") && p.length == 3 && p[0].equals("outlets") && p[2].equals("settings")) {
            return wrap("settings", settings(p[1]));
        }
        if (method.equals("POST") && p.length == 5 && p[0].equals("sites") && p[1].matches("\\d+")
                && p[3].matches("\\d+")) {
            if (p[2].equals("locations") && p[4].equals("reservations")) {
                return create(Long.parseLong(p[1]), p[3], body(ex));
            }
            if (p[2].equals("reservations") && p[4].equals("payment_status")) {
                return payment(Long.parseLong(p[1]), Long.parseLong(p[3]), body(ex));
            }
        }
        throw new Failure(404, "Not found");
    }

    private synchronized JsonObject create(long site, String locationId, JsonObject body) {
        JsonObject location = null;
        for (JsonElement city : data.getAsJsonArray("outlets_by_city")) {
            for (JsonElement loc : city.getAsJsonObject().getAsJsonArray("locations")) {
                if (loc.getAsJsonObject().get("location_id").getAsString().equals(locationId)) {
                    location = loc.getAsJsonObject();
                }
            }
        }
        if (location == null || location.get("cloud_site_id").getAsLong() != site) {
            throw new Failure(404, "Unknown outlet");
        }
        int people = body.has("number_of_people") ? body.get("number_of_people").getAsInt() : 0;
        if (people < 1 || people > settings(locationId).get("max_num_of_people").getAsInt()) {
            throw new Failure(400, "Invalid number of people");
        }
        long id = nextId++;
        String ref = String.format("RR%d-%05d", site, id);
        body.addProperty("id", id);
        body.addProperty("reference_no", ref);
        reservations.put(id, body);
        siteOf.put(id, site);
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("reference_no", ref);
        r.addProperty("location_id", Long.parseLong(locationId));
        r.addProperty("number_of_people", people);
        r.add("payment_amount", body.get("payment_amount"));
        r.add("booking_time", body.get("booking_time"));
        return wrap("reservation", r);
    }

    private synchronized JsonObject payment(long site, long id, JsonObject body) {
        JsonObject r = reservations.get(id);
        JsonObject out = new JsonObject();
        out.addProperty("error", true);
        if (r == null || siteOf.get(id) != site) {
            out.addProperty("message", "Unknown reservation");
        } else if (!r.has("payment_amount") || r.get("payment_amount").getAsInt()
                != Integer.parseInt(body.get("amount").getAsString().trim())) {
            out.addProperty("message", "Amount does not match");
        } else {
            boolean paid = body.has("message") && "1".equals(body.get("message").getAsString());
            r.addProperty("payment_status", paid ? "paid" : "not paid");
            r.add("payment_mode", body.get("payment_mode"));
            out.addProperty("error", false);
            out.addProperty("message", "Payment status updated");
        }
        return out;
    }

    private JsonObject settings(String locationId) {
        JsonElement s = data.getAsJsonObject("settings").get(locationId);
        if (s == null) {
            throw new Failure(404, "Unknown outlet");
        }
        return s.getAsJsonObject();
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return new JsonParser().parse(new String(buf.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static void send(HttpExchange ex, int status, JsonObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
