package com.bribemex.yusheng.view.user;

import static com.bribemex.yusheng.testing.Accounts.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.Accounts;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.login.bean.RegisterBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.server.Store;

@RunWith(AppTestRunner.class)
public class BlacklistTest {

    @Test
    public void aSilencedViewerIsListedAndLetFree() {
        RegisterBean viewer = Accounts.register("13800000111");
        RegisterBean me = Accounts.signIn("13800000112");
        // silenced in my live room, as the room's own request does it
        Accounts.post("live/v1/roomOperation/blackUser", "{\"liveId\":5,\"userId\":" + viewer.getId() + "}", me.getToken());

        BlacklistActivity list = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.forbidden_rv_showitem);
        waitFor(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 2000);
            return Screen.texts(list).contains("鱼友0111");
        });
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_plan_list_tv_cancel).performClick();

        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, Store.table("gags").count(Store.eq("anchorId", me.getId())));
        assertEquals(0, rows.getAdapter().getItemCount());
    }
}
