/*
 * Tests the parcel-tracking screen, which is opened the way the order list opens it: with the
 * order number and a cover URL under the server's base URL. Setup creates a seller with one
 * product and a signed-in buyer. Each test then moves an order to a different stage with
 * Mall.advance before opening the screen. At stage 30 the screen lists the address, the waybill
 * and the progress lines; at stage 20 it closes itself with a failure toast.
 */
package com.bribemex.yusheng.view.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.market.activity.packages.PackageInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PackageInfoTest {

    private JsonObject seller, buyer, product;

    @Before
    public void goods() {
        seller = Mall.seller("13800000100", "水族小店");
        product = Mall.product(seller, "红绿灯鱼", "12.50", 5, 8);
        buyer = Flow.signIn(Flow.register("13800000101"));
    }

    @Test
    public void tracksAShippedParcel() {
        // The order is advanced to 30, a stage at which the expected texts include the shipped
        // line with waybill SF1001.
        JsonObject order = Mall.advance(Mall.order(buyer, seller, product, 1), buyer, seller, 30);
        PackageInfoActivity screen = open(order);
        // Waiting on the waybill row first keeps the containsAll below from running before the
        // tracking answer is drawn; the row's label and number are joined by four spaces.
        Flow.until("快递 SF1001", () -> Screen.texts(screen).contains("快递    SF1001"));
        assertTrue(Screen.texts(screen).toString(), Screen.texts(screen).containsAll(Arrays.asList(
                "【收货地址】广东省广州市天河区体育西路1号", "卖家已发货,快递运单号 SF1001", "买家已付款,等待卖家发货", "运输中")));
    }

    @Test
    public void aParcelNotShippedYetHasNoTracking() {
        // Stopping at 20 leaves the order paid but not shipped, so the screen is expected to
        // finish itself and toast the failure.
        JsonObject order = Mall.advance(Mall.order(buyer, seller, product, 1), buyer, seller, 20);
        PackageInfoActivity screen = open(order);
        Flow.until("screen closed", screen::isFinishing);
        assertEquals("物流信息获取失败", ShadowToast.getTextOfLatestToast());
    }

    private PackageInfoActivity open(JsonObject order) {
        // as 查看物流 in the order list opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackageInfoActivity.class)
                .putExtra("orderNumber", order.get("orderNumber").getAsString()).putExtra("cover", standin.server.StandInServer.baseUrl() + "files/placeholder.png");
        // setup() takes the activity through create, start and resume, so its tracking request
        // goes out before the test waits on it.
        return Robolectric.buildActivity(PackageInfoActivity.class, intent).setup().get();
    }
}
