/*
 * Tests FatieActivity, the post editor, for image-text, video and PK posts, as well as the friend
 * chooser, local drafts and the title check. The contentType extra picks the form: 1 is
 * image-text, 2 is video, and 0 with isNewPk is a PK. Picker and chooser starts are answered by
 * hand with receiveResult, since Robolectric runs no other activity. Results are read from Store
 * tables on the server side, or from FatieDatabase for drafts.
 */
package com.bribemex.yusheng.view.find;

import static com.bribemex.yusheng.testing.Flow.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.db.FatieDao;
import com.bribemex.yusheng.db.FatieDatabase;
import com.bribemex.yusheng.db.domain.FatieTable;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Community;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.find.fatie.FatieActivity;
import com.bribemex.yusheng.view.find.fatie.FriendsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.List;

import standin.server.Store;

@RunWith(AppTestRunner.class)
public class FatieActivityTest {

    private JsonObject me;

    @Before
    public void signIn() {
        // Storage and camera permissions are granted up front. Taps then lead straight to the
        // picker start that pick reads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        me = Flow.signIn("13800000001");
    }

    private static ActivityController<FatieActivity> editor(Intent intent) {
        return Robolectric.buildActivity(FatieActivity.class, intent).setup();
    }

    private static Intent type(int contentType) {
        return new Intent(RuntimeEnvironment.getApplication(), FatieActivity.class).putExtra("contentType", contentType);
    }

