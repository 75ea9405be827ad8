/*
 * Shows one product's detail screen and handles every action on it. The product is loaded by id
 * through ProductViewModel, or taken straight from the arguments when SessionStore.isOffline() is
 * true. Each change to viewModel.getProduct() redraws the type icon, the media buttons for
 * purchased products, up to five score cards and the detail pairs, and asks for related products.
 * LiveData observers then fill the related list and react to favourite, review, score and gift
 * results. Member actions check SessionStore for the offline flag and the current user, and send
 * the user to loginFragment through FragmentNavigator when there is none. Opening content starts a
 * FileDownloadTask whose onDownloaded callback launches a viewer activity chosen by the file
 * extension, while the fields product, productId, menuId and themeName are shared by the handlers
 * and by the bundles handed to the next screens.
 */
package com.jaldenex.android.ui.fragments;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.ArrayMap;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jaldenex.android.R;
import com.jaldenex.android.auth.model.CredentialPair;
import com.jaldenex.android.binding.BaseScreenBinding;
import com.jaldenex.android.details.ProductDetailsBuilder;
import com.jaldenex.android.model.api.Category;
import com.jaldenex.android.model.api.File;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.model.api.Score;
import com.jaldenex.android.model.api.User;
import com.jaldenex.android.ui.adapter.ItemAdapter;
import com.jaldenex.android.adapter.ListItemAdapter;
import com.jaldenex.android.auth.fragments.UnAuthenticatedFragment;
import com.jaldenex.android.util.App;
import com.jaldenex.android.util.AppUtils;
import com.jaldenex.android.util.CategoryBottomSheet;
import com.jaldenex.android.util.FileDownloadTask;
import com.jaldenex.android.util.FragmentNavigator;
import com.jaldenex.android.util.ProductBottomSheet;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.util.listeners.OnCategoryListener;
import com.jaldenex.android.util.listeners.OnProductItemListener;
import com.jaldenex.android.util.listeners.OnScoreListener;
import com.jaldenex.android.util.listeners.OnUserListener;
import com.jaldenex.android.view.activities.AudioPlayActivity;
import com.jaldenex.android.view.activities.EpubViewerActivity;
import com.jaldenex.android.view.activities.PdfViewerActivity;
import com.jaldenex.android.view.activities.VideoPlayerActivity;
import com.jaldenex.android.viewmodel.CounterViewModel;
import com.jaldenex.android.viewmodel.ProductViewModel;
import com.jaldenex.android.viewmodel.item.ProductClickViewModel;
import com.jaldenex.android.viewmodel.item.ReviewVoteViewModel;

import androidx.core.view.ViewCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The implemented listener interfaces let the score cards, related cards, detail-pair adapter,
 * bottom sheets and download task call back into this screen instead of each having its own
 * handler.
 */
