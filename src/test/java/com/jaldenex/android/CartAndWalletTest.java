/*
 * Robolectric tests that drive MainActivity through its profile, product, cart and wallet screens
 * against the Backend server, and check results both on screen and on the server. Each test first
 * creates its accounts and orders over the backend's HTTP API: register, verify with the last SMS
 * code, and optionally createOrder. It then fetches a login reply and hands it to SessionStore
 * through signIn, so the app starts already signed in. Screens are reached through their
 * data-binding objects, and asynchronous effects are awaited with TestSupport.waitUntil rather
 * than assumed. The static funded account and SessionStore's static state are shared across tests,
 * so the credit they see depends on which paying tests ran earlier.
 */
package com.jaldenex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Browser;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldenex.android.binding.AbstractOrderBinding;
import com.jaldenex.android.binding.AbstractReviewBinding;
import com.jaldenex.android.binding.BaseDetailBinding;
import com.jaldenex.android.binding.BaseScreenBinding;
import com.jaldenex.android.binding.FormBinding;
import com.jaldenex.android.model.api.LoginResponse;
import com.jaldenex.android.ui.fragments.MyProductFragment;
import com.jaldenex.android.ui.fragments.OrderFragment;
import com.jaldenex.android.ui.fragments.ProfileFragment;
import com.jaldenex.android.ui.fragments.WalletFragment;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.view.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Random;

import retrofit2.Response;
import stubserver.Backend;

/** Cart, order, web checkout, wallet payment, top-up, gift code and gifts. */
@RunWith(RobolectricTestRunner.class)
public class CartAndWalletTest {

    /**
     * Source of the random subscriber digits in register.
     */
    private static final Random RANDOM = new Random();
    /** One account for the JVM run, charged with the catalogue's 100000 gift code (the paying tests spend from it). */
    private static Account funded;
    /**
     * The server handle from TestSupport, used for setup that the HTTP API does not expose: SMS
     * codes, credit, gift codes and owned products.
     */
    private Backend backend;

