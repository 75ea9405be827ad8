/*
 * Plays a product's protected audio file: the file text is read and decrypted with the
 * BasicViewerActivity helpers, decoded to bytes by ByteCodec, written to a cache temp file and
 * handed to BackgroundSoundService through one shared serviceIntent. Every player control
 * (play/pause, forward, backward, seek, stop, auto-off) reuses that intent with a different
 * action, and most controls return early while it is still null. Progress and auto-off updates
 * arrive as EventBus events, received only between onStart and onStop. When the service asks for
 * the next file, a FileDownloadTask runs and its onDownloaded callback restarts playback at the
 * new index. A file-list fragment can temporarily replace the player view.
 */
package com.jaldenex.android.view.activities;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.marcinmoskala.arcseekbar.ArcSeekBar;
import com.jaldenex.android.R;
import com.jaldenex.android.SeekEvent;
import com.jaldenex.android.TimeRange;
import com.jaldenex.android.ValueHolder;
import com.jaldenex.android.binding.AudioPlayerBinding;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.service.BackgroundSoundService;
import com.jaldenex.android.ui.adapter.StringListAdapter;
import com.jaldenex.android.ui.fragments.ShowFileListFragment;
import com.jaldenex.android.util.ByteCodec;
import com.jaldenex.android.util.FileDownloadTask;
import com.jaldenex.android.util.listeners.OnAudioClickListener;
import com.romancha.playpause.PlayPauseView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Inherits file, fileRecord, product and the read/decrypt helpers from BasicViewerActivity, and
 * implements both the audio-click and download callbacks so either path can switch the playing
 * file.
 */
