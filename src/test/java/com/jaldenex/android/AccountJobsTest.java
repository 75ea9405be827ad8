/*
 * Robolectric tests that drive MainActivity through account features against a stub backend: saved
 * products, my-products folders and done state, scores and comments with likes and replies,
 * profile edits that need a one-time code, profile image upload, outgoing link intents, and the
 * help screens. Each test first creates or reuses an account over HTTP, puts its login reply into
 * SessionStore, and only then builds the activity, so the screens start signed in. Taps go through
 * views, dialogs and menus, and the effect is then read back from the server through the same HTTP
 * helper. The fields token, userId and mobile carry the current account between the helpers and
 * must be set before any HTTP call that needs them.
 */
package com.jaldenex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldenex.android.binding.AbstractReviewBinding2;
import com.jaldenex.android.binding.BaseDetailBinding;
import com.jaldenex.android.binding.BaseScreenBinding;
import com.jaldenex.android.binding.FaqBaseBinding;
import com.jaldenex.android.binding.PdfBaseBinding;
import com.jaldenex.android.binding.ProductListBinding;
import com.jaldenex.android.binding.RecyclerToolbarBinding;
import com.jaldenex.android.binding.SavedProductsBaseBinding;
import com.jaldenex.android.binding.TextJustifyBinding;
import com.jaldenex.android.model.api.LoginResponse;
import com.jaldenex.android.ui.fragments.AboutFragment;
import com.jaldenex.android.ui.fragments.FrequentlyAskedQuestionsFragment;
import com.jaldenex.android.ui.fragments.GuideFragment;
import com.jaldenex.android.ui.fragments.MyProductFragment;
import com.jaldenex.android.ui.fragments.ProductFragment;
import com.jaldenex.android.ui.fragments.ProfileFragment;
import com.jaldenex.android.ui.fragments.ReplyCommentFragment;
import com.jaldenex.android.ui.fragments.SavedProductFragment;
import com.jaldenex.android.ui.fragments.SeeMoreCommentsFragment;
import com.jaldenex.android.util.OtpBottomSheet;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.view.activities.MainActivity;
import com.jaldenex.android.viewmodel.ProfileViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

import retrofit2.Response;
import stubserver.Backend;

