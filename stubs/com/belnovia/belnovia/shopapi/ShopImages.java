// Stand-in for the shop's image storage (the CDN that the banners', goods' and icons' image URLs point at);
// part of ShopApiStandIn, which can't be had. It serves the images put into it under /images/<name>, and
// counts how often each was fetched.
package com.belnovia.belnovia.shopapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public final class ShopImages {

    public static final String PATH = "/images/";

    /** name -> {content type, bytes}. */
    private final Map<String, Object[]> images = new HashMap<>();
    /** name -> times it was fetched. */
    public final Map<String, Integer> fetches = new HashMap<>();

    ShopImages() {
    }

    /** Puts an image into the storage; its URL is the shop API's base URL + PATH + name. */
    public synchronized void put(String name, String contentType, byte[] bytes) {
        images.put(name, new Object[]{contentType, bytes});
    }

    void attach(HttpServer server) {
        server.createContext(PATH, this::serve);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(PATH.length());
        Object[] image;
        synchronized (this) {
            image = images.get(name);
            if (image != null) fetches.merge(name, 1, Integer::sum);
        }
        if (image == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = (byte[]) image[1];
        exchange.getResponseHeaders().set("Content-Type", (String) image[0]);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
