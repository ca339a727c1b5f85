/*
 * stubs/server: the stand-in server's mall for buyers: products, categories, cart, orders,
 * coupons, addresses, after-sale and reviews.
 */
package standin.server;

import static standin.server.Answer.ok;
import static standin.server.Routes.on;
import static standin.server.Store.table;

public final class MallRoutes {

    private MallRoutes() {
    }

    static void register() {
        // the categories of products (ProductCategoryBean: id, categorie), from the seed
        on("/mall/v1/esSearch/getCommodityCategorie", req -> ok(table("categories").all()));
    }
}
