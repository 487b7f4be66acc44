// Stand-in for the maker's servers (the app-center feed and the "bucket" and "AT" image hosts):
// a static file server on 127.0.0.1, at the port of NE_Common.URL_APPCENTER, serving the files
// under stubs/www of the working directory.
package com.next.stubs;

import com.next.data.NE_Common;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ContentServer {
    private static ContentServer running;

    private final HttpServer server;

    private ContentServer(HttpServer server) {
        this.server = server;
    }

    public static synchronized ContentServer start() throws IOException {
        if (running == null) {
            int port = URI.create(NE_Common.URL_APPCENTER).getPort();
            final Path root = Paths.get("stubs", "www").toAbsolutePath();
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    Path file = root.resolve(exchange.getRequestURI().getPath().substring(1));
                    if (!Files.isRegularFile(file)) {
                        exchange.sendResponseHeaders(404, -1);
                        exchange.close();
                        return;
                    }
                    exchange.getResponseHeaders().set("Content-Type", contentType(file.toString()));
                    exchange.sendResponseHeaders(200, Files.size(file));
                    try (OutputStream out = exchange.getResponseBody()) {
                        Files.copy(file, out);
                    }
                }
            });
            server.start();
            running = new ContentServer(server);
        }
        return running;
    }

    public void stop() {
        synchronized (ContentServer.class) {
            server.stop(0);
            running = null;
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (name.endsWith(".json")) {
            return "application/json; charset=utf-8";
        } else if (name.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }
}
