package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Replacement for the servers the app talks to, on this machine only: the news feeds' web sites
 * (feed files and images under stubs/www) and the Twitter API (see TwitterApi).
 * Start: javac -d target/stubserver stubs/server/stubs/*.java && java -cp target/stubserver stubs.StubServer
 */
public final class StubServer {
    public static final int PORT = 8765;

    public static HttpServer start(int port, Path root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> serveFile(exchange, root.resolve("www")));
        TwitterApi.register(server, root);
        server.start();
        return server;
    }

    static void serveFile(HttpExchange exchange, Path www) throws IOException {
        Path file = www.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        if (!file.startsWith(www) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
            return;
        }
        String name = file.getFileName().toString();
        String type = name.endsWith(".xml") ? "application/xml; charset=utf-8"
                : name.endsWith(".png") ? "image/png" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port, Paths.get("stubs"));
        System.out.println("Stub server on http://localhost:" + port + "/");
    }
}
