// Stand-in server (test code) for every host the app names. With the system property
// galnotra.server set to this server's address, the app sends scheme://host/rest to
// <server>/host/rest; the first path segment picks the route below.
package com.galnotra.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StandInServer {

    private static class Route {
        final String host;
        final String pathPrefix;
        final Handler handler;

        Route(String host, String pathPrefix, Handler handler) {
            this.host = host;
            this.pathPrefix = pathPrefix;
            this.handler = handler;
        }
    }

    /** Tried in order; the first route whose host matches and whose path prefix starts the path, and that answers, wins. */
    private static final List<Route> ROUTES = new ArrayList<>();

    static {
        ROUTES.add(new Route("backend.example", "/api/", new BackendHandler()));
        ROUTES.add(new Route("catalog.example", "/Photo_case/api/", new CatalogHandler()));
        ROUTES.add(new Route("www.shop.example", "/wp-json/app/v1/", new ShopHandler()));
        ROUTES.add(new Route("www.shop.example", "/wp-json/app/v1/", new AccountHandler()));
        ROUTES.add(new Route("www.shop.example", "/wp-json/app/v1/", new ContentHandler()));
        ROUTES.add(new Route("www.shop.example", "/wp-json/app/v1/", new ShopCatalogHandler()));
        ROUTES.add(new Route("www.shop.example", "/wp-json/app/v1/", new ProductDetailHandler()));
        ROUTES.add(new Route("www.shop.example", "/checkout", new ShopOrderHandler()));
        ROUTES.add(new Route("www.shop.example", "/order-image/", new ShopOrderHandler()));
        ROUTES.add(new Route("www.shop.example", "/wp-json/wc/v2/orders/", new ShopOrderHandler()));
        ROUTES.add(new Route("shipway.in", "/api/", new ShipwayHandler()));
    }

    private static HttpServer server;
    private static int lastPort;

    /**
     * Starts the server on 127.0.0.1 and returns its port; port 0 picks a free one (the port of an
     * earlier start in this JVM when it is free, so addresses the app fixed at class load stay
     * valid). A running server is kept and its port returned.
     */
    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            return server.getAddress().getPort();
        }
        System.setProperty("java.awt.headless", "true");
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        HttpServer created = null;
        if (port == 0 && lastPort != 0) {
            try {
                created = HttpServer.create(new InetSocketAddress(loopback, lastPort), 0);
            } catch (BindException e) {
                created = null;
            }
        }
        if (created == null) {
            created = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        }
        created.createContext("/", StandInServer::serve);
        created.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        created.start();
        server = created;
        lastPort = created.getAddress().getPort();
        return lastPort;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stand-in server on http://127.0.0.1:" + port
                + "  (run the app with -Dgalnotra.server=http://127.0.0.1:" + port + ")");
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Exception e) {
            reply = Reply.error(500, e.toString());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply.body);
        out.close();
    }

    private static Reply dispatch(HttpExchange exchange) throws IOException {
        String full = exchange.getRequestURI().getPath();
        int slash = full.indexOf('/', 1);
        String host = slash < 0 ? full.substring(1) : full.substring(1, slash);
        String path = slash < 0 ? "/" : full.substring(slash);

        String lower = path.toLowerCase();
        byte[] uploaded = ShopStore.image(full);
        if (uploaded != null) {
            exchange.getRequestBody().close();
            return new Reply(200, lower.endsWith(".png") ? "image/png" : "image/jpeg", uploaded);
        }
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            exchange.getRequestBody().close();
            return new Reply(200, "image/png", placeholderPng(full));
        }

        Request request = new Request(exchange, host, path);
        for (Route route : ROUTES) {
            if (route.host.equals(host) && path.startsWith(route.pathPrefix)) {
                Reply reply = route.handler.handle(request);
                if (reply != null) {
                    return reply;
                }
            }
        }
        return Reply.error(404, "No route for " + request.method + " " + full);
    }

    /**
     * A PNG of one colour, chosen from the path, so different images look different; 600x700, so
     * that the editors take a background or design as sharp enough to print (over 550x650). A
     * model's frame (*_frame.png), which the editors lay over the design, is a border around a
     * transparent window where the design shows.
     */
    static byte[] placeholderPng(String path) throws IOException {
        BufferedImage image = new BufferedImage(600, 700, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.55f, 0.9f));
        g.fillRect(0, 0, 600, 700);
        if (path.endsWith("_frame.png")) {
            g.setComposite(AlphaComposite.Clear);
            g.fillRect(40, 40, 520, 620);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