/** Saved products, my products and folders, scores and comments; profile, links, help. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Shared source of random suffixes for names, comments, e-mails and mobile numbers, so that
     * repeated runs against the same backend do not meet an earlier run's data.
     */
    private static final Random RANDOM = new Random();
    /**
     * Replaced in each setUp; the tests use it for the base URL, for the last one-time code sent
     * to a contact, and for giving a product to an account.
     */
    private Backend backend;
    /**
     * Passed with every request made through http(); cleared before registering or logging in,
     * then set from that reply's token field.
     */
    private String token;
    /**
     * Id from the data object of the user JSON in the login or verify reply; needed by savedIds()
     * to build the saved-products path.
     */
    private String userId;
    /**
     * The current account's username; register() makes a new one and signInAsOwner() switches back
     * to the shared owner.
     */
    private String mobile;
    /** A fresh account that owns product 1006 (given by the test), made once per run. */
    private static String ownerMobile;

    /**
     * Runs before each test, so each test works with the backend handed out by TestSupport at that
     * point.
     */
    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
    }

    /**
     * Lets work still queued by the test run out before the next test starts.
     */
    @After
    public void tearDown() {
        TestSupport.settle();
    }

    /** Saved-products list (profile -> saved products -> product). */
    @Test
    public void savedProductsListOpensTheProduct() throws Exception {
        // Both steps come before the activity is built, so MainActivity starts with this account
        // already in the session.
        signIn(register());
        // Saves product 1004 directly on the server, so the saved list should hold exactly this
        // one product; the wait below checks for one child row.
        http("POST", "/api/v1/users/save_product/1004", null, null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProfileFragment profile = openProfile(activity);
        binding(profile, BaseDetailBinding.class).mOptionsList.performClick();
        SavedProductFragment saved = top(activity, SavedProductFragment.class);
        RecyclerView list = binding(saved, SavedProductsBaseBinding.class).savedProductRecycler;
        TestSupport.waitUntil("saved list", () -> list.getAdapter() != null && list.getChildCount() == 1);
        assertTrue(TestSupport.visibleTexts(list).contains("Java for Beginners"));

        // Index 0 of the row is the card view; clicking it opens the product page.
        child(list.getChildAt(0), 0).performClick(); // the card
        ProductFragment product = top(activity, ProductFragment.class);
        BaseScreenBinding page = binding(product, BaseScreenBinding.class);
        TestSupport.waitUntil("product", () -> "Java for Beginners".equals(page.headerText.getText().toString()));
        // The product is saved, so the page's button offers to remove it from the saved list.
        assertEquals(activity.getString(R.string.deleteMyFavourite), page.submitButton.getText().toString());
    }

    /** Save / unsave on the product page. */
    @Test
    public void savingAProductTogglesItOnTheServer() throws Exception {
        signIn(register());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaseScreenBinding page = TestSupport.openProduct(activity, "1007");
        // A fresh account has saved nothing, so the button starts with the save label.
        assertEquals(activity.getString(R.string.myFavorite), page.submitButton.getText().toString());

        page.submitButton.performClick();
        TestSupport.waitUntil("saved", () -> activity.getString(R.string.deleteMyFavourite).equals(page.submitButton.getText().toString()));
        // The id is matched together with its quotes so that another id starting with 1007 cannot
        // match.
        assertTrue(savedIds().contains("\"1007\""));

        page.submitButton.performClick();
        TestSupport.waitUntil("unsaved", () -> activity.getString(R.string.my_favorite).equals(page.submitButton.getText().toString()));
        // After the second click the saved list must be exactly the empty data array.
        assertEquals("{\"data\":[]}", savedIds());
    }

    /** My products: folder list and contents, create a folder, add to / remove from it. */
    @Test
    public void myProductsFoldersListCreateAddAndRemove() throws Exception {
        // Uses the shared account that owns product 1006, the one product the my-products grid is
        // expected to show.
        signInAsOwner();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.bottomNavigation.setSelectedItemId(R.id.menu_my_products);
        MyProductFragment mine = top(activity, MyProductFragment.class);
        ProductListBinding screen = binding(mine, ProductListBinding.class);
        TestSupport.waitUntil("my products", () -> screen.recyclerView.getAdapter() != null
                && screen.recyclerView.getAdapter().getItemCount() == 1);
        // Four spinner entries, the last of which is the create-folder entry selected below.
        assertEquals(4, screen.spinner.getCount());

        // the last entry creates a folder
        screen.spinner.setSelection(3);
        TestSupport.waitUntil("folder dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog create = ShadowDialog.getLatestDialog();
        // A random name so the folder can be found again by name among the folders of the shared
        // owner account.
        String name = "Shelf " + RANDOM.nextInt(1_000_000);
        ((TextInputLayout) create.findViewById(R.id.edt_comment)).getEditText().setText(name);
        create.findViewById(R.id.buttonSubmitFolder).performClick();
        // One more entry means the folder arrived; it is placed at index 3, ahead of the create
        // entry that moves to index 4.
        TestSupport.waitUntil("folder created", () -> screen.spinner.getCount() == 5);
        assertEquals(name, screen.spinner.getItemAtPosition(3));
        // The id is read back from the login reply's folder list, since the dialog does not show
        // it.
        String folderId = folderId(name);

        // adding with no folder checked adds nothing
        menuAction(screen, activity.getString(R.string.addToAnotherFolder));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Nothing should reach the server here, so there is no state to wait for; settle only lets
        // any request that was started finish before the check.
        TestSupport.settle();
        assertFalse(folderProducts(folderId).contains("\"1006\""));

        // product menu: add to the new folder, then remove it from there
        menuAction(screen, activity.getString(R.string.addToAnotherFolder));
        // The choice dialog for the second attempt; item 0 is checked before the neutral button
        // confirms.
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choose.getListView()).performItemClick(0);
        choose.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        TestSupport.waitUntil("added to folder", () -> folderProducts(folderId).contains("\"1006\""));

        // The remove entry's label ends with the folder name, so it only exists once the product
        // is in that folder.
        menuAction(screen, activity.getString(R.string.removeFromOtherFolde) + " " + name);
        TestSupport.waitUntil("removed from folder", () -> !folderProducts(folderId).contains("\"1006\""));
    }

    /** My products: mark done / undone. */
    @Test
    public void myProductsMarkDoneAndUndone() throws Exception {
        // Same shared owner as the folder test, so both tests act on product 1006 in the same
        // account.
        signInAsOwner();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.bottomNavigation.setSelectedItemId(R.id.menu_my_products);
        ProductListBinding screen = binding(top(activity, MyProductFragment.class), ProductListBinding.class);
        TestSupport.waitUntil("my products", () -> screen.recyclerView.getAdapter() != null
                && screen.recyclerView.getAdapter().getItemCount() == 1);

        // The spinner's first load must land before the adapter is captured, or it could replace
        // the adapter after the capture.
        TestSupport.settle(); // the folder spinner's first load has landed as well
        // The folder switch is detected by the adapter changing identity, since each folder load
        // installs a new adapter.
        RecyclerView.Adapter<?> all = screen.recyclerView.getAdapter();
        screen.spinner.setSelection(1); // reading: each loaded folder gets a new adapter
        TestSupport.waitUntil("reading folder", () -> screen.recyclerView.getAdapter() != all
                && screen.recyclerView.getVisibility() == View.VISIBLE);
        TestSupport.settle(); // the spinner may report a selection twice: every load of the folder has landed
        menuAction(screen, activity.getString(R.string.isDone));
        // Marking done moves the product into the folder with id 3 on the server.
        TestSupport.waitUntil("done on server", () -> folderProducts("3").contains("\"1006\""));
        TestSupport.waitUntil("reading folder emptied", () -> screen.recyclerView.getAdapter().getItemCount() == 0);

        // Captured only after the reading folder has emptied, so the next wait sees the done
        // folder's load and not a late reading reload.
        RecyclerView.Adapter<?> reading = screen.recyclerView.getAdapter();
        screen.spinner.setSelection(2); // done
        TestSupport.waitUntil("done folder", () -> screen.recyclerView.getAdapter() != reading
                && screen.recyclerView.getVisibility() == View.VISIBLE
                && screen.recyclerView.getAdapter().getItemCount() == 1);
        TestSupport.settle();
        menuAction(screen, activity.getString(R.string.removeFromDone));
        // Removing from done puts the product back into the folder with id 2, the one shown at
        // spinner position 1.
        TestSupport.waitUntil("back to reading", () -> folderProducts("2").contains("\"1006\""));
        TestSupport.waitUntil("done folder emptied", () -> screen.recyclerView.getAdapter().getItemCount() == 0);
    }

    /** Score a bought product (product page and my-products menu). */
    @Test
    public void scoringABoughtProductReachesTheServer() throws Exception {
        // Scoring is only allowed for a bought product, so this uses the owner of 1006.
        signInAsOwner();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaseScreenBinding page = TestSupport.openProduct(activity, "1006");
        // For an owner the action button opens the rank dialog with a rating bar, a comment field
        // and a send button.
        page.actionButton.performClick();
        AlertDialog rank = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) rank.findViewById(R.id.ratingBar)).setRating(4);
        String comment = "Clear episodes " + RANDOM.nextInt(1_000_000);
        ((EditText) rank.findViewById(R.id.comment_input)).setText(comment);
        rank.findViewById(R.id.sendRankBtn).performClick();
        // The success toast is the only on-screen sign that the score was sent; the server copy is
        // then checked.
        TestSupport.waitUntil("score sent", () -> activity.getString(R.string.sendReply).equals(ShadowToast.getTextOfLatestToast()));
        // Found through the product's included scores by the author name that register() always
        // sets.
        JsonObject score = ownScore("1006");
        assertEquals(comment, score.get("comment").getAsString());
        assertEquals(4.0, score.get("rank").getAsDouble(), 0.0);

        // the same from the product's menu in my products
        activity.bottomNavigation.setSelectedItemId(R.id.menu_my_products);
        // The same account's score is sent again from the my-products menu; the server keeps one
        // score and the wait checks its rank changed from 4 to 2.
        ProductListBinding screen = binding(top(activity, MyProductFragment.class), ProductListBinding.class);
        menuAction(screen, activity.getString(R.string.comment_and_scores));
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) again.findViewById(R.id.ratingBar)).setRating(2);
        ((EditText) again.findViewById(R.id.comment_input)).setText(comment + " (later)");
        again.findViewById(R.id.sendRankBtn).performClick();
        TestSupport.waitUntil("score updated", () -> ownScore("1006").get("rank").getAsDouble() == 2.0);
        assertEquals(comment + " (later)", ownScore("1006").get("comment").getAsString());
    }

    /** Rule: only buyers can score. */
    @Test
    public void scoringIsRefusedForAProductNotBought() throws Exception {
        // A freshly registered account owns nothing, so product 1007 is not bought.
        signIn(register());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.openProduct(activity, "1007").actionButton.performClick();
        // The androidx AlertDialog class is checked here, which tells this help dialog apart from
        // the platform AlertDialog used by the rank dialog.
        TestSupport.waitUntil("help dialog", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.rank_help), message.getText().toString());
    }

    /** Comments: list, like / dislike, see all, replies, reply. */
    @Test
    public void commentsListLikeDislikeSeeAllAndReply() throws Exception {
        // A score with a comment and then a reply to it are posted over HTTP before the activity
        // is built, so the product page loads both.
        signInAsOwner();
        String comment = "Worth a listen " + RANDOM.nextInt(1_000_000);
        String scoreId = postScore("{\"rank\":5,\"comment\":\"" + comment + "\"}", null);
        String earlier = "Thanks " + RANDOM.nextInt(1_000_000);
        postScore("{\"comment\":\"" + earlier + "\"}", scoreId);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaseScreenBinding page = TestSupport.openProduct(activity, "1006");
        TestSupport.waitUntil("comments", () -> page.listRecycler.getChildCount() > 0);
        // Row 0 is taken as the comment just posted; the next line asserts that it shows this
        // comment's text.
        View row = page.listRecycler.getChildAt(0);
        assertTrue(TestSupport.visibleTexts(row).contains(comment));
        // like: the row itself; dislike: the second vote control
        row.performClick();
        // The like flag is read back as a string, so the comparison is with the text true.
        TestSupport.waitUntil("liked", () -> "true".equals(ownScore("1006").get("isLikedByUser").getAsString()));
        // After one like the row shows the count 1 among its texts.
        assertTrue(TestSupport.visibleTexts(row).contains("1"));
        // The view path 0, 0, 3 reaches the vote controls; index 1 there is dislike and index 2 is
        // the replies control used in the next test.
        child(row, 0, 0, 3, 1).performClick();
        TestSupport.waitUntil("disliked", () -> "true".equals(ownScore("1006").get("isDisLikedByUser").getAsString()));
        // Disliking also clears the like on the server.
        assertEquals("false", ownScore("1006").get("isLikedByUser").getAsString());

        // see all, then the replies of the comment, then reply
        page.captionText.performClick();
        SeeMoreCommentsFragment all = top(activity, SeeMoreCommentsFragment.class);
        RecyclerView list = binding(all, RecyclerToolbarBinding.class).mList;
        TestSupport.waitUntil("all comments", () -> TestSupport.visibleTexts(list).contains(comment));
        // Row positions in the full list are not fixed, so each row is searched for the comment
        // text and only the matching row's replies line is clicked.
        for (int i = 0; i < list.getChildCount(); i++)
            if (TestSupport.visibleTexts(list.getChildAt(i)).contains(comment))
                child(list.getChildAt(i), 0, 0, 3).performClick(); // the replies line
        ReplyCommentFragment replies = top(activity, ReplyCommentFragment.class);
        AbstractReviewBinding2 thread = binding(replies, AbstractReviewBinding2.class);
        assertEquals(comment, thread.comment.getText().toString());
        // The reply posted through HTTP before the activity was built must be listed in the
        // thread.
        TestSupport.waitUntil("replies", () -> TestSupport.visibleTexts(thread.replyComments).contains(earlier));
        String reply = "Glad you liked it " + RANDOM.nextInt(1_000_000);
        thread.replyText.setText(reply);
        thread.sendButton.performClick();
        TestSupport.waitUntil("reply sent", () -> activity.getString(R.string.sendReply).equals(ShadowToast.getTextOfLatestToast()));
        // The new reply is checked on the server's reply list of this score.
        assertTrue(http("GET", "/api/v1/scores/" + scoreId + "/score-replies", null, null).contains(reply));
    }

    /** The replies control of a comment on the product page. */
    @Test
    public void commentRowOpensItsReplies() throws Exception {
        // Needs a bought product so the score can be posted for 1006.
        signInAsOwner();
        String comment = "Short and good " + RANDOM.nextInt(1_000_000);
        postScore("{\"rank\":4,\"comment\":\"" + comment + "\"}", null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaseScreenBinding page = TestSupport.openProduct(activity, "1006");
        TestSupport.waitUntil("comments", () -> page.listRecycler.getChildCount() > 0);
        View row = page.listRecycler.getChildAt(0);
        // Same path as the vote controls in the previous test, with index 2 being the replies
        // control.
        child(row, 0, 0, 3, 2).performClick(); // the replies control
        ReplyCommentFragment replies = top(activity, ReplyCommentFragment.class);
        assertEquals(comment, binding(replies, AbstractReviewBinding2.class).comment.getText().toString());
    }

    /** Edit name. */
    @Test
    public void profileEditName() throws Exception {
        signIn(register());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProfileFragment profile = openProfile(activity);
        // This panel opens the one-field sheet for the name.
        binding(profile, BaseDetailBinding.class).mFooterPanelTwo.performClick();
        String name = "Renamed " + RANDOM.nextInt(1_000_000);
        submitTextSheet(name);
        // The new name has to appear both on the profile screen and in the server's user
        // attributes.
        TestSupport.waitUntil("new name shown", () -> TestSupport.visibleTexts(profile.getView()).contains(name));
        assertEquals(name, serverUser().get("name").getAsString());
    }

    /** Add e-mail through a one-time code. */
    @Test
    public void profileAddEmailWithOneTimeCode() throws Exception {
        signIn(register());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProfileFragment profile = openProfile(activity);
        // With no e-mail on the account this panel opens the input sheet; with one it opens the
        // delete sheet, as in the remove test.
        binding(profile, BaseDetailBinding.class).mPanelCenter.performClick();
        String email = "t" + RANDOM.nextInt(1_000_000) + "@example.com";
        submitTextSheet(email);
        // Reads the code the backend sent to the new e-mail and enters it in the code sheet.
        enterCode(profile, email);
        TestSupport.waitUntil("e-mail shown", () -> TestSupport.visibleTexts(profile.getView()).contains(email));
        assertEquals(email, serverUser().get("email").getAsString());
    }

    /** A wrong one-time code shows the server's error. */
    @Test
    public void profileWrongCodeShowsTheServersError() throws Exception {
        signIn(register());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProfileFragment profile = openProfile(activity);
        binding(profile, BaseDetailBinding.class).mPanelCenter.performClick();
        String email = "w" + RANDOM.nextInt(1_000_000) + "@example.com";
        submitTextSheet(email);
        TestSupport.waitUntil("code sheet", () -> otpSheet(profile) != null && otpSheet(profile).getView() != null);
        View sheet = otpSheet(profile).getView();
        // Takes a code certain to differ from the sent one: if the sent code is 0000 the test
        // enters 1111, otherwise 0000.
        String wrong = backend.lastCode(email).equals("0000") ? "1111" : "0000";
        ((TextView) sheet.findViewById(R.id.textUniqueId)).setText(wrong);
        sheet.findViewById(R.id.btnSendCode).performClick();
        TestSupport.waitUntil("error shown", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The dialog text is the server's error message, shown without change.
        assertEquals("The verification code is wrong.", message.getText().toString());
        // The wrong code must leave the e-mail unset on the server.
        assertTrue(serverUser().get("email").isJsonNull());
    }

    /** Change password through a one-time code sent to the chosen contact. */
    @Test
    public void profileChangePasswordWithOneTimeCode() throws Exception {
        String email = "p" + RANDOM.nextInt(1_000_000) + "@example.com";
        // Registering with an e-mail gives the account two contacts, which makes the app ask where
        // the code goes.
        signIn(register(email));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProfileFragment profile = openProfile(activity);
        binding(profile, BaseDetailBinding.class).mPanelTop.performClick();
        // The new password typed into the sheet; it is also the password that the wait below logs
        // in with.
        submitTextSheet("fresh5678");
        // with both contacts the user picks where the code goes
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUseEmail).performClick();
        enterCode(profile, email);
        // Success is proved by logging in with the new password; the poll repeats until the reply
        // holds a token.
        TestSupport.waitUntil("password changed", () -> {
            try {
                return http("POST", "/api/v2/login", "application/x-www-form-urlencoded",
                        "username=" + mobile + "&password=fresh5678").contains("token");
            } catch (IOException e) {
                // A failed request counts as not yet changed, so the wait keeps polling rather
                // than failing at once.
                return false;
            }
        });
    }

    /** Remove e-mail. */
    @Test
    public void profileRemoveEmailKeepsMobile() throws Exception {
        String email = "r" + RANDOM.nextInt(1_000_000) + "@example.com";
        signIn(register(email));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProfileFragment profile = openProfile(activity);
        binding(profile, BaseDetailBinding.class).mPanelCenter.performClick();
        // The account has an e-mail, so the same panel opens the delete sheet titled with that
        // address.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(email, ((TextView) sheet.findViewById(R.id.titleDeleteItem)).getText().toString());
        sheet.findViewById(R.id.buttonDeleteItem).performClick();
        TestSupport.waitUntil("e-mail removed", () -> serverUser().get("email").isJsonNull());
        // Only the e-mail goes; the mobile stays as registered.
        assertEquals(mobile, serverUser().get("mobile").getAsString());
    }

    /** Rule: the only contact cannot be removed. */
    @Test
    public void profileMobileOnlyCannotRemoveMobile() throws Exception {
        signIn(register());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProfileFragment profile = openProfile(activity);
        // The mobile row opens the same delete sheet, titled with the mobile number.
        binding(profile, BaseDetailBinding.class).mRootContainer.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(mobile, ((TextView) sheet.findViewById(R.id.titleDeleteItem)).getText().toString());
        // With the mobile as the only contact, the delete button is shown disabled.
        assertFalse(sheet.findViewById(R.id.buttonDeleteItem).isEnabled());
    }

    /** Profile image: picker -> compress -> upload -> user image url. */
    @Test
    public void profileImagePickedCompressedAndUploaded() throws Exception {
        signIn(register());
        // The storage permissions are granted before the click so the image tap goes on to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProfileFragment profile = openProfile(activity);
        binding(profile, BaseDetailBinding.class).mThumbnailImage.performClick();
        // The picker is started for a result, and that same intent is used to deliver the answer
        // below.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        File photo = new File(activity.getCacheDir(), "photo.png");
        // A small 64 by 48 bitmap is written as a PNG into the cache directory to serve as the
        // picked file.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Feeds the file's Uri back as the picker's result, which starts the compress and upload
        // path.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TestSupport.waitUntil("image uploaded", () -> !serverUser().get("imageUrl").isJsonNull());
        String url = serverUser().get("imageUrl").getAsString();
        // The uploaded image is served under the backend's avatars path.
        assertTrue(url.startsWith(backend.baseUrl() + "/avatars/"));
        // Built with the fragment as owner, so it returns the ViewModel the fragment already holds
        // and not a new one.
        ProfileViewModel shown = new ViewModelProvider(profile).get(ProfileViewModel.class);
        TestSupport.waitUntil("user image url", () -> url.equals(shown.user.get().getImageUrl()));
    }

    /** Share, invite, website, Instagram and contact links. */
    @Test
    public void profileLinksEndInTheirIntents() throws Exception {
        signIn(register());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaseDetailBinding screen = binding(openProfile(activity), BaseDetailBinding.class);

        // Share actions start a chooser whose wrapped intent sits in EXTRA_INTENT, so the real
        // intent is taken from there.
        screen.mSecondaryButton.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is exactly the signed-in user's referral code.
        assertEquals(SessionStore.userLiveData.get().getRef_code(), share.getStringExtra(Intent.EXTRA_TEXT));

        // Started activities are taken from the queue in order, so each check reads the intent of
        // the click just made.
        screen.mFooterPanel.performClick();
        Intent invite = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.invite_text) + "\nhttps://shop.example", invite.getStringExtra(Intent.EXTRA_TEXT));

        screen.mMarkImage.performClick();
        assertEquals("https://shop.example/", shadowOf(activity).getNextStartedActivity().getDataString());

        screen.mBadgeImage.performClick();
        // The Instagram link is aimed at the Instagram app package and carries the profile URL as
        // its data.
        Intent instagram = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.instagram.android", instagram.getPackage());
        assertEquals("https://www.instagram.com/example/", instagram.getDataString());

        screen.mPanelBottom.performClick();
        // The condition is already true, so this does not wait for any state; the dialog is then
        // read as the latest one shown.
        TestSupport.waitUntil("contact dialog", () -> true);
        ShadowDialog.getLatestDialog().findViewById(R.id.email).performClick(); // the e-mail row
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.contact_email), mail.getDataString());
    }

    /** Product share. */
    @Test
    public void productShareCarriesItsUrl() throws Exception {
        signIn(register());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The logo on the product page is its share control; the shared text ends with the
        // product's URL on the backend.
        TestSupport.openProduct(activity, "1002").logoImage.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.share_product_text) + "\n" + backend.baseUrl() + "/product/1002",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Help guide PDF, About and FAQ. */
    @Test
    public void helpGuideAboutAndFaqShowTheirContent() throws Exception {
        signIn(register());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProfileFragment profile = openProfile(activity);
        BaseDetailBinding screen = binding(profile, BaseDetailBinding.class);

        File guide = new File(activity.getFilesDir(), "android-help.pdf");
        // Removing any earlier copy makes the app download the guide again.
        guide.delete();
        // without a connection the download fails: the screen says so and shows no guide
        System.setProperty("jaldenex.backend", "http://127.0.0.1:1");
        try {
            screen.mPanelLeft.performClick();
            TestSupport.waitUntil("failed download", () -> activity.getString(R.string.need_online).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored in finally so later steps and tests reach the stub backend even when the
            // wait fails.
            System.setProperty("jaldenex.backend", backend.baseUrl());
        }
        // After the failure no progress dialog may stay open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        GuideFragment failed = top(activity, GuideFragment.class);
        // The failed guide screen is closed first, so the second click opens a new GuideFragment.
        activity.onBackPressed();
        TestSupport.waitUntil("guide closed", () -> !failed.isAdded());
        screen.mPanelLeft.performClick();
        PDFView pages = binding(top(activity, GuideFragment.class), PdfBaseBinding.class).pdfView;
        // The hidden progress dialog marks the end of the download.
        TestSupport.waitUntil("guide downloaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(guide.length() > 0);
        // A PDF file starts with the four ASCII bytes %PDF.
        assertEquals("%PDF", new String(Files.readAllBytes(guide.toPath()), 0, 4, StandardCharsets.US_ASCII));
        // the first page is drawn (its text is dark on white); the guide has three pages
        TestSupport.waitUntil("guide laid out", () -> pages.getWidth() > 0 && pages.getHeight() > 0);
        // The view is drawn into a bitmap of its own size, and fully opaque pixels with red below
        // 128 are counted as dark text.
        Bitmap shown = Bitmap.createBitmap(pages.getWidth(), pages.getHeight(), Bitmap.Config.ARGB_8888);
        pages.draw(new Canvas(shown));
        int dark = 0;
        for (int x = 0; x < shown.getWidth(); x++)
            for (int y = 0; y < shown.getHeight(); y++)
                if (Color.alpha(shown.getPixel(x, y)) == 255 && Color.red(shown.getPixel(x, y)) < 128) dark++;
        assertTrue("the guide shows no page", dark > 0);
        // Page indices start at 0, so index 2 is the third page.
        pages.jumpTo(2);
        assertEquals(2, pages.getCurrentPage());

        activity.onBackPressed();
        screen.mCardPanel.performClick();
        TextJustifyBinding about = binding(top(activity, AboutFragment.class), TextJustifyBinding.class);
        // The About screen shows the about string exactly.
        assertEquals(activity.getString(R.string.about_jaldenex_), about.justifyText.getText().toString());

        activity.onBackPressed();
        screen.mPanelRight.performClick();
        RecyclerView questions = binding(top(activity, FrequentlyAskedQuestionsFragment.class), FaqBaseBinding.class).questionsRecycler;
        String[] asked = activity.getResources().getStringArray(R.array.text_question);
        TestSupport.waitUntil("questions", () -> TestSupport.visibleTexts(questions).contains(asked[0]));
        // One row for each question in the resource array.
        assertEquals(asked.length, questions.getAdapter().getItemCount());
    }

    // ---- helpers ----

    /** Types into the open one-field sheet (TextInputSheet) and presses its button. */
    private void submitTextSheet(String text) {
        // The latest dialog is taken to be the sheet the previous click opened; this helper is
        // called directly after that click.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.textUniqueId)).setText(text);
        sheet.findViewById(R.id.buttonEdit).performClick();
    }

    /** Waits for the one-time-code sheet, types the code the backend sent to target, and sends it. */
    private void enterCode(ProfileFragment profile, String target) {
        // Waits until the backend has sent a code for the target and the code sheet, a child
        // fragment of the profile, has its view.
        TestSupport.waitUntil("code sheet", () -> backend.lastCode(target) != null && otpSheet(profile) != null
                && otpSheet(profile).getView() != null);
        View sheet = otpSheet(profile).getView();
        ((TextView) sheet.findViewById(R.id.textUniqueId)).setText(backend.lastCode(target));
        sheet.findViewById(R.id.btnSendCode).performClick();
    }

    /**
     * Looks through the profile's child fragments for the code sheet; returns null while it is not
     * yet there.
     */
    private static Fragment otpSheet(ProfileFragment profile) {
        for (Fragment f : profile.getChildFragmentManager().getFragments())
            if (f instanceof OtpBottomSheet) return f;
        return null;
    }

    /** The current user's attributes as the server holds them (its init reply). */
    private JsonObject serverUser() {
        try {
            // The init reply carries the user as a JSON string, so it is parsed twice to reach
            // data.attributes.
            String json = http("POST", "/api/v2/init", "application/x-www-form-urlencoded", "app_version=21");
            return JsonParser.parseString(JsonParser.parseString(json).getAsJsonObject().get("user").getAsString())
                    .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("attributes");
        } catch (IOException e) {
            // Turned into an AssertionError so the method can be called inside waitUntil
            // conditions.
            throw new AssertionError(e);
        }
    }

    /** The view reached from root by these child indices. */
    private static View child(View root, int... path) {
        View v = root;
        // Each step casts to ViewGroup, so every index but the last must land on a group.
        for (int i : path) v = ((ViewGroup) v).getChildAt(i);
        return v;
    }

    private void signInAsOwner() throws IOException {
        // The owner account is static and created once in the run under the class lock; register()
        // sets mobile, so that number becomes the owner.
        synchronized (AccountJobsTest.class) {
            if (ownerMobile == null) {
                register();
                backend.giveProduct(mobile, "1006");
                ownerMobile = mobile;
            }
        }
        // Register also set token and userId for the owner; both are taken again from a fresh
        // login as the owner.
        mobile = ownerMobile;
        // Cleared so the login request does not carry an earlier account's token.
        token = null;
        String json = login();
        token = JsonParser.parseString(json).getAsJsonObject().get("token").getAsString();
        // As in register(), the user in the reply is a JSON string holding the document whose data
        // carries the id.
        userId = JsonParser.parseString(JsonParser.parseString(json).getAsJsonObject().get("user").getAsString())
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        signIn(json);
    }

    /** The attributes of the signed-in user's own score on the product, as the server holds them. */
    private JsonObject ownScore(String productId) {
        try {
            JsonObject doc = JsonParser.parseString(http("GET", "/api/v1/products/" + productId + "?include=scores", null, null)).getAsJsonObject();
            // Returns the first included scores entry whose author name is the one register()
            // gives every account.
            for (JsonElement e : doc.getAsJsonArray("included")) {
                JsonObject a = e.getAsJsonObject().getAsJsonObject("attributes");
                if (e.getAsJsonObject().get("type").getAsString().equals("scores") && a.get("name").getAsString().equals("Account Test"))
                    return a;
            }
            // Reached when the product has no score by such an account.
            throw new AssertionError("no own score on " + productId);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Posts a score (or, with parent, a reply) on product 1006 through the backend's HTTP API; returns its id. */
    private String postScore(String attributes, String parent) throws IOException {
        // The parent relationship is added only for replies; attributes is put in as raw JSON
        // text, so it must already be a valid JSON object.
        String rels = "\"product\":{\"data\":{\"type\":\"products\",\"id\":\"1006\"}}"
                + (parent == null ? "" : ",\"parent\":{\"data\":{\"type\":\"scores\",\"id\":\"" + parent + "\"}}");
        String json = http("POST", "/api/v1/scores", "application/vnd.api+json",
                "{\"data\":{\"type\":\"scores\",\"attributes\":" + attributes + ",\"relationships\":{" + rels + "}}}");
        // The id of the created score, as used for the parent of a reply and for the replies path.
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
    }


    /** Opens the action menu of the first product in the grid and picks the entry with this label. */
    private void menuAction(ProductListBinding screen, String label) {
        TestSupport.waitUntil("product row", () -> screen.recyclerView.getChildCount() > 0);
        // Opens the menu of the first row in the grid, which here is always product 1006.
        screen.recyclerView.getChildAt(0).findViewById(R.id.propMenu).performClick();
        TestSupport.waitUntil("menu", () -> true);
        ListView menu = ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
        for (int i = 0; i < menu.getCount(); i++) {
            // Labels must match exactly; for the folder remove entry the caller builds the label
            // with the folder name.
            if (label.equals(menu.getItemAtPosition(i))) {
                shadowOf(menu).performItemClick(i);
                TestSupport.waitUntil("menu action", () -> true);
                return;
            }
        }
        // The message names the missing label, with the adapter for reference.
        throw new AssertionError("no menu entry " + label + " in " + menu.getAdapter());
    }

    /**
     * IOException becomes AssertionError so this can be called inside waitUntil conditions.
     */
    private String folderProducts(String id) {
        try {
            return http("GET", "/api/v1/folder/" + id + "/products", null, null);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private String folderId(String name) throws IOException {
        // The login reply carries the folders as a JSON string of their own, which is parsed again
        // to reach its data array.
        JsonObject folders = JsonParser.parseString(JsonParser.parseString(login()).getAsJsonObject()
                .get("folders").getAsString()).getAsJsonObject();
        for (JsonElement f : folders.getAsJsonArray("data"))
            if (name.equals(f.getAsJsonObject().getAsJsonObject("attributes").get("name").getAsString()))
                return f.getAsJsonObject().get("id").getAsString();
        // Fails when no folder of the current account has this name.
        throw new AssertionError("no folder " + name);
    }

    private String savedIds() throws IOException {
        // The path uses userId, so the current account must be set first.
        return http("GET", "/api/v1/users/" + userId + "/saved-products", null, null);
    }

    private String login() throws IOException {
        // Uses the fixed password that register() gives every account.
        return http("POST", "/api/v2/login", "application/x-www-form-urlencoded", "username=" + mobile + "&password=pass1234");
    }

    private static <B> B binding(Fragment fragment, Class<B> type) {
        // Reads the binding attached to the fragment's root view and casts it to the type the test
        // expects.
        return type.cast(DataBindingUtil.getBinding(fragment.getView()));
    }

    private ProfileFragment openProfile(MainActivity activity) {
        activity.bottomNavigation.setSelectedItemId(R.id.menu_profile);
        // The condition is already true; the tab switch is left to TestSupport before top() waits
        // for the profile fragment.
        TestSupport.waitUntil("profile tab", () -> true);
        return top(activity, ProfileFragment.class);
    }

    private <T extends Fragment> T top(MainActivity activity, Class<T> type) {
        // Waits for a visible instance of type with a view, since a hidden fragment of the same
        // type can still be in the manager after a tab switch.
        TestSupport.waitUntil(type.getSimpleName(), () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && !f.isHidden() && f.getView() != null) return true;
            return false;
        });
        // Checks the same rule again to return that fragment; it fails only if the fragment is
        // gone again.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && !f.isHidden() && f.getView() != null) return type.cast(f);
        throw new AssertionError();
    }

    /** Registers and verifies a fresh account through the backend's HTTP API; returns its LoginResponse JSON. */
    private String register() throws IOException {
        return register(null);
    }

    /** As register(), with an e-mail besides the mobile when email is not null. */
    private String register(String email) throws IOException {
        // An 11-digit mobile: 0937 followed by seven digits padded with zeros, so a draw of 42
        // gives 09370000042.
        mobile = String.format("0937%07d", RANDOM.nextInt(10_000_000));
        token = null;
        // Creates the user with the fixed name and password; the e-mail is put in only when one is
        // given.
        http("POST", "/api/v1/users", "application/vnd.api+json", "{\"data\":{\"type\":\"users\",\"attributes\":"
                + "{\"name\":\"Account Test\",\"mobile\":\"" + mobile + "\","
                + (email == null ? "" : "\"email\":\"" + email + "\",") + "\"password\":\"pass1234\"}}}");
        // Verification sends the code the backend recorded for this mobile, and its reply is the
        // login JSON that the tests sign in with.
        String json = http("POST", "/api/v2/users/verify", "application/x-www-form-urlencoded",
                "username=" + mobile + "&sms_token=" + backend.lastCode(mobile));
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        token = o.get("token").getAsString();
        userId = JsonParser.parseString(o.get("user").getAsString()).getAsJsonObject()
                .getAsJsonObject("data").get("id").getAsString();
        return json;
    }

    private void signIn(String loginJson) {
        // The session is marked online before the login reply is stored.
        SessionStore.setOffline(false);
        SessionStore.saveLoginResponse(Response.success(new Gson().fromJson(loginJson, LoginResponse.class)),
                RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle(); // the folders are posted to the main thread
    }

    private String http(String method, String path, String type, String body) throws IOException {
        // Sends with the current token, so the request runs as the account the test signed in
        // last.
        return TestSupport.http(method, path, type, body, token);
    }
}
