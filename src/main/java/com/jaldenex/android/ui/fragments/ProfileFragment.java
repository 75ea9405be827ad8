/*
 * Shows the signed-in user's profile screen and routes its taps. Navigation rows switch the
 * profile tab to other fragments, and share and link rows fire Android intents. The edit rows
 * drive a contact and password change flow through ProfileViewModel: a TextInputSheet or delete
 * sheet collects input, and onSubmit stores it on the view model and calls login or updateProfile.
 * Each loading2 emission opens or refreshes an OtpBottomSheet, and onCodeSubmitted sends the
 * entered code with the stored value through updateProfile. Photo changes pass through a storage
 * permission check and the picker result with request code 23 into uploadImage, which hands a
 * multipart body to the view model.
 */
package com.jaldenex.android.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.imageview.ShapeableImageView;
import com.jaldenex.android.R;
import com.jaldenex.android.binding.BaseDetailBinding;
import com.jaldenex.android.auth.fragments.RegistrationMethod;
import com.jaldenex.android.viewmodel.ProfileViewModel;
import com.jaldenex.android.viewmodel.CounterViewModel;
import com.jaldenex.android.util.GifSizeFilter;
import com.jaldenex.android.util.GlideImageLoader;
import com.jaldenex.android.util.FragmentNavigator;
import com.jaldenex.android.util.ImageCompressor;
import com.jaldenex.android.util.OtpBottomSheet;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.util.AppUtils;
import com.jaldenex.android.util.TextInputSheet;
import com.jaldenex.android.util.ContactChoiceSheet;
import com.jaldenex.android.model.api.User;
import com.jaldenex.android.view.activities.AuthenticationActivity;
import com.jaldenex.android.view.activities.SplashScreenActivity;

import com.zhihu.matisse.SelectionCreator;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

/**
 * The sheets created here receive this fragment as their listener, so their submit, choice, code
 * and resend callbacks all come back into the overridden methods below.
 */
public class ProfileFragment extends MainComponentFragmentBase implements
        ContactChoiceSheet.OnContactChosenListener, TextInputSheet.OnSubmitListener, OtpBottomSheet.OtpListener {
    private BaseDetailBinding binding;
    /**
     * Null means the next loading2 emission creates and shows a new OTP sheet; each edit action
     * resets it to null before opening its input sheet.
     */
    private OtpBottomSheet otpSheet;
    /**
     * Set by checkStoragePermissionAndPick before the picker opens and read in onActivityResult;
     * being static, it is shared by all instances and outlives a recreated fragment within the
     * process.
     */
    private static String pendingUploadType;
    private ShapeableImageView avatarImage;
    private ProfileViewModel viewModel;
    private FragmentNavigator navigator;
    GuideFragment guideFragment;
    AuthenticationActivity authActivity2;
    /**
     * Page opened by onInstagramClick, first in the app named there and otherwise without a
     * package restriction.
     */
    Uri uri = Uri.parse("https://www.instagram.com/example/");
    SavedProductFragment savedProductFragment;
    WalletFragment walletFragment;
    StoreFragment storeFragment;
    OrderFragment orderFragment;
    AboutFragment aboutFragment;
    FrequentlyAskedQuestionsFragment faqFragment;


    private void onShareReferralClick(View view) {
        shareReferralCode();
    }

    private void onWebsiteClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://shop.example/"));
        startActivity(intent);
    }

    private void onOrdersClick(View view) {
        // Each tap builds a new FragmentNavigator on the activity's fragment manager and selects
        // the target fragment under the profile menu tab; the about and FAQ handlers work the same
        // way.
        navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
        navigator.selectTab(R.id.menu_profile, orderFragment);}
    private void onAboutClick(View view) {
        navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
        navigator.selectTab(R.id.menu_profile, aboutFragment);}
    private void onFaqClick(View view) {
        navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
        navigator.selectTab(R.id.menu_profile, faqFragment);}

