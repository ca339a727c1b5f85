/*
 * Follows the home tab's news shortcut to the article list, opens one article and likes it,
 * checking both the counter on screen and the like row the server stores.
 */
package com.bribemex.yusheng.view.home;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.bribemex.yusheng.MainActivity;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.Information.activity.InformationActivity;
import com.bribemex.yusheng.view.Information.activity.InformationDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import standin.server.Store;

/** News from the home tab's shortcut: the list, an article and its like. */
@RunWith(AppTestRunner.class)
public class NewsTest {

    @Test
    public void anArticleOfTheListIsReadAndLiked() {
        long me = Flow.id(Flow.signIn("13900000201"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Flow.tap(main, "资讯");
        InformationActivity news = Flow.next();
        RecyclerView list = news.findViewById(R.id.information_rv_recycler);
        // Articles arrive after a request, so the list is laid out again on each check.
        Flow.until("the articles", () -> {
            Flow.layout(list);
            return Screen.texts(list).contains("本周热门水草推荐");
        });
        Flow.tap(list, "本周热门水草推荐");
        InformationDetailActivity article = Flow.next();
        Flow.shows(article, "莫丝、水榕和椒草适合新手。");
        // The article starts with four likes; one tap on the like button must show five.
        Flow.shows(article, "4");

        article.findViewById(R.id.information_ll_dianzan).performClick();
        Flow.shows(article, "5");
        // The like is stored for the signed-in user with kind "daily", and the next assertion
        // requires its targetId to be 2 for this article.
        Flow.until("the like", () -> Store.table("likes").count(Store.eq("userId", me).and(Store.eq("kind", "daily"))) == 1);
        assertEquals(2, Store.table("likes").first(Store.eq("userId", me)).get("targetId").getAsLong());
    }
}
