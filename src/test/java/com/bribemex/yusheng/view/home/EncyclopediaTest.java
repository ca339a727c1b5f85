package com.bribemex.yusheng.view.home;

import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.MainActivity;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.encyclopedias.activity.EncuclopediasDetailActivity;
import com.bribemex.yusheng.view.encyclopedias.activity.EncyclopediasActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import standin.server.StandInServer;
import standin.server.Store;

/** The encyclopedia from the home tab's shortcut: entries by level, narrowed to a fish, and an entry. */
@RunWith(AppTestRunner.class)
public class EncyclopediaTest {

    @Test
    public void theBeginnersEntriesOfOneFishLeadToItsEntry() {
        Flow.signIn("13900000211");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Flow.tap(main, "百科");
        EncyclopediasActivity home = Flow.next();
        RecyclerView beginners = home.findViewById(R.id.novice_rv_recycler);
        RecyclerView fish = home.findViewById(R.id.encyclopedias_rv_fishtype);
        // Both lists fill after loading, so each check lays out both before reading their texts.
        Flow.until("the entries and fish", () -> {
            Flow.layout(beginners);
            Flow.layout(fish);
            return Screen.texts(beginners).contains("金鱼新手入门") && Screen.texts(fish).contains("锦鲤");
        });

        // Tapping 锦鲤 must replace the entries: 金鱼新手入门 has to vanish and 锦鲤开缸第一周 has to appear.
        Flow.tap(fish, "锦鲤");
        Flow.until("the koi entries", () -> {
            Flow.layout(beginners);
            return !Screen.texts(beginners).contains("金鱼新手入门") && Screen.texts(beginners).contains("锦鲤开缸第一周");
        });
        Flow.tap(beginners, "锦鲤开缸第一周");
        EncuclopediasDetailActivity entry = Flow.next();
        // the HTML content, its picture after the text
        Flow.until("the entry", () -> Screen.texts(entry).stream().anyMatch(t -> t.startsWith("新缸先养水一周再放鱼。")));
        // Text from a different entry, 金鱼喜欢清洁, must not show in this one.
        assertFalse(Screen.texts(entry).stream().anyMatch(t -> t.contains("金鱼喜欢清洁")));
    }

    @Test
    public void anEntryWithAnEmbeddedVideoStaysOpenWhenItsCoverIsTapped() {
        Flow.signIn("13900000212");
        // a video as the editor embeds it
        Store.table("encyclopedias").get(2).addProperty("content", "<p>新缸先养水一周再放鱼。</p><iframe class=\"ql-video\" frameborder=\"0\" "
                + "allowfullscreen=\"true\" src=\"" + StandInServer.baseUrl() + "files/placeholder.mp4\"></iframe>");
        // as the entry's row does
        ARouter.getInstance().build("/activity/encyclopedias/detail").withString("encyclopediasId", "2")
                .withString("encyclopediasPic", StandInServer.baseUrl() + "files/placeholder.png").navigation();
        // The id string "2" matches the Store entry edited above, so the screen shows the iframe
        // content.
        EncuclopediasDetailActivity entry = Flow.next();
        Flow.shows(entry, "锦鲤开缸第一周");
        // Tapping ivCover on an entry with a video must leave the screen open on the same title.
        Flow.click(entry.findViewById(R.id.ivCover));
        Flow.shows(entry, "锦鲤开缸第一周");
    }
}
