// Stand-in for the shop's image storage (the CDN that the banners', goods' and icons' image URLs point at);
// part of ShopApiStandIn, which can't be had. It serves the images put into it under /images/<name>, and
// counts how often each was fetched; an object the app uploaded to the object store (a bucket and key, kept
// by the COS stand-in as files) is served from there as /images/<bucket>/<key>.
package com.belnovia.belnovia.shopapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.file.Files;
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

    /**
     * The URL of an object the app uploaded to the object store: bucket and key, as the COS stand-in keeps them
     * (in the folder of the cos.standin.dir property, else the temporary folder); null when there is none.
     */
    public synchronized String objectUrl(String bucket, String key) throws IOException {
        String root = System.getProperty("cos.standin.dir", new File(System.getProperty("java.io.tmpdir"), "cos-standin").getPath());
        File file = new File(new File(root, bucket), key);
        if (!file.isFile()) {
            return null;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        String type = URLConnection.guessContentTypeFromStream(new java.io.ByteArrayInputStream(bytes));
        put(bucket + "/" + key, type == null ? "application/octet-stream" : type, bytes);
        return System.getProperty(ShopApiStandIn.BASE_URL_PROPERTY) + PATH + bucket + "/" + key;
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
