// Stand-in for the ad-mediation SDK's configuration server, for local runs and tests.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers {@code GET /config?app=<package>&type=<adType>} with the bytes of
 * {@code <folder>/<adType>.json} as they are, records each {@code POST /log} body as one line,
 * and lists the recorded events, one a line, on {@code GET /log}. Listens on the loopback address.
 */
public final class ConfigServer {
    private static final String JSON = "application/json";
    private static final String TEXT = "text/plain; charset=utf-8";

    private final HttpServer http;
    private final Path folder;
    private final List<String> events = new CopyOnWriteArrayList<>();

    private ConfigServer(HttpServer http, Path folder) {
        this.http = http;
        this.folder = folder;
    }

    /** Starts serving {@code folder} on {@code port} (0 picks a free port). */
    public static ConfigServer start(int port, Path folder) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ConfigServer server = new ConfigServer(http, folder);
        http.createContext("/config", server::config);
        http.createContext("/log", server::log);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The recorded log bodies, oldest first; a snapshot. */
    public List<String> events() {
        return List.copyOf(events);
    }

    public void stop() {
        http.stop(0);
    }

    private void config(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/config")) {
            send(exchange, 404, TEXT, "not found\n");
            return;
        }
        if (!exchange.getRequestMethod().equals("GET")) {
            send(exchange, 405, TEXT, "GET only\n");
            return;
        }
        String type = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (type == null && pair.startsWith("type=")) {
                type = pair.substring("type=".length());
            }
        }
        // A plain name only: no dots, slashes or escapes can leave the folder.
        Path file = type != null && type.matches("[A-Za-z0-9_-]+") ? folder.resolve(type + ".json") : null;
        if (file == null || !Files.isRegularFile(file)) {
            send(exchange, 404, TEXT, "no configuration for that type\n");
            return;
        }
        send(exchange, 200, JSON, Files.readAllBytes(file));
    }

    private void log(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        if (!exchange.getRequestURI().getPath().equals("/log")) {
            send(exchange, 404, TEXT, "not found\n");
        } else if (method.equals("POST")) {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String event = new String(body, StandardCharsets.UTF_8).replaceAll("[\r\n]", "");
            events.add(event);
            System.out.println(event);
            send(exchange, 200, TEXT, "");
        } else if (method.equals("GET")) {
            StringBuilder lines = new StringBuilder();
            for (String event : events) {
                lines.append(event).append('\n');
            }
            send(exchange, 200, TEXT, lines.toString());
        } else {
            send(exchange, 405, TEXT, "GET or POST only\n");
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // -1 announces an empty body; 0 would mean chunked.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path folder = Path.of(args.length > 1 ? args[1] : "stubs/server/config");
        ConfigServer server = start(port, folder);
        System.out.println("ConfigServer listening on http://127.0.0.1:" + server.port()
                + "/ serving " + folder.toAbsolutePath().normalize());
    }
}
