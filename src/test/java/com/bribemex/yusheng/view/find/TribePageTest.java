/*
 * Opens a tribe's page the way the tribe list's row does: through ARouter, with a
 * TribeBean.Records deserialised from the list endpoint. It then checks the tribe's posts,
 * joining, and opening a post. The seeded post is created with 32, the same value later expected
 * as tribeId in tribeMembers, and record 1 of the first page of 30 is the tribe shown as 水草造景.
 */
package com.bribemex.yusheng.view.find;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.TribeBean;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Community;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.view.find.choice.activity.TieziDetailActivity;
import com.bribemex.yusheng.view.find.tribe.activity.TribeHelpActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.Store;

@RunWith(AppTestRunner.class)
public class TribePageTest {

    @Test
    public void aMemberToBeSeesTheTribesPostsJoinsAndOpensAPost() {
        Community.blog(Flow.register("13800000061"), "水草修剪心得", "前景草", 32);
        JsonObject me = Flow.signIn("13800000062");
        // The list is fetched with the signed-in user's token. The record is kept as a JSON object
        // so Gson can turn it into the Serializable extra.
        JsonObject row = Flow.call("/find/v1/tribe/list", "{\"current\":1,\"size\":30}", Flow.token(me))
                .getAsJsonObject("data").getAsJsonArray("records").get(1).getAsJsonObject();
        // as the tribe list's row does
        ARouter.getInstance().build("/activity/find/tribe/help")
                .withSerializable("tribe", new Gson().fromJson(row, TribeBean.Records.class)).navigation();
        TribeHelpActivity page = Flow.next();
        Flow.shows(page, "水草造景");
        Flow.shows(page, "水草修剪心得");

        page.findViewById(R.id.tribe_ll_follow).performClick();
        // tribe_ll_follow joins the tribe; one tribeMembers row for this user and tribeId 32
        // confirms it.
        Flow.until("the tribeMembers row", () -> Store.table("tribeMembers").count(Store.eq("userId", Flow.id(me)).and(Store.eq("tribeId", 32L))) == 1);

        Flow.tap(page, "话题视频");
        TieziDetailActivity detail = Flow.next();
        Flow.shows(detail, "前景草");
        // The post opened from the tribe page must be the image-text type, not the PK type.
        assertEquals(TieziDetailActivity.TYPE_TUWEN, detail.getType());
    }
}