    /**
     * Credentials of one test account: the mobile doubles as the login username, and the token is
     * the one the verify call returns.
     */
    private static final class Account {
        String mobile, token;
    }

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.backend();
    }

    @After
    public void tearDown() {
        TestSupport.settle();
    }

    @Test
    public void addToCartPostsThenPatchesTheOrderAndRefusesRepeats() throws Exception {
        // A fresh account starts with no order, so the first add has to create one.
        Account user = register();
        signIn(login(user));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        BaseScreenBinding first = TestSupport.openProduct(activity, "1007");
        first.primaryButton.performClick();
        assertEquals(activity.getString(R.string.addedSuccessfulyToastTxt), ShadowToast.getTextOfLatestToast());
        // The order id arrives asynchronously after the toast; it is kept so the second add can be
        // checked against it.
        TestSupport.waitUntil("order created", () -> SessionStore.orderLiveData.get().getId() != null);
        String orderId = SessionStore.orderLiveData.get().getId();
        TestSupport.waitUntil("badge 1", () -> "1".equals(first.toolbarBinding.labelTwo.getText().toString()));

        BaseScreenBinding second = TestSupport.openProduct(activity, "1002");
        second.primaryButton.performClick();
        TestSupport.waitUntil("badge 2", () -> "2".equals(second.toolbarBinding.labelTwo.getText().toString()));
        // The id is unchanged and the server order now holds two products, so the second add
        // extended the existing order instead of creating another.
        assertEquals(orderId, SessionStore.orderLiveData.get().getId());
        assertEquals(2, productCount(order(user, orderId)));

        // already in the cart: the button says so and is disabled
        BaseScreenBinding again = TestSupport.openProduct(activity, "1007");
        assertEquals(activity.getString(R.string.addedToOrderList), again.primaryButton.getText().toString());
        assertFalse(again.primaryButton.isEnabled());

        // already bought (1001, given by the test): the buy button gives way to the media buttons
        backend.giveProduct(user.mobile, "1001");
        // Ownership is read from the login reply, so the session is refreshed after the server
        // grants 1001; without this the screen would still offer the buy button.
        signIn(login(user));
        BaseScreenBinding bought = TestSupport.openProduct(activity, "1001");
        TestSupport.waitUntil("media buttons for 1001 (bought: " + SessionStore.purchasedProducts + ")",
                () -> bought.primaryButton.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, bought.secondaryButton.getVisibility());
    }

    @Test
    public void cartListsRemovesSwitchesCurrencyAndAppliesCoupons() throws Exception {
        Account user = register();
        String orderId = createOrder(user, "1007", "1002");
        signIn(login(user));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AbstractOrderBinding cart = openCart(activity);
        TestSupport.waitUntil("two rows", () -> cart.ordersRecyclerView.getChildCount() == 2);
        assertTrue(TestSupport.visibleTexts(cart.getRoot()).contains("Short Stories"));
        // 25,000 for 1007 plus 38,000 for 1002, the prices the wallet and gift tests deduct, gives
        // 63,000.
        assertEquals("63,000 تومان", cart.finalPriceText.getText().toString());

        // The second row is 1002; removing it leaves 63,000 − 38,000 = 25,000, which the waits
        // below expect.
        AbstractReviewBinding row = DataBindingUtil.getBinding(cart.ordersRecyclerView.getChildAt(1));
        row.avatarImage.performClick();
        // The remove tap asks for confirmation, and the order changes on the server only after the
        // positive button.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        TestSupport.waitUntil("one product left", () -> productCount(order(user, orderId)) == 1);
        TestSupport.waitUntil("one row", () -> cart.ordersRecyclerView.getChildCount() == 1);
        TestSupport.waitUntil("new total", () -> "25,000 تومان".equals(cart.finalPriceText.getText().toString()));

        cart.getRoot().findViewById(R.id.dollarRadio).performClick();
        // The radio button changes the order's currency on the server, not only the display.
        TestSupport.waitUntil("dollar order", () -> "dollar".equals(attr(order(user, orderId), "currency")));
        TestSupport.waitUntil("dollar total", () -> "$1.2".equals(cart.finalPriceText.getText().toString()));

        cart.couponButton.performClick();
        submitCodeDialog("NOPE");
        // An invalid code opens an alert with the refusal message, and the total below must stay
        // at $1.2.
        TestSupport.waitUntil("coupon refused", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && TestSupport.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                        .contains("This coupon code is not valid."));
        assertEquals("$1.2", cart.finalPriceText.getText().toString());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        cart.couponButton.performClick();
        submitCodeDialog("OFF10");
        // OFF10 takes 10%: $1.2 × 0.1 = $0.12 off, leaving $1.08, and the same 0.12 is saved on
        // the order as discount_priced.
        TestSupport.waitUntil("discounted total", () -> "$1.08".equals(cart.finalPriceText.getText().toString()));
        assertEquals("- $0.12", cart.discountPriceText.getText().toString());
        assertEquals(0.12, Double.parseDouble(attr(order(user, orderId), "discount_priced")), 0.001);
    }

    @Test
    public void checkoutOpensThePaymentPageForTheOrder() throws Exception {
        Account user = funded();
        String orderId = createOrder(user, "1004");
        // The order's rand attribute is the key the checkout URL carries, so it is read from the
        // server before signing in.
        String rand = attr(order(user, orderId), "rand");
        signIn(login(user));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AbstractOrderBinding cart = openCart(activity);
        TestSupport.waitUntil("one row", () -> cart.ordersRecyclerView.getChildCount() == 1);

        // Going by the URL asserted below, this button opens checkout without the wallet flag.
        cart.useWalletButton.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://api.shop.example/api/v2/checkout?rand=" + rand, page.getDataString());

        // the wallet holds less than the total: the same page takes the wallet and the rest
        long rest = (long) (120000 - SessionStore.creditObservable.get());
        cart.increasePriceButton.performClick();
        Dialog shortfall = dialogWith(R.id.dialogButtonOK);
        // The OK button's label must include the shortfall amount.
        assertTrue(((TextView) shortfall.findViewById(R.id.dialogButtonOK)).getText().toString().contains(String.valueOf(rest)));
        shortfall.findViewById(R.id.dialogButtonOK).performClick();
        page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The same checkout page, now with use_wallet=1 so the wallet covers part of the price.
        assertEquals("https://api.shop.example/api/v2/checkout?use_wallet=1&rand=" + rand, page.getDataString());
    }

    @Test
    public void walletPaysTheOrderAndLeadsToMyProducts() throws Exception {
        Account user = funded();
        String orderId = createOrder(user, "1007");
        signIn(login(user));
        // Credit is read after signIn because the funded account is shared and earlier tests may
        // already have spent from it.
        double credit = SessionStore.creditObservable.get();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AbstractOrderBinding cart = openCart(activity);
        TestSupport.waitUntil("one row", () -> cart.ordersRecyclerView.getChildCount() == 1);

        cart.increasePriceButton.performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Payment finishes with a dialog holding buttonReturn; the assertions run after it appears
        // so the credit, cart and server order are already updated.
        Dialog done = dialogWith(R.id.buttonReturn);
        assertEquals(credit - 25000, SessionStore.creditObservable.get(), 0.001);
        assertTrue(SessionStore.orderLiveData.get().getProducts().isEmpty());
        assertEquals(0, cart.ordersRecyclerView.getAdapter().getItemCount());
        assertEquals("done", attr(order(user, orderId), "status"));
        // A new login confirms the server recorded the purchase, not only the local session.
        assertTrue(purchased(login(user)).contains("1007"));

        done.findViewById(R.id.buttonReturn).performClick();
        assertFalse(done.isShowing());
        shown(activity, MyProductFragment.class);
    }

    @Test
    public void topUpOpensTheAddFundPageWithTheSession() throws Exception {
        Account user = register();
        String login = login(user);
        signIn(login);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FormBinding wallet = openWallet(activity);
        TestSupport.waitUntil("preset amounts", () -> wallet.itemList.getChildCount() > 0);

        // The first preset amount fills the input as 10,000, while the URL below carries the bare
        // 10000.
        wallet.itemList.getChildAt(0).performClick();
        assertEquals("10,000", wallet.searchInput.getText().toString());
        wallet.confirmButton.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The jwt_token comes from the user data in the login reply, and the login token also goes
        // out as a Bearer header through Browser.EXTRA_HEADERS.
        assertEquals("https://backend.store.example/api/v2/addfund?jwt_token=" + userAttr(login, "jwt_token") + "&price=10000",
                page.getDataString());
        assertEquals("Bearer " + JsonParser.parseString(login).getAsJsonObject().get("token").getAsString(),
                page.getBundleExtra(Browser.EXTRA_HEADERS).getString("Authorization"));
    }

    @Test
    public void giftCodeRaisesTheCreditShownOnTheProfile() throws Exception {
        // The gift code is created on the server before the app can redeem it.
        backend.addGiftCode("GIFT-1111", 50000);
        Account user = register();
        signIn(login(user));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FormBinding wallet = openWallet(activity);

        // On the wallet form, this button opens the code-entry dialog.
        wallet.cancelButton.performClick();
        Dialog code = dialogWith(R.id.edt_comment);
        ((TextInputLayout) code.findViewById(R.id.edt_comment)).getEditText().setText("GIFT-1111");
        code.findViewById(R.id.buttonSubmit).performClick();
        // A fresh account ends at exactly the code's 50000 after redeeming it.
        TestSupport.waitUntil("new credit", () -> SessionStore.creditObservable.get() == 50000);
        code.findViewById(R.id.buttonCancel).performClick();
        wallet.headerToolbar.imageOne.performClick();
        ProfileFragment profile = shown(activity, ProfileFragment.class);
        TestSupport.waitUntil("credit on the profile", () -> TestSupport.visibleTexts(profile.getView()).contains("50,000"));
        // A new login reports the same 50000, so the credit is stored on the server.
        assertEquals(50000, JsonParser.parseString(login(user)).getAsJsonObject().get("credit").getAsDouble(), 0.001);
    }

    @Test
    public void giftSendsTheProductToAnotherUsersMobile() throws Exception {
        Account sender = funded();
        Account receiver = register();
        signIn(login(sender));
        double credit = SessionStore.creditObservable.get();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaseScreenBinding product = TestSupport.openProduct(activity, "1002");

        // iconEnd opens the gift dialog, which takes the receiver's mobile.
        product.iconEnd.performClick();
        Dialog gift = dialogWith(R.id.edt_phone);
        ((EditText) gift.findViewById(R.id.edt_phone)).setText(receiver.mobile);
        gift.findViewById(R.id.submit).performClick();
        TestSupport.waitUntil("gift sent", () -> TestSupport.visibleTexts(activity.getWindow().getDecorView())
                .contains(activity.getString(R.string.gift)));
        assertFalse(gift.isShowing());
        assertTrue(purchased(login(receiver)).contains("1002"));
        // The sender pays 1002's 38000 price, and the receiver's login lists 1002 as bought.
        assertEquals(credit - 38000, JsonParser.parseString(login(sender)).getAsJsonObject().get("credit").getAsDouble(), 0.001);
    }

    private static int productCount(JsonObject order) {
        // Counts the products in a JSON:API order through relationships.products.data; the removal
        // and add-to-cart checks rely on it.
        return order.getAsJsonObject("relationships").getAsJsonObject("products").getAsJsonArray("data").size();
    }

    private static String attr(JsonObject resource, String key) {
        // Reads one JSON:API attribute as a string; numbers such as discount_priced are parsed by
        // the caller.
        return resource.getAsJsonObject("attributes").get(key).getAsString();
    }

    private FormBinding openWallet(MainActivity activity) {
        // The wallet is reached from the profile tab, whose fragment is found by the tag
        // "profile".
        activity.bottomNavigation.setSelectedItemId(R.id.menu_profile);
        ProfileFragment profile = (ProfileFragment) activity.getSupportFragmentManager().findFragmentByTag("profile");
        BaseDetailBinding binding = DataBindingUtil.getBinding(profile.getView());
        binding.mStoreList.performClick();
        WalletFragment wallet = shown(activity, WalletFragment.class);
        return DataBindingUtil.getBinding(wallet.getView());
    }

    /** The latest shown dialog, once it holds a view with this id. */
    private static Dialog dialogWith(int id) {
        TestSupport.waitUntil("dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String userAttr(String loginJson, String key) {
        // The login reply's user field is itself a JSON string, so it is parsed a second time
        // before reading data.attributes.
        String user = JsonParser.parseString(loginJson).getAsJsonObject().get("user").getAsString();
        return attr(JsonParser.parseString(user).getAsJsonObject().getAsJsonObject("data"), key);
    }

    /** The purchased product ids a LoginResponse reports for its user. */
    private static java.util.List<String> purchased(String loginJson) {
        String user = JsonParser.parseString(loginJson).getAsJsonObject().get("user").getAsString();
        // purchased_products is one comma-separated string, so "1001,1007" becomes ["1001",
        // "1007"].
        String ids = JsonParser.parseString(user).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("meta")
                .get("purchased_products").getAsString();
        return java.util.Arrays.asList(ids.split(","));
    }

    private AbstractOrderBinding openCart(MainActivity activity) {
        activity.bottomNavigation.setSelectedItemId(R.id.menu_profile);
        ProfileFragment profile = (ProfileFragment) activity.getSupportFragmentManager().findFragmentByTag("profile");
        BaseDetailBinding binding = DataBindingUtil.getBinding(profile.getView());
        // The cart is opened from the second image of the profile's nested item.
        binding.mNestedItem.imageTwo.performClick();
        OrderFragment cart = shown(activity, OrderFragment.class);
        return DataBindingUtil.getBinding(cart.getView());
    }

    private static <T extends Fragment> T shown(MainActivity activity, Class<T> type) {
        // Waits for a fragment of the given type that has a view and is visible, then returns the
        // first such fragment; an earlier hidden instance of the same type is skipped.
        TestSupport.waitUntil(type.getSimpleName() + " shown", () -> activity.getSupportFragmentManager().getFragments()
                .stream().anyMatch(f -> type.isInstance(f) && f.getView() != null && f.isVisible()));
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> type.isInstance(f) && f.getView() != null && f.isVisible()).map(type::cast).findFirst().get();
    }

    private static void clickDialogButton(int which) {
        // Waits for a showing AlertDialog, clicks the chosen button and waits until it closes, so
        // the next dialog lookup does not pick up the same dialog again.
        TestSupport.waitUntil("dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        TestSupport.waitUntil("dialog closed", () -> !dialog.isShowing());
    }

    /** Types into the coupon dialog (present_code_dialog) and presses its submit button. */
    private static void submitCodeDialog(String code) {
        Dialog dialog = dialogWith(R.id.edt_comment);
        ((TextInputLayout) dialog.findViewById(R.id.edt_comment)).getEditText().setText(code);
        dialog.findViewById(R.id.buttonSubmit).performClick();
    }


    // ---- the backend's HTTP API, for setup and checks --------------------------------------

    private static final String FORM = "application/x-www-form-urlencoded";
    /**
     * JSON:API bodies are used for creating users and orders; FORM bodies are used for verify and
     * login.
     */
    private static final String JSONAPI = "application/vnd.api+json";

    /** An account given 100000 credit once (the paying tests spend at most 63000 of it). */
    private Account funded() throws IOException {
        // Created on the first call only; the field is set after the credit is given, so a failure
        // in either step leaves it null and the next call tries again.
        if (funded == null) {
            Account a = register();
            backend.giveCredit(a.mobile, 100000);
            funded = a;
        }
        return funded;
    }

    /** Registers and verifies a fresh account. */
    private Account register() throws IOException {
        Account a = new Account();
        // Eleven digits: "0938" plus seven zero-padded random digits, so nextInt = 42 gives
        // 09380000042.
        a.mobile = String.format("0938%07d", RANDOM.nextInt(10_000_000));
        TestSupport.http("POST", "/api/v1/users", JSONAPI, "{\"data\":{\"type\":\"users\",\"attributes\":"
                + "{\"name\":\"Cart Test\",\"mobile\":\"" + a.mobile + "\",\"password\":\"pass1234\"}}}", null);
        // The SMS code is read from the backend's lastCode and sent as sms_token to finish
        // registration.
        String verified = TestSupport.http("POST", "/api/v2/users/verify", FORM,
                "username=" + a.mobile + "&sms_token=" + backend.lastCode(a.mobile), null);
        // The verify reply's token is what createOrder and order send as the last http argument.
        a.token = JsonParser.parseString(verified).getAsJsonObject().get("token").getAsString();
        return a;
    }

    /** LoginResponse JSON of a fresh sign-in (carries the current order and credit). */
    private String login(Account a) throws IOException {
        // Every account uses the same password, pass1234, that register set.
        return TestSupport.http("POST", "/api/v2/login", FORM, "username=" + a.mobile + "&password=pass1234", null);
    }

    private String createOrder(Account a, String... productIds) throws IOException {
        StringBuilder ids = new StringBuilder();
        for (String id : productIds) {
            // Joins product references with commas, so ("1007", "1002") yields
            // {"type":"products","id":"1007"},{"type":"products","id":"1002"} inside the data
            // array.
            ids.append(ids.length() == 0 ? "" : ",").append("{\"type\":\"products\",\"id\":\"").append(id).append("\"}");
        }
        // New orders are always created in toman, which the cart test switches to dollar through
        // the UI.
        String reply = TestSupport.http("POST", "/api/v1/orders", JSONAPI, "{\"data\":{\"type\":\"orders\",\"attributes\":"
                + "{\"currency\":\"toman\"},\"relationships\":{\"products\":{\"data\":[" + ids + "]}}}}", a.token);
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
    }

    private JsonObject order(Account a, String id) {
        try {
            return JsonParser.parseString(TestSupport.http("GET", "/api/v1/orders/" + id, null, null, a.token))
                    .getAsJsonObject().getAsJsonObject("data");
        } catch (IOException e) {
            // Turns a request failure into an AssertionError, so callers, including the waitUntil
            // conditions, need not declare IOException and a failed request fails the test.
            throw new AssertionError(e);
        }
    }

    private static void signIn(String loginJson) {
        // Online mode is set before the login is saved.
        SessionStore.setOffline(false);
        // The JSON is parsed into LoginResponse and wrapped as a successful Retrofit response, the
        // form saveLoginResponse takes.
        SessionStore.saveLoginResponse(Response.success(new Gson().fromJson(loginJson, LoginResponse.class)),
                RuntimeEnvironment.getApplication());
    }
}