public class ProductFragment extends ComponentFragmentBase implements OnProductItemListener,
        OnScoreListener, FileDownloadTask.DownloadCallback, OnUserListener, ItemAdapter.ItemClickListener, OnCategoryListener {


    /**
     * categoryId stays "0" unless the arguments carry "categoryId", and it is what
     * loadRelatedProducts receives. themeName is set only for the orange, green and blue themes
     * and is otherwise null when forwarded. userTheme receives the decrypted value stored under
     * SessionStore.authTokenKey, and an empty value clears loggedIn.
     */
    private String productId, themeName, userTheme, categoryId = "0";
    private BaseScreenBinding binding;
    /**
     * Holds at most five view models for the horizontal score list; it is created in loadContent
     * and filled by setupScoreList.
     */
    private List<ReviewVoteViewModel> commentItems;
    private ProductViewModel viewModel;
    private ImageView coverImage;
    /**
     * The product's whole score list as last received; onScoresClick hands all of it on, not just
     * the five shown.
     */
    private List<Score> scores;
    /**
     * Kept as fields so that the dialog's own buttons, submitRank and onGiftResult can dismiss the
     * same instance later.
     */
    private AlertDialog ratingDialog, giftDialog;
    /**
     * Destination fragments reused as targets of FragmentNavigator.selectTab; each navigation sets
     * fresh arguments on the instance right before selecting it.
     */
    MoreInfoFragment userFragment;
    OrderFragment loggedInFragment;
    SeeMoreCommentsFragment scoreListFragment;
    SeeMoreProductsFragment productListFragment;
    UnAuthenticatedFragment loginFragment;
    ReplyCommentFragment scoreFragment;
    private Product product;
    /**
     * Starts true and is cleared only in loadContent when no auth token is stored; the member-only
     * handlers also require SessionStore.getUserLiveData() to hold a user.
     */
    private boolean loggedIn = true;
    /**
     * Tab id passed to every selectTab call and forwarded as "menu_id"; replaced by the argument
     * value when the product is loaded by id.
     */
    private int menuId = R.id.menu_store;
    OtherVersionsFragment commentFragment;
    private FragmentNavigator fragmentNavigator;

    /**
     * relatedProducts keeps the full list for the see-more screen, while relatedItems holds view
     * models for at most its first five entries.
     */
    private List<Product> relatedProducts;
    private List<ProductClickViewModel> relatedItems;
    /**
     * Despite its name it receives the product ids split from SessionStore.getPurchasedProducts()
     * in isAlreadyBought.
     */
    private String[] categoryNames;
    VideoFileListFragment mediaFragment;

    private ProductBottomSheet roleDialog;
    /**
     * Rebuilt from scratch every time the roles sheet opens, keyed by a display label with the
     * users of that role as value.
     */
    private ArrayMap<String, List<User>> rolesByTitle;

    /**
     * Public no-argument constructor that Android uses to recreate the fragment; all inputs arrive
     * through the arguments bundle instead.
     */
    public ProductFragment() {
    }

    /**
     * Reuses the review pipeline for gifts: the trimmed phone text goes into
     * viewModel.getComment() and saveReview() sends it. The dialog stays open until getSaveSuccess
     * reports back through onGiftResult, which dismisses it.
     */
    private void submitGift(EditText phoneInput, View v) {
        String phone = phoneInput.getText().toString().trim();

        viewModel.getComment().setValue(phone);
        viewModel.saveReview();

    }

    /**
     * Observer for viewModel.getRelatedProducts(). The raw list is cast item by item to Product;
     * with eight products, indices 0 to 4 become ProductClickViewModel cards with this screen as
     * click listener, and the other three are reachable only through onRelatedClick.
     */
    private void showRelatedProducts(List products) {

        if (products != null) {

            relatedProducts = products;

            for (int i = 0; i < relatedProducts.size(); i++) {
                // i <= 4 keeps indices 0 through 4, so at most five related cards are built.
                if (i <= 4) {
                    Application application = getActivity().getApplication();
                    ProductClickViewModel itemViewModel = new ProductClickViewModel(application);
                    itemViewModel.setProduct((Product) relatedProducts.get(i));
                    itemViewModel.setListener(this);
                    relatedItems.add(itemViewModel);
                }

                // Rebinds gridRecycler to relatedItems; because this runs inside the loop, the
                // adapter is rebuilt once per product in the list.
                setupRelatedRecycler();

            }

        }

    }

    /**
     * Builds the gift dialog from gift_dialog; the transparent window background lets the layout's
     * own shape show. Send passes the phone field to submitGift and cancel just dismisses.
     */
    public void showGiftDialog() {

        giftDialog = new AlertDialog.Builder(getContext()).create();
        View rankDialogView = getLayoutInflater().inflate(R.layout.gift_dialog, null);
        giftDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        EditText phone = (EditText) rankDialogView.findViewById(R.id.edt_phone);
        Button sendButton = (Button) rankDialogView.findViewById(R.id.submit);
        Button cancelButton = (Button) rankDialogView.findViewById(R.id.cancel);

        sendButton.setOnClickListener(view -> submitGift(phone, view));
        cancelButton.setOnClickListener(view -> dismissGiftDialog(view));
        giftDialog.setView(rankDialogView);
        giftDialog.show();

    }

    private void dismissGiftDialog(View view) {
        giftDialog.dismiss();
    }

    /**
     * Observer for getSavedStatus. Only the exact string "true" counts as saved, which switches
     * the label to the remove text and shows a toast; any other value, null included, restores the
     * add-to-favourites label.
     */
    private void showFavouriteState(String result) {
        if (result != null && result.equals("true")) {
            this.binding.submitButton.setText(R.string.deleteMyFavourite);
            Toast.makeText(this.getActivity(), "محصول با موفقیت اضافه شد", Toast.LENGTH_LONG).show();
        } else {
            this.binding.submitButton.setText(R.string.my_favorite);
        }
    }

    /**
     * Observer for getScoreSuccess; the Boolean is unboxed here, so it must not be null. A false
     * result shows nothing.
     */
    private void showSendReply(Boolean result) {
        if (result) {

            Toast toast = Toast.makeText(getActivity(), getString(R.string.sendReply), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Layout for a product the user may open: the buy, comment, favourite-toggle and review
     * buttons are hidden, and the read (secondary) and play (tertiary) buttons are shown. Only MP4
     * products get a new tertiary label; other types keep the layout's text. The delete icon is
     * then refreshed from the local copy.
     */
    private void showMediaButtons(Product product) {
        binding.primaryButton.setVisibility(View.GONE);
        binding.cancelButton.setVisibility(View.GONE);
        binding.submitButton.setVisibility(View.GONE);
        binding.favoriteButton.setVisibility(View.GONE);

        binding.tertiaryButton.setVisibility(View.VISIBLE);
        binding.secondaryButton.setVisibility(View.VISIBLE);

        // getFile_type() must be non-null here, since equals is called on it directly.
        if (product.getFile_type().equals("MP4")) {
            binding.tertiaryButton.setText("مشاهده بخش ها");
        }
        binding.secondaryButton.setOnClickListener(v -> onPreviewClick(v));

        binding.tertiaryButton.setOnClickListener(v -> onPlayClick(product, v));
        updateFileButtons();
    }


    /**
     * Observer for getReviewMessage; the server codes "1" and "0" both produce the success toast,
     * and any other value or null is ignored.
     */
    private void showCommentResult(String result) {
        if (result != null) {
            if (result.equals("1") || result.equals("0")) {
                Toast.makeText(getActivity(), R.string.cpmmentSentSuccessfully, Toast.LENGTH_SHORT).show();

            }
        }
    }


    /**
     * Fills secondRecycler with the detail pairs as a horizontal strip with gray dividers. catSize
     * is the product's category count, and this screen is the ItemAdapter click listener, so a tap
     * reaches onItemClick and opens the category sheet.
     */
    private void setupRelatedList(List<CredentialPair> credentialPairs, int catSize) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.secondRecycler.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                binding.secondRecycler.getContext(),
                layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(new ColorDrawable(getResources().getColor(R.color.gray)));
        binding.secondRecycler.addItemDecoration(dividerItemDecoration);
        binding.secondRecycler.setHasFixedSize(true);
        binding.secondRecycler.setItemAnimator(new DefaultItemAnimator());
        ItemAdapter adapter = new ItemAdapter(credentialPairs, catSize, this);
        binding.secondRecycler.setAdapter(adapter);
    }

    /**
     * Shows the rating dialog for a purchased product. The rating bar, comment field and product
     * go to submitRank, which sends the score and closes the dialog.
     */
    private void showRankDialog(Product product) {
        ratingDialog = new AlertDialog.Builder(getContext()).create();
        ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Note that the code below inflates with null.
        View rankDialogView = getLayoutInflater().inflate(R.layout.rank_alert, null);
        EditText phone = (EditText) rankDialogView.findViewById(R.id.comment_input);
        RatingBar bar = (RatingBar) rankDialogView.findViewById(R.id.ratingBar);
        Button sendButton = (Button) rankDialogView.findViewById(R.id.sendRankBtn);
        Button cancelButton = (Button) rankDialogView.findViewById(R.id.cancelRankBtn);
        sendButton.setOnClickListener(view -> submitRank(bar, phone, product, view));
        cancelButton.setOnClickListener(view -> cancelRank(view));
        ratingDialog.setView(rankDialogView);
        ratingDialog.show();
    }

    /**
     * The gift dialog is dismissed for any result; the snackbar, shown for 6000 ms, appears only
     * on true.
     */
    private void onGiftResult(Boolean result) {

        if (giftDialog != null) {
            giftDialog.dismiss();
        }

        if (result) {
            AppUtils.showSnackbar(getActivity(), getString(R.string.gift), 6000);
        }
    }

    /**
     * Opens the thumbnail in a zoomable PhotoView dialog. When product or its thumbnail URL is
     * null the image load is skipped, but the empty dialog still opens.
     */
    private void showFullImage(View v) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_image_layout, null);
        PhotoView photoView = (PhotoView) dialogLayout.findViewById(R.id.imageView);
        if (product != null && product.getThumbnail_url() != null) {
            com.bumptech.glide.Glide.with(this).load(product.getThumbnail_url()).into(photoView);
        }
        builder.setView(dialogLayout);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

    }

    /**
     * Review flow for logged-in users. If the product has not been viewed yet, the review-time
     * dialog appears and its OK starts a download with auto=true. A viewed product only gets the
     * one-time-review notice. Without a user, the login tab is opened.
     */
    private void onFavouriteClick(View v) {

        if (loggedIn && SessionStore.getUserLiveData().get() != null) {
            if (!product.isViewed()) {
                showReviewTimeDialog();
            } else {
                showOneTimeReviewDialog();
            }
        } else {
            fragmentNavigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
            fragmentNavigator.selectTab(menuId, loginFragment);
        }


    }

    /**
     * The gift dialog opens only when SessionStore.isOffline() is false.
     */
    private void onOfflineClick(View v) {
        if (SessionStore.isOffline()) {
            Toast.makeText(getContext(), getString(R.string.offline_can_not_access), Toast.LENGTH_SHORT).show();
        } else {

            showGiftDialog();


        }
    }

    /**
     * When SessionStore.isOffline() is true, ordering is refused. Otherwise the product is
     * added only if it is neither in the order nor already purchased.
     */
    private void onAddToCartClick(View v) {

        if (SessionStore.isOffline()) {
            Toast.makeText(getContext(), getString(R.string.offline_can_not_access), Toast.LENGTH_SHORT).show();
        } else {
            if (loggedIn && SessionStore.getUserLiveData().get() != null) {
                if (!isAlreadyBought()) {
                    // Called again only for its side effect: if the order now lists this product,
                    // primaryButton is restyled as added. The success toast follows regardless of
                    // what updateProductOrder produced.
                    viewModel.updateProductOrder();
                    isAlreadyBought();
                    Toast.makeText(getContext(), getString(R.string.addedSuccessfulyToastTxt), Toast.LENGTH_SHORT).show();

                }
            } else {
                fragmentNavigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
                fragmentNavigator.selectTab(menuId, loginFragment);
            }
        }
    }

    /**
     * Sends the share text plus the product URL on a new line as text/plain through the system
     * chooser; blocked while offline.
     */
    private void shareProduct(View v) {
        if (SessionStore.isOffline()) {
            Toast.makeText(getContext(), getString(R.string.offline_can_not_access), Toast.LENGTH_SHORT).show();
        } else {

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_product_text) + "\n" + product.getUrl());
            startActivity(Intent.createChooser(sendIntent, getString(R.string.share)));
        }
    }

    /**
     * Only purchasers may rank; other users get a help dialog whose button only dismisses it.
     * Unlike the other member actions, this check uses the user live data alone and not the
     * loggedIn flag.
     */
    private void onRankClick(View v) {
        if (SessionStore.isOffline()) {
            Toast.makeText(getContext(), getString(R.string.offline_can_not_access), Toast.LENGTH_SHORT).show();
        } else {
            if (SessionStore.getUserLiveData().get() != null) {
                if (product.isPurchased()) {
                    showRankDialog(product);
                } else {

                    new MaterialAlertDialogBuilder(getActivity(), R.style.RoundShapeTheme)
                            .setMessage(getString(R.string.rank_help))
                            .setPositiveButton("تایید", (dialog1, which) -> {
                                dialog1.dismiss();

                            }).
                            show();
                }

            } else {

                fragmentNavigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
                fragmentNavigator.selectTab(menuId, loginFragment);

            }
        }

    }

    private void onBackClick(View v) {
        getActivity().onBackPressed();
    }

    /**
     * The message embeds getReview_time() as minutes. OK goes to onDownloadConfirmed, which
     * dismisses the dialog and opens the file in review mode.
     */
    private void showReviewTimeDialog() {
        new MaterialAlertDialogBuilder(getActivity(), R.style.RoundShapeTheme)
                .setMessage("شما به مدت " + product.getReview_time() + " دقیقه امکان بررسی این محصول را دارید . در صورت خروج از این صفحه امکان بررسی مجدد صرفا پس از خرید محصول میسر خواهد بود .")
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    onDownloadConfirmed(dialog, which);
                }).
                show();
    }

    private void showOneTimeReviewDialog() {
        new MaterialAlertDialogBuilder(getActivity(), R.style.RoundShapeTheme)
                .setMessage(R.string.onlyOneTimeReview)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * priceText's current label serves as the state. When it equals R.string.more (ignoring case),
     * subtitleText gets unlimited lines; otherwise it is cut back to six. The hard-coded label
     * written on collapse must equal R.string.more for the next click to expand again.
     */
    private void toggleDescription(View v) {
        if (binding.priceText.getText().toString().equalsIgnoreCase(getString(R.string.more))) {
            binding.subtitleText.setMaxLines(Integer.MAX_VALUE);
            binding.priceText.setText("کمتر");
        } else {
            binding.subtitleText.setMaxLines(6);
            binding.priceText.setText("بیشتر");
        }
    }


    private void onCommentsClick(View v) {
        openCommentPage();
    }

    /**
     * Does nothing until scores has been set by the product observer. The cast assumes the list
     * instance is Serializable, since the whole list travels as "scoreList".
     */
    private void onScoresClick(View v) {
        if (scores != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("scoreList", (Serializable) scores);
            scoreListFragment.setArguments(bundle);
            fragmentNavigator = new FragmentNavigator(Objects.requireNonNull(getActivity()).getSupportFragmentManager());
            fragmentNavigator.selectTab(menuId, scoreListFragment);
        }
    }

    /**
     * Each non-empty role list becomes an entry whose key is a display label and whose users carry
     * a role key such as "authors", which the user screen receives through onUserSelected. If no
     * role has users, the sheet still opens with an empty map.
     */
    private void showRolesDialog(View v) {

        rolesByTitle = new ArrayMap<>();

        if (product.getAuthers() != null && product.getAuthers().size() > 0) {
            rolesByTitle.put("نویسنده:", withRole(product.getAuthers(), "authors"));
        }

        if (product.getTranslators() != null && product.getTranslators().size() > 0) {
            rolesByTitle.put("مترجم:", withRole(product.getTranslators(), "translators"));
        }

        if (product.getTeachers() != null && product.getTeachers().size() > 0) {
            rolesByTitle.put("معلم:", withRole(product.getTeachers(), "teachers"));
        }

        if (product.getReaders() != null && product.getReaders().size() > 0) {
            rolesByTitle.put("خواننده:", withRole(product.getReaders(), "readers"));
        }
        if (product.getNarrators() != null && product.getNarrators().size() > 0) {
            rolesByTitle.put("راوی:", withRole(product.getNarrators(), "narrators"));
        }
        if (product.getDirectors() != null && product.getDirectors().size() > 0) {
            rolesByTitle.put("کارگردان:", withRole(product.getDirectors(), "directors"));
        }
        if (product.getCompilers() != null && product.getCompilers().size() > 0) {
            rolesByTitle.put("مولف:", withRole(product.getCompilers(), "compilers"));
        }
        if (product.getCollectors() != null && product.getCollectors().size() > 0) {
            rolesByTitle.put("گردآورنده:", withRole(product.getCollectors(), "collectors"));
        }

        roleDialog = new ProductBottomSheet(rolesByTitle, this);
        roleDialog.show(getChildFragmentManager(), "Bottom");
    }

    /**
     * Opens only the first author, so getAuthers() must hold at least one user; the role is set on
     * the shared User object before it is passed as "itemSelected".
     */
    private void onAuthorsClick(View v) {

        User user = (User) product.getAuthers().get(0);
        user.setRole("authors");
        Bundle bundle = new Bundle();
        bundle.putSerializable("itemSelected", user);
        userFragment.setArguments(bundle);
        fragmentNavigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
        fragmentNavigator.selectTab(menuId, userFragment);
    }


    /**
     * Same as onAuthorsClick for the first translator, tagged with the role "translators".
     */
    private void onTranslatorsClick(View v) {
        User user = (User) product.getTranslators().get(0);
        user.setRole("translators");
        Bundle bundle = new Bundle();
        bundle.putSerializable("itemSelected", user);
        userFragment.setArguments(bundle);
        fragmentNavigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
        fragmentNavigator.selectTab(menuId, userFragment);
    }

    /**
     * Reads the field this.scores, which the product observer assigns just before calling this
     * with the same list. It appends view models for indices 0 to 4 to commentItems, with this
     * screen receiving like, save and click callbacks.
     */
    private void setupScoreList(List<Score> scores) {
        if (this.scores != null) {

            for (int i = 0; i < this.scores.size(); i++) {
                if (i <= 4) {

                    Application application = getActivity().getApplication();
                    ReviewVoteViewModel itemViewModel = new ReviewVoteViewModel(application);
                    itemViewModel.bind(this.scores.get(i));
                    itemViewModel.setVoteListener(this);
                    commentItems.add(itemViewModel);
                }

            }
        }
    }

    /**
     * Flips the saved state through the view model; the new state comes back through
     * getSavedStatus into showFavouriteState.
     */
    private void onFavouriteToggle(View v) {

        if (loggedIn && SessionStore.getUserLiveData().get() != null) {
            viewModel.toggleSaved();
        } else {
            fragmentNavigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
            fragmentNavigator.selectTab(menuId, loginFragment);
        }
    }

    /**
     * Returns true when the product is in the current order or in the purchased id list, and as a
     * side effect disables primaryButton and paints it green with the matching label. The
     * purchased check runs only when the order and its product list exist. When both match, the
     * purchased label, written last, wins.
     */
    private boolean isAlreadyBought() {

        boolean value = false;

        if (SessionStore.orderLiveData.get() != null && SessionStore.orderLiveData.get().getProducts() != null) {
            for (Product product : SessionStore.orderLiveData.get().getProducts()) {
                if (product.getId().equals(productId)) {
                    binding.primaryButton.setText(R.string.addedToOrderList);
                    binding.primaryButton.setEnabled(false);
                    binding.primaryButton.setClickable(false);
                    binding.primaryButton.setBackgroundColor(getResources().getColor(R.color.mat_green));
                    value = true;
                }
            }


            // The purchased ids are kept as one comma-separated string; for "12,40,7" and
            // productId "40", the split gives three ids and the second one matches exactly.
            categoryNames = SessionStore.getPurchasedProducts().split(",");
            for (String pr : categoryNames) {
                if (pr.equals(productId)) {
                    binding.primaryButton.setText(R.string.buyedBefore);
                    binding.primaryButton.setEnabled(false);
                    binding.primaryButton.setClickable(false);
                    binding.primaryButton.setBackgroundColor(getResources().getColor(R.color.mat_green));
                    value = true;
                }


            }


        }


        return value;

    }


    /**
     * Binds listRecycler horizontally to commentItems with item_comment_recycler; it must run
     * after setupScoreList has filled the list.
     */
    private void setupCommentList() {

        RecyclerView recyclerView = binding.listRecycler;
        ListItemAdapter adapter = new ListItemAdapter(commentItems, R.layout.item_comment_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Opens the see-more screen with the full related list, not just the five cards, plus
     * themeName; ignored until related products have arrived.
     */
    private void onRelatedClick(View v) {
        if (relatedProducts != null) {

            Fragment fragment = new SeeMoreProductsFragment();

            Bundle bundle = new Bundle();
            bundle.putSerializable("listProduct", (Serializable) relatedProducts);
            bundle.putString("theme", themeName);
            fragment.setArguments(bundle);
            fragmentNavigator = new FragmentNavigator(Objects.requireNonNull(getActivity()).getSupportFragmentManager());
            fragmentNavigator.selectTab(menuId, fragment);
        }
    }

    /**
     * Shows the delete icon only for a local copy of the first visible file larger than 200 bytes,
     * so empty or partial downloads do not count. The name is id plus original extension, for
     * example id 731 with epub gives 731.epub. The product must have at least one visible file.
     * INVISIBLE keeps the icon's space in the layout.
     */
    private void updateFileButtons() {
        String filename = viewModel.getProduct().get().visibleFiles().get(0).getId() + "." + product.visibleFiles().get(0).getOriginal_extension();

        // zip packages are stored under a .pdf name
        if (product.visibleFiles().get(0).getOriginal_extension().equals("zip")) {
            filename = product.visibleFiles().get(0).getId() + ".pdf";
        }

        final java.io.File file = new java.io.File(AppUtils.getProductFilePath(filename));
        if (file.exists() && file.length() > 200) {
            binding.imageView.setVisibility(View.VISIBLE);
            binding.imageView.setOnClickListener(v -> deleteFile(file, v));
        } else {
            binding.imageView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Called from a score card's like action. False means no logged-in user and shows the login
     * toast; true calls submitReview with 1, while onScoreSaved uses 0 for the same call.
     */
    @Override
    public void onScoreLiked(Score score, Boolean result) {

        if (!result) {
            Toast.makeText(getActivity(), R.string.loginBeforeComment, Toast.LENGTH_SHORT).show();
        } else {
            viewModel.submitReview(score.getId(), 1);
        }

    }


    /**
     * Starts a FileDownloadTask for one visible file of the product; this screen is its callback,
     * and auto is carried through to onDownloaded, where it selects the reviewTime value.
     */
    public void downloadFile(Product product, int fileIndex, boolean auto) {

        FileDownloadTask downloadTask = new FileDownloadTask(getActivity(), product, fileIndex, auto, this);
        downloadTask.execute();


    }

    /**
     * Toolbar action: logged-in users go to loggedInFragment and others to loginFragment. Both
     * receive the current menu_id so they can return to the same tab.
     */
    private void openProductTab(final View view) {

        Bundle bundle = new Bundle();
        bundle.putInt("menu_id", menuId);

        if (loggedIn && SessionStore.getUserLiveData().get() != null) {
            loggedInFragment.setArguments(bundle);
            fragmentNavigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
            fragmentNavigator.selectTab(menuId, loggedInFragment);
        } else {

            loginFragment.setArguments(bundle);
            fragmentNavigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
            fragmentNavigator.selectTab(menuId, loginFragment);
        }

    }

    /**
     * The read button shares onReadClick's offline check and download path.
     */
    private void onPreviewClick(View v) {
        onReadClick();
    }

    /**
     * Uses the same file-name rule as updateFileButtons. While SessionStore.isOffline() is
     * true and there is no usable local copy, only the button label changes. Otherwise the file is
     * downloaded with auto=false, so the viewer gets reviewTime -1.
     */
    private void onReadClick() {
        String filename = product.visibleFiles().get(0).getId() + "." + product.visibleFiles().get(0).getOriginal_extension();
        if (product.visibleFiles().get(0).getOriginal_extension().equals("zip")) {
            filename = product.visibleFiles().get(0).getId() + ".pdf";
        }

        final java.io.File file = new java.io.File(AppUtils.getProductFilePath(filename));
        if (SessionStore.isOffline() && (!file.exists() || file.length() <= 200)) {
            binding.secondaryButton.setText(getResources().getString(R.string.need_online));
        } else {
            downloadFile(product, 0, false);
        }

    }

    /**
     * Tags every user in place with the role key and copies the references into a new list. If one
     * User object sits in two role lists, the later call wins: an author who is also a translator
     * ends up with "translators" in both entries.
     */
    private List<User> withRole(List<User> users, String role) {
        List<User> newList = new ArrayList<>();
        for (User user : users) {
            user.setRole(role);
            newList.add(user);
        }
        return newList;
    }

    /**
     * Picks the detail-pair builder by file type: MP3 gives audio details, MP4 gives course
     * details, and PDF or ZIP give print details. Types matched by none of these, such as EPUB,
     * leave secondRecycler as it was.
     */
    private void setupFileList(Product product) {
        Application application = getActivity().getApplication();
        ProductClickViewModel relatedViewModel = new ProductClickViewModel(application);
        relatedViewModel.setProduct(product);

        ProductDetailsBuilder detailsBuilder = new ProductDetailsBuilder();

        List<CredentialPair> credentialPairs;

        if (product.getFile_type().equals("MP3")) {
            credentialPairs = detailsBuilder.audioDetails(product);
            setupRelatedList(credentialPairs, product.getCategories().size());
        } else if (product.getFile_type().equals("MP4")) {
            credentialPairs = detailsBuilder.courseDetails(product);
            setupRelatedList(credentialPairs, product.getCategories().size());
        } else if (product.getFile_type().equals("PDF") || product.getFile_type().equals("ZIP")) {
            credentialPairs = detailsBuilder.printDetails(product);
            setupRelatedList(credentialPairs, product.getCategories().size());
        } else {
            if (product.getProduct_type().equals("ebook") && product.getFile_type().equals("MP4")) {
                credentialPairs = detailsBuilder.movieDetails(product);
                setupRelatedList(credentialPairs, product.getCategories().size());

            }

        }

    }

    /**
     * Dismisses the dialog first, then starts the download with auto=true on every path. On API 23
     * and above the write-storage permission is checked and, if missing, requested with request
     * code 2 before the download is started anyway. Any exception is only logged.
     */
    private void onDownloadConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                if (getActivity().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    downloadFile(product, 0, true);

                    Log.d("ooo", "p1");
                } else {
                    androidx.core.app.ActivityCompat.requestPermissions(getActivity(),
                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);

                    downloadFile(product, 0, true);
                    Log.d("ooo", "p2");
                }
            } else {
                downloadFile(product, 0, true);
                Log.d("ooo", "p3");
            }
        } catch (Exception ex) {

            Log.d("ooo", "p4");

        }
    }

    /**
     * Tertiary button action: MP4 products open mediaFragment with the product as "productFile";
     * every other type opens the comments page.
     */
    private void onPlayClick(Product product, View v) {
        if (product.getFile_type().equals("MP4")) {

            Bundle bundle = new Bundle();
            bundle.putSerializable("productFile", product);
            mediaFragment.setArguments(bundle);
            fragmentNavigator = new FragmentNavigator(Objects.requireNonNull(getActivity()).getSupportFragmentManager());
            fragmentNavigator.selectTab(menuId, mediaFragment);
        } else {
            openCommentPage();
        }


    }

    /**
     * Clears the scores and categories of the Product object this screen is showing before
     * attaching it to the score. Later reads of those lists, for example in onItemClick, see them
     * empty until the product is reloaded.
     */
    private void submitRank(RatingBar bar, EditText comment, Product product, View view) {
        Score score = new Score();
        score.setRank(bar.getRating());
        score.setComment(comment.getText().toString());
        product.getScores().clear();
        product.getCategories().clear();
        score.setProduct(product);
        viewModel.submitScore(score);

        ratingDialog.dismiss();
    }

    /**
     * Removes the local copy, confirms with a toast and hides the delete icon; the catch branch
     * shows the failure toast instead.
     */
    private void deleteFile(final java.io.File toDelete, View v) {

        try {
            toDelete.delete();
            Toast.makeText(getActivity(), getActivity().getString(R.string.file_deleted), Toast.LENGTH_LONG).show();
            binding.imageView.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.file_not_deleted), Toast.LENGTH_LONG).show();
        }
    }

    private void cancelRank(View v) {
        ratingDialog.dismiss();
    }

    /**
     * Listener on subtitleText: once the text fits in six lines or fewer, the more/less toggle is
     * hidden. No branch here shows it again.
     */
    private void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        TextView textView = (TextView) v;
        Layout layout = textView.getLayout();

        if (layout.getLineCount() <= 6) {
            binding.priceText.setVisibility(View.GONE);
        }

    }


    /**
     * Creates the comment and related lists, so they must exist before the observers add items. It
     * refreshes primaryButton from the order and purchases, and reads the stored auth token to set
     * loggedIn.
     */
    @Override
    protected void loadContent() {

        Bundle bundle = getArguments();
        if (bundle != null) {

            bundle.getString("catSelectedId");

        }

        commentItems = new ArrayList<>();
        relatedItems = new ArrayList<>();

        isAlreadyBought();
        userTheme = SessionStore.decryptPref(SessionStore.authTokenKey, requireContext());

        // No stored auth token means the user is not logged in
        if (userTheme.length() == 0) {
            loggedIn = false;
        }

        // Lets onLayoutChanged hide the more/less toggle once the description's line count is
        // known.
        binding.subtitleText.addOnLayoutChangeListener(this::onLayoutChanged);

    }

    /**
     * Opens commentFragment with the product id as "productV" and the current tab id; used by the
     * comments button and by the play button for non-MP4 products.
     */
    public void openCommentPage() {
        Bundle bundle = new Bundle();
        bundle.putString("productV", productId);
        bundle.putInt("menu_id", menuId);

        commentFragment.setArguments(bundle);
        fragmentNavigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
        fragmentNavigator.selectTab(menuId, commentFragment);


    }


    /**
     * Binds gridRecycler horizontally to relatedItems with item_product_related.
     */
    public void setupRelatedRecycler() {

        RecyclerView recyclerView = binding.gridRecycler;
        ListItemAdapter adapter = new ListItemAdapter(relatedItems, R.layout.item_product_related);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Two property callbacks run on every product change. The first draws the header, icon, media
     * buttons and scores, then requests related products. The second builds the detail pairs, but
     * only while the fragment is attached. LiveData results are observed with the fragment as
     * owner, except save success, which uses the view lifecycle.
     */
    @Override
    protected void observeViewModel() {

        viewModel.getProduct().addOnPropertyChangedCallback(new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                if (viewModel.getProduct().get() != null) {

                    product = viewModel.getProduct().get();

                    binding.headerLayout.setVisibility(View.VISIBLE);
                    binding.iconStart.setVisibility(View.VISIBLE);
                    // File types other than these four keep the layout's default icon.
                    if (product.getFile_type().equals("MP4")) {
                        binding.iconStart.setImageResource(R.drawable.ic_product_mp4);
                    } else if (product.getFile_type().equals("EPUB") || product.getFile_type().equals("PDF")) {
                        binding.iconStart.setImageResource(R.drawable.ic_pdf);
                    } else if (product.getFile_type().equals("ZIP")) {
                        binding.iconStart.setImageResource(R.drawable.ic_product_pdf_audio);
                    } else if (product.getFile_type().equals("MP3")) {
                        binding.iconStart.setImageResource(R.drawable.ic_product_mp3);
                    }

                    // Media buttons appear only for purchased products; otherwise the buy and
                    // review buttons stay as laid out.
                    if (product.isPurchased()) {
                        showMediaButtons(product);
                    }

                    if (product.getScores() != null) {

                        scores = product.getScores();

                        setupScoreList(product.getScores());

                        // With an empty score list, the see-all caption is hidden, but the list is
                        // still bound.
                        if (scores.size() < 1) {
                            binding.captionText.setVisibility(View.GONE);
                        }

                        setupCommentList();

                    }
                    // Related products are requested again on every product update, using
                    // categoryId from the arguments or "0".
                    viewModel.loadRelatedProducts(categoryId);


                }
            }

        });

        viewModel.getRelatedProducts().observe(this, products -> showRelatedProducts(products));
        viewModel.getSavedStatus().observe(this, result -> showFavouriteState(result));
        viewModel.getProduct().addOnPropertyChangedCallback(new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                if (viewModel.getProduct().get() != null) {
                    // The callback can fire when the fragment is no longer attached; setupFileList
                    // needs getActivity() for the Application, so it returns early then.
                    if (getActivity() == null) {
                        return;
                    }
                    setupFileList(viewModel.getProduct().get());


                }
            }

        });
        viewModel.getScoreSuccess().observe(this, result -> showSendReply(result));
        viewModel.getReviewMessage().observe(this, result -> showCommentResult(result));
        viewModel.getSaveSuccess().observe(getViewLifecycleOwner(), result -> onGiftResult(result));
    }

    /**
     * Several view names do not match their role: nameText opens related products, priceText
     * toggles the description, cancelButton opens comments, iconEnd opens the gift dialog,
     * logoImage shares and actionLayout opens the roles sheet.
     */
    @Override
    protected void setListeners() {
        binding.nameText.setOnClickListener(v -> onRelatedClick(v));
        binding.toolbarBinding.imageTwo.setOnClickListener(v -> openProductTab(v));
        binding.iconImage.setOnClickListener(v -> showFullImage(v));
        binding.favoriteButton.setOnClickListener(v -> onFavouriteClick(v));
        binding.iconEnd.setOnClickListener(v -> onOfflineClick(v));
        binding.primaryButton.setOnClickListener(v -> onAddToCartClick(v));
        binding.logoImage.setOnClickListener(v -> shareProduct(v));
        binding.actionButton.setOnClickListener(v -> onRankClick(v));
        binding.toolbarBinding.imageOne.setOnClickListener(v -> onBackClick(v));
        binding.priceText.setOnClickListener(v -> toggleDescription(v));
        binding.cancelButton.setOnClickListener(v -> onCommentsClick(v));
        binding.captionText.setOnClickListener(v -> onScoresClick(v));
        binding.actionLayout.setOnClickListener(v -> showRolesDialog(v));
        binding.titleText.setOnClickListener(v -> onAuthorsClick(v));
        binding.summaryText.setOnClickListener(v -> onTranslatorsClick(v));
        binding.submitButton.setOnClickListener(v -> onFavouriteToggle(v));


    }

    /**
     * Called from the category sheet: opens a StoreFragment for the chosen category id, with an
     * empty second argument, in the current tab.
     */
    @Override
    public void onCategorySelected(Category category1) {


        StoreFragment productListFragment = new StoreFragment(category1.getId(), "");
        fragmentNavigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
        fragmentNavigator.selectTab(menuId, productListFragment);


    }

    /**
     * Called when a detail pair is tapped: shows the current product's categories in a bottom
     * sheet, and the choice comes back through onCategorySelected.
     */
    @Override
    public void onItemClick() {

        CategoryBottomSheet bottomSheet = new CategoryBottomSheet(viewModel.getProduct().get().getCategories(), this);
        bottomSheet.show(getChildFragmentManager(), "");


    }

    /**
     * Opens a related product as a new ProductFragment in the same tab. The tapped view's
     * transition name is set to the product id, and the target's cover gets the same name in
     * onViewCreated, so the image animates between screens. EXTRA_ANIMAL_ITEM carries the product
     * so the cover can load before the new screen fetches it.
     */
    @Override
    public void onProductItemClick(View view, int position, Product product) {
        Fragment fragment = new ProductFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productId", product.getId());
        bundle.putInt("menu_id", menuId);
        bundle.putString("theme", themeName);
        fragment.setArguments(bundle);
        ViewCompat.setTransitionName(view, product.getId());
        TransitionInflater inflater = TransitionInflater.from(getContext());
        Transition transition = inflater.inflateTransition(R.transition.change_image_transform);
        fragment.setSharedElementEnterTransition(transition);

        bundle.putString("EXTRA_TRANSITION_NAME", product.getId());
        bundle.putSerializable("EXTRA_ANIMAL_ITEM", product);
        fragmentNavigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
        fragmentNavigator.selectTabWithView(menuId, fragment, view);
    }

    /**
     * The stored theme picks a ContextThemeWrapper style for inflation; only orange, green and
     * blue set themeName, and any other value inflates with the default theme. viewModel is scoped
     * to this fragment, while sharedViewModel is the activity-scoped CounterViewModel that all
     * screens share.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        String theme = SessionStore.decryptPref("theme", getContext());

        if (theme.equals("orange")) {
            theme = "orange";
            ContextThemeWrapper wrapper = new ContextThemeWrapper(getActivity(), R.style.OrangeTheme);
            binding = androidx.databinding.DataBindingUtil.inflate(inflater.cloneInContext(wrapper), R.layout.fragment_product, container, false);

            themeName = theme;
        } else if (SessionStore.decryptPref("theme", getContext()).equals("green")) {
            theme = "green";
            ContextThemeWrapper wrapper = new ContextThemeWrapper(getActivity(), R.style.GreenTheme);
            binding = androidx.databinding.DataBindingUtil.inflate(inflater.cloneInContext(wrapper), R.layout.fragment_product, container, false);

            themeName = theme;

        } else if (SessionStore.decryptPref("theme", getContext()).equals("blue")) {
            theme = "blue";
            ContextThemeWrapper wrapper = new ContextThemeWrapper(getActivity(), R.style.BlueTheme);
            binding = androidx.databinding.DataBindingUtil.inflate(inflater.cloneInContext(wrapper), R.layout.fragment_product, container, false);

            themeName = theme;

        } else {
            binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_product, container, false);
        }
        viewModel = new androidx.lifecycle.ViewModelProvider(this).get(ProductViewModel.class);
        binding.setViewModel(viewModel);

        sharedViewModel = new androidx.lifecycle.ViewModelProvider(requireActivity()).get(CounterViewModel.class);
        binding.setState(sharedViewModel);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    /**
     * Clears the fragment-scoped view model's states, product and related list, so a reused view
     * model does not replay the old product to a new view.
     */
    @Override
    public void onDestroyView() {

        super.onDestroyView();
        viewModel.clearStates();
        viewModel.getProduct().removeOnPropertyChangedCallback(null);
        viewModel.getProduct().set(null);
        viewModel.getRelatedProducts().removeObservers(this);
        viewModel.getRelatedProducts().setValue(null);
        viewModel.getRelatedProducts().removeObservers(this);

    }

    /**
     * Refreshes the delete icon on return, for example after a viewer activity, because a download
     * may have created or changed the local copy.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (viewModel.getProduct().get() != null) {
            updateFileButtons();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // With arguments and SessionStore.isOffline(), the screen shows a product taken from
        // the arguments without loading. Otherwise it loads by id.
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // When offline, the product object itself is expected under "productId", not an id string.
        if (bundle != null && SessionStore.isOffline()) {
            // In this mode the product itself is passed in the arguments
            product = (Product) bundle.getSerializable("productId");
            viewModel.getProduct().set(product);
            // The offline path shows the media buttons directly, since no load happens to trigger
            // the product observer's purchase check.
            showMediaButtons(product);
            setupFileList(product);
        } else {

            productId = bundle.getString("productId");
            if (bundle.getString("categoryId") != null) {

                categoryId = bundle.getString("categoryId");
            }

            // Bundle.getInt returns 0 when "menu_id" is absent, which then replaces the default
            // tab id.
            menuId = bundle.getInt("menu_id");

            viewModel.loadProduct(productId);
        }

        // Start our shared element transition
        if (bundle.getSerializable("EXTRA_ANIMAL_ITEM") != null) {
            Product product = (Product) bundle.getSerializable("EXTRA_ANIMAL_ITEM");
            coverImage = binding.iconImage;
            // Uses productId as the transition name, which matches the name given to the tapped
            // view in onProductItemClick.
            if (Build.VERSION.SDK_INT >= 21) {
                coverImage.setTransitionName(productId);
            }

            // Loads the passed thumbnail with a gray placeholder and error color, full disk
            // caching and high priority, without transformations, into the cover view that takes
            // part in the transition.
            com.bumptech.glide.request.RequestOptions imageOptions = new com.bumptech.glide.request.RequestOptions()
                    .centerCrop().placeholder(R.color.lightGrayColor).error(R.color.lightGrayColor)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .priority(com.bumptech.glide.Priority.HIGH)
                    .dontTransform();
            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(this)
                    .load(product.getThumbnail_url());
            requestBuilder.apply(imageOptions);
            requestBuilder.into(coverImage);
        }


    }

    /**
     * Called from a score card's save action: false shows the login toast, true calls submitReview
     * with 0.
     */
    @Override
    public void onScoreSaved(Score score, Boolean result) {

        if (!result) {
            Toast.makeText(getActivity(), R.string.loginBeforeComment, Toast.LENGTH_SHORT).show();
        } else {
            viewModel.submitReview(score.getId(), 0);
        }

    }

    /**
     * Chooses a viewer by the lowercase original extension of the downloaded file: mp4 opens
     * video, epub opens the EPUB viewer, pdf and zip both open the PDF viewer, and mp3 opens
     * audio. Any other extension shows a toast and launches nothing. FLAG_ACTIVITY_NEW_TASK is
     * required because the start comes from the application context rather than an activity.
     */
    @Override
    public void onDownloaded(Product product, int fileIndex, java.io.File file, boolean auto) {

        Intent intent = null;
        boolean continueProcess = true;
        File productFile = product.visibleFiles().get(fileIndex);

        if (productFile.getOriginal_extension().equals("mp4")) {
            intent = new Intent(App.getAppContext(), VideoPlayerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        } else if (productFile.getOriginal_extension().equals("epub")) {
            intent = new Intent(App.getAppContext(), EpubViewerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (productFile.getOriginal_extension().equals("pdf") ||
                productFile.getOriginal_extension().equals("zip")) {
            intent = new Intent(App.getAppContext(), PdfViewerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (productFile.getOriginal_extension().equals("mp3")) {

            intent = new Intent(App.getAppContext(), AudioPlayActivity.class);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        } else {
            intent = new Intent();
            continueProcess = false;
            Toast.makeText(App.getAppContext(), "امکان نمایش فایل وجود ندارد", Toast.LENGTH_LONG).show();
        }

        if (continueProcess) {
            // In review mode the viewer gets the product's review time, so with auto true and a
            // review time of 15 it receives 15; a normal read sends -1.
            intent.putExtra("reviewTime", auto ? product.getReview_time() : -1);
            intent.putExtra("file", file);
            intent.putExtra("filep", (Serializable) product.visibleFiles().get(fileIndex));
            intent.putExtra("product", product);

            App.getAppContext().startActivity(intent);

        }
    }


    /**
     * Called when a score card is tapped: opens scoreFragment with that score as "scoreSelected".
     */
    @Override
    public void onScoreClick(Score score) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("scoreSelected", score);
        scoreFragment.setArguments(bundle);
        fragmentNavigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
        fragmentNavigator.selectTab(menuId, scoreFragment);

    }

    /**
     * Called from the roles sheet: the chosen user, already tagged with a role by withRole, opens
     * in userFragment.
     */
    @Override
    public void onUserSelected(User user) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("itemSelected", user);
        userFragment.setArguments(bundle);
        fragmentNavigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
        fragmentNavigator.selectTab(menuId, userFragment);
    }
}
