/*
 * stubs/server: the stand-in for the app's backend, which can't be had. An HTTP server on a free
 * loopback port, started once per JVM by the tests' runner (AppTestRunner), answering the paths of
 * the app's Retrofit services with the envelope {code, msg, data} from Routes and the Store.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    private static HttpServer server;
    private static String baseUrl;

    private StandInServer() {
    }

    /**
     * Starts the server on the first call (routes registered, store filled from the seed) and
     * answers its base address, "http://127.0.0.1:port/", on every call.
     */
    public static synchronized String startOnce() {
        if (server != null) return baseUrl;
        Routes.registerAll();
        // the handlers run one at a time on a single thread, so they share the store without locks
        ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stand-in server");
            t.setDaemon(true);
            return t;
        });
        // started from a daemon thread, so that the server's own dispatcher thread is a daemon
        // too and never keeps the JVM alive
        Thread starter = new Thread(() -> {
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                s.createContext("/", StandInServer::handle);
                s.setExecutor(worker);
                s.start();
                server = s;
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server: cannot start", e);
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (server == null) throw new IllegalStateException("stand-in server: did not start");
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Store.reset();
        return baseUrl;
    }

    /** The base address, "http://127.0.0.1:port/"; the server must have been started. */
    public static String baseUrl() {
        if (baseUrl == null) throw new IllegalStateException("stand-in server: not started");
        return baseUrl;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        // the request line as sent: a target "//x" would otherwise read as the host "x"
        String target = exchange.getRequestURI().toString().replaceFirst("[?#].*", "");
        String path = Routes.normalize(URLDecoder.decode(target.replace("+", "%2B"), StandardCharsets.UTF_8));
        try {
            Request request = new Request(exchange, path);
            Routes.Handler handler = Routes.find(path);
            if (handler == null) {
                System.err.println("stand-in server: no route for " + exchange.getRequestMethod() + " " + path);
                answer = Answer.fail(404, "no route for " + path).status(404);
            } else {
                answer = handler.handle(request);
                if (answer == null) answer = Answer.ok(null);
            }
        } catch (Answer.Failure f) {
            answer = f.answer;
        } catch (Exception e) {
            System.err.println("stand-in server: " + path + " failed");
            e.printStackTrace();
            answer = Answer.fail(Answer.ERROR, String.valueOf(e)).status(500);
        }
        byte[] bytes = answer.bytes();
        exchange.getResponseHeaders().set("Content-Type", answer.contentType());
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(answer.status(), head ? -1 : (bytes.length == 0 ? -1 : bytes.length));
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) out.write(bytes);
        }
    }
}