private void onPickPhotoClick(View view) {
        // The not-connected dialog appears when isOffline() returns true. Every guarded
        // action below uses the same test.
        if (SessionStore.isOffline()) {
            AppUtils.showNotConnectedDialog(getContext());
        } else {
            // The type string is kept in pendingUploadType and ends up as viewModel.title when the
            // chosen image is uploaded.
            checkStoragePermissionAndPick("100");

        }
    }

    private void onSavedProductsClick(View view) {
        if (SessionStore.isOffline()) {
            AppUtils.showNotConnectedDialog(getContext());
        } else {
            navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
            navigator.selectTab(R.id.menu_profile, savedProductFragment);
        }
    }

    private void onWalletClick(View view) {
        if (SessionStore.isOffline()) {
            AppUtils.showNotConnectedDialog(getContext());
        } else {
            navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
            navigator.selectTab(R.id.menu_profile, walletFragment);
        }
    }

    private void onMobileEditClick(View view) {
        if (SessionStore.isOffline()) {
            AppUtils.showNotConnectedDialog(getContext());
        } else {
            // Clearing the sheet makes the OTP step that follows a login open a fresh sheet rather
            // than resuming an older one.
            otpSheet = null;
            // With a mobile on file the tap offers deletion, and the delete button is enabled only
            // when an email is also on file, so the account keeps at least one contact; without a
            // mobile it opens an input sheet whose "mobile" action onSubmit handles.
            if (viewModel.user.get().getMobile() != null) {
                String itemTitle = viewModel.user.get().getMobile();
                String deleteDetailText;
                String buttonText = "حذف شماره تلفن";
                String action = "mobile";
                boolean enableButton;
                if (viewModel.user.get().getEmail() != null) {
                    deleteDetailText = "با حذف تلفن حساب کاربری شما همچنان با ایمیل قابل دسترس است و می توانید در هر زمان شماره تلفن جدیدی ثبت کنید.";;
                    enableButton = true;
                } else {
                    deleteDetailText = "تا زمانی که ایمیل خود را ثبت نکرده اید حذف شماره تلفن امکان پذیر نیست.";
                    enableButton = false;
                }
                showDeleteSheet(itemTitle, deleteDetailText, buttonText, action, enableButton);
            } else {
                String hint = getContext().getString(R.string.enter_your_mobile_number);
                new TextInputSheet(this).show(requireContext(),
                        "ثبت شماره همراه", getContext().getString(R.string.enter_your_mobile_number), "ثبت", "mobile");
            }
        }
    }

    private void onEmailEditClick(View view) {
        if (SessionStore.isOffline()) {
            AppUtils.showNotConnectedDialog(getContext());
        } else {
            otpSheet = null;
            // Mirror of the mobile case: deleting the email is allowed only while a mobile is on
            // file, and with no email the input sheet submits under the "email" action.
            if (viewModel.user.get().getEmail() != null) {
                String emailDeleteSheet = viewModel.user.get().getEmail();
                String emailDeleteDescription;
                String deleteEmailButtonText = "حذف ایمیل";
                String deleteType = "email";
                boolean deleteEmailButtonEnabled;
                if (viewModel.user.get().getMobile() != null) {
                    emailDeleteDescription = "با حذف ایمیل حساب کاربری شما همچنان با شماره تلفن قابل دسترس است و می توانید در هر زمان ایمیل جدیدی ثبت کنید.";
                    deleteEmailButtonEnabled = true;
                } else {
                    emailDeleteDescription = "تا زمانی که تلفن خود را ثبت نکرده اید حذف  ایمیل امکان پذیر نیست.";
                    deleteEmailButtonEnabled = false;
                }
                showDeleteSheet(emailDeleteSheet, emailDeleteDescription, deleteEmailButtonText, deleteType, deleteEmailButtonEnabled);
            } else {
                new TextInputSheet(this).show(requireContext(),
                        "ثبت ایمیل", "ایمیل خود را وارد کنید", "ثبت", "email");
            }
        }
    }

    private void onNameEditClick(View view) {
        if (SessionStore.isOffline()) {
            AppUtils.showNotConnectedDialog(getContext());
        } else {
            otpSheet = null;
            // The "name" action is sent by onSubmit straight to updateProfile, with no login or
            // OTP step.
            new TextInputSheet(this).show(requireContext(),
                    getContext().getString(R.string.change_name), "نام کاربری خود را وارد کنید", "ثبت", "name");
        }
    }

    private void onDeleteConfirmClick(String type, TextView detail, View view) {
        // Passes the sheet's action, "mobile" or "email", to verifyCode and empties the detail
        // text; the bottom sheet itself is not dismissed here.
        viewModel.verifyCode(type);
        detail.setText("");


    }

    private void onLogoutClick() {
        // Not cancelable, so only the yes or no button closes the dialog.
        new MaterialAlertDialogBuilder(getActivity(), R.style.RoundShapeTheme)
                .setTitle(getString(R.string.exitAccount))
                .setMessage(getString(R.string.areYouSure))
                .setCancelable(false)
                .setPositiveButton("بله", (dialog, which) -> onLogoutConfirmed(dialog, which))
                .setNegativeButton("خیر", (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        // The splash activity is started with a "logout" extra and FLAG_ACTIVITY_CLEAR_TOP, after
        // the host activity has been asked to finish.
        Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
        intent.putExtra("logout", "logout");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().finish();
        startActivity(intent);
    }

    private void onLogoutButtonClick(View view) {
        onLogoutClick();
    }

    @Override
    protected void loadContent() {

        binding.mSubtitleText.setText("2.0.3");
        ImageView iconImage = binding.mIconImage;
        ImageView imageView = binding.mImageView;
        TextView titleText = binding.mTitleText;
        avatarImage = binding.mPhotoImage;
        // The radius comes from a dimension resource and is applied to all four corners by
        // rebuilding the avatar's existing shape model.
        float radius = getResources().getDimension(R.dimen.profile_corner_radius);
        avatarImage.setShapeAppearanceModel(
                avatarImage.getShapeAppearanceModel()
                        .toBuilder()
                        .setAllCornerSizes(radius)
                        .build());

        SessionStore.decryptPref(SessionStore.authTokenKey, getActivity());
        // The referral code is shown on the secondary button only when a user is cached; the same
        // button shares it through shareReferralCode.
        if (SessionStore.getUserLiveData().get() != null)
            binding.mSecondaryButton.setText(((User) SessionStore.getUserLiveData().get()).getRef_code());

    }

    @Override
    protected void observeViewModel() {
        // Bound to the view lifecycle; showLoadingSheet does not read the emitted value, so true
        // and false both open or refresh the OTP sheet.
        viewModel.loading2.observe(getViewLifecycleOwner(), loading -> {
            showLoadingSheet(loading);
        });
        // Errors also dismiss an open OTP sheet; notices use a long toast and status text a short
        // one, and empty or null strings show nothing.
        viewModel.getErrorText().observe(this, error -> {
            showErrorToast(error);
        });
        viewModel.getNoticeText().observe(this, notice -> {
            showLongToast(notice);
        });
        viewModel.getStatusText().observe(this, notice -> {
            showToast(notice);
        });

    }

    @Override
    protected void setListeners() {
        // The binding field names do not describe the rows, so this block is the place that ties
        // each row to its handler.
        binding.mThumbnailImage.setOnClickListener(this::onPickPhotoClick);
        binding.mOptionsList.setOnClickListener(this::onSavedProductsClick);
        binding.mStoreList.setOnClickListener(this::onWalletClick);
        binding.mRootContainer.setOnClickListener(this::onMobileEditClick);
        binding.mPanelCenter.setOnClickListener(this::onEmailEditClick);
        binding.mFooterPanelTwo.setOnClickListener(this::onNameEditClick);
        binding.mPanelTop.setOnClickListener(this::onChangePasswordClick);
        binding.mFooterPanel.setOnClickListener(this::onInviteClick);
        binding.mPanelBottom.setOnClickListener(this::onSupportClick);
        binding.mBadgeImage.setOnClickListener(this::onInstagramClick);
        binding.mPanelLeft.setOnClickListener(this::onOpenSecondaryClick);
        binding.mActionButton.setOnClickListener(this::onLogoutButtonClick);
        binding.mSecondaryButton.setOnClickListener(this::onShareReferralClick);
        binding.mMarkImage.setOnClickListener(this::onWebsiteClick);
        binding.mNestedItem.imageTwo.setOnClickListener(this::onOrdersClick);
        binding.mCardPanel.setOnClickListener(this::onAboutClick);
        binding.mPanelRight.setOnClickListener(this::onFaqClick);

    }

    private void checkStoragePermissionAndPick(String type) {
        // Stored before the check so it is ready whichever branch runs; with a permission missing,
        // request code 1 is used and the picker stays closed until the user taps again.
        pendingUploadType = type;
        final String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (!hasPermissions(requireActivity(), permissions)) {
            requestPermissions(permissions, 1);
        } else {
            openImagePicker();
        }
    }

    // Opens the image picker for a single photo; the result arrives in onActivityResult with request code 23.
    public void openImagePicker() {
        SelectionCreator e2 = com.zhihu.matisse.Matisse.from(ProfileFragment.this)
                .choose(com.zhihu.matisse.MimeType.ofImage(), false);
        e2.countable(true);
        e2.capture(true);
        // Camera captures are written through the FileProvider authority given here, which lets
        // the picker offer taking a new photo as well as choosing one.
        e2.captureStrategy(new com.zhihu.matisse.internal.entity.CaptureStrategy(true, "com.jaldenex.android.fileprovider"));
        // A single selection means onActivityResult only needs the first returned path.
        e2.maxSelectable(1);
        e2.addFilter(new GifSizeFilter(320, 320, 5242880));
        e2.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size));
        e2.restrictOrientation(1);
        e2.thumbnailScale(0.85f);
        e2.imageEngine(new GlideImageLoader());
        // Both listeners only log; the selection itself is read from the result intent.
        e2.setOnSelectedListener((uriList, pathList) -> Log.e("onSelected", "onSelected: pathList=" + pathList));
        e2.showSingleMediaType(true);
        e2.originalEnable(false);
        e2.maxOriginalSize(10);
        e2.autoHideToolbarOnSingleTap(true);
        e2.setOnCheckedListener(isChecked -> Log.e("isChecked", "onCheck: isChecked=" + isChecked));
        // Request code 23 is the value onActivityResult checks before reading the picked path.
        e2.forResult(23);
    }

    public void shareInviteText() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The shop link is appended on its own line after the invite text, and a chooser titled
        // with invite_other lets the user pick the target app.
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_text) + "\n" + "https://shop.example");
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, getString(R.string.invite_other)));
    }

    // SMS token
    @Override
    public void onCodeSubmitted(String code) {
        // Key and value follow the address saved in onSubmit: after onSubmit(v, "email") the new
        // email sits in viewModel.password, so the map becomes {sms_token: code, email: v}; for
        // "password" the new password held in viewModel.email goes under the "password" key.
        Map<String, String> profileChangeRequests = new HashMap<>();
        profileChangeRequests.put("sms_token", code);
        String address = viewModel.address.equals("email") ? viewModel.password
                : viewModel.address.equals("mobile") ? viewModel.phoneNumber : viewModel.email;
        String addressKey = viewModel.address.equals("email") ? "email"
                : viewModel.address.equals("mobile") ? "mobile" : "password";
        profileChangeRequests.put(addressKey, address);
        viewModel.updateProfile(profileChangeRequests);
    }

    public void shareReferralCode() {
        Animation animation = AnimationUtils.loadAnimation(getContext(),
                R.anim.button_action);
        binding.mSecondaryButton.startAnimation(animation);
        // The button animation runs on every tap, but the share chooser opens only when both the
        // cached user and its referral code are non-null.
        if (SessionStore.getUserLiveData().get() != null) {
            if (((User) SessionStore.getUserLiveData().get()).getRef_code() != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, ((User) SessionStore.getUserLiveData().get()).getRef_code());

                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_intro_text)));
            }

        }

    }

    @Override
    public void onResendRequested() {
        // Repeats the login request for the contact that matches viewModel.result; when result is
        // PHONE_NUMBER_EMAIL or any other value, nothing is sent.
        if (viewModel.result.getValue() == RegistrationMethod.EMAIL
                && SessionStore.userLiveData.get().getEmail() != null) {
            viewModel.login(SessionStore.userLiveData.get().getEmail(), "password");
        } else if (viewModel.result.getValue() == RegistrationMethod.PHONE_NUMBER
                && SessionStore.userLiveData.get().getMobile() != null) {
            viewModel.login(SessionStore.userLiveData.get().getMobile(), "password");
        }
    }


    private void onInviteClick(View view) {
        shareInviteText();
    }

    private void onSupportClick(View view) {
        AppUtils.showContactDialog(getActivity());
    }

    /**
     * @param context   context
     * @param permissions 动态权限请求
     * @return {@code true}: 权限被授予<br>{@code false}: 权限被拒绝
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // Returns true when the context or array is null or the array is empty, and false at the
        // first permission not granted, so read granted plus write denied gives false.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    List<String> selectedImagePaths;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored, and a null intent returns without
        // uploading.
        if (requestCode == 23 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            selectedImagePaths = com.zhihu.matisse.Matisse.obtainPathResult(data);

            // Only the first path is used, matching the single-item limit set in openImagePicker.
            uploadImage(selectedImagePaths.get(0), pendingUploadType);
        }
    }

    private void showDeleteSheet(String itemTitle, String deleteDetailText,
                                 String buttonText, String action, boolean buttonEnabled) {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.AppBottomSheetDialogTheme);
        View deleteDialog = getLayoutInflater().inflate(R.layout.delete_field_bottom_sheet, null);
        TextView deleteItemName = deleteDialog.findViewById(R.id.titleDeleteItem);
        TextView deleteItemtext = deleteDialog.findViewById(R.id.textDeleteItemId);
        AppCompatButton deleteConfirmButton = deleteDialog.findViewById(R.id.buttonDeleteItem);
        if (itemTitle != null || deleteItemtext != null || buttonText != null) {
            deleteConfirmButton.setText(buttonText);
            deleteItemtext.setText(deleteDetailText);
            deleteItemName.setText(itemTitle);
        }
        // Whether the button works is decided by the caller from which contacts remain; a disabled
        // button still shows its text.
        deleteConfirmButton.setEnabled(buttonEnabled);
        deleteConfirmButton.setOnClickListener(v -> onDeleteConfirmClick(action, deleteItemtext, v));
        dialog.setContentView(deleteDialog);
        // Keeps the soft keyboard shown for as long as the sheet is open.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Only the first result is checked, which is READ_EXTERNAL_STORAGE given the
                // request order; the picker is not reopened, and the toast asks the user to tap
                // again.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(requireActivity(), "Permission granted! Please click on pick a file once again.", Toast.LENGTH_SHORT).show();
                } else {

                    Toast.makeText(requireActivity(), "Permission denied to read your External storage :(", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }


    @Override
    public void onContactTypeChosen(RegistrationMethod registrationMethod) {
        // Reached from the ContactChoiceSheet shown by onSubmit when both contacts exist; it logs
        // in with the chosen contact in "password" mode and does nothing if that contact is null.
        if (registrationMethod == RegistrationMethod.EMAIL
                && SessionStore.userLiveData.get().getEmail() != null) {
            viewModel.login(SessionStore.userLiveData.get().getEmail(), "password");
        } else if (registrationMethod == RegistrationMethod.PHONE_NUMBER
                && SessionStore.userLiveData.get().getMobile() != null) {
            viewModel.login(SessionStore.userLiveData.get().getMobile(), "password");
        }
    }

    private void uploadImage(String ImagePath, String type) {
        RequestBody requestFile;
        try {

            // Any exception during compression falls back to sending the original file
            // uncompressed, with the same media type.
            byte[] imageBytes = ImageCompressor.compressImage(ImagePath);
            requestFile = RequestBody.create(MediaType.parse("image/jpg"), imageBytes);
        } catch (Exception e) {
            File file = new File(ImagePath);
            requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        }
        Map<String, RequestBody> parts = new HashMap<>();
        // The quote characters in the map key place a filename after the field name when the key
        // is written into the part's header.
        parts.put("image\"; filename=\"file.jpg\"", requestFile);
        // The upload type and the parts are both assigned on the view model before syncRequests is
        // called.
        viewModel.title = type;
        viewModel.pendingRequests = parts;
        viewModel.syncRequests();
    }


    @Override
    public void onSubmit(String value, String address) {
        Map<String, String> profileChangeRequests = new HashMap<>();
        // The address is saved first because onCodeSubmitted later uses it to choose which stored
        // value and key to send.
        viewModel.address = address;
        // The new password is kept in viewModel.email. When both contacts exist, a
        // ContactChoiceSheet decides where to log in; EMAIL uses the email, and any other result,
        // including an unset one, uses the mobile.
        if (address.equals("password")) {
            viewModel.email = value;
            if (viewModel.result.getValue() == RegistrationMethod.PHONE_NUMBER_EMAIL) {
                new ContactChoiceSheet(this,
                        SessionStore.userLiveData.get().getEmail(),
                        SessionStore.userLiveData.get().getMobile()).show(requireContext());
            } else if (viewModel.result.getValue() == RegistrationMethod.EMAIL) {
                viewModel.login(SessionStore.userLiveData.get().getEmail(), "password");
            } else {
                viewModel.login(SessionStore.userLiveData.get().getMobile(), "password");
            }
        } else if (address.equals("name")) {
            profileChangeRequests.put("name", value);
            viewModel.updateProfile(profileChangeRequests);
        } else if (address.equals("email")) {
            // The new email is kept in viewModel.password and logged in with in "email" mode;
            // onCodeSubmitted reads it back under the "email" key.
            viewModel.password = value;
            viewModel.login(value, "email");
        } else if (address.equals("mobile")) {
            viewModel.phoneNumber = value;
            viewModel.login(value, "mobile");
        }
    }

    private void showLoadingSheet(Boolean isLoading) {
        // The first emission after a reset creates the sheet on the child fragment manager; later
        // emissions only resume its resend timer.
        if (otpSheet == null) {
            otpSheet = new OtpBottomSheet(this);
            otpSheet.show(getChildFragmentManager(), "");
        } else {
            otpSheet.resumeResendTimer();
        }
    }

    private void showErrorToast(String error) {
        if (error != null && error.length() > 0) {
            // An open OTP sheet is dismissed before the error toast so the message is not hidden
            // behind it.
            if (otpSheet != null) {
                otpSheet.dismiss();
            }
            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    private void showLongToast(String notice) {
        if (notice != null && notice.length() > 0) {
            Toast.makeText(getActivity(), notice, Toast.LENGTH_LONG)
                    .show();
        }
    }

    private void showToast(String error) {
        if (error != null && error.length() > 0) {
            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    private void onChangePasswordClick(View view) {
        if (SessionStore.isOffline()) {
            AppUtils.showNotConnectedDialog(getContext());
        } else {
            // Contacts count only when non-null and non-empty; both present gives
            // PHONE_NUMBER_EMAIL, and with neither present result keeps its previous value.
            if (SessionStore.userLiveData.get().getEmail() != null
                    && SessionStore.userLiveData.get().getMobile() != null
                    && SessionStore.userLiveData.get().getEmail().length() > 0
                    && SessionStore.userLiveData.get().getMobile().length() > 0) {
                viewModel.result.setValue(RegistrationMethod.PHONE_NUMBER_EMAIL);
            } else if (SessionStore.userLiveData.get().getEmail() != null
                    && SessionStore.userLiveData.get().getEmail().length() > 0) {
                viewModel.result.setValue(RegistrationMethod.EMAIL);
            } else if (SessionStore.userLiveData.get().getMobile() != null
                    && SessionStore.userLiveData.get().getMobile().length() > 0) {
                viewModel.result.setValue(RegistrationMethod.PHONE_NUMBER);
            }
            otpSheet = null;
            new TextInputSheet(this).show(requireContext(),
                    "تغییر پسورد", "کلمه رمز عبور جدید خود را وارد کنید", "ثبت", "password");
        }
    }

    private void onInstagramClick(View view) {//Instagram app Package Name
        final String instagramAppId = "com.instagram.android";
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
        // setPackage limits the intent to that app; if it is not installed,
        // ActivityNotFoundException triggers a second intent for the same page with no package
        // set.
        likeIng.setPackage(instagramAppId);
        try {
            startActivity(likeIng);
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.instagram.com/example/")));
        }
    }

    private void onOpenSecondaryClick(View view) {
        if (SessionStore.isOffline()) {
            AppUtils.showNotConnectedDialog(getContext());
        } else {
            navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
            navigator.selectTab(R.id.menu_profile, guideFragment);}
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        // ProfileViewModel is scoped to this fragment, while CounterViewModel is taken from the
        // activity, so other fragments in the same activity share it.
        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        binding.setProductDetails(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(CounterViewModel.class);
        binding.setItemModel(sharedViewModel);
        // Setting the lifecycle owner lets LiveData fields bound in the layout refresh the views
        // when they change.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

}
