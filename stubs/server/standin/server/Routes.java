/*
 * stubs/server: the stand-in server's router. Each area's class registers its paths here with
 * on(path, handler); registerAll() calls every area once, when the server starts.
 */
package standin.server;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Routes {

    /** Answers one request; may throw Answer.Failure (see Answer.failure) to answer an error. */
    public interface Handler {
        Answer handle(Request req) throws Exception;
    }

    private static final Map<String, Handler> exact = new LinkedHashMap<>();
    private static final Map<String, Handler> prefixes = new LinkedHashMap<>();

    private Routes() {
    }

    static void registerAll() {
        UserRoutes.register();
        MallRoutes.register();
        StoreRoutes.register();
        HomeRoutes.register();
        FindRoutes.register();
        LiveRoutes.register();
        WalletRoutes.register();
        BrandRoutes.register();
        FileRoutes.register();
    }

    /**
     * Registers the handler of a path, as the service annotation writes it: "sys/v1/sys/login" and
     * "/sys/v1/sys/login" are the same path. Any HTTP method reaches it.
     */
    public static void on(String path, Handler handler) {
        put(exact, normalize(path), handler);
    }

    /** Registers the handler of every path under a prefix ("/files/"), unless a path of its own answers. */
    public static void onPrefix(String prefix, Handler handler) {
        put(prefixes, normalize(prefix) + "/", handler);
    }

    private static void put(Map<String, Handler> map, String key, Handler handler) {
        if (map.put(key, handler) != null) throw new IllegalStateException("stand-in server: two handlers for " + key);
    }

    static Handler find(String path) {
        Handler handler = exact.get(path);
        if (handler != null) return handler;
        String best = null;
        for (String prefix : prefixes.keySet()) {
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) best = prefix;
        }
        return best == null ? null : prefixes.get(best);
    }

    /** One leading "/", no doubled "/" and no trailing "/": "mall//v1/x/" becomes "/mall/v1/x". */
    static String normalize(String path) {
        String p = ("/" + path).replaceAll("/{2,}", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }
}
