/*
 * Shows one product's video files and launches a player for the chosen file. loadContent reads the
 * product from the "productFile" argument, loads its cover with Glide, sets a file-count label and
 * rounds the cover's bottom corners. It then builds a DownloadAdapter for "mp4" files with this
 * fragment as its callback. When the adapter reports a file, onProductDownloadRequested starts
 * VideoPlayerActivity in a new task with the file, its visible-file entry, the product and a
 * review time.
 */
package com.jaldenex.android.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.shape.CornerFamily;
import com.jaldenex.android.R;
import com.jaldenex.android.binding.DownloadFilesBinding;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.ui.adapter.DownloadAdapter;
import com.jaldenex.android.util.App;
import com.jaldenex.android.util.listeners.OnDownloadListener;
import com.jaldenex.android.view.activities.VideoPlayerActivity;
import com.jaldenex.android.viewmodel.ProductViewModel;

import java.io.File;
import java.io.Serializable;

public class VideoFileListFragment extends ThemeFragmentBase implements OnDownloadListener {

    private Product product;
    private DownloadFilesBinding binding;
    private ProductViewModel viewModel;
    private DownloadAdapter adapter;

    private void setupRecyclerView() {
        final RecyclerView recyclerView = binding.fileRecycler;
        // This fragment receives the adapter's download callback, and "mp4" is passed through as
        // the file type.
        adapter = new DownloadAdapter(product, getActivity(), this,"mp4");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration itemDecor = new DividerItemDecoration(binding.fileRecycler.getContext(),
                linearLayoutManager.getOrientation());
        binding.fileRecycler.setLayoutManager(linearLayoutManager);
        binding.fileRecycler.addItemDecoration(itemDecor);
        binding.fileRecycler.setHasFixedSize(true);
        binding.fileRecycler.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadContent() {
        Bundle arguments = this.getArguments();
        if (arguments != null){
            // The arguments must carry the product, since the Glide load and count label below use
            // it without a null check.
            product = (Product) arguments.getSerializable("productFile");
        }
        com.bumptech.glide.Glide.with(requireContext()).load(product.getThumbnail_url()).into(binding.coverImage);
        // The visible-file count is followed directly by a fixed suffix with no space; for
        // example, 4 visible files give "4" then the suffix.
        binding.filesCountText.setText(product.visibleFiles().size() + "بخش");

        // Only the bottom corners of the cover are rounded, using the audio_list_corner_radius
        // dimension.
        float radius = getResources().getDimension(R.dimen.audio_list_corner_radius);
        binding.coverImage.setShapeAppearanceModel(binding.coverImage.getShapeAppearanceModel()
                .toBuilder()
                .setBottomLeftCorner(CornerFamily.ROUNDED, radius)
                .setBottomRightCorner(CornerFamily.ROUNDED, radius)
                .build());

        setupRecyclerView();
    }

    @Override
    protected void observeViewModel() {
    }

    @Override
    protected void setListeners() {
        binding.downloadStateText.setOnClickListener(this::onRetryClicked);
    }

    private void onRetryClicked(View view) {
        binding.downloadStateText.setVisibility(View.GONE);
        binding.downloadAllButton.setVisibility(View.VISIBLE);
        // Relies on the adapter made in loadContent; this hides the retry text, shows download-all
        // and enables auto-play.
        adapter.enableAutoPlay();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
       binding = DataBindingUtil.inflate(inflater, R.layout.fragment_show_file_list, container, false);
       return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(ProductViewModel.class);
        binding.setViewModel(viewModel);
    }

    @Override
    public void onProductDownloadRequested(Product item, int position, File _file, boolean downloadFile) {
        // The intent is built from the application context and starts the player in a new task.
        Intent intent = new Intent(App.getAppContext(), VideoPlayerActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Passes the product's review time only when downloadFile is true; a click with
        // downloadFile false always sends -1.
        intent.putExtra("reviewTime", downloadFile ? item.getReview_time() : -1);
        intent.putExtra("file", _file);
        // position must be a valid index into visibleFiles(); the entry is cast to Serializable to
        // fit the extra.
        intent.putExtra("filep", (Serializable) item.visibleFiles().get(position));
        intent.putExtra("product", item);
        // Launched through the fragment, so it must still be attached to its host here.
        startActivity(intent);
    }
}
