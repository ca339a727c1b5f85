/*
 * Tests the draft box against the app's local FatieDatabase. draft writes a draft row and its
 * picture as the editor keeps them, then box opens the screen by route. A complete draft can be
 * sent again: it becomes a post in the Store and leaves the local database. A draft with an empty
 * title is refused and instead offered for editing, which starts FatieActivity with the draft in
 * the data extra. signIn opens the DAO before each test, and clear empties both tables after it.
 */
package com.bribemex.yusheng.view.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.db.FatieDao;
import com.bribemex.yusheng.db.FatieDatabase;
import com.bribemex.yusheng.db.domain.FatieFileTable;
import com.bribemex.yusheng.db.domain.FatieTable;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Community;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.find.fatie.FatieActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import standin.server.Store;

/** The draft box: the posts the editor kept on the device, sent again, or opened for editing. */
@RunWith(AppTestRunner.class)
public class DraftBoxTest {

    /**
     * The local draft DAO, used both to seed drafts and to check and clear them.
     */
    private FatieDao drafts;

    @Before
    public void signIn() {
        Flow.signIn("13900000141");
        drafts = FatieDatabase.getInstance(RuntimeEnvironment.getApplication()).getFatieDao();
    }

    /** The device's database outlives a test: leave no draft to the next. */
    @After
    public void clear() {
        // Clears both the draft rows and their file rows, so neither leaks into the next test.
        drafts.clearData();
        drafts.clearFile();
    }

    /** An image-text draft as the editor keeps it: the row, then its picture. */
    private FatieTable draft(String title, String content) {
        FatieTable draft = new FatieTable();
        // The box must label a draft of blogType 1 as 图文贴.
        draft.blogType = 1;
        draft.title = title;
        draft.content = content;
        draft.tribeId = 0L; // no tribe chosen
        draft.time = System.currentTimeMillis();
        // insertData returns the new row id, which the picture row needs as fatieId, so the draft
        // must be inserted before its picture.
        draft.id = drafts.insertData(draft);
        FatieFileTable picture = new FatieFileTable();
        picture.type = 1;
        picture.fatieId = draft.id;
        // The picture is kept only as a file path on the device.
        picture.path = Community.picture("kept.png").getPath();
        drafts.insertFile(picture);
        return draft;
    }

    private static Activity box() {
        ARouter.getInstance().build("/activity/me/draft_box").navigation();
        return Flow.next();
    }

    @Test
    public void aKeptDraftIsSentAgainAndLeavesTheBox() {
        draft("七彩神仙的新缸", "开缸第一周");
        Activity box = box();
        Flow.shows(box, "图文贴");
        Flow.shows(box, "七彩神仙的新缸");

        Flow.tap(box, "重新发送");
        // Sending again is reported by the toast 发送成功.
        Flow.toasts("发送成功");
        // The post must carry the draft's title and a single annex, the draft's one picture.
        JsonObject post = Store.table("posts").all().get(0);
        assertEquals("七彩神仙的新缸", post.get("blogTitle").getAsString());
        assertEquals(1, post.getAsJsonArray("annexes").size());
        // A sent draft is removed both from the local database and from the list.
        assertTrue(drafts.queryData().isEmpty());
        assertTrue(!Screen.texts(box).contains("七彩神仙的新缸"));
    }

    @Test
    public void aDraftWithoutTitleMustBeEditedFirst() {
        // An empty title makes the draft incomplete.
        draft("", "只有内容");
        Activity box = box();
        Flow.shows(box, "图文贴");
        Flow.tap(box, "重新发送");
        // The refusal comes as a toast, and no post reaches the Store.
        Flow.toasts("数据不完整, 请先编辑!");
        assertTrue(Store.table("posts").all().isEmpty());

        Flow.tap(box, "编辑内容");
        // The edit starts FatieActivity directly; its intent carries the draft as the serializable
        // data extra, whose content must match.
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FatieActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("只有内容", ((FatieTable) edit.getSerializableExtra("data")).content);
    }
}
