// Stand-in for the maker's report server (not available here): an HTTP receiver on 127.0.0.1 that
// keeps the JSON bodies posted to it, for the example and tests to point the report URL at.
package com.lannevel.report;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class ReportServer {
    private final HttpServer server;
    private final List<String> bodies = new ArrayList<>();

    /** Starts on a free port of 127.0.0.1. */
    public ReportServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                synchronized (bodies) {
                    bodies.add(body);
                    bodies.notifyAll();
                }
            }
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
    }

    /** The bodies received so far, after waiting up to timeoutMs for at least count of them. */
    public List<String> awaitBodies(int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (bodies) {
            while (bodies.size() < count && System.currentTimeMillis() < end) {
                bodies.wait(Math.max(1, end - System.currentTimeMillis()));
            }
            return new ArrayList<>(bodies);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
