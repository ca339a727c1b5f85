/*
 * Checks that a viewer who was blacklisted through the live-room route shows in my blacklist and
 * can be freed from it, both on screen and in the server's gags table.
 */
package com.bribemex.yusheng.view.user;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Screen;

import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import standin.server.Store;

@RunWith(AppTestRunner.class)
public class BlacklistTest {

    @Test
    public void aSilencedViewerIsListedAndLetFree() {
        JsonObject viewer = Flow.register("13800000111");
        JsonObject me = Flow.signIn("13800000112");
        // silenced in my live room, as the room's own request does it
        Flow.call("live/v1/roomOperation/blackUser", "{\"liveId\":5,\"userId\":" + Flow.id(viewer) + "}", Flow.token(me));

        BlacklistActivity list = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.forbidden_rv_showitem);
        // No window lays out the RecyclerView in this test, so it is measured and laid out on each
        // poll. Without that, no rows are bound and the name never shows.
        Flow.until("鱼友0111", () -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 2000);
            return Screen.texts(list).contains("鱼友0111");
        });
        // Position 0 is the only row, the silenced viewer's.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_plan_list_tv_cancel).performClick();

        Flow.toasts("取消成功");
        // Counting by anchorId shows that no gag placed by me remains on the server.
        assertEquals(0, Store.table("gags").count(Store.eq("anchorId", Flow.id(me))));
        assertEquals(0, rows.getAdapter().getItemCount());
    }
}
