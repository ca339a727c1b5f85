/*
 * Drives the address screens: the manager list, the add and edit form, and the picker used when
 * confirming an order. Each test signs in a fresh buyer, works the screens through Robolectric and
 * checks the addresses table in Store. The next helper builds each started screen from its intent,
 * so the form gets the extras the list put on it. The tall qualifier gives the lists room to lay
 * out their rows as child views, which getChildAt and the row lookups need.
 */
package com.bribemex.yusheng.view.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.user.bean.AddressBean;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.market.activity.address.AddressManagerActivity;
import com.bribemex.yusheng.view.market.activity.address.SelectShoppingAddressActivity;
import com.bribemex.yusheng.view.market.activity.address.SetShoppingAddressActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Store;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AddressTest {

    /**
     * Set before each test; its id is the userId the address rows are filtered on, and its token
     * signs the direct server calls.
     */
    private JsonObject buyer;

    @Before
    public void signIn() {
        buyer = Flow.signIn(Flow.register("13800000120"));
    }

    @Test
    public void addsEditsAndDeletesAddresses() {
        // as the settings' 地址管理 opens it
        ActivityController<AddressManagerActivity> manager = Robolectric.buildActivity(AddressManagerActivity.class).setup();
        Flow.click(manager.get().findViewById(R.id.topbar_right_change_button));
        SetShoppingAddressActivity form = next(SetShoppingAddressActivity.class);
        ((EditText) form.findViewById(R.id.et_name)).setText("李四");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) form.findViewById(R.id.et_address_details)).setText("科技园2号");
        // the region from the city picker, as it first stands
        Flow.click(form.findViewById(R.id.tv_city));
        // The city is chosen in a dialog. Once its title shows, confirming keeps the region the
        // picker first stands on, so the test reads that region back from the field instead of
        // fixing it.
        Flow.until("选择地址", () -> Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("选择地址"));
        Mall.answer("确定");
        // The field joins the region parts with two spaces, and the third part is compared with
        // the stored county, so the text must hold at least three parts.
        String[] region = ((android.widget.TextView) form.findViewById(R.id.tv_city)).getText().toString().split("  ");
        Flow.click(form.findViewById(R.id.bt_submit));
        Flow.until("form closed", form::isFinishing);
        JsonObject row = Store.table("addresses").first(Store.eq("userId", buyer.get("id").getAsLong()));
        assertEquals(region[2], row.get("county").getAsString());
        assertEquals(1, row.get("tdefault").getAsInt()); // the first is the default

        // back on the list: it loads again
        manager.pause().stop().start().resume();
        // The lifecycle steps above mirror a return from the form, which makes the list load
        // again.
        RecyclerView list = manager.get().findViewById(R.id.recycler_address);
        Flow.until("李四", () -> Screen.texts(list).contains("李四"));
        // The list shows the region parts joined with no separator, followed by the detail
        // address.
        assertTrue(Screen.texts(list).contains(String.join("", region) + "科技园2号"));

        Flow.click(list.getChildAt(0).findViewById(R.id.item_iv_modify));
        SetShoppingAddressActivity edit = next(SetShoppingAddressActivity.class);
        assertTrue(Screen.texts(edit).contains("确认修改"));
        ((EditText) edit.findViewById(R.id.et_name)).setText("李四四");
        Flow.click(edit.findViewById(R.id.bt_submit));
        // The row fetched earlier is polled, so the edit must update that same stored row, not add
        // another.
        Flow.until("the name changed", () -> "李四四".equals(row.get("receiverName").getAsString()));

        // The list is not reloaded after the edit, so its first child is still this address's row.
        Flow.click(list.getChildAt(0).findViewById(R.id.ll_delete));
        Flow.until("the addresses row gone", () -> Store.table("addresses").all().isEmpty());
    }

    @Test
    public void editingAnAddressKeepsItsType() {
        Flow.call("/mall/v1/address/addCollectAddress", "{\"receiverName\":\"张三\",\"receiverPhone\":\"13900000000\","
                + "\"receiverAddress\":\"体育西路1号\",\"cityId\":10101,\"type\":2,\"tdefault\":1}", Flow.token(buyer));
        RecyclerView list = Robolectric.buildActivity(AddressManagerActivity.class).setup().get().findViewById(R.id.recycler_address);
        Flow.until("张三", () -> Screen.texts(list).contains("张三"));
        Flow.click(list.getChildAt(0).findViewById(R.id.item_iv_modify));
        SetShoppingAddressActivity edit = next(SetShoppingAddressActivity.class);
        ((EditText) edit.findViewById(R.id.et_name)).setText("张三丰");
        Flow.click(edit.findViewById(R.id.bt_submit));
        JsonObject row = Store.table("addresses").all().get(0);
        Flow.until("the name changed", () -> "张三丰".equals(row.get("receiverName").getAsString()));
        // The address was created with type 2, and after only the name is edited it must still be
        // 2, so the edit request has to send the type back.
        assertEquals(2, row.get("type").getAsInt());
    }

    @Test
    public void anAddressWithoutItsRegionIsNotSent() {
        SetShoppingAddressActivity form = Robolectric.buildActivity(SetShoppingAddressActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText("李四");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) form.findViewById(R.id.et_address_details)).setText("科技园2号");
        Flow.click(form.findViewById(R.id.bt_submit));
        // With no city chosen, submit shows a dialog and sends nothing; this is checked at once.
        assertTrue(Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请选择所在城市"));
        assertTrue(Store.table("addresses").all().isEmpty());
    }

    @Test
    public void picksAnotherAddressForTheOrder() {
        // The returned id is passed as selectId, the address the screen starts on, so picking the
        // other row is a real change.
        String home = Mall.address(buyer, "张三");
        Mall.address(buyer, "王五");
        // as the confirm-order screen opens it, on the address it shows
        SelectShoppingAddressActivity select = Robolectric.buildActivity(SelectShoppingAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectShoppingAddressActivity.class).putExtra("selectId", home)).setup().get();
        RecyclerView list = select.findViewById(R.id.recycler_address);
        Flow.until("王五", () -> Screen.texts(list).contains("王五"));
        Flow.click(MyOrdersTest.row(list, "王五").findViewById(R.id.item_ll_select));
        Flow.click(select.findViewById(R.id.bt_sure));
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("王五", ((AddressBean) shadowOf(select).getResultIntent().getSerializableExtra("address")).getReceiverName());
    }

    private static <T extends Activity> T next(Class<T> type) {
        // Takes the next started intent queued on the application and fails if it targets another
        // class; building from that intent keeps its extras.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
