/*
 * Shows the activity's encrypted PDF and plays encrypted mp3 tracks tied to page ranges of it.
 * loadPdf reads the file text, decrypts it with decryptString and decodes it with ByteCodec into
 * bytes for PDFView, starting at the saved page. Each page change scans the product's files for a
 * matching mp3 whose range covers the page, shows the audio controls and hands it to playAudioFor.
 * playAudioFor decrypts the track the same way into a cache file for MediaPlayer. Automatic page
 * turning comes from a self-restarting CountDownTimer and from audio completion, both gated by the
 * playing flag. The lifecycle callbacks save the page, pause audio, cancel the timer and release
 * the player.
 */
package com.jaldenex.android.view.activities;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.jaldenex.android.R;
import com.jaldenex.android.binding.ReaderPlayerBinding;
import com.jaldenex.android.model.api.File;
import com.jaldenex.android.util.AppUtils;
import com.jaldenex.android.util.ByteCodec;
import com.romancha.playpause.PlayPauseView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class PdfViewerActivity extends BasicViewerActivity implements OnPageChangeListener, OnLoadCompleteListener, View.OnClickListener {


    PlayPauseView playPauseView;
    MediaPlayer mediaPlayer;
    Handler handler;
    /**
     * Audio record currently loaded in mediaPlayer. Its id is compared so repeated page changes
     * inside one track's range do not reload it.
     */
    File currentFile;
    private ReaderPlayerBinding binding;
    private PDFView pdfView;
    private CountDownTimer hideTimer;
    private ImageView fullscreenEnterButton;
    private ImageView fullscreenExitButton;
    /**
     * Mirrors the auto-play switch. The timer and audio completion turn pages only while it is
     * true.
     */
    private boolean playing = false;
    /**
     * Set once audio completion has turned a page. From then on, onPreviousClicked no longer
     * restarts the timer.
     */
    private boolean completionHandled = false;
    /**
     * Milliseconds per countdown. The timer runs 4000 ms, may turn a page and then restarts, so
     * turns come about every 4 s.
     */
    private long autoHideDelay = 4000l;
    /**
     * Becomes true once a page had a matching mp3. It is still false when onCreate reads it, so
     * the timer is started there.
     */
    private boolean hasAudioTrack = false;

    /**
     * Cancelling keeps the instance, so callers can later restart the same countdown with start().
     */
    private void cancelHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
    }

    /**
     * Shows only the exit button and forces landscape. onClick reads the orientation to choose
     * between entering and leaving.
     */
    private void enterFullscreen() {
        fullscreenExitButton.setVisibility(View.VISIBLE);
        fullscreenEnterButton.setVisibility(View.GONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void exitFullscreen() {
        fullscreenExitButton.setVisibility(View.GONE);
        fullscreenEnterButton.setVisibility(View.VISIBLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // Repeating timer that turns the page when auto-play is on and no audio is playing
    private void startHideTimer() {
        // Cancels the old timer before creating a new one; the timer keeps restarting itself
        // until cancelled.
        cancelHideTimer();
        // The tick interval equals the full duration, so onTick does no useful work and onFinish
        // carries the logic.
        hideTimer = new CountDownTimer(autoHideDelay, 4000l) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // With auto-play off or audio playing, the page stays put, but the timer is still
                // restarted below.
                if (playing && !mediaPlayer.isPlaying()) {
                    goToNextPage();
                }

                hideTimer.start();
            }
        };

        hideTimer.start();
    }

    /**
     * With auto-play on, the end of a track advances one page. The timer takes over only if
     * nothing is playing after that page change.
     */
    private void onAudioCompleted(MediaPlayer mp) {
        if (playing) {
            goToNextPage();
            completionHandled=true;
            if (!mp.isPlaying())
                startHideTimer();
        }
    }

    /**
     * The icon is switched to match the new state, pause and play mirroring each other.
     */
    private void togglePlayback(View view) {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playPauseView.change(true);
        } else {
            mediaPlayer.start();
            playPauseView.change(false);
        }
    }

    /**
     * Moves playback 15 s (15000 ms) ahead of the current position. playAudioFor wires this to
     * prevIcon.
     */
    private void seekForward(View view) {
        mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + 15000);
    }

    /**
     * Moves playback 15 s back from the current position. It is wired to backIcon.
     */
    private void seekBackward(View view) {
        mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - 15000);
    }

    private void clearPageInput(View view) {
        binding.pageInput.setText("");
    }

    /**
     * Restarting the timer after a manual turn gives a full 4 s before the next automatic one,
     * unless audio is playing.
     */
    private void onNextClicked(View view) {
        goToNextPage();
        if (!mediaPlayer.isPlaying())
            startHideTimer();
    }

    /**
     * Same as onNextClicked, but the timer is no longer restarted once audio completion has turned
     * a page.
     */
    private void onPreviousClicked(View view) {
        goToPreviousPage();
        if (!mediaPlayer.isPlaying()&&!completionHandled)
            startHideTimer();
    }

    /**
     * Cancels and restarts the existing countdown so it begins afresh. When a track exists, the
     * timer is created if missing or restarted again. playing is assigned last, which is early
     * enough because onFinish reads it only after the 4 s run.
     */
    private void onAutoHideToggled(CompoundButton compoundButton, boolean checked) {
        cancelHideTimer();
        if (hideTimer != null)
            hideTimer.start();
        if (hasAudioTrack) {
            if (hideTimer == null)
                startHideTimer();
            else
                hideTimer.start();
        }
        playing = checked;
    }

    /**
     * Empty input is ignored, and non-numeric text falls into the empty catch. The one-based
     * number is converted to PDFView's zero-based index before it is compared and passed.
     */
    private void onPageInputSubmitted(View view) {
        try {
            if (binding.pageInput.getText().length() == 0)
                return;
            // Typing 5, for example, gives index 4. A jump happens only if that differs from the
            // page already shown.
            int targetPage = Integer.parseInt(binding.pageInput.getText().toString()) - 1;
            if (targetPage != pdfView.getCurrentPage())
                pdfView.jumpTo(targetPage);
        } catch (Exception ex) {

        }
    }

    private void goToNextPage() {

        try {

            int current = pdfView.getCurrentPage();

            // Zoom is reset so the new page appears fitted. Any exception from the jump is
            // swallowed and the page stays.
            pdfView.jumpTo(current + 1);
            pdfView.resetZoom();

        } catch (Exception e) {

        }

    }

    private void goToPreviousPage() {
        try {
            int current = pdfView.getCurrentPage();

            // Mirrors goToNextPage one page back, with the same reset and swallowed exceptions.
            pdfView.jumpTo(current - 1);
            pdfView.resetZoom();

        } catch (Exception e) {

        }
    }

    /**
     * Position in milliseconds. The seek bar's max is the track duration in milliseconds, so the
     * units match.
     */
    private void updateAudioProgress(int pos) {
        binding.seekBar.setProgress(pos);
    }


    @Override
    protected void startReviewService() {
        // Only a positive reviewTime schedules anything. The file, product and mediaPlayer are
        // passed to AppUtils.scheduleFileDeletionAndStop.
        if (reviewTime > 0) {
            AppUtils.scheduleFileDeletionAndStop(this, file, product, reviewTime, mediaPlayer);
        }
    }

    /**
     * Returns at once if the same record (by id) is already loaded. Otherwise the old track is
     * stopped and currentFile is replaced before the new file is checked. A missing file or one of
     * 200 bytes or less therefore leaves the player stopped and loads nothing.
     */
    void playAudioFor(File audioRecord) {
        if (currentFile != null) {
            if (audioRecord.getId().equals(currentFile.getId())) {
                return;
            }
        }

        if (currentFile != null) {
            if (!audioRecord.getId().equals(currentFile.getId())) {
                mediaPlayer.stop();
                mediaPlayer.seekTo(0);
            }
        }

        currentFile = audioRecord;
        // The stored name is the id plus extension, for example a record with id 12 and extension
        // mp3 maps to "12.mp3" under the product file path.
        String fileName = currentFile.getId() + "." + currentFile.getOriginal_extension();
        java.io.File openMyFile = new java.io.File(
                AppUtils.getProductFilePath(fileName));


        if (openMyFile.exists()) {
            long fileSize = openMyFile.length();
            if (fileSize > 200) {

                String xx = readFileText(openMyFile.toString());

                String xx2 = decryptString(xx);

                byte[] yy = ByteCodec.decode(xx2);
                try {
                    // The decoded audio is written to a cache file because MediaPlayer is given a
                    // file descriptor. deleteOnExit and the explicit delete after prepare both
                    // remove it.
                    java.io.File tempFile = java.io.File.createTempFile("kurchina", "mp3", getCacheDir());
                    tempFile.deleteOnExit();

                    FileOutputStream fos = new FileOutputStream(tempFile);
                    fos.write(yy);
                    fos.close();

                    // reset returns the player to idle so a new data source can be set even if a
                    // track was loaded before.
                    mediaPlayer.reset();
                    FileInputStream fileInputStream = new FileInputStream(tempFile);
                    // The descriptor is handed to the player and prepared before the stream is
                    // closed and the temp file deleted.
                    mediaPlayer.setDataSource(fileInputStream.getFD());
                    mediaPlayer.prepare();
                    fileInputStream.close();
                    tempFile.delete();
                    mediaPlayer.setOnCompletionListener(mp -> onAudioCompleted(mp));
                    playPauseView.setOnClickListener(view -> togglePlayback(view));

                    // Pending posts of the previous handler are removed so only one refresh loop
                    // runs after switching tracks.
                    if (handler != null)
                        handler.removeCallbacksAndMessages(null);
                    handler = new Handler();
                    // Refresh the seek bar with the playback position every second
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (mediaPlayer != null) {
                                updateAudioProgress(mediaPlayer.getCurrentPosition());
                            }
                            // The runnable reposts itself through the current handler, giving a
                            // loop that runs until onDestroy or the next track removes its posts.
                            handler.postDelayed(this, 1000);
                        }
                    });

                    // Using the duration in milliseconds as the seek bar max lets progress values
                    // go straight to seekTo.
                    int finalTime = mediaPlayer.getDuration();


                    binding.prevIcon.setOnClickListener(view -> seekForward(view));

                    binding.backIcon.setOnClickListener(view -> seekBackward(view));
                    updateAudioProgress(mediaPlayer.getCurrentPosition());
                    binding.seekBar.setMax(finalTime);
                    binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Only user drags seek and resume. The refresh loop's setProgress
                            // calls arrive with fromUser false, so they do not feed back into the
                            // player.
                            if (mediaPlayer != null && fromUser) {
                                mediaPlayer.seekTo(progress);
                                mediaPlayer.start();
                                playPauseView.change(false);
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                            mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {


                        }
                    });
                    mediaPlayer.start();
                    playPauseView.change(false);

                } catch (IOException e) {
                    e.toString();
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void loadComplete(int nbPages) {
        binding.pageLabel.setText(String.valueOf(nbPages));

    }

    public void loadPdf() {

        String xx = readFileText(file.toString());
        // An empty read deletes the file, and no PDF is loaded and no controls are wired.
        if (xx.equals("")) {
            new java.io.File(String.valueOf(file)).delete();
        } else {

            try {
                String xx2 = decryptString(xx);
                byte[] yy = ByteCodec.decode(xx2);
                // defaultPage comes from getSavedPosition, so the viewer reopens at the page
                // onPause saved. Page changes report back through onPageChanged.
                pdfView.fromBytes(yy).enableSwipe(true).swipeHorizontal(true).enableDoubletap(true)
                        .enableAnnotationRendering(true).password(null)
                        .scrollHandle(null).enableAntialiasing(true).autoSpacing(true).onLoad(this).defaultPage(getSavedPosition()).onPageChange(this).pageFitPolicy(FitPolicy.BOTH).pageSnap(true).pageFling(true)
                        .load();
                // Listeners are attached only after the load call succeeds. If decoding throws,
                // the empty catch leaves these controls unwired.
                binding.pageInput.setOnClickListener(view -> clearPageInput(view));
                binding.pageInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                binding.nextIcon.setOnClickListener(view -> onNextClicked(view));
                binding.menuIcon.setOnClickListener(view -> onPreviousClicked(view));
                // The switch turns auto-play on or off through onAutoHideToggled.
                binding.switchView.setOnCheckedChangeListener((compoundButton, checked) -> onAutoHideToggled(compoundButton, checked));
                binding.actionButton.setOnClickListener(view -> onPageInputSubmitted(view));

            } catch (Exception e) {
            }

        }

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The current orientation, not which button was tapped, picks the action: landscape leaves
        // fullscreen and portrait enters it. Other orientation values do nothing.
        int orientation = getResources().getConfiguration().orientation;

        if (viewId == R.id.exo_enter_fullscreen || viewId == R.id.exo_exit_fullscreen) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                exitFullscreen();
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                enterFullscreen();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdf_viewer);
        pdfView = binding.pdfView;
        playPauseView = binding.playPauseView;
        // closeIcon serves as the enter button and playIcon as the exit button.
        fullscreenEnterButton = binding.closeIcon;
        fullscreenExitButton = binding.playIcon;

        fullscreenEnterButton.setOnClickListener(this);
        fullscreenExitButton.setOnClickListener(this);


        // Created before the timer starts and before loadPdf, because onFinish and onPageChanged
        // call into it.
        mediaPlayer = new MediaPlayer();
        if (!hasAudioTrack) {
            startHideTimer();
        }

        // An Exception shows the message and deletes the file but keeps the activity open. An
        // OutOfMemoryError also finishes it.
        try {

            loadPdf();

        } catch (Exception e) {

            Toast.makeText(this, R.string.cannot_run_on_device, Toast.LENGTH_LONG).show();

            file.delete();
        } catch (OutOfMemoryError e) {

            Toast.makeText(this, R.string.cannot_run_on_device, Toast.LENGTH_LONG).show();

            file.delete();
            finish();
        }


    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Once shifted, the one-based number is what the page field shows and what the track
        // ranges are compared against. For example, index 0 becomes page 1.
        page = page + 1; //zero index
        binding.pageInput.setText(String.valueOf(page));

        // The controls are hidden first and shown again only if a track below covers this page.
        binding.layoutBottomSheet.setVisibility(View.GONE);
        binding.seekBar.setVisibility(View.GONE);

        // Show the audio controls when an mp3 of this file covers the current page
        for (File audioRecord : product.getFiles()) {
            // A track matches when its related_file_id equals fileRecord's id and its extension is
            // exactly "mp3". The range is inclusive, so from 3 to 5 covers pages 3, 4 and 5. With
            // several matches, each calls playAudioFor and the last one stays loaded.
            if (fileRecord.getId().equals(audioRecord.getRelated_file_id()) && audioRecord.getOriginal_extension().equals("mp3")) {
                if (page >= audioRecord.getRelated_from() && page <= audioRecord.getRelated_to()) {
                    playAudioFor(audioRecord);
                    binding.layoutBottomSheet.setVisibility(View.VISIBLE);
                    binding.seekBar.setVisibility(View.VISIBLE);
                    hasAudioTrack = true;
                    // Cancelling the timer keeps it from turning pages while the track covers this
                    // page. Audio completion drives the next turn.
                    cancelHideTimer();
                }
            }
        }

        // A page with no track pauses any audio that was still playing.
        if (binding.layoutBottomSheet.getVisibility() == View.GONE && mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playPauseView.change(true);
            }
        }
    }

    @Override
    protected void onPause() {

        // Saves PDFView's zero-based page, which loadPdf later passes to defaultPage.
        savePosition(pdfView.getCurrentPage());
        super.onPause();
    }


    @Override
    protected void onStop() {
        // Pausing playback and stopping the timer prevents pages from turning while the activity
        // is not visible.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playPauseView.change(true);
        }
        if (hideTimer != null)
            hideTimer.cancel();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The refresh runnable calls getCurrentPosition, so its posts are removed before the
        // player is released.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null)
            mediaPlayer.release();
        super.onDestroy();
    }


}
