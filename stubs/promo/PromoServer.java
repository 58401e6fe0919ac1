/*
 * Stand-in for the promo server behind PromoActivity's apiUrl, which can't be reached from here.
 * A POST with the auth form field gets the promo list kept in a data file; one without it gets
 * HTTP 401. Thumbnails in the list are paths on this server, sent back as absolute URLs, and a GET
 * serves the image of that name beside the data file.
 * Run: java stubs/promo/PromoServer.java PORT stubs/promo/promo.json
 */
package promo;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static java.nio.charset.StandardCharsets.UTF_8;

public class PromoServer {
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
    }

    public static HttpServer start(int port, Path list) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", exchange -> {
            int status = 200;
            byte[] body;
            if ("POST".equals(exchange.getRequestMethod())) {
                String form = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
                if (!("&" + form).contains("&auth=")) {
                    status = 401;
                    body = "auth missing".getBytes(UTF_8);
                } else {
                    String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
                    body = new String(Files.readAllBytes(list), UTF_8)
                            .replaceAll("(\"thumbnails\"\\s*:\\s*\")/", "$1" + base + "/").getBytes(UTF_8);
                    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                }
            } else {
                Path image = list.resolveSibling(new File(exchange.getRequestURI().getPath()).getName());
                status = Files.isRegularFile(image) ? 200 : 404;
                body = status == 200 ? Files.readAllBytes(image) : new byte[0];
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
