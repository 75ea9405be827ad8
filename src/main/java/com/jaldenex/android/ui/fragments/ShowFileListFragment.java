/*
 * Shows the audio files of one product passed as the "productFile" argument, under its cover
 * image, and reports the chosen file to the listener given at construction. loadContent reads the
 * product, start position and review flag, loads the thumbnail with Glide and rounds its bottom
 * corners. It then builds a DownloadAdapter for "mp3" files that calls back into this fragment.
 * onAudioClickResponse forwards each click and pops this fragment off the parent back stack.
 */
package com.jaldenex.android.ui.fragments;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.jaldenex.android.R;
import com.jaldenex.android.binding.DownloadFilesBinding;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.ui.adapter.DownloadAdapter;
import com.jaldenex.android.util.listeners.OnAudioClickListener;
import com.jaldenex.android.viewmodel.ProductViewModel;

import java.io.File;

public class ShowFileListFragment extends BaseFragment implements OnAudioClickListener {

    /**
     * Null until loadContent finds a "productFile" argument; without one no adapter is built.
     */
    private Product product;
    private DownloadFilesBinding binding;
    private ProductViewModel viewModel;
    private ShapeableImageView thumbnailView;
    /**
     * Row index given to the adapter; stays 0 when the argument is absent, since getInt defaults
     * to 0.
     */
    private int selectedPosition = 0;
    private boolean isReview = false;
    private DownloadAdapter adapter;
    /**
     * Null after re-creation through the no-argument constructor, so clicks then only close this
     * fragment.
     */
    private OnAudioClickListener listener;

    /**
     * Used by the fragment manager when it re-creates this fragment; no listener is held then.
     */
    public ShowFileListFragment() {
    }

    public ShowFileListFragment(@NonNull OnAudioClickListener listener) {
        this.listener = listener;
    }

    private void setupRecyclerView() {
        // Passes this fragment as the click callback, plus the "mp3" extension, the selected
        // position and the review flag unchanged.
        adapter = new DownloadAdapter(product, getActivity(), selectedPosition, this, "mp3", isReview);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration itemDecor = new DividerItemDecoration(binding.fileRecycler.getContext(),
                linearLayoutManager.getOrientation());
        binding.fileRecycler.setLayoutManager(linearLayoutManager);
        binding.fileRecycler.addItemDecoration(itemDecor);
        binding.fileRecycler.setHasFixedSize(true);
        binding.fileRecycler.setItemAnimator(new DefaultItemAnimator());
        binding.fileRecycler.setAdapter(adapter);
    }

    @Override
    protected void loadContent() {
        Bundle arguments = this.getArguments();
        // Both the bundle and the product must be present; otherwise cover, corners and list are
        // all skipped.
        if (arguments != null && arguments.getSerializable("productFile") != null) {
            product = (Product) arguments.getSerializable("productFile");
            selectedPosition = arguments.getInt("selectedPosition");
            isReview = arguments.getBoolean("is_review");
            thumbnailView = binding.coverImage;
            // Glide loads the thumbnail URL into the cover view using that view's context.
            com.bumptech.glide.Glide.with(thumbnailView.getContext()).load(product.getThumbnail_url()).into(thumbnailView);

            // Only the two bottom corners are rounded, so the cover's top edge stays square.
            float radius = getResources().getDimension(R.dimen.audio_list_corner_radius);
            thumbnailView.setShapeAppearanceModel(thumbnailView.getShapeAppearanceModel()
                    .toBuilder()
                    .setBottomLeftCorner(CornerFamily.ROUNDED, radius)
                    .setBottomRightCorner(CornerFamily.ROUNDED, radius)
                    .build());

            setupRecyclerView();

        }
    }

    @Override
    protected void observeViewModel() {
    }

    @Override
    protected void setListeners() {
        // The download-state text acts as a retry control.
        binding.downloadStateText.setOnClickListener(this::onRetryClicked);
    }

    private void onRetryClicked(View view) {
        binding.downloadStateText.setVisibility(View.GONE);
        binding.downloadAllButton.setVisibility(View.VISIBLE);
        // Relies on the adapter built in loadContent, which sets it only when a product argument
        // was found.
        adapter.enableAutoPlay();
    }

    @Override
    public void onAudioClickResponse(Product item, int position, File _file, boolean downloadFile) {
        // Skipped when no listener is held; the back-stack pop below still runs either way.
        if (listener != null) {
            listener.onAudioClickResponse(item, position, _file, downloadFile);
        }
        // Closes this list after every click, showing whatever lies beneath it on the parent back
        // stack.
        getParentFragmentManager().popBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_show_file_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created after the binding exists, then handed to the layout's data binding.
        viewModel = new ViewModelProvider(this).get(ProductViewModel.class);
        binding.setViewModel(viewModel);
    }
}
