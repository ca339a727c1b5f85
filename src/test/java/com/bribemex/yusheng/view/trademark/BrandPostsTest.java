/*
 * Seeds a brand with two posts of one product, one of them welfare. As a visitor, with isbrand
 * false, the test comments on a post, replies to that comment and opens the welfare page.
 * brandWithPosts() goes through the owner's server paths, and home() is the visitor's way in.
 */
package com.bribemex.yusheng.view.trademark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Mall;
import com.bribemex.yusheng.testing.Screen;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.Store;

/** A visitor on a brand's posts: a post's detail, commenting and replying; the welfare posts. */
@RunWith(AppTestRunner.class)
public class BrandPostsTest {

    @Test
    public void aVisitorCommentsOnAPostAndRepliesToAComment() {
        long brandId = brandWithPosts("13800000421");
        Flow.signIn(Flow.register("13800000422"));
        Activity home = home(brandId);
        Flow.shows(home, "新品到店");
        Flow.tap(home, "新品到店");

        Activity detail = Flow.next();
        Flow.shows(detail, "新品到店");
        EditText input = detail.findViewById(R.id.et_msg);
        input.setText("好漂亮的鱼");
        Flow.tap(detail, "发送");
        // The new comment and a count of 1 must show on the detail without leaving it.
        Flow.shows(detail, "好漂亮的鱼");
        Flow.shows(detail, "1条评论");

        // Tapping the comment makes the next message a reply to it, so the reply's pid must equal
        // that comment's id.
        Flow.tap(detail, "好漂亮的鱼");
        input.setText("谢谢");
        Flow.tap(detail, "发送");
        Flow.shows(detail, "谢谢");
        JsonObject reply = Store.table("brandComments").first(Store.eq("comment", "谢谢"));
        assertEquals(Store.table("brandComments").first(Store.eq("comment", "好漂亮的鱼")).get("id").getAsString(), reply.get("pid").getAsString());
    }

    @Test
    public void theWelfarePageListsOnlyWelfarePosts() {
        long brandId = brandWithPosts("13800000423");
        Flow.signIn(Flow.register("13800000424"));
        Activity home = home(brandId);
        Flow.shows(home, "新品到店");
        Flow.tap(home, "品牌福利");
        Activity welfare = Flow.next();
        Flow.shows(welfare, "满百送水草");
        // welfare 1 marks 满百送水草 and welfare 0 marks 新品到店, so only the first may appear here.
        assertFalse(Screen.texts(welfare).contains("新品到店"));
    }

    /** A brand whose owner posted a product and a welfare post of it, through the server's paths. */
    private static long brandWithPosts(String phone) {
        JsonObject owner = Mall.seller(phone, "金彩旗舰店");
        String product = Mall.product(owner, "红龙鱼", "199.00", 5, 0).get("id").getAsString();
        long brandId = BrandHomeTest.brand(owner, "金彩水族", "二十年只做好鱼");
        // Each pair is a post's detail and its welfare flag. The flag goes into the JSON unquoted,
        // as a number.
        for (String[] post : new String[][]{{"满百送水草", "1"}, {"新品到店", "0"}}) {
            Flow.call("mall/v1/brand/addPost", "{\"brandId\":" + brandId + ",\"detail\":\"" + post[0] + "\",\"welfare\":" + post[1]
                    + ",\"type\":30,\"id\":" + product + "}", Flow.token(owner));
        }
        return brandId;
    }

    /** The brand's home as the brand list opens it for a visitor. */
    private static Activity home(long brandId) {
        ARouter.getInstance().build("/actvity/trad/mark/Info").withLong("brandId", brandId).withBoolean("isbrand", false).navigation();
        return Flow.next();
    }
}
