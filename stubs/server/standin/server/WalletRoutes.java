/*
 * stubs/server: the stand-in server's money side: wallet, VIP, brands, yubi (coins) and
 * withdrawal. Its paths are registered here as that area is written.
 */
package standin.server;

public final class WalletRoutes {

    private WalletRoutes() {
    }

    static void register() {
    }
}