public class AudioPlayActivity extends BasicViewerActivity
        implements OnAudioClickListener, FileDownloadTask.DownloadCallback {

    ArcSeekBar seekBar;
    ShapeableImageView thumbnail;
    TextView elapsedText;
    TextView titleText;
    RelativeLayout playerPanel;
    PlayPauseView playPauseView;
    /**
     * Starts true because playback begins as soon as the activity opens; it drives only the icon
     * state and the keep-screen-on flag, because the same play action is sent in both directions.
     */
    private boolean playing = true;
    /**
     * Created in startForegroundPlayback or startNewForegroundPlayback and reused for every later
     * command, so extras put on it earlier (seek_to, seek_run) travel along with later actions.
     */
    private Intent serviceIntent;
    /**
     * Cache file holding the decoded audio bytes; replaced on each playback start and marked for
     * deletion when the JVM exits.
     */
    File tempFile;
    androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager;
    private AudioPlayerBinding binding;
    /**
     * Bound to the layout as its view model; set to true once an auto-off time has been sent to
     * the service.
     */
    private ObservableBoolean playbackState = new ObservableBoolean();
    /**
     * Finishes the activity when the local close broadcast arrives; registered in onCreate and
     * unregistered in onDestroy.
     */
    BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.jaldenex.action.close")) {
                finish();
            }
        }
    };
    /**
     * Index into product.visibleFiles() of the file being played; passed to the service and to the
     * file list.
     */
    private int selectedPosition = 0;
    /**
     * Decoded bytes of the current file, also passed to the file-list fragment under the key
     * "visualizer".
     */
    private byte[] audioBytes;
    /**
     * Positive in review mode (the product's review_time or the "reviewTime" extra) and -1 for a
     * normal file; onStop and the file list's is_review flag both depend on it being greater than
     * 0.
     */
    int reviewTime2;

    /**
     * Must run after onCreate has assigned the view fields and product, because it reads
     * product.getName() for the toolbar label.
     */
    private void initListeners() {

        playPauseView.setOnClickListener(this::onPlayPauseClick);
        binding.audioForwardButton.setOnClickListener(this::onForwardClick);
        binding.audioBackwardButton.setOnClickListener(this::onBackwardClick);

        //set listener
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            seekBar.setOnScrollChangeListener(this::onScrollChanged);
        }

        binding.stopAudioButton.setOnClickListener(this::onStopForegroundClick);
        // This listener only logs the values it receives; calling it once with 0 simply writes one
        // initial log line before it is attached.
        com.marcinmoskala.arcseekbar.ProgressListener progressChangedListener = value -> Log.i("SeekBar", "Value is " + value);

        progressChangedListener.invoke(0);
        seekBar.setOnProgressChangedListener(progressChangedListener);

        seekBar.setOnStartTrackingTouch(this::onSeekStart);

        seekBar.setOnStopTrackingTouch(this::onSeekStop);

        binding.toolbar.labelOne.setVisibility(View.VISIBLE);
        binding.toolbar.labelOne.setText(product.getName());
        binding.toolbar.imageOne.setOnClickListener(this::onBackClick);
    }

    /**
     * Matches running services by fully qualified class name; from Android 8 getRunningServices
     * lists only the caller's own services, which still covers this app's BackgroundSoundService.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager)
                getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service :
                manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    //Toggle play/pause
    private void onPlayPauseClick(View view) {

        if (serviceIntent == null) {
            return;
        }
        if (playing) {
            playPauseView.change(true);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            playing = false;

        } else {
            playPauseView.change(false);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            playing = true;
        }
        serviceIntent.setAction("com.jaldenex.android.action.play");
        startService(serviceIntent);
    }

    /**
     * Ignored until serviceIntent exists; otherwise it sends the forward action on the shared
     * intent.
     */
    private void onForwardClick(View v) {
        if (serviceIntent == null) {
            return;
        }
        serviceIntent.setAction("com.jaldenex.android.action.forward");
        startService(serviceIntent);
    }

    /**
     * Ignored until serviceIntent exists; otherwise it sends the backward action on the shared
     * intent.
     */
    private void onBackwardClick(View v) {
        if (serviceIntent == null) {
            return;
        }
        serviceIntent.setAction("com.jaldenex.android.action.backward");
        startService(serviceIntent);
    }

    //seek to the scrolled position
    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        serviceIntent.setAction("com.jaldenex.android.action.changeseekbar");
        serviceIntent.putExtra("seek_to", scrollX);
        startService(serviceIntent);
    }


    //stop foreground playback
    private void onStopForegroundClick(View v) {
        serviceIntent.setAction("com.jaldenex.android.action.stopforeground");
        startService(serviceIntent);
    }

    //STOP seekBar
    private void onSeekStart(int i) {
        if (serviceIntent == null) {
            return;
        }
        serviceIntent.setAction("com.jaldenex.android.action.stopseekbar");
        serviceIntent.putExtra("seek_run", false);
        startService(serviceIntent);
    }

    //restart seekBar at the chosen progress
    private void onSeekStop(int i) {
        if (serviceIntent == null) {
            return;
        }
        serviceIntent.setAction("com.jaldenex.android.action.startseekbar");
        serviceIntent.putExtra("seek_run", true);
        serviceIntent.putExtra("seek_to", seekBar.getProgress());
        startService(serviceIntent);
    }

    //open the file list
    private void onPlayerClick(View view) {

        binding.audioContainer.setVisibility(View.GONE);
        binding.frameContainer.setVisibility(View.VISIBLE);

        Bundle bundle = new Bundle();
        bundle.putSerializable("productFile", product);
        bundle.putInt("selectedPosition", selectedPosition);
        bundle.putBoolean("is_review", reviewTime2 > 0);
        if (audioBytes != null) {
            bundle.putByteArray("visualizer", this.audioBytes);
        }
        Fragment tmpFragment = new ShowFileListFragment(this);
        tmpFragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.cotainer_framm, tmpFragment);
        transaction.addToBackStack("");
        transaction.commit();
    }

    //On auto off
    private void onAutoOffClick(View view) {
        showAutoFinishDialog();
    }

    /**
     * The tapped row index selects the millisecond value at the same index in list; for example,
     * row 0 sends 900000 ms (15 × 60 × 1000). The value is sent only after playback has started,
     * but the dialog closes either way.
     */
    private void onAutoFinishSelected(Dialog dialog, ArrayList<Long> list, AdapterView<?> parent, View view, int position, long id) {
        if (dialog != null) {
            if (serviceIntent != null) {
                playbackState.set(true);
                serviceIntent.setAction("com.jaldenex.android.action.autofinish");
                serviceIntent.putExtra("auto_finish_time", list.get(position));
                startService(serviceIntent);
            }
            dialog.dismiss();
            dialog.cancel();
        }
    }

    /**
     * title and list are parallel lists: label i describes value i, so index 2 pairs the third
     * label with 2700000 ms (45 minutes). Any new option must be added to both at the same index.
     */
    private void showAutoFinishDialog() {
        Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.auto_off_dialog);

        ArrayList<String> title = new ArrayList<>();
        title.add("15 دقیقه");
        title.add("30 دقیقه");
        title.add("45 دقیقه");
        title.add("60 دقیقه");
        title.add("90 دقیقه");

        ArrayList<Long> list = new ArrayList<>();
        list.add(900000L);
        list.add(1800000L);
        list.add(2700000L);
        list.add(3600000L);
        list.add(5400000L);

        StringListAdapter adapter = new StringListAdapter(this, title);
        ListView autoFinish = dialog.findViewById(R.id.lvAlertList);
        autoFinish.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        autoFinish.setAdapter(adapter);
        autoFinish.setOnItemClickListener((parent, view, position, id) ->
                onAutoFinishSelected(dialog, list, parent, view, position, id));
        dialog.show();

    }

    /**
     * Fetches the file at the given index in the background; since this activity implements
     * FileDownloadTask.DownloadCallback, the result comes back through onDownloaded, which
     * restarts playback.
     */
    private void loadNextFile(int selectedPosition) {
        new FileDownloadTask(this, product, selectedPosition, false, this).execute();
    }

    /**
     * Review mode takes review_time from the product, otherwise -1. fileRecord is read from
     * visibleFiles() at the same index, so selectedPosition must be within that list. Restores the
     * player view, then starts new playback at that index.
     */
    @Override
    public void onAudioClickResponse(Product selectedProduct, int selectedPosition, File openFile, boolean review) {
        reviewTime2 = review ? selectedProduct.getReview_time() : -1;
        file = openFile;
        fileRecord = selectedProduct.visibleFiles().get(selectedPosition);
        product = selectedProduct;
        binding.audioContainer.setVisibility(View.VISIBLE);
        binding.frameContainer.setVisibility(View.GONE);
        Log.e("TAG", "onAudioClickResponse: " + selectedPosition);
        this.selectedPosition = selectedPosition;
        prepareAudioAt(selectedPosition);
    }

    /**
     * readFileText returns an empty string when the file is empty or unreadable; in that case the
     * file is deleted instead of played. Otherwise the text is decrypted, decoded to bytes and
     * started only if the service is not already running.
     */
    void prepareAudio() {
        String encrypted = readFileText(file.toString());
        if (encrypted.equals("")) {
            new File(String.valueOf(file)).delete();
        } else {
            String content = decryptString(encrypted);
            audioBytes = ByteCodec.decode(content);
            startForegroundPlayback(audioBytes);
        }
    }


    /**
     * Decodes the same way as prepareAudio but always sends the startnewforeground action for the
     * given position, even while the service is running.
     */
    void prepareAudioAt(int position) {
        String encrypted = readFileText(file.toString());

        if (encrypted.equals("")) {
            new File(String.valueOf(file)).delete();
        } else {
            String content = decryptString(encrypted);
            audioBytes = ByteCodec.decode(content);
            startNewForegroundPlayback(audioBytes, position);
        }
    }

    /**
     * Writes the bytes to a fresh cache temp file and sends startforeground with the file URI,
     * reviewTime, product and index, but only if the service is not already running; otherwise the
     * intent is built but nothing is sent. An IOException is only printed.
     */
    void startForegroundPlayback(byte[] content) {
        try {
            serviceIntent = new Intent(this, BackgroundSoundService.class);

            tempFile = File.createTempFile("kurchina", "mp3", getCacheDir());
            tempFile.deleteOnExit();
            try (FileOutputStream bos = new FileOutputStream(tempFile)) {
                bos.write(content);
            }

            if (!isServiceRunning(BackgroundSoundService.class)) {
                serviceIntent.setAction("com.jaldenex.android.action.startforeground");
                serviceIntent.setDataAndType(Uri.fromFile(tempFile), "audio/*");
                serviceIntent.putExtra("reviewTime", reviewTime2);
                serviceIntent.putExtra("product", product);
                serviceIntent.putExtra("selectedPosition", selectedPosition);
                startService(serviceIntent);
            }

        } catch (IOException e) {
            e.toString();
            e.printStackTrace();
        }
    }


    /**
     * Unlike startForegroundPlayback, sends startnewforeground unconditionally and passes the
     * given position without a product extra.
     */
    void startNewForegroundPlayback(byte[] content, int position) {
        try {
            serviceIntent = new Intent(this, BackgroundSoundService.class);

            tempFile = File.createTempFile("kurchina", "mp3", getCacheDir());
            tempFile.deleteOnExit();
            try (FileOutputStream bos = new FileOutputStream(tempFile)) {
                bos.write(content);
            }

            serviceIntent.setAction("com.jaldenex.android.action.startnewforeground");
            serviceIntent.setDataAndType(Uri.fromFile(tempFile), "audio/*");
            serviceIntent.putExtra("reviewTime", reviewTime2);
            serviceIntent.putExtra("selectedPosition", position);
            startService(serviceIntent);

        } catch (IOException e) {
            e.toString();
            e.printStackTrace();
        }
    }

    //event receiver
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoFinishTimerEvent(TimeRange timeRange) {
        int minutes = (int) (timeRange.getEnd() % (1000 * 60 * 60) / (1000 * 60));
        int seconds = (int) ((timeRange.getEnd() % (1000 * 60 * 60) % (1000 * 60)) / 1000);

        if (timeRange.getStart() >= 3600000L) {
            int hours = (int) (timeRange.getEnd() / (1000 * 60 * 60));
            binding.totalDurationText.setText(String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
        } else {
            binding.totalDurationText.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
        }
    }

    /**
     * While the file list is on the back stack, back restores the player view and pops the list
     * instead of leaving.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            binding.audioContainer.setVisibility(View.VISIBLE);
            binding.frameContainer.setVisibility(View.GONE);
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "CheckResult"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jaldenex.action.close");
        broadcastManager.registerReceiver(closeReceiver, intentFilter);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_audio_play);
        binding.setLifecycleOwner(this);
        binding.setViewModel(playbackState);

        Intent intent = getIntent();

        if (intent.getExtras() != null) {
            if (intent.getExtras().containsKey("reviewTime")) {
                // Kept in reviewTime2, separate from the superclass field reviewTime that
                // BasicViewerActivity.onCreate fills from the same extra.
                reviewTime2 = (int) intent.getExtras().get("reviewTime");
            }
            if (intent.getExtras().containsKey("product")) {
                product = (Product) intent.getExtras().get("product");
            }

        }


        elapsedText = binding.songDurationText;
        seekBar = binding.seekBar;
        thumbnail = binding.coverImage;
        titleText = binding.songNameText;
        playerPanel = binding.listButtonLayout;
        playPauseView = binding.playPauseView;

        try {
            prepareAudio();

        } catch (Exception | OutOfMemoryError mse) {
            Toast.makeText(this, R.string.cannot_run_on_device, Toast.LENGTH_LONG).show();
            file.delete();
            finish();
        }

        Glide.with(thumbnail.getContext()).
                load(product.getThumbnail_url())
                .into(thumbnail);

        // Only the bottom two corners of the cover image are rounded; the top corners keep their
        // existing shape.
        float radius = getResources().getDimension(R.dimen.audio_corner_radius);

        this.thumbnail.setShapeAppearanceModel(this.thumbnail.getShapeAppearanceModel()
                .toBuilder()
                .setBottomLeftCorner(CornerFamily.ROUNDED, radius)
                .setBottomRightCorner(CornerFamily.ROUNDED, radius)
                .build());

        titleText.setText(product.getName());
        playerPanel.setOnClickListener(this::onPlayerClick);

        //On Auto Off
        binding.albumContainer.setOnClickListener(this::onAutoOffClick);

        // Called last because the listeners need the view fields and product assigned above.
        initListeners();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(closeReceiver);
    }

    /**
     * Replaces all playback state from the new intent's extras, which must include reviewTime.
     * prepareAudio then sends a start command only if the service is not already running.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        reviewTime2 = (int) intent.getExtras().get("reviewTime");
        file = (File) intent.getExtras().get("file");
        fileRecord = (com.jaldenex.android.model.api.File) intent.getExtras().get("filep");
        product = (Product) intent.getExtras().get("product");
        Log.e("TAG", "onNewIntent: ");
        prepareAudio();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequireNextFileEvent(ValueHolder pos) {
        this.selectedPosition = pos.getValue() + 1;
        Log.e("TAG", "onRequireNextFileEvent: 1");
        loadNextFile(selectedPosition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSeekEvent(SeekEvent event) {
        binding.seekBar.setMaxProgress(event.getMax());
        binding.seekBar.setProgress(event.getProgress());
        int minutes = (event.getProgress() % (1000 * 60 * 60) / (1000 * 60));
        int seconds = ((event.getProgress() % (1000 * 60 * 60) % (1000 * 60)) / 1000);

        if (event.getMax() >= 3600000L) {
            int hours = (event.getProgress() / (1000 * 60 * 60));
            elapsedText.setText(String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
        } else {
            elapsedText.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    /**
     * In review mode the service is told to stop when the activity stops; normal playback keeps
     * running in the service.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (reviewTime2 > 0 && serviceIntent != null) {
            serviceIntent.setAction("com.jaldenex.android.action.stopforeground");
            startService(serviceIntent);
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

    }

    /**
     * Same state update as onAudioClickResponse, but it leaves the container visibility unchanged;
     * it runs when the next-file download started by loadNextFile completes.
     */
    @Override
    public void onDownloaded(Product selectedProduct, int selectedPosition, File openFile, boolean review) {
        reviewTime2 = review ? selectedProduct.getReview_time() : -1;

        file = openFile;
        fileRecord = selectedProduct.visibleFiles().get(selectedPosition);
        product = selectedProduct;
        Log.e("TAG", "onDownloadComplete: " + selectedPosition);
        this.selectedPosition = selectedPosition;
        prepareAudioAt(selectedPosition);

    }
}
