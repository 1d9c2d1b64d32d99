/*
 * Builds the ForegroundInfo a WorkManager worker uses to run in the foreground. It makes an
 * ongoing notification with a title from a string resource, a fixed small icon and the given tap
 * intent, posted on a channel whose id and name come from resources. On API 26 and later it first
 * registers that channel.
 */
package app.work.sync;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.quadatro.app.R;

import androidx.core.app.NotificationCompat;

import kotlin.jvm.internal.Intrinsics;

import androidx.work.ForegroundInfo;

public final class NotificationHelper {
    /**
     * This is a shared instance; the class holds no state.
     */
    public static final NotificationHelper instance = new NotificationHelper();

    /**
     * notificationTitle is a string resource id, not text.
     */
    public final ForegroundInfo buildNotification(int notificationId, int notificationTitle, Context context, PendingIntent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getResources().getString(notificationTitle);
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(notificationTitle)");
        String string2 = context.getResources().getString(R.string.notification_channel_id);
        Intrinsics.checkNotNullExpressionValue(string2, "context.resources.getString(R.string.notification_channel_id)");
        String string3 = context.getResources().getString(R.string.notification_channel_name);
        Intrinsics.checkNotNullExpressionValue(string3, "context.resources.getString(R.string.notification_channel_name)");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, string2);
        builder.setContentTitle(string);
        builder.setTicker(string);
        builder.setSmallIcon(R.drawable.ic_notification);
        // The notification is ongoing, so the user cannot swipe it away.
        builder.setOngoing(true);
        builder.setContentIntent(intent);
        if (Build.VERSION.SDK_INT >= 26) {
            Object systemService = context.getSystemService(NotificationManager.class);
            Intrinsics.checkNotNull(systemService);
            NotificationManager notificationManager = (NotificationManager) systemService;
            // Importance 2 is NotificationManager.IMPORTANCE_LOW, which shows the notification
            // without sound. Creating a channel that already exists with this id leaves it in
            // place, so repeating this on each call keeps a single channel.
            NotificationChannel notificationChannel = new NotificationChannel(string2, string3, 2);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId(notificationChannel.getId());
        }
        Notification notification = builder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "builder.build()");
        return new ForegroundInfo(notificationId, notification);
    }
}
