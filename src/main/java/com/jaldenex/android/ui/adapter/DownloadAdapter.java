/*
 * Lists a product's visible files, shows for each whether it is downloaded, playing or still to
 * download, and starts a download when a row is tapped. onBindViewHolder builds each file's local
 * name and checks that file on disk and the offline flag. From these it picks the status icon, the
 * colours and the delete button. A tap runs a FileDownloadTask with this adapter as its callback.
 * onDownloaded then sends the file to the audio or video listener, depending on fileType, and
 * refreshes every row. One constructor serves audio, with a playing position and a keep-files
 * flag; the other serves video.
 */
package com.jaldenex.android.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldenex.android.R;
import com.jaldenex.android.model.api.File;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.util.AppUtils;
import com.jaldenex.android.util.FileDownloadTask;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.util.listeners.OnAudioClickListener;
import com.jaldenex.android.util.listeners.OnDownloadListener;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.FileViewHolder> implements FileDownloadTask.DownloadCallback {

    /**
     * Used for download tasks, toasts, strings and colours.
     */
    Activity activity;
    private Product product;
    private OnAudioClickListener mp3Listener;
    private OnDownloadListener mp4Listener;
    /**
     * Compared with "mp3" and "mp4" in onDownloaded to choose which listener gets the file.
     */
    private String fileType;
    /**
     * Position of the file shown as playing; the video constructor leaves it at 0.
     */
    private int playingPosition = 0;
    /**
     * Becomes true only through enableAutoPlay. While it is false, mp3 rows show a paused-audio
     * icon instead of the download-state icons.
     */
    private boolean autoPlay = false;
    /**
     * Passed through to the listeners; the video constructor leaves it false.
     */
    private boolean keepFiles;


    /**
     * Audio form, in which mp4Listener stays null. keepFiles is unboxed here, so a null Boolean
     * throws NullPointerException.
     */
    public DownloadAdapter(Product product, FragmentActivity activity, int position, OnAudioClickListener mp3Listener, String fileType, Boolean keepFiles) {
        this.product = product;
        this.activity = activity;
        this.mp3Listener = mp3Listener;
        this.playingPosition = position;
        this.fileType = fileType;
        this.keepFiles = keepFiles;
    }

    /**
     * Video form, in which mp3Listener stays null, playingPosition stays 0 and keepFiles stays
     * false.
     */
    public DownloadAdapter(Product product, FragmentActivity activity, OnDownloadListener mp4Listener,
                           String fileType) {
        this.product = product;
        this.activity = activity;
        this.mp4Listener = mp4Listener;
        this.fileType = fileType;

    }


    public class FileViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView volumeView;
        public TextView timeView;
        public ImageView deleteButton;
        public LottieAnimationView blastAnimation;
        public ConstraintLayout rootLayout;

        public AppCompatImageView statusButton;

        /**
         * Text colours captured at inflation and restored on each set-up bind, so a recycled row
         * loses the highlight colour given to a playing file.
         */
        private final ColorStateList defaultNameColors;
        private final ColorStateList defaultVolumeColors;
        private final ColorStateList defaultTimeColors;

        public FileViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.nameFile);
            statusButton = v.findViewById(R.id.pal);
            volumeView = v.findViewById(R.id.file_volume);
            timeView = v.findViewById(R.id.file_time);
            deleteButton = v.findViewById(R.id.delete_file);
            blastAnimation = v.findViewById(R.id.blast);
            rootLayout = v.findViewById(R.id.root);
            defaultNameColors = nameView.getTextColors();
            defaultVolumeColors = volumeView.getTextColors();
            defaultTimeColors = timeView.getTextColors();


        }
    }

    private void onDownloadClicked(int position, View view) {

        // This adapter is passed as the task's DownloadCallback, which is how onDownloaded
        // receives the finished file.
        new FileDownloadTask(activity, false, product, position, this).execute(new File[0]);

    }


    private void onDeleteClicked(java.io.File file, FileViewHolder holder, View view) {

        try {

            // The result of delete() is not read, so the success toast and the reset icon follow
            // whenever delete returns without throwing. Only an exception reaches the failure
            // toast.
            file.delete();
            Toast.makeText(activity, activity.getString(R.string.file_deleted), Toast.LENGTH_LONG).show();
            holder.deleteButton.setVisibility(View.GONE);
            holder.statusButton.setBackgroundResource(R.drawable.down);
        } catch (Exception ex) {
            Toast.makeText(activity, activity.getString(R.string.file_not_deleted), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows visibleFiles(), which onBindViewHolder calls again for every field
        // it reads.
        return product.visibleFiles().size();

    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(FileViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.nameView.setText(product.visibleFiles().get(position).getName());
        holder.volumeView.setText(product.visibleFiles().get(position).getVolume());
        holder.timeView.setText(product.visibleFiles().get(position).getTime());


        // The local name is the file id plus its original extension, except that zip files are
        // looked up as pdf. For example, id 42 with "mp3" gives "42.mp3", and with "zip" gives
        // "42.pdf".
        String file_name = product.visibleFiles().get(position).getId() + "." + product.visibleFiles().get(position).getOriginal_extension();
        if (product.visibleFiles().get(position).getOriginal_extension().equals("zip")){

            file_name=product.visibleFiles().get(position).getId()+".pdf";
        }

        java.io.File file = new java.io.File(AppUtils.getProductFilePath(file_name));

        // && binds before ||, so a row is set up when online, or when the file exists
        // and is over 200 bytes.
        if (!SessionStore.isOffline() || file.exists() && file.length() > 200) {
            // When offline with the file missing or at most 200 bytes, none of this block runs.
            // The row then gets no new click listener, and its views keep whatever state they last
            // had.
            holder.rootLayout.setOnClickListener(view -> onDownloadClicked(position, view));
            holder.nameView.setTextColor(holder.defaultNameColors);
            holder.volumeView.setTextColor(holder.defaultVolumeColors);
            holder.timeView.setTextColor(holder.defaultTimeColors);
            holder.statusButton.setVisibility(View.VISIBLE);


            // Only existence is checked here, so an online row whose file is present but small is
            // still shown as downloaded.
            if (file.exists()) {
                // A non-mp3 file, or any file once autoPlay is on, shows as completed with a
                // delete button. A downloaded mp3 without autoPlay shows the pause icon instead.
                if (autoPlay == true || !product.visibleFiles().get(position).getOriginal_extension().equals("mp3")) {

                    holder.statusButton.setVisibility(View.VISIBLE);
                    holder.statusButton.setBackgroundResource(R.drawable.down_complete);
                    holder.blastAnimation.setVisibility(View.GONE);
                    holder.deleteButton.setVisibility(View.VISIBLE);

                    holder.deleteButton.setOnClickListener(view -> onDeleteClicked(file, holder, view));

                } else {
                    holder.statusButton.setBackgroundResource(R.drawable.ic_audio_is_pause);

                    // The playing row is highlighted in the primary colour, with the animation
                    // shown and the status icon hidden.
                    if (playingPosition == position) {
                        holder.blastAnimation.setVisibility(View.VISIBLE);
                        holder.nameView.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                        holder.volumeView.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                        holder.timeView.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                        holder.statusButton.setVisibility(View.GONE);
                    } else {
                        holder.blastAnimation.setVisibility(View.GONE);
                    }
                }
            } else {


                // The file is not on disk. Non-mp3 files, or any file once autoPlay is on, show
                // the download icon; mp3s otherwise show the pause icon with the animation hidden.
                if (autoPlay == true || !product.visibleFiles().get(position).getOriginal_extension().equals("mp3")) {
                    holder.statusButton.setBackgroundResource(R.drawable.down);

                } else {
                    holder.statusButton.setBackgroundResource(R.drawable.ic_audio_is_pause);
                    holder.blastAnimation.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_file, parent, false);
        return new FileViewHolder(v);


    }



    /**
     * Makes mp3 rows use the same downloaded or download icons as other files, and rebinds all
     * rows to apply the change.
     */
    public void enableAutoPlay() {
        autoPlay = true;
        notifyDataSetChanged();
    }

    @Override
    public void onDownloaded(Product product, int position, java.io.File file, boolean fromAudioListener) {


        // An mp3 result with no audio listener, as from the video constructor, goes to no
        // listener, because the mp4 branch needs fileType "mp4".
        if (fileType.equals("mp3") && mp3Listener != null) {

            mp3Listener.onAudioClickResponse(product, position, file, keepFiles);
        } else if (fileType.equals("mp4")) {

            if (mp4Listener != null) {
                mp4Listener.onProductDownloadRequested(product, position, file, keepFiles);
            }

        }


        // Rebinds every row so the newly saved file shows its new state.
        notifyDataSetChanged();
    }

}
