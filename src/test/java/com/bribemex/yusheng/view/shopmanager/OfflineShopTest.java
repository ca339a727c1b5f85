/*
 * Tests the offline-shop screen reached through the router path /activity/shop/manage, both in add
 * mode under a brand and in view mode by shop id. The add test fills the screen through its
 * sub-screens: a banner picture, the basic-info screen and the services screen with one service
 * item. Each sub-screen is started for a result and answered with receiveResult, and the
 * basic-info result is built by hand. Saving writes a recommendShops row, which the test checks
 * and then reopens for display. The second test checks that the basic-info area picker accepts a
 * city with no counties below it.
 */
package com.bribemex.yusheng.view.shopmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.base.TitleActivity;
import com.bribemex.yusheng.view.market.store.AddProductTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.server.Store;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OfflineShopTest {

    @Test
    public void addsAnOfflineShopWithAServiceAndShowsIt() throws Exception {
        Flow.signIn(Flow.register("13800000280"));
        // as a brand's 线下门店 list adds one
        ARouter.getInstance().build("/activity/shop/manage").withLong("brandId", 7).withBoolean("isAdd", true).navigation();
        TitleActivity manage = Flow.next();
        Flow.click(manage.findViewById(R.id.topbar_right_change_button)); // 添加
        // Tapping 添加 before a banner is added only shows the banner tip.
        Flow.toasts("请添加Banner图");

        // The banner view itself is clicked as the picker opener, with seed 1 for its file.
        AddProductTest.photo(manage, manage.findViewById(R.id.ed_banner), 1);
        // what the basic-info screen (编辑门店基本信息) hands back
        Flow.click(manage.findViewById(R.id.edit_head));
        Intent basic = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The extras are keyed by the Chinese field names; the address is later stored as district
        // plus street, giving 天河区体育西路2号.
        shadowOf(manage).receiveResult(basic, Activity.RESULT_OK, new Intent().putExtra("店铺名字", "鱼乐门店")
                .putExtra("店铺Logo", AddProductTest.file(2).getPath()).putExtra("手机号", "13800000280")
                .putExtra("地区ID", 440106L).putExtra("地区名称", "天河区").putExtra("详细地址", "体育西路2号").putExtra("主营产品", "观赏鱼"));

        Flow.click(manage.findViewById(R.id.shopmanager_ll_service));
        Intent servicesAsked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Services and the service item are each opened from their captured intents, because both
        // are started for results.
        TitleActivity services = Flow.open(servicesAsked);
        Flow.click(services.findViewById(R.id.topbar_right_change_button)); // 添加
        Intent itemAsked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TitleActivity item = Flow.open(itemAsked);
        ((EditText) item.findViewById(R.id.et_phone)).setText("水质检测");
        Flow.click(item.findViewById(R.id.topbar_right_change_button)); // 确定
        // A service without a photo is refused with 请添加照片, so the photo is added after this check.
        Flow.toasts("请添加照片");
        AddProductTest.photo(item, item.findViewById(R.id.iv_logo2), 3);
        Flow.click(item.findViewById(R.id.topbar_right_change_button));
        // The item's result goes back to the services screen, whose list must then hold one entry.
        shadowOf(services).receiveResult(itemAsked, Activity.RESULT_OK, shadowOf(item).getResultIntent());
        Flow.until("the service added", () -> ((android.support.v7.widget.RecyclerView) services.findViewById(R.id.rv)).getAdapter().getItemCount() == 1);
        services.finish();
        // The services screen is answered OK with null data, and the later check on serve still
        // expects 水质检测.
        shadowOf(manage).receiveResult(servicesAsked, Activity.RESULT_OK, null);

        Flow.click(manage.findViewById(R.id.topbar_right_change_button));
        Flow.toasts("新增店铺成功");
        // The first recommendShops row is taken as the new shop; its image must be a URL under
        // /files/.
        JsonObject shop = Store.table("recommendShops").all().get(0);
        assertEquals("鱼乐门店", shop.get("name").getAsString());
        assertEquals(7, shop.get("brandId").getAsInt());
        assertEquals("天河区体育西路2号", shop.get("addr").getAsString());
        assertEquals(440106, shop.get("areaId").getAsLong());
        assertTrue(shop.get("serve").getAsString().contains("水质检测"));
        assertTrue(shop.get("image").getAsString().contains("/files/"));

        // View mode uses shopId with isAdd false, and the screen must show the saved name, main
        // product and service.
        ARouter.getInstance().build("/activity/shop/manage").withLong("shopId", shop.get("id").getAsLong()).withBoolean("isAdd", false).navigation();
        Activity shown = Flow.next();
        Flow.shows(shown, "鱼乐门店");
        Flow.shows(shown, "观赏鱼");
        Flow.shows(shown, "水质检测");
    }

    @Test
    public void theBasicInfoTakesACityWithoutCounties() {
        JsonObject city = new JsonObject();
        city.addProperty("pid", 1); // 广东省
        city.addProperty("cityName", "东莞市"); // no county below it
        // The extra city is put in the cities table before any screen opens.
        Store.table("cities").add(city);
        Flow.signIn(Flow.register("13800000281"));
        ARouter.getInstance().build("/activity/shop/manage").withLong("brandId", 7).withBoolean("isAdd", true).navigation();
        TitleActivity manage = Flow.next();
        Flow.click(manage.findViewById(R.id.edit_head));
        Activity basic = Flow.next();

        Flow.click(basic.findViewById(R.id.tv_area));
        Flow.until("the area picker", () -> ShadowDialog.getLatestDialog() != null
                && Screen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class) != null);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The city column is taken as the second child of the first NumberPicker's parent, and its
        // value is set by the position of 东莞市 among the displayed values.
        NumberPicker cities = (NumberPicker) ((ViewGroup) Screen.find(picker, NumberPicker.class).getParent()).getChildAt(1);
        cities.setValue(Arrays.asList(cities.getDisplayedValues()).indexOf("东莞市"));
        Flow.tap(picker, "确定");
        // The area shows the province and the city joined by two spaces, with no county part.
        Flow.shows(basic, "广东省  东莞市");
    }
}
