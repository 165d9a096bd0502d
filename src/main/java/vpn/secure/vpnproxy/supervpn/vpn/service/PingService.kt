/*
 * Runs as a foreground service that schedules heartbeat messages on a HeartbeatHandler. onCreate
 * posts the foreground notification and then creates the handler, giving it the service and a weak
 * reference to it. onStartCommand, when the intent carries a connectId, marks the service
 * connected, stores the id and period, and replaces any pending heartbeat with one delayed by that
 * period. onDestroy clears the flag and removes the pending message, so the order is create, then
 * start commands, then destroy.
 */
package vpn.secure.vpnproxy.supervpn.vpn.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.ping.HeartbeatHandler
import vpn.secure.vpnproxy.supervpn.R
import java.lang.ref.WeakReference

class PingService : Service {
    /**
     * Null until onCreate builds it; both onStartCommand and onDestroy check for null before use.
     */
    var heartbeatHandler: HeartbeatHandler?;
    var connectId: String?;
    var isConnected: Boolean;
    /**
     * Used both to remove and to send the heartbeat, so at most one such message is pending at a
     * time.
     */
    val heartbeatMessageId = 2001;
    /**
     * Ten seconds in milliseconds, used when the start intent has no connectHeartPeriod extra.
     */
    val DEFAULT_HEART_PERIOD = 10000L;

    var heartPeriod = DEFAULT_HEART_PERIOD;
    constructor():super() {
        this.heartbeatHandler = null;
        this.connectId = null;
        this.isConnected = false;

    }
    public override fun onCreate() {
        super.onCreate();
        var ctx :Context = this;
        var id: String = "vpn.secure.vpnproxy.supervpn1.ForegroundService";
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(ctx, id);

        // Any failure while preparing the foreground notification is ignored
        try {
            var notificationManager : NotificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager;
            // Notification channels exist from API 26; older versions use the builder without one.
            if (Build.VERSION.SDK_INT >= 26) {
                val notificationChannel: NotificationChannel;
                // The channel id must match the one given to the builder.
                notificationChannel  = NotificationChannel(id,
                    "SpeedVPN",
                    NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.lightColor = Color.RED;
                notificationChannel.setDescription("SpeedVPN");
                notificationChannel.enableLights(true);
                // Alternates off and on durations in milliseconds: no wait, vibrate 200, pause
                // 200.
                notificationChannel.setVibrationPattern(longArrayOf(0, 200, 200));
                notificationChannel.enableVibration(true);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            builder.setSmallIcon(R.mipmap.ic_launcher);

            builder.setContentTitle(this.getString(R.string.notification_title));

            builder.setContentText(this.getString(R.string.notification_content));

            builder.setWhen(System.currentTimeMillis());
            val pendingIntent: PendingIntent;
            // From API 31 a PendingIntent must state FLAG_MUTABLE or FLAG_IMMUTABLE; earlier
            // versions here use FLAG_UPDATE_CURRENT.
            if (Build.VERSION.SDK_INT >= 31) {
                var flags = PendingIntent.FLAG_MUTABLE;
                // FLAG_ACTIVITY_SINGLE_TOP reuses MainActivity if it is already on top instead of
                // stacking a new copy.
                val intent: Intent = Intent().setClassName(ctx, "vpn.secure.vpnproxy.supervpn.MainActivity").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                pendingIntent  = PendingIntent.getActivity(ctx, 0, intent, flags);
            } else  {
                val intent2: Intent = Intent().setClassName(ctx, "vpn.secure.vpnproxy.supervpn.MainActivity").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                pendingIntent = PendingIntent.getActivity(ctx, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
            };
            builder.setContentIntent(pendingIntent);
            val time :Long = System.currentTimeMillis();
            var notification : Notification = builder.build();
            // The notification id is the current time in milliseconds cut to its low 32 bits by
            // toInt.
            startForeground(time.toInt(), notification);
        }
        catch (e: Exception ) {
        };
        var ref: WeakReference<PingService> = WeakReference<PingService>(this);

       this.heartbeatHandler = HeartbeatHandler(this, ref);
    }

    public override fun onBind(intent: Intent ):IBinder? {

        // Binding is not offered; the service is only started.
        return null;
    }
    public override fun onDestroy() {
    var handler: Handler?;
    this.isConnected = false;

    handler = this.heartbeatHandler;
    if (handler != null) {
        // Without this a heartbeat queued before destruction would still be delivered afterwards.
        handler.removeMessages(this.heartbeatMessageId);
    }
    // true also removes the foreground notification.
    stopForeground(true);
    super.onDestroy();

    }

    public override fun onStartCommand(intent: Intent?, flags: Int, startId: Int ): Int{
        val hasExtra: Boolean
        if (intent != null) {
            // The intent is null when the system restarts the service, which the default
            // START_STICKY result from super.onStartCommand allows.
            hasExtra = intent.hasExtra("connectId");
        }
        else {
            hasExtra  = false;
        }
        // Without connectId nothing changes and any already scheduled heartbeat stays.
        if (hasExtra) {
            this.isConnected = true
            this.connectId = intent!!.getStringExtra("connectId");
            // For example connectHeartPeriod 5000 makes the next heartbeat due 5 s after this
            // call; a missing extra gives 10 s.
            this.heartPeriod = intent!!.getLongExtra("connectHeartPeriod", this.DEFAULT_HEART_PERIOD);
            var handler: Handler?;

            handler = this.heartbeatHandler;
            var HEARTBEAT_MESSAGE_ID = this.heartbeatMessageId;
            if (handler != null)
                // Removing first keeps repeated starts from stacking: two starts 3 s apart leave
                // one message, due one period after the second.
                handler.removeMessages(HEARTBEAT_MESSAGE_ID);
            var HEART_PERIOD = this.heartPeriod;
            handler = this.heartbeatHandler;
            if (handler != null)
                handler.sendEmptyMessageDelayed(HEARTBEAT_MESSAGE_ID, HEART_PERIOD);
        }
        return super.onStartCommand(intent, flags, startId)

    }


}
