/*
 * Covers what an approved anchor does before going live: the settings screen opened by route, a
 * goods picker started from it for a result, a cover picked from the gallery, and the notice form.
 * Results of started activities are fed back by hand through Robolectric's shadows. Each test
 * either builds the child activity from the started intent or forges its result, then passes it to
 * receiveResult on the settings screen. Outcomes are read from the Store's lives and notices
 * tables and from the next started activity.
 */
package com.bribemex.yusheng.view.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.live.LiveOpenBean;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.LiveFixtures;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.util.ARouterUtils;
import com.bribemex.yusheng.view.live.push.LivePublisherActivity;
import com.bribemex.yusheng.view.live.setting.LivePushNoticeActivity;
import com.bribemex.yusheng.view.live.setting.LivePushSelectProductActivity;
import com.bribemex.yusheng.view.live.setting.LivePushSettingActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import standin.server.Store;

/** Before going live: the settings (LivePushSettingActivity), a notice, and the goods to show. */
@RunWith(AppTestRunner.class)
public class LivePushSetupTest {

    /**
     * Id of the anchor that setUp signs in and approves; products and notices made in a test
     * belong to it.
     */
    private long anchor;

    @Before
    public void setUp() {
        TIMManager.resetForTests();
        YSLiveRoomImpl.destroySharedInstance();
        anchor = Flow.id(Flow.signIn("13800000051"));
        LiveFixtures.approve(anchor, 1);
    }

    /** The settings screen as the live manager opens it. */
    private Activity settings() {
        // Starts the screen with an anchorType of 1 and empty storeId and noticeId extras,
        // matching the approval given in setUp.
        ARouter.getInstance().build("/activity/live/push/setting").withInt("anchorType", 1)
                .withString("storeId", "").withString("noticeId", "").navigation();
        return Robolectric.buildActivity(LivePushSettingActivity.class, Flow.nextStarted()).setup().get();
    }

    /** Picks a cover in the gallery the cover slot opens. */
    private static void pickCover(Activity settings) throws IOException {
        // Writes a real 18 by 10 PNG into the cache dir, so the screen has a readable file to load
        // as the cover.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(18, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The click must come first, because the result below answers the gallery intent that this
        // click starts.
        Flow.click(settings.findViewById(R.id.rl_cover));
        LocalMedia media = new LocalMedia(file.getPath(), 0, PictureConfig.TYPE_IMAGE, "image/png");
        // The compressed path points at the same file as the original, so whichever path the
        // screen reads, the PNG is there.
        media.setCompressPath(file.getPath());
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(media)));
    }

    @After
    public void settle() {
        LiveFixtures.settle();
    }

    @Test
    public void theSettingsOpenALiveWithTheChosenGoods() throws IOException {
        long fish = LiveFixtures.product(anchor, "红绿灯鱼", "2.50");
        long soil = LiveFixtures.product(anchor, "水草泥", "39.00");
        Activity settings = settings();

        Flow.click(settings.findViewById(R.id.ll_add));
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        // The goods picker is built from the very intent that the settings screen started, so its
        // extras match a real pick.
        Activity goods = Robolectric.buildActivity(LivePushSelectProductActivity.class, pick).setup().get();
        Flow.until("红绿灯鱼", () -> Screen.texts(goods).contains("红绿灯鱼"));
        ((LivePushSelectProductActivity) goods).getSearchEdit().setText("水草");
        // The top bar's right button runs the search for 水草. Afterwards 水草泥 must remain on screen
        // and 红绿灯鱼 must be gone.
        Flow.click(goods.findViewById(R.id.topbar_right_change_button));
        Flow.until("红绿灯鱼 gone", () -> !Screen.texts(goods).contains("红绿灯鱼") && Screen.texts(goods).contains("水草泥"));
        RecyclerView list = goods.findViewById(R.id.recycler);
        // Row 0 of the filtered list is 水草泥, the only product left, so this selects soil rather
        // than fish.
        Flow.click(list.findViewHolderForAdapterPosition(0).itemView);
        Flow.click(goods.findViewById(R.id.bt_sure));
        // Hands the picker's result intent back to the settings screen as the answer to the pick
        // request.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, shadowOf(goods).getResultIntent());

        pickCover(settings);
        // Waits until the cover image has a drawable, so the cover check made when going live can
        // pass.
        Flow.until("the cover", () -> ((ImageView) settings.findViewById(R.id.iv_cover)).getDrawable() != null);
        ((EditText) settings.findViewById(R.id.et_title)).setText("水草造景");
        Flow.click(settings.findViewById(R.id.bt_sure));

        Flow.until("the lives row", () -> Store.table("lives").count(r -> true) == 1);
        JsonObject live = Store.table("lives").all().get(0);
        assertEquals("水草造景", live.get("liveTitle").getAsString());
        // Exactly one goods id must be saved, and it must be the id of the product found by the
        // search.
        assertEquals(1, live.getAsJsonArray("goodsIds").size());
        assertEquals(soil, live.getAsJsonArray("goodsIds").get(0).getAsLong());
        Intent room = Flow.started(LivePublisherActivity.class);
        assertNotNull(((LiveOpenBean) room.getSerializableExtra("liveOpenBean")).getPushUrl());
        // The two products must have distinct ids, otherwise the goodsIds check could not tell the
        // chosen product from the other.
        assertTrue(fish != soil);
    }

    @Test
    public void goingLiveWithoutACoverIsRefused() {
        Activity settings = settings();
        ((EditText) settings.findViewById(R.id.et_title)).setText("水草造景");
        Flow.click(settings.findViewById(R.id.bt_sure));
        // Checked straight after the click: the refusal dialog must show and no lives row may be
        // written.
        assertTrue(LiveFixtures.dialogTexts().contains("请添加封面图"));
        assertEquals(0, Store.table("lives").count(r -> true));
    }

    @Test
    public void anAnchorAnnouncesALive() {
        // The notice form is opened with 1, the same value that setUp passed to approve, and an
        // empty string.
        ARouterUtils.startLivePushNoticeActivity(1, "");
        Activity notice = Robolectric.buildActivity(LivePushNoticeActivity.class, Flow.nextStarted()).setup().get();
        ((EditText) notice.findViewById(R.id.et_title)).setText("周日换水教学");
        ((EditText) notice.findViewById(R.id.et_content)).setText("手把手换水");
        Flow.click(notice.findViewById(R.id.ll_time));
        // Confirms the time dialog that the time row opens, without choosing a different value.
        Flow.click(LiveFixtures.buttonOfLatestDialog("确认"));
        Flow.click(notice.findViewById(R.id.bt_sure));

        Flow.until("the notices row", () -> Store.table("notices").count(r -> true) == 1);
        JsonObject row = Store.table("notices").all().get(0);
        assertEquals("周日换水教学", row.get("liveTitle").getAsString());
        // The notice must belong to the signed-in anchor, and the form must finish once the notice
        // is saved.
        assertEquals(anchor, row.get("userId").getAsLong());
        Flow.until("notice closed", notice::isFinishing);
    }
}
