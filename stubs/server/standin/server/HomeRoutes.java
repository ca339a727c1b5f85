/*
 * stubs/server: the stand-in server's home area: banners, fish-tank rental, baby (breeding)
 * plans, the encyclopedia and news.
 */
package standin.server;

import static standin.server.Answer.ok;
import static standin.server.Routes.on;
import static standin.server.Store.eq;
import static standin.server.Store.table;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register() {
        on("mall/v1/index/getIndexBanner", req -> ok(banners("index")));
    }

    /** The seed's banners of one place ("index", "find", "live"...), as the app's BannerBean. */
    static List<JsonObject> banners(String place) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table("banners").where(eq("place", place))) {
            out.add(Store.pick(row, "id", "bannerImg", "bannerRoute", "parameter"));
        }
        return out;
    }
}
