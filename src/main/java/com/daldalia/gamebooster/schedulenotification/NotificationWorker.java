/*
 * WorkManager worker that, when run, posts one high-priority notification built from two string
 * resources and returns success. On Android O and later it first registers a notification channel,
 * whose id must match the one the builder uses or the notification is not shown there. Tapping the
 * notification opens SplashActivity. After posting, the worker blocks its background thread for
 * three seconds before finishing.
 */
package com.daldalia.gamebooster.schedulenotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.iboost.pubggfx.R;
import com.daldalia.gamebooster.activity.SplashActivity;

public class NotificationWorker extends Worker {

    public NotificationWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.Result doWork() {


        Context context = getApplicationContext();
        String title = context.getString(R.string.mz);
        String message = context.getString(R.string.ku);

        // Channels exist only from API 26; creating one again with an existing id updates its name
        // and description rather than failing, so doing it on every run is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "VERBOSE_NOTIFICATION";
            String channelName = "Verbose WorkManager Notifications";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            mChannel.setDescription("Shows notifications whenever work starts");

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }


        Intent intent = new Intent(context, SplashActivity.class);
        // CLEAR_TOP brings an existing SplashActivity in the task to the top and closes the
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        // A fixed id with a null tag makes each run replace the previous notification instead of
        // adding another.
        int id = 1;

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "VERBOSE_NOTIFICATION");
        builder.setSmallIcon(R.drawable.f4);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        // Request code 0 with FLAG_ONE_SHOT gives a PendingIntent that can be sent only once.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT));
        builder.setAutoCancel(true);
        builder.setVibrate(new long[0]);

        Notification notification = builder.build();

        // Posts directly or through the side channel, depending on the notification extras
        notificationManagerCompat.notify(null, id, notification);


        try {
            // Keeps the worker running for three more seconds; an interruption is only logged and
            // the run still returns success.
            Thread.sleep(3000, 0);
        } catch (InterruptedException e) {
            Log.d("NotificationWorker", e.getMessage());
        }
        // Success tells WorkManager this run is finished and is not retried.
        return Result.success();
    }
}