    /** Answers the picker the screen opened with these files, as the picker answers. */
    private static void pick(Activity screen, File... files) {
        // The tap before must have started the picker, otherwise there is no queued start and this
        // line throws.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        List<LocalMedia> picked = new java.util.ArrayList<>();
        for (File f : files) {
            // The ".mp4" ending alone decides the kind. "clip.mp4" from Community.picture is
            // therefore sent as a 1000 ms video, while ".png" files become images marked
            // compressed at their own path.
            boolean video = f.getName().endsWith(".mp4");
            LocalMedia media = new LocalMedia(f.getPath(), video ? 1000 : 0, video ? PictureConfig.TYPE_VIDEO : PictureConfig.TYPE_IMAGE,
                    video ? "video/mp4" : "image/png");
            if (!video) {
                media.setCompressed(true);
                media.setCompressPath(f.getPath());
            }
            picked.add(media);
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    private static void tapAdd(FatieActivity screen) {
        RecyclerView grid = screen.findViewById(R.id.fatie_rv_pic);
        // The grid's last child is the add cell that opens the picker.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
    }

    private static void chooseInPicker(String option) {
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker column = Screen.find(picker.getWindow().getDecorView(), NumberPicker.class);
        // Selects the option by its index among the displayed values; an option not listed gives
        // -1.
        column.setValue(java.util.Arrays.asList(column.getDisplayedValues()).indexOf(option));
        Flow.tap(picker.getWindow().getDecorView(), "确定");
    }

    private static void publish(FatieActivity screen) {
        screen.findViewById(R.id.topbar_right_change_button).performClick();
    }

    private static JsonObject onlyPost() {
        // Posting runs asynchronously, so the test waits for a row. The tests expect exactly one,
        // so row 0 is the post.
        Flow.until("the posts row", () -> !Store.table("posts").all().isEmpty());
        return Store.table("posts").all().get(0);
    }

    @Test
    public void imageTextPostWithAPictureInAChosenTribeReachesTheServer() {
        FatieActivity screen = editor(type(1)).get();
        ((EditText) screen.findViewById(R.id.fatie_et_title)).setText("新开的草缸");
        ((EditText) screen.findViewById(R.id.fatie_et_content)).setText("三个月的水草");
        tapAdd(screen);
        pick(screen, Community.picture("grass.png"));
        screen.findViewById(R.id.fatie_tv_choseBuluo).performClick();
        Flow.until("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        chooseInPicker("水草造景");
        assertEquals("水草造景", ((TextView) screen.findViewById(R.id.fatie_tv_choseBuluo)).getText().toString());

        publish(screen);
        JsonObject post = onlyPost();
        assertEquals("新开的草缸", post.get("blogTitle").getAsString());
        // Picking "水草造景" stores tribe 32; the video test's "龙鱼部落" stores 31.
        assertEquals(32, post.get("tribeId").getAsLong());
        assertEquals(id(me), post.get("userId").getAsLong());
        JsonArray annexes = post.getAsJsonArray("annexes");
        assertEquals(1, annexes.size());
        assertTrue(annexes.get(0).getAsJsonObject().get("annexeUrl").getAsString().endsWith(".png"));
        Flow.until("screen closed", screen::isFinishing);
    }

    @Test
    public void videoPostIsUploadedThroughTheVideoServiceAndKeepsItsTribe() throws Exception {
        FatieActivity screen = editor(type(2)).get();
        ((EditText) screen.findViewById(R.id.fatie_et_title)).setText("喂食视频");
        tapAdd(screen);
        File video = new File(screen.getCacheDir(), "feed.mp4");
        // Writes a small file so the picked video path exists on disk for the upload.
        java.nio.file.Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        pick(screen, video);
        screen.findViewById(R.id.fatie_tv_choseBuluo).performClick();
        Flow.until("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        chooseInPicker("龙鱼部落");

        publish(screen);
        JsonObject post = onlyPost();
        // The stored blogType is 0 for this video post, even though contentType 2 opened the form.
        assertEquals(0, post.get("blogType").getAsInt());
        assertEquals(31, post.get("tribeId").getAsLong());
        JsonObject annex = post.getAsJsonArray("annexes").get(0).getAsJsonObject();
        // The video annex has type 1, and its requestId, which names the uploaded file, ends with
        // ".mp4".
        assertEquals(1, annex.get("annexeType").getAsInt());
        assertTrue(annex.get("requestId").getAsString().endsWith(".mp4"));
    }

    @Test
    public void aNewPkInvitesTheFriendPickedFromTheOnesIFollow() {
        JsonObject friend = Flow.register("13800000002");
        // Following the friend is what puts them in FriendsActivity's list.
        Flow.call("/sys/v1/fans/addFans", "{\"userId\":" + id(friend) + "}", Flow.token(me));
        FatieActivity screen = editor(type(0).putExtra("isNewPk", true)).get();
        ((EditText) screen.findViewById(R.id.fatie_et_pk_title)).setText("谁的龙鱼更红");
        ((EditText) screen.findViewById(R.id.fatie_et_pk_des)).setText("来比一比");
        // Each PK slot tap opens the picker once: the cover, three pictures and a video, giving
        // the five annexes checked at the end.
        screen.findViewById(R.id.fatie_pk_view).performClick();
        pick(screen, Community.picture("cover.png"));
        screen.findViewById(R.id.fatie_rl_pk1).performClick();
        pick(screen, Community.picture("p1.png"));
        screen.findViewById(R.id.fatie_rl_pk2).performClick();
        pick(screen, Community.picture("p2.png"));
        screen.findViewById(R.id.fatie_rl_pk3).performClick();
        pick(screen, Community.picture("p3.png"));
        screen.findViewById(R.id.fatie_rl_pk_video).performClick();
        pick(screen, Community.picture("clip.mp4"));

        screen.findViewById(R.id.fatie_tv_choseFriend).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class, chooser).setup().get();
        Flow.until("the friend", () -> Screen.texts(friends).contains(friend.get("nickName").getAsString()));
        Flow.tap(friends.getWindow().getDecorView(), friend.get("nickName").getAsString());
        friends.findViewById(R.id.friend_btSure).performClick();
        // The chooser's own result code and intent are handed back, so the friend's name fills the
        // row.
        shadowOf(screen).receiveResult(chooser, shadowOf(friends).getResultCode(), shadowOf(friends).getResultIntent());
        assertEquals(friend.get("nickName").getAsString(), ((TextView) screen.findViewById(R.id.fatie_tv_choseFriend)).getText().toString());

        publish(screen);
        Flow.until("the postPks row", () -> !Store.table("postPks").all().isEmpty());
        JsonObject pk = Store.table("postPks").all().get(0);
        assertEquals(id(me), pk.get("userId").getAsLong());
        assertEquals(id(friend), pk.get("toUserId").getAsLong());
        assertEquals(5, onlyPost().getAsJsonArray("annexes").size());
    }

    @Test
    public void choosingNoFriendIsRefusedWithItsTip() {
        // Built with no extras and no selection. Confirming must show the tip and keep the screen
        // open.
        FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        friends.findViewById(R.id.friend_btSure).performClick();
        assertTrue(Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请选择一名好友"));
        assertTrue(!friends.isFinishing());
    }

    @Test
    public void leavingKeepsADraftThatReopensForEditingAndIsSavedAgainInPlace() {
        FatieActivity screen = editor(type(1)).get();
        ((EditText) screen.findViewById(R.id.fatie_et_title)).setText("草稿标题");
        tapAdd(screen);
        pick(screen, Community.picture("draft.png"));
        // Finishing asks whether to keep a draft. The positive button saves it, and idling lets
        // the database write complete.
        screen.finish();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FatieDao drafts = FatieDatabase.getInstance(screen).getFatieDao();
        List<FatieTable> saved = drafts.queryData();
        assertEquals(1, saved.size());
        assertTrue(saved.get(0).time > 0);
        // The picked picture is stored as the draft's one file, keyed by the draft's id.
        assertEquals(1, drafts.queryFileById(saved.get(0).id).size());

        // the draft box opens it as it does
        FatieActivity again = editor(type(1).putExtra("isFromEdit", true).putExtra("data", saved.get(0))).get();
        EditText title = again.findViewById(R.id.fatie_et_title);
        assertEquals("草稿标题", title.getText().toString());
        // Two items: the reopened picture plus the add cell.
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.fatie_rv_pic)).getAdapter().getItemCount());
        title.setText("改过的标题");
        again.finish();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A single draft with the new title shows the edit replaced the old draft rather than
        // adding a second.
        assertEquals(Collections.singletonList("改过的标题"), titles(drafts.queryData()));
    }

    private static List<String> titles(List<FatieTable> drafts) {
        List<String> out = new java.util.ArrayList<>();
        for (FatieTable d : drafts) out.add(d.title);
        return out;
    }

    @Test
    public void anImageTextPostWithoutTitleIsRefused() {
        FatieActivity screen = editor(type(1)).get();
        ((EditText) screen.findViewById(R.id.fatie_et_content)).setText("只有内容");
        // Without a title, publishing only toasts. No post reaches the server and the screen stays
        // open.
        publish(screen);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertTrue(Store.table("posts").all().isEmpty());
        assertTrue(!screen.isFinishing());
    }
}
