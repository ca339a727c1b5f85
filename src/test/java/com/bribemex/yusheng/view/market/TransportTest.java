/*
 * Opens the freight screen by its ARouter path and checks the province tab: the region picker,
 * confirmed as it first stands, fills the 'from' field, and the exchange button moves that text to
 * the 'to' field and leaves 'from' empty.
 */
package com.bribemex.yusheng.view.market;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.testing.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class TransportTest {

    @Test
    public void picksTheRegionsOfAFreightAcrossProvincesAndSwapsThem() {
        ARouter.getInstance().build("/activity/market/transport/transport").navigation();
        // Flow.next hands back the activity that the navigation started.
        FragmentActivity screen = Flow.next();
        Flow.until("the two tabs", () -> screen.getSupportFragmentManager().getFragments().size() == 2);
        // The second of the two fragments holds the province fields.
        View province = screen.getSupportFragmentManager().getFragments().get(1).getView();
        TextView from = province.findViewById(R.id.province_tv_city1), to = province.findViewById(R.id.province_tv_city2);
        Flow.click(from);
        Flow.until("the region picker", () -> Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定"));
        Mall.answer("确定"); // as it first stands
        // The picker joins province, city and district with two spaces each.
        assertEquals("广东省  深圳市  福田区", from.getText().toString());
        Flow.click(province.findViewById(R.id.province_iv_exchange));
        assertEquals("广东省  深圳市  福田区", to.getText().toString());
        // The swap gives 'from' the value 'to' had before, which was empty.
        assertEquals("", from.getText().toString());
    }
}
