/*
 * Opens the search-result screen for one category, seeded with three products of one seller, the
 * third moved to another category. The tests check the price sort both ways, the minimum-price
 * filter and the shops tab. The route only starts an intent, so setup builds the activity from
 * that intent itself. products() reads the texts of the fragment tagged complex, and tap() clicks
 * and then drains the main looper. Checks poll through Flow.until because the lists fill after the
 * screen is set up.
 */
package com.bribemex.yusheng.view.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.search.activity.SearchResultActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The market's category search: sort tabs, the filter drawer and the shops tab. A tall screen lays out every row. */
@Config(qualifiers = "w360dp-h4000dp")
@RunWith(AppTestRunner.class)
public class CategorySearchTest {

    private SearchResultActivity screen;

    @Before
    public void openAFishCategory() {
        JsonObject seller = Mall.seller("13800000081", "小鱼水族");
        Mall.product(seller, "红绿灯鱼", "12.50", 10, 0);
        Mall.product(seller, "斑马鱼", "5.00", 10, 0);
        JsonObject mud = Mall.product(seller, "水草泥", "30.00", 10, 0);
        // Moving 水草泥 to category 12 keeps it out of the category opened below with searchType 11,
        // which the first test checks.
        standin.server.Store.table("products").get(Long.parseLong(mud.get("id").getAsString())).addProperty("commodityCategorieId", 12);
        Flow.signIn(Flow.register("13800000082"));
        // the market tab's category tiles open it by its route with the category
        ARouter.getInstance().build("/activity/search/result").withInt("searchType", 11).navigation();
        // ARouter only records the start. Building the activity from that intent gives a live
        // SearchResultActivity whose fragments the helpers can reach.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        // Waiting for 斑马鱼 makes sure the first page has loaded before any test taps a tab.
        Flow.until("斑马鱼", () -> products().contains("斑马鱼"));
    }

    private List<String> products() {
        // The list is the view of the fragment tagged complex. The store tab's fragment is a
        // different one.
        View list = screen.getSupportFragmentManager().findFragmentByTag("complex").getView();
        return Screen.texts(list);
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
        // Idling the main looper after the click lets posted work run before the caller reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCategoryIsSortedByPriceBothWaysAndFilteredByPrice() {
        assertTrue(products().contains("红绿灯鱼"));
        assertTrue(!products().contains("水草泥"));

        // The first tap sorts high to low, so 红绿灯鱼 at 12.50 must come above 斑马鱼 at 5.00; the
        // second tap flips it. The indexOf >= 0 guard stops a missing row, index -1, from passing
        // the comparison.
        tap(R.id.ll_parice);
        Flow.until("price order", () -> products().indexOf("红绿灯鱼") >= 0 && products().indexOf("红绿灯鱼") < products().indexOf("斑马鱼"));
        tap(R.id.ll_parice);
        Flow.until("price order reversed", () -> products().indexOf("斑马鱼") >= 0 && products().indexOf("斑马鱼") < products().indexOf("红绿灯鱼"));

        // With a minimum price of 10, only 红绿灯鱼 at 12.50 passes and 斑马鱼 at 5.00 drops out once the
        // drawer is confirmed.
        tap(R.id.ll_filter);
        ((EditText) screen.findViewById(R.id.etMinPrice)).setText("10");
        tap(R.id.drawer_confirm);
        Flow.until("the keyword's product", () -> products().contains("红绿灯鱼") && !products().contains("斑马鱼"));
    }

    @Test
    public void theShopsTabListsTheShops() {
        tap(R.id.ll_store);
        // The fragment tagged store exists only after the tab click has been idled. It must list
        // the seller's shop name and be visible.
        View shops = screen.getSupportFragmentManager().findFragmentByTag("store").getView();
        Flow.until("小鱼水族", () -> Screen.texts(shops).contains("小鱼水族"));
        assertEquals(View.VISIBLE, shops.getVisibility());
    }
}
