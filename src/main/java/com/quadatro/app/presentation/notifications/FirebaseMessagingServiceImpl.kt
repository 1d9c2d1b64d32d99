/*
 * Turns incoming push messages into system notifications and forwards refreshed tokens for
 * registration. When a message arrives, the service checks a stored preference, makes sure the
 * notification channel exists, converts the data payload into Intent extras and downloads the
 * optional image. It then builds a notification that opens the home screen with those extras.
 * Every notification is posted under the id from the single channelId, so a newer one replaces the
 * one already shown.
 */
package com.quadatro.app.presentation.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.google.firebase.messaging.RemoteMessage
import com.quadatro.app.R
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import timber.log.Timber
import org.json.JSONObject
import ui.AppPreferences
import messaging.InjectableMessagingService

class FirebaseMessagingServiceImpl : InjectableMessagingService() {
    @Inject lateinit var sharedPreferencesHelper: AppPreferences
    /**
     * Serves as both the channel id and, through its hashCode, the notification id.
     */
    private var channelId = "1991"

    override fun onMessageReceived(message: RemoteMessage) {
        // When the user has turned notifications off, the message is dropped before any channel or
        // notification work.
        if (!sharedPreferencesHelper.isAppNotificationsEnabled) {
            return
        }

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Runs on every message from Android O up; creating a channel that already exists does not
        // reset settings the user has changed for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = "1991"
            val description = "UnveilChannel"
            val importance = NotificationManager.IMPORTANCE_HIGH

            val notificationChannel =
                NotificationChannel(channelId, "my_unveil_channel", importance)
            notificationChannel.description = description
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern =
                longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationChannel.setShowBadge(false)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        //Intent used when this notificaton is pressed
        val extras = if (message.data.isNotEmpty()) {
            // FCM data values are strings, so after conversion a value such as "5" becomes the
            // double 5.0 in the extras, while "abc" stays a string.
            val json = JSONObject(message.data as Map<String, String>)
            json.toBundle()
        } else {
            null
        }

        // Check if message contains a notification payload.
        val notification = message.notification
        if (notification != null) {
            val title = notification.title ?: ""
            val body = notification.body ?: ""
            val imageUrl = notification.imageUrl
            val urlDisplay = imageUrl.toString()
            // The image is fetched synchronously; a missing imageUrl gives the text "null", which
            // makes URL throw, so the result is null and the notification has no picture.
            val mIcon11: Bitmap? = try {
                val url = URL(urlDisplay)
                val urlConnection =
                    url.openConnection() as HttpURLConnection
                try {
                    urlConnection.doInput = true
                    urlConnection.connect()
                    urlConnection.inputStream.use { BitmapFactory.decodeStream(it) }
                } finally {
                    // Runs on success and on failure, so the connection is released either way.
                    urlConnection.disconnect()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }


            // The activity is named by a class-name string, so renaming it breaks the tap without
            // a compile error.
            val intent = Intent().setClassName(this, "com.quadatro.app.presentation.scenes.home.HomeActivity").apply {
                if (extras != null) {
                    this.putExtras(extras)
                }
            }
            val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder = NotificationCompat.Builder(this, channelId)
            notificationBuilder.setSmallIcon(R.drawable.ic_app_notification)
            notificationBuilder.setContentTitle(title)
            notificationBuilder.setAutoCancel(true)
            // Only affects pre-O devices; from O up the channel's IMPORTANCE_HIGH decides.
            notificationBuilder.priority = Notification.PRIORITY_MAX
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extras are
            // overwritten by the latest message.
            notificationBuilder.setContentIntent(TaskStackBuilder.create(this).addNextIntentWithParentStack(intent).getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT))
            notificationBuilder.color = Color.rgb(2, 196, 217)
            notificationBuilder.setContentText(body)
            notificationBuilder.setSound(sound)
            // The large icon and big-picture style are only set when the download produced a
            // bitmap.
            if (mIcon11 != null) {
                notificationBuilder.setLargeIcon(mIcon11)
                notificationBuilder.setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(mIcon11)
                )
            }


            // Post the notification
            notificationManager.notify(channelId.hashCode(), notificationBuilder.build())

            Timber.d("Notification Message Body: " + notification.body)
        }
    }

    /**
     * The token travels to RegistrationIntentService as an extra under FIREBASE_TOKEN_EXTRA.
     */
    override fun onNewToken(token: String) {
        val intent = Intent(this, RegistrationIntentService::class.java).also {
            it.putExtra(FIREBASE_TOKEN_EXTRA, token)
        }
        RegistrationIntentService.enqueueWork(this, intent)
    }

    // Converts the message data into extras, keeping arrays and numbers typed
    private fun JSONObject.toBundle(): Bundle {
        val bundle = Bundle()
        for (key in keys()) {
            val array = optJSONArray(key)
            val number = optDouble(key)
            val string = optString(key)
            // The order matters: an empty array gives an empty string array, and an array whose
            // first element parses as a number becomes a double array. Other arrays become string
            // arrays, then numeric values become doubles, and everything else stays a string.
            if (array != null && array.length() <= 0) {
                bundle.putStringArray(key, arrayOf<String>())
            } else if (array != null && !array.optDouble(0).isNaN()) {
                bundle.putDoubleArray(key, DoubleArray(array.length()) { array.optDouble(it) })
            } else if (array != null && array.optString(0) != null) {
                bundle.putStringArray(key, Array(array.length()) { array.optString(it) })
            } else if (!number.isNaN()) {
                bundle.putDouble(key, number)
            } else {
                bundle.putString(key, string)
            }
        }
        return bundle
    }

    companion object {
        /**
         * Extra key under which onNewToken passes the new token.
         */
        const val FIREBASE_TOKEN_EXTRA = "firebaseToken"
    }
}
