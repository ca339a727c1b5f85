/*
 * Checks chat notifications while the app is in the background. inBackground signs a user in,
 * starts MainActivity and the MessageService it launches, then stops the screen. Im.text then
 * delivers a message to that user, and the notifications posted are read from the shadow
 * NotificationManager.
 */
package com.bribemex.yusheng.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bribemex.yusheng.MainActivity;
import com.bribemex.yusheng.MessageService;
import com.bribemex.yusheng.net.base.SPUtil;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Im;

import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(AppTestRunner.class)
public class MessageNotificationTest {

    /** The signed-in user's main screen, left for another app: its message service runs. */
    private String inBackground() {
        JsonObject me = Flow.signIn("13800000081");
        // setup runs the activity through create, start and resume; MainActivity starts the
        // service, which the next line reads back.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MessageService.class.getName(), service.getComponent().getClassName());
        // Robolectric records started services without running them, so the test builds the
        // service from the same intent and delivers the start itself.
        Robolectric.buildService(MessageService.class, service).create().startCommand(0, 1);
        // Leaves the main screen stopped, as when another app comes to the front.
        main.pause().stop();
        return String.valueOf(Flow.id(me));
    }

    private List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Every notification posted so far.
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void aChatMessageIsNotifiedWhileTheAppIsAway() {
        String me = inBackground();
        Im.text("2001", me, "周末去看鱼吗");
        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        // The sender id is the notification's title, and the message text is its body.
        assertEquals("2001", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("周末去看鱼吗", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aChatMessageIsNotifiedAfterTheSystemRestartsTheService() {
        String me = inBackground();
        // a sticky service restarted after its process was killed gets no intent
        Robolectric.buildService(MessageService.class).create().get().onStartCommand(null, 0, 2);
        Im.text("2001", me, "周末去看鱼吗");
        assertTrue(notifications().stream().anyMatch(n -> "周末去看鱼吗".equals(n.extras.getString(Notification.EXTRA_TEXT))));
    }

    @Test
    public void noChatNotificationWhenSwitchedOff() {
        String me = inBackground();
        // Switched off after the service is already running, so the setting takes effect for a
        // message that arrives afterwards.
        SPUtil.putBoolean("open_tim_notify", false);
        Im.text("2001", me, "周末去看鱼吗");
        assertTrue(notifications().isEmpty());
    }
}
