/*
 * stubs/server: the stand-in server's community ("find"): posts, comments, PK, tribes, search.
 */
package standin.server;

import static standin.server.Answer.ok;
import static standin.server.Routes.on;

public final class FindRoutes {

    private FindRoutes() {
    }

    static void register() {
        on("/find/v1/banner/list", req -> ok(HomeRoutes.banners("find")));
    }
}
