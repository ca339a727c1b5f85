/*
 * stubs/server: the stand-in server's side of sellers: shop settle-in, shop management, adding
 * and editing products. Its paths are registered here as that area is written.
 */
package standin.server;

public final class StoreRoutes {

    private StoreRoutes() {
    }

    static void register() {
    }
}
