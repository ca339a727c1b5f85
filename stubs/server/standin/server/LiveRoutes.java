/*
 * stubs/server: the stand-in server's live streaming: rooms, notices, gifts, ranks.
 */
package standin.server;

import static standin.server.Answer.ok;
import static standin.server.Routes.on;

public final class LiveRoutes {

    private LiveRoutes() {
    }

    static void register() {
        on("/live/v1/banner/getBanner", req -> ok(HomeRoutes.banners("live")));
    }
}
