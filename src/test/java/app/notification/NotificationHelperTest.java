/*
 * Posts one notification through NotificationHelper and follows it to the screen it opens. The
 * shadow NotificationManager returns the posted notification by id 111, and its channel, title and
 * text are checked. The saved intent of its content PendingIntent must target
 * NotificationActivity, and building that activity from the same intent must show the same title
 * and message, which ties the helper's extras to what the activity reads.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import galrerel.teletalkcustomerapp.R;
import galrerel.teletalkcustomerapp.activity.NotificationActivity;

/** A posted notification, and its tap opening NotificationActivity on that title and message. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    @Test
    public void theNotificationsTapOpensItsTitleAndMessage() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationHelper.showNotification(app, "Bonus", "You got 100 MB free");

        // 111 is the id the helper posts under, and the lookup is by that id only.
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(111);
        assertEquals("MyGalrerel", posted.getChannelId());
        assertEquals("Bonus", shadowOf(posted).getContentTitle().toString());
        assertEquals("You got 100 MB free", shadowOf(posted).getContentText().toString());

        // from targetSdk 31 the platform refuses a PendingIntent that states no mutability
        assertTrue(shadowOf(posted.contentIntent).isImmutable());
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), tap.getComponent().getClassName());
        // Building the activity from the saved intent rather than a fresh one proves that the
        // extras the notification carries are the ones NotificationActivity reads.
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, tap).setup().get();
        assertEquals("Bonus", ((TextView) screen.findViewById(R.id.notificationTitle)).getText().toString());
        assertEquals("You got 100 MB free", ((TextView) screen.findViewById(R.id.notificationMessage)).getText().toString());
    }
}
