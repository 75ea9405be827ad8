/*
 * Plays audio in a started foreground service that is controlled entirely through Intent actions
 * handled in onStartCommand. A start action sets the player's data source, prepares it
 * asynchronously and posts a custom notification; the notification's buttons send play, backward,
 * forward and close actions back to the same service. Once a track is prepared, a looping Runnable
 * on the main Handler posts SeekEvent updates every 100 ms while running is true, and completion
 * posts a ValueHolder with the current file index. The running flag, product, artwork and timer
 * are shared across these paths. onDestroy ends the loop, the timer and the player.
 */
package com.jaldenex.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jaldenex.android.R;
import com.jaldenex.android.SeekEvent;
import com.jaldenex.android.TimeRange;
import com.jaldenex.android.ValueHolder;
import com.jaldenex.android.model.api.File;
import com.jaldenex.android.model.api.Product;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

public class BackgroundSoundService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    MediaPlayer mediaPlayer = null;
    private int currentPosition;
    private int duration;
    /**
     * Only gates whether progress ticks post SeekEvents; playback itself is controlled separately
     * through mediaPlayer.
     */
    private boolean running = true;
    /**
     * Created when the service is constructed, so its callbacks and the progress loop run on the
     * main thread.
     */
    private Handler handler = new Handler();
    private Runnable progressRunnable;
    private int seekTarget;
    /**
     * Index into product.getFiles(), used for the notification's file name and for the ValueHolder
     * posted when a track completes.
     */
    private int selectedPosition = 0;
    int reviewTime;
    private Product product;
    Notification n;
    private CountDownTimer autoFinishTimer;
    /**
     * Thumbnail cached for the current product; null means it still has to be fetched.
     */
    private Bitmap artwork;

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.mediaPlayer.start();
        running = true;
    }


    @Override
    public IBinder onBind(Intent intent) {
        Log.i("BackgroundSoundService", "onBind()");
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = new MediaPlayer();
        Log.i("BackgroundSoundService", "onCreate() , service started...");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A sticky restart delivers no intent
        if (intent == null || intent.getAction() == null) {
            return START_STICKY;
        }

        // Start action: expects "reviewTime" and "product" extras plus a data URI; the casts throw
        // if an extra is missing or has another type.
        if (intent.getAction().equals("com.jaldenex.android.action.startforeground")) {
            reviewTime = (int) intent.getExtras().get("reviewTime");
            // Must be non-null, because showForegroundNotification reads product.getName() and
            // product.getFiles().
            product = (Product) intent.getExtras().get("product");
            // Cleared so the next notification fetches this product's thumbnail instead of showing
            // the previous one.
            artwork = null;
            try {
                mediaPlayer.setDataSource(this, intent.getData());
            } catch (IOException e) {
                e.printStackTrace();
                // The notification is posted before closing, so stopForeground in
                // closePlayerService has a foreground notification to remove.
                showForegroundNotification();
                closePlayerService();
                return START_STICKY;
            }
            mediaPlayer.setOnPreparedListener(this);
            // Preparation finishes later through the prepared listener; playback and progress
            // updates begin in onStartPrepared.
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(mp -> onStartPrepared(mp));

            mediaPlayer.setOnCompletionListener(mp -> onPlaybackCompleted(mp));
            showForegroundNotification();

        } else if (intent.getAction().equals("com.jaldenex.android.action.changeseekbar")) {

            // Seeks and then resumes playback, even if playback was paused.
            if (mediaPlayer != null && intent.getExtras().get("seek_to") != null) {
                seekTarget = (int) intent.getExtras().get("seek_to");
                mediaPlayer.seekTo(seekTarget);
                mediaPlayer.start();
            }

        } else if (intent.getAction().equals("com.jaldenex.android.action.startseekbar")) {

            // Like changeseekbar, but it also sets running from "seek_run", turning SeekEvent
            // posting on or off.
            if (mediaPlayer != null && intent.getExtras().get("seek_to") != null && intent.getExtras().get("seek_run") != null) {
                seekTarget = (int) intent.getExtras().get("seek_to");
                running = intent.getExtras().getBoolean("seek_run");
                Log.e("BackgroundSoundService", "onStartCommand: " + running);
                mediaPlayer.seekTo(seekTarget);
                mediaPlayer.start();
            }

        } else if (intent.getAction().equals("com.jaldenex.android.action.stopseekbar")) {

            // Changes only the running flag: SeekEvent posting stops or resumes while playback
            // continues.
            if (mediaPlayer != null && intent.getExtras().get("seek_run") != null) {
                running = intent.getExtras().getBoolean("seek_run");
                Log.e("BackgroundSoundService", "onStartCommand: " + running);
            }

        } else if (intent.getAction().equals("com.jaldenex.android.action.startnewforeground")) {
            // reset returns the player to the idle state so that a new data source can be set.
            // This branch keeps the product from the earlier start and only changes reviewTime and
            // selectedPosition.
            mediaPlayer.reset();
            reviewTime = (int) intent.getExtras().get("reviewTime");
            selectedPosition = (int) intent.getExtras().get("selectedPosition");
            try {
                mediaPlayer.setDataSource(this, intent.getData());
            } catch (IOException e) {
                e.printStackTrace();
                // Unlike the first start, a failure here closes without posting a notification
                // first.
                closePlayerService();
                return START_STICKY;
            }
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> onNewTrackPrepared(mp));

            mediaPlayer.setOnCompletionListener(mp -> onNewTrackCompleted(mp));
            showForegroundNotification();
        } else if (intent.getAction().equals("com.jaldenex.android.action.play")) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
            }
        } else if (intent.getAction().equals("com.jaldenex.android.action.backward")) {
            // Moves 15,000 ms back or forward; for example, a position of 60,000 ms becomes 45,000
            // or 75,000.
            mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - 15000);
        } else if (intent.getAction().equals("com.jaldenex.android.action.forward")) {
            mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + 15000);
        } else if (intent.getAction().equals("com.jaldenex.android.action.stopforeground")) {
            closePlayerService();
        } else if (intent.getAction().equals("com.jaldenex.android.action.main")) {
            // Sends reviewTime back through LocalBroadcastManager, so only receivers in this
            // process get it.
            Intent intentx = new Intent();
            intentx.setAction("com.jaldenex.android.action.openaudioactivity");
            intentx.putExtra("reviewTime", reviewTime);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intentx);
        } else if (intent.getAction().equals("com.jaldenex.android.action.autofinish")) {
            // Any running timer is cancelled first, so only one countdown is active at a time.
            if (intent.getExtras().get("auto_finish_time") != null) {
                cancelAutoFinishTimer();
                startAutoFinishTimer(intent.getExtras().getLong("auto_finish_time"));
            }
        }

        // START_STICKY lets the system recreate the service with a null intent, which the first
        // check returns on at once.
        return START_STICKY;
    }

    /**
     * Null check covers the case where no auto-finish request has arrived yet.
     */
    private void cancelAutoFinishTimer() {
        if (autoFinishTimer != null)
            autoFinishTimer.cancel();
    }

    /**
     * stopForeground(true) removes the notification, and stopSelf leads to onDestroy, which
     * releases the player. Receivers must listen for this exact action string.
     */
    private void closePlayerService() {
        Log.i("NotificationService", "Received Stop Foreground Intent");
        stopForeground(true);
        stopSelf();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.jaldenex.action.close"));
    }

    /**
     * A fresh start always resets to the first file (index 0); the duration is read once here and
     * reused by every SeekEvent.
     */
    private void onStartPrepared(MediaPlayer mp) {
        selectedPosition = 0;
        mediaPlayer.start();
        running = true;
        duration = mp.getDuration();

        startProgressUpdates();
    }

    private void onPlaybackCompleted(MediaPlayer mp) {
        running = false;
        postPositionEvent();
    }

    private void onNewTrackPrepared(MediaPlayer mp) {
        duration = mp.getDuration();
        running = true;
        mediaPlayer.start();
        startProgressUpdates();
    }

    private void onNewTrackCompleted(MediaPlayer mp) {
        running = false;
        postPositionEvent();
    }

    /**
     * Posts the file index on the default EventBus; this service does not pick the next track
     * itself.
     */
    private void postPositionEvent() {
        EventBus.getDefault().post(new ValueHolder(selectedPosition));
    }

    /**
     * Builds collapsed and expanded RemoteViews whose buttons are PendingIntents back to this
     * service, carrying the actions handled in onStartCommand. All use request code 0, but their
     * actions differ, so each gets its own PendingIntent. The content intent starts an activity by
     * the "main" action alone.
     */
    private void showForegroundNotification() {
        RemoteViews statusBarView = new RemoteViews(getPackageName(),
                R.layout.status_bar);

        RemoteViews bigStatusBarView = new RemoteViews(this.getPackageName(), R.layout.status_bar_expanded);

        Intent notificationIntent = new Intent();
        notificationIntent.setAction("com.jaldenex.android.action.main");
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent previousIntent = new Intent(this, BackgroundSoundService.class);
        previousIntent.setAction("com.jaldenex.android.action.play");
        PendingIntent ppreviousIntent = PendingIntent.getService(this, 0,
                previousIntent, 0);

        Intent backwardIntent = new Intent(this, BackgroundSoundService.class);
        backwardIntent.setAction("com.jaldenex.android.action.backward");
        PendingIntent Backwardintent = PendingIntent.getService(this, 0,
                backwardIntent, 0);

        Intent forwardIntent = new Intent(this, BackgroundSoundService.class);
        forwardIntent.setAction("com.jaldenex.android.action.forward");
        PendingIntent nextintent = PendingIntent.getService(this, 0,
                forwardIntent, 0);

        Intent closeIntent = new Intent(this, BackgroundSoundService.class);
        closeIntent.setAction("com.jaldenex.android.action.stopforeground");
        PendingIntent stopPIntent = PendingIntent.getService(this, 0,
                closeIntent, 0);

        statusBarView.setOnClickPendingIntent(R.id.status_bar_play,
                ppreviousIntent);
        bigStatusBarView.setOnClickPendingIntent(R.id.status_bar_play,
                ppreviousIntent);

        statusBarView.setOnClickPendingIntent(R.id.forward_audio, nextintent);
        bigStatusBarView.setOnClickPendingIntent(R.id.forward_audio, nextintent);

        statusBarView.setOnClickPendingIntent(R.id.backward_audio, Backwardintent);
        bigStatusBarView.setOnClickPendingIntent(R.id.backward_audio, Backwardintent);

        statusBarView.setOnClickPendingIntent(R.id.close_service, stopPIntent);
        bigStatusBarView.setOnClickPendingIntent(R.id.close_service, stopPIntent);

        statusBarView.setTextViewText(R.id.product_audio_name, product.getName());
        bigStatusBarView.setTextViewText(R.id.product_audio_name, product.getName());


        // Throws if selectedPosition is outside the product's file list, or if an element is not a
        // File.
        bigStatusBarView.setTextViewText(R.id.status_bar_artist_name, ((File) product.getFiles().get(selectedPosition)).getName());

        if (artwork != null) {
            bigStatusBarView.setImageViewBitmap(R.id.status_bar_image, artwork);
        } else {
            // Waits for a 216×216 bitmap on a worker thread, then posts the notification again
            // with it. Any failure is caught and the notification stays without artwork.
            final Product artworkProduct = product;
            new Thread(() -> {
                try {
                    RequestBuilder<Bitmap> bitmap = Glide.with(BackgroundSoundService.this).asBitmap();
                    bitmap.load(artworkProduct.getThumbnail_url());
                    Bitmap loaded = bitmap.submit(216, 216).get();
                    handler.post(() -> {
                        // Runs on the main thread, and a product that has since changed is
                        // skipped. Because artwork is now non-null, the repeated call takes the
                        // other branch and starts no further fetch.
                        if (product == artworkProduct) {
                            artwork = loaded;
                            showForegroundNotification();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }).start();
        }

        // Android O and later need a channel before posting; creating a channel with an existing
        // ID again does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "com.jaldenex.simpleChannel";
            String channelName = "Audio Background Service";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.createNotificationChannel(notificationChannel);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

            Notification notification = notificationBuilder
                    .setOngoing(true)
                    .setContent(statusBarView)
                    .setCustomBigContentView(bigStatusBarView)
                    .setSmallIcon(R.drawable.ic_play)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .build();
            startForeground(2, notification);

        } else {


            // Before O, the notification's fields are set directly on a built Notification, and it
            // is posted under ID 101 instead of 2.
            Notification.Builder builder = new Notification.Builder(this);

            n = builder.build();
            n.contentView = statusBarView;
            n.bigContentView = bigStatusBarView;
            n.flags = Notification.FLAG_ONGOING_EVENT;
            n.icon = R.drawable.ic_play;
            n.contentIntent = pendingIntent;
            startForeground(101, n);
        }
    }

    /**
     * Reschedules itself every 100 ms for as long as the service lives; while running is false it
     * skips posting but keeps looping, so events resume when running becomes true again. Only
     * removeCallbacksAndMessages in onDestroy ends it.
     */
    private void startProgressUpdates() {
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                if (running) {
                    currentPosition = mediaPlayer.getCurrentPosition();
                    EventBus.getDefault().post(new SeekEvent(duration, currentPosition));
                }
                handler.postDelayed(this, 100);
            }
        };

        progressRunnable.run();
    }

    private void startAutoFinishTimer(long autoFinishTime) {

        Log.e("BackgroundSoundService", "startAutoFinishService: " + autoFinishTime);
        // Ticks every 1,000 ms, posting TimeRange(total, remaining); for example, a 60,000 ms
        // request posts about sixty updates and then closes the service.
        autoFinishTimer = new CountDownTimer(autoFinishTime, 1000) {
            public void onTick(long millisUntilFinished) {
                EventBus.getDefault().post(new TimeRange(autoFinishTime, millisUntilFinished));
            }

            public void onFinish() {
                Log.e("BackgroundSoundService", "onFinish: ");
                closePlayerService();
            }
        };

        autoFinishTimer.start();

    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        return false;
    }

    /**
     * Clearing the handler ends the progress loop and any pending artwork post. stop is wrapped
     * because it throws IllegalStateException in states such as idle. After release, the player
     * cannot be used again.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        // A late artwork reply then finds no product and posts nothing.
        product = null;
        cancelAutoFinishTimer();
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        mediaPlayer.release();
        running = false;
        Log.i("BackgroundSoundService", "onCreate() , service stopped...");
    }

    @Override
    public void onLowMemory() {
        Log.i("BackgroundSoundService", "onLowMemory()");
    }
}
