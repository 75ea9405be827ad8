/*
 * Full-screen player for a stored file whose text content is decrypted and decoded into video
 * bytes. onCreate binds the views and calls loadVideo, which reads file, decodes it and passes the
 * bytes to playFromBytes. playFromBytes writes a cache temp file and hands an open stream to
 * setupPlayer, which sets the data source and prepares. onPrepared wires play and pause, the seek
 * bar, 15-second jumps, a progress refresh every second, and a seek to getSavedPosition. onPause
 * saves the position, and onDestroy stops the refresh and releases the player.
 */
package com.jaldenex.android.view.activities;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.jaldenex.android.R;
import com.jaldenex.android.binding.VideoPlayerBindingBase;
import com.jaldenex.android.util.ByteCodec;

import androidx.transition.Slide;
import androidx.transition.Transition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class VideoPlayerActivity extends BasicViewerActivity implements
        SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, View.OnClickListener {
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    MediaPlayer mediaPlayer;
    File tempFile;
    SeekBar seekBar;
    ImageView playPauseButton;
    TextView timeText;
    private VideoPlayerBindingBase binding;
    private ImageView enterFullscreenButton;
    private ImageView exitFullscreenButton;
    private boolean controlsVisible = true;
    RelativeLayout touchLayout;
    Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_player);
        Bundle extras = getIntent().getExtras();
        // The cast unboxes reviewTime, so the intent needs extras that hold that key as an
        // Integer.
        int savedPosition = (int) extras.get("reviewTime");
        surfaceView = binding.surfaceView;
        seekBar = binding.appVideoSeekBar;
        playPauseButton = binding.appVideoPlay;
        timeText = binding.appVideoCurrentTime;
        enterFullscreenButton = binding.exoEnterFullscreen;
        exitFullscreenButton = binding.exoExitFullscreen;
        touchLayout = binding.playerRoot;
        enterFullscreenButton.setOnClickListener(this);
        exitFullscreenButton.setOnClickListener(this);
        // An OutOfMemoryError while loading shows a long toast, deletes file and finishes. Any
        // other exception is swallowed, and the screen stays open.
        try {
            loadVideo();
        } catch (Exception e) {
        } catch (OutOfMemoryError error) {
            Toast.makeText(this, "امکان اجرای این فایل برروی گوشی شما فراهم نمی باشد.", Toast.LENGTH_LONG).show();
            file.delete();
            finish();
        }
        // Taps anywhere on the root layout show or hide the control panel.
        touchLayout.setOnClickListener(this::toggleControls);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape stretches the surface to fill its parent. Portrait restores full width, 600 px
        // height and centring, the size setupPlayer sets first. Other orientations leave the size
        // unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE: {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                surfaceView.setLayoutParams(params);
                break;
            }
            case Configuration.ORIENTATION_PORTRAIT: {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = 600;
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                surfaceView.setLayoutParams(params);
                break;
            }
        }
    }
    /**
     * Shows the exit button, hides the enter button and requests landscape.
     */
    private void switchToLandscape() {
        exitFullscreenButton.setVisibility(View.VISIBLE);
        enterFullscreenButton.setVisibility(View.GONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    /**
     * Shows the enter button, hides the exit button and requests portrait.
     */
    private void switchToPortrait() {
        exitFullscreenButton.setVisibility(View.GONE);
        enterFullscreenButton.setVisibility(View.VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    /**
     * Flips controlsVisible and shows or hides cc to match.
     */
    private void toggleControls(View view) {
        if (controlsVisible) {
            controlsVisible = false;
        } else {
            controlsVisible = true;
        }
        Transition transition = new Slide(Gravity.BOTTOM);
        transition.setDuration(300);
        transition.addTarget(binding.cc);
        binding.cc.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
    }
    /**
     * The button image and the playback state change together: pause when playing, start
     * otherwise. The mediaPlayer used is the one onPrepared received.
     */
    private void togglePlayback(MediaPlayer mediaPlayer, View view) {
        if (mediaPlayer.isPlaying()) {
            binding.appVideoPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_puse));
            mediaPlayer.pause();
        } else {
            binding.appVideoPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_pause_24));
            mediaPlayer.start();
        }
    }
    /**
     * Writes the bytes to a temp file in the cache directory, opens a stream on it and passes it
     * to setupPlayer. reset puts the fresh player into its idle state before setDataSource. Any
     * exception along the way is swallowed here.
     */
    private void playFromBytes(byte[] bytes) {
        try {
            tempFile = File.createTempFile("video", "mp4", getCacheDir());
            tempFile.deleteOnExit();
            FileOutputStream fos = new FileOutputStream(tempFile);
            fos.write(bytes);
            fos.close();
            mediaPlayer.reset();
            FileInputStream fis = new FileInputStream(tempFile);
            setupPlayer(fis);
            // The open stream still reads the data once the plain copy is gone from the cache.
            tempFile.delete();
        } catch (Exception exception) {
        }
    }
    /**
     * Moves the seek bar and the current-time text to the same millisecond position. The bar's
     * maximum is the duration set in onPrepared.
     */
    private void updateProgress(int currentPosition) {
        seekBar.setProgress(currentPosition);
        timeText.setText(formatTime(currentPosition));
    }
    /**
     * setDataSource and prepare run synchronously here, with onPrepared already registered. The
     * callback below runs later, when the surface is created.
     */
    public void setupPlayer(FileInputStream inputStream) {
        surfaceView.setZOrderMediaOverlay(true);
        // This starting size matches the portrait case of onConfigurationChanged: full width, 600
        // px high, centred.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = 600;
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        surfaceView.setLayoutParams(params);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setSizeFromLayout();
        // Once the surface is created, this callback sets the listener, stream type, display and
        // data source again, then calls prepare and start. Errors from the repeated calls are
        // printed, and a NullPointerException is ignored.
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    mediaPlayer.setOnPreparedListener(VideoPlayerActivity.this);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setDisplay(surfaceHolder);
                    try {
                        mediaPlayer.setDataSource(inputStream.getFD());
                        mediaPlayer.prepare();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mediaPlayer.start();
                } catch (NullPointerException e) {
                }
            }
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
        // Listener and data source are set right away as well, using the stream's file descriptor,
        // so prepare can run before the surface exists.
        mediaPlayer.setDisplay(surfaceHolder);
        mediaPlayer.setOnPreparedListener(this);
        try {
            mediaPlayer.setDataSource(inputStream.getFD());
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Empty file content deletes the file instead of playing it. Otherwise the text is decrypted
     * and decoded to bytes, and a new MediaPlayer is created before playFromBytes uses it.
     */
    void loadVideo() {
        String encryptedString = readFileText(file.toString());
        if (!encryptedString.equals("")) {
            String decryptedString = decryptString(encryptedString);
            byte[] bytes = ByteCodec.decode(decryptedString);
            mediaPlayer = new MediaPlayer();
            playFromBytes(bytes);
        } else {
            // A File is rebuilt from the string form of file and deleted.
            File file = new File(String.valueOf(this.file));
            file.delete();
        }
    }
    @Override
    protected void onDestroy() {
        // Removing every pending callback stops the one-second progress loop before the player is
        // released.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null)
            mediaPlayer.release();
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        // mediaPlayer is null when loading failed. The position is saved before pausing.
        if (mediaPlayer != null) {
            final int currentPosition = (int) mediaPlayer.getCurrentPosition();
            savePosition(currentPosition);
            mediaPlayer.pause();
        }
        super.onPause();
    }
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The lambda uses the prepared player passed in as a parameter, which shadows the field of
        // the same name.
        playPauseButton.setOnClickListener(v -> togglePlayback(mediaPlayer, v));
        // Handler() binds to the Looper of the thread running onPrepared, and the progress loop's
        // delayed posts run on that thread.
        handler = new Handler();
        // Runs once now, then reposts itself every 1000 ms through handler until onDestroy.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null) {
                    int mCurrentPosition = mediaPlayer.getCurrentPosition();
                    updateProgress(mCurrentPosition);
                }
                handler.postDelayed(this, 1000);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek and restart playback. updateProgress calls setProgress,
                // which reports fromUser as false, so the refresh loop never triggers a seek.
                if (mediaPlayer != null && fromUser) {
                    mediaPlayer.seekTo(progress);
                    timeText.setText(formatTime(progress));
                    mediaPlayer.start();
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // A touch on the bar first jumps to the saved position and shows the ic_puse
                // image, before the drag reports new progress.
                mediaPlayer.seekTo(getSavedPosition());
                binding.appVideoPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_puse));
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Duration and the seek-bar maximum share milliseconds, so a bar value maps straight to a
        // seekTo position.
        int totalDuration = mediaPlayer.getDuration();
        binding.totalDuration.setText(formatTime(totalDuration));
        seekBar.setMax(totalDuration);
        // Resumes at the stored position; for example, 90000 ms starts playback 1 min 30 s in.
        mediaPlayer.seekTo(getSavedPosition());
        // Each button jumps 15000 ms. For example, from 40000 ms forward goes to 55000 and
        // backward to 25000.
        binding.forward.setOnClickListener(v -> mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + 15000));
        binding.backward.setOnClickListener(v -> mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - 15000));
        updateProgress(mediaPlayer.getCurrentPosition());
    }
    /**
     * The activity's own surface callbacks are empty; the anonymous callback registered in
     * setupPlayer does the work.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        int orientation = getResources().getConfiguration().orientation;
        if (id == R.id.exo_enter_fullscreen || id == R.id.exo_exit_fullscreen) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                switchToPortrait();
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                switchToLandscape();
            }
        }
    }
}
