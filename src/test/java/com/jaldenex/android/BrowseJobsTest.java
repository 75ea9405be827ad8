/*
 * Drives the main activity under Robolectric through a guest's browsing flows and asserts what the
 * lists, sheets and started intents show. The flows are the store picker and its stores, the
 * category tree, a product page with its sheets and lists, other versions, see-more, and typed and
 * voice search. Before each test, setUp resets the static SessionStore state and builds a fresh
 * MainActivity. Each test then clicks views and waits through TestSupport.waitUntil before
 * asserting on loaded content. The helpers find the fragment currently shown for a class, read
 * every adapter row by binding it into a new holder, and click the first view with a listener
 * under a row or text.
 */
package com.jaldenex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.binding.BaseScreenBinding;
import com.jaldenex.android.binding.ContentLayoutBinding;
import com.jaldenex.android.binding.ListBinding;
import com.jaldenex.android.binding.ListProgressBinding;
import com.jaldenex.android.binding.ProductFeatureItemBinding;
import com.jaldenex.android.binding.ProfileListBinding;
import com.jaldenex.android.binding.ToolbarRecyclerBinding;
import com.jaldenex.android.binding.SearchBaseBinding;
import com.jaldenex.android.binding.StoreListBinding;
import com.jaldenex.android.auth.fragments.UnAuthenticatedFragment;
import com.jaldenex.android.ui.fragments.CategoryFragment;
import com.jaldenex.android.ui.fragments.MoreInfoFragment;
import com.jaldenex.android.ui.fragments.OtherVersionsFragment;
import com.jaldenex.android.ui.fragments.ProductFragment;
import com.jaldenex.android.ui.fragments.SearchFragment;
import com.jaldenex.android.ui.fragments.SeeMoreProductsFragment;
import com.jaldenex.android.ui.fragments.StoreFragment;
import com.jaldenex.android.ui.fragments.StoreFragment2;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.view.activities.MainActivity;
import com.jaldenex.android.viewmodel.CategoryViewModel2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The browsing jobs, each from its entry on the main screen, checked against what the
 * backend replacement holds (stubs/server/catalogue.json). A guest browses: nothing is changed.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    /**
     * The activity under test, rebuilt for every test; shown() searches its support fragment
     * manager, so every fragment lookup depends on it.
     */
    private MainActivity main;
    /**
     * Base URL taken from the test backend, used to check that the shared text ends with this base
     * plus "/product/1001".
     */
    private String backendBase;

    /**
     * SessionStore fields are static and outlive a test, so they are reset here before the
     * activity is created and set up.
     */
    @Before
    public void setUp() throws Exception {
        backendBase = TestSupport.backend().baseUrl();
        // With no authorization header and no user, the session is a guest's, which the buy-button
        // and sign-in-gate checks rely on.
        SessionStore.authorizationHeader = null;
        SessionStore.userLiveData.set(null);
        SessionStore.orderLiveData.set(null);
        // No purchased ids means the product page shows the buy button; productDetailForOwner sets
        // its own list after this reset.
        SessionStore.purchasedProducts = "";
        SessionStore.setOffline(false);
        // setup() takes the activity through create, start and resume, so its views and first
        // fragment exist when a test begins.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * JUnit runs this after every test, including ones whose assertions failed.
     */
    @After
    public void tearDown() {
        TestSupport.settle();
    }

    /** Store tab -> the three stores; store 65's sections, banners, child strip; store 68's sort and load-more. */
    @Test
    public void storeHome() {
        // the picker shows the last banner of category 1, loaded from the backend
        ContentLayoutBinding picker = DataBindingUtil.getBinding(waitShown(StoreFragment2.class).getView());
        // Waiting until the drawable is a BitmapDrawable shows that a bitmap has actually been set
        // on the view, not merely any drawable.
        android.widget.ImageView homeBanner = picker.line2Icon;
        TestSupport.waitUntil("home banner", () -> homeBanner.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // the other two stores: green 66 (sections) and blue 67 (a flat list)
        click(main.findViewById(R.id.teenagerStore));
        // Each store button stores its own colour under the "theme" preference, read back here
        // through decryptPref.
        assertEquals("green", SessionStore.decryptPref("theme", main));
        StoreFragment audio = waitShown(StoreFragment.class);
        StoreListBinding a = DataBindingUtil.getBinding(audio.getView());
        // count gives -1 until an adapter is attached, so waiting for exactly 3 covers both no
        // adapter yet and a list still filling.
        TestSupport.waitUntil("store 66", () -> count(a.allCategoryRecycler) == 3);
        assertEquals(Arrays.asList("Newest audio", "Stories", "Podcasts"), names(a.allCategoryRecycler));
        // Back removes this store; the wait below makes sure no StoreFragment is shown before the
        // next click, or waitShown could hand back the old one.
        main.onBackPressed();
        TestSupport.waitUntil("back on the store picker", () -> shown(StoreFragment.class) == null);
        click(main.findViewById(R.id.childStore));
        assertEquals("blue", SessionStore.decryptPref("theme", main));
        // The previous store is gone, so the only StoreFragment that waitShown can find is the new
        // blue one.
        StoreFragment video = waitShown(StoreFragment.class);
        StoreListBinding v = DataBindingUtil.getBinding(video.getView());
        TestSupport.waitUntil("store 67", () -> count(v.moreListRecycler) == 1);
        assertEquals(Arrays.asList("Java for Beginners"), names(v.moreListRecycler));
        main.onBackPressed();
        TestSupport.waitUntil("back on the store picker", () -> shown(StoreFragment.class) == null);

        click(main.findViewById(R.id.adultStore));
        assertEquals("orange", SessionStore.decryptPref("theme", main));
        StoreFragment store = waitShown(StoreFragment.class);
        StoreListBinding b = DataBindingUtil.getBinding(store.getView());
        // Three section rows must be loaded before section() can reach into them.
        TestSupport.waitUntil("store 65 sections", () -> count(b.allCategoryRecycler) == 3);
        // catalogue: cats of 65 in order; "new"/"topsale" hold the 5 products under 65, "68" its 3 poetry products
        assertEquals(Arrays.asList("Newest books", "Best selling books", "Poetry"), names(b.allCategoryRecycler));
        // section() needs the row at that position to be laid out, and asserts it is; the rows()
        // read inside names() covers every product, not only those on screen.
        assertEquals(Arrays.asList("The Long River", "Illustrated Alphabet", "Poems of the Garden (EPUB)",
                "Poems of the Garden", "Short Stories"), names(section(b, 0, R.id.recycle)));
        assertEquals(Arrays.asList("Poems of the Garden", "Illustrated Alphabet", "Poems of the Garden (EPUB)"),
                names(section(b, 2, R.id.recycle)));
        // The child strip at the top of store 65 holds one item for each child category.
        assertEquals(2, count(b.topCategoryRecycler)); // children 68, 69

        // banner 204 in "topsale": key product, value 1005
        click(section(b, 1, R.id.banner_recycler).getChildAt(0));
        // The banner click opens a product page; its title appears only after the product loads,
        // hence the separate text wait.
        ProductFragment product = waitShown(ProductFragment.class);
        TestSupport.waitUntil("product 1005", () -> texts(product).contains("Illustrated Alphabet"));
        // Returns to store 65 so its section rows can be clicked again.
        main.onBackPressed();

        // banner 203 in "new": key category, value 68 (no cats -> flat list with sort spinner)
        click(section(b, 0, R.id.banner_recycler).getChildAt(0));
        // shown() returns the last added match, so the newly opened poetry store is found even
        // though store 65 is still in the manager.
        StoreFragment poetry = waitShown(StoreFragment.class);
        assertTrue(poetry != store);
        StoreListBinding p = DataBindingUtil.getBinding(poetry.getView());
        TestSupport.waitUntil("store 68 list", () -> count(p.moreListRecycler) == 3);
        assertEquals(Arrays.asList("Poems of the Garden", "Illustrated Alphabet", "Poems of the Garden (EPUB)"),
                names(p.moreListRecycler));
        // The sort spinner is visible on this flat-list store; its four labels are checked in
        // order.
        assertEquals(View.VISIBLE, p.spinner.getVisibility());
        assertEquals(Arrays.asList("Default", "Newest", "Discounts", "Best selling"), p.spinner.getItems());
        // the last row asks for the next page (skip=3): it is empty, and nothing is added twice
        CategoryViewModel2 pages = new ViewModelProvider(poetry).get(CategoryViewModel2.class);
        // An empty product list in the latest value marks the next-page reply as received; the
        // list is then asserted unchanged at three, with nothing repeated.
        TestSupport.waitUntil("load-more reply", () -> pages.getCategory().getValue().getProducts().isEmpty());
        assertEquals(Arrays.asList("Poems of the Garden", "Illustrated Alphabet", "Poems of the Garden (EPUB)"),
                names(p.moreListRecycler));

        // sort "Newest": a new store screen with psort=new, newest release first
        spinnerPick(p, "Newest");
        StoreFragment sorted = waitShown(StoreFragment.class);
        // A sort change opens a separate store screen rather than reordering the current list.
        assertTrue(sorted != poetry);
        StoreListBinding s = DataBindingUtil.getBinding(sorted.getView());
        TestSupport.waitUntil("sorted list", () -> count(s.moreListRecycler) == 3);
        assertEquals(Arrays.asList("Illustrated Alphabet", "Poems of the Garden (EPUB)", "Poems of the Garden"),
                names(s.moreListRecycler));
        // The new screen's spinner shows the sort it was opened with.
        assertEquals("Newest", s.spinner.getText().toString());

        // child strip of 65: its second icon opens 69
        main.onBackPressed();
        main.onBackPressed();
        TestSupport.waitUntil("back on store 65", () -> shown(StoreFragment.class) == store);
        // The child at index 1 is the second laid-out icon in the strip, which leads to child
        // category 69.
        click(b.topCategoryRecycler.getChildAt(1));
        StoreFragment novels = waitShown(StoreFragment.class);
        StoreListBinding n = DataBindingUtil.getBinding(novels.getView());
        TestSupport.waitUntil("store 69", () -> count(n.moreListRecycler) == 2);
        assertEquals(Arrays.asList("The Long River", "Short Stories"), names(n.moreListRecycler));

        // a guest's cart button leads to the sign-in gate
        click(n.toolbar.imageTwo);
        // Reaching the sign-in gate is the whole check; waitShown fails if it never appears.
        waitShown(UnAuthenticatedFragment.class);
    }

    /** Category tab -> all_categories' first element's children -> a parent's children -> a leaf's store. */
    @Test
    public void categoryTree() {
        // Selecting the bottom-navigation item opens the category root as if the user tapped it.
        main.bottomNavigation.setSelectedItemId(R.id.menu_category);
        CategoryFragment root = waitShown(CategoryFragment.class);
        ProfileListBinding b = DataBindingUtil.getBinding(root.getView());
        TestSupport.waitUntil("all categories", () -> count(b.recycler) > 0);
        assertEquals(Arrays.asList("Books", "Audio books", "Video courses"), names(b.recycler)); // children of 1

        // clickRow finds the row by its first text across all adapter rows, scrolls it into view
        // and clicks its first clickable view.
        clickRow(b.recycler, "Books");
        CategoryFragment books = waitShown(CategoryFragment.class);
        // A parent category opens a new CategoryFragment instance, not a reload of the root.
        assertTrue(books != root);
        ProfileListBinding c = DataBindingUtil.getBinding(books.getView());
        TestSupport.waitUntil("children of 65", () -> count(c.recycler) == 2);
        assertEquals(Arrays.asList("Poetry", "Novels"), names(c.recycler));

        clickRow(c.recycler, "Novels");
        StoreFragment store = waitShown(StoreFragment.class);
        // The store opened from this leaf category saves "blue" as its theme.
        assertEquals("blue", SessionStore.decryptPref("theme", main));
        StoreListBinding s = DataBindingUtil.getBinding(store.getView());
        TestSupport.waitUntil("store 69 list", () -> count(s.moreListRecycler) == 2);
        assertEquals(Arrays.asList("The Long River", "Short Stories"), names(s.moreListRecycler));
    }

    /** A product from the store: details by file type, scores, related, share, cover, roles and categories sheets. */
    @Test
    public void productDetail() {
        // Opens product 1001 from store 65's poetry section and waits until the product and its
        // related products have loaded.
        ProductFragment pf = openGardenPoems();
        BaseScreenBinding b = DataBindingUtil.getBinding(pf.getView());
        // a guest has not bought it: buy button, no read/play buttons
        assertEquals(View.VISIBLE, b.primaryButton.getVisibility());
        // Both the secondary and tertiary buttons must be hidden for a guest, whichever of GONE or
        // INVISIBLE the page uses.
        assertTrue(b.secondaryButton.getVisibility() != View.VISIBLE && b.tertiaryButton.getVisibility() != View.VISIBLE);
        // PDF details: category, print price, pages, size, language, publisher, release date
        List<String> details = flat(rows(b.secondRecycler));
        // The list's own text is the failure message, so a failure shows every detail text found.
        assertTrue(details.toString(), details.containsAll(Arrays.asList("Poetry", "6", "Persian", "Sunrise Publishing", "20230110")));
        // comments keeps only texts ending in "."; "Lovely short poems." is kept while labels such
        // as "Poetry" drop out.
        assertEquals(Arrays.asList("Lovely short poems."), comments(b.listRecycler));
        // related: first category 68 holds 1001, 1005, 1008
        assertEquals(Arrays.asList("Poems of the Garden", "Illustrated Alphabet", "Poems of the Garden (EPUB)"), names(b.gridRecycler));

        click(b.logoImage);
        // Sharing starts a chooser that wraps the real share intent in EXTRA_INTENT, so the link
        // is read from that inner intent.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + backendBase + "/product/1001"));

        click(b.iconImage);
        // ShadowDialog.getLatestDialog returns the last dialog created, here the cover viewer.
        Dialog cover = ShadowDialog.getLatestDialog();
        assertTrue(cover.isShowing());
        assertNotNull(cover.findViewById(R.id.imageView));
        // The dialog is dismissed so later clicks reach the product page beneath it.
        cover.dismiss();

        clickRow(b.gridRecycler, "Illustrated Alphabet");
        ProductFragment related = waitShown(ProductFragment.class);
        assertTrue(related != pf);
        TestSupport.waitUntil("related product 1005", () -> texts(related).contains("Illustrated Alphabet"));
        // Back from the related product; the wait confirms the original page is the last shown
        // ProductFragment again.
        main.onBackPressed();
        TestSupport.waitUntil("back on 1001", () -> shown(ProductFragment.class) == pf);

        click(b.actionLayout);
        // The roles sheet is a child of the product fragment added under the tag "Bottom";
        // waitSheet also waits for its view.
        DialogFragment roles = waitSheet(pf, "Bottom");
        assertTrue(texts(roles).containsAll(Arrays.asList("نویسنده:", "Hafez Karimi", "مترجم:", "Mina Rahimi")));
        roles.dismiss();

        // The first detail row holds the category; clicking its parent view opens the category
        // sheet.
        ProductFeatureItemBinding firstDetail = DataBindingUtil.getBinding(b.secondRecycler.getChildAt(0));
        click(firstDetail.parent);
        DialogFragment cats = waitSheet(pf, "");
        assertEquals(Arrays.asList("Poetry"), texts(cats));
        // clickText climbs from the matching text to the nearest ancestor with a click listener.
        clickText(cats.getView(), "Poetry");
        StoreFragment store = waitShown(StoreFragment.class);
        StoreListBinding s = DataBindingUtil.getBinding(store.getView());
        // The category sheet leads to store 68, whose flat list holds its three products.
        TestSupport.waitUntil("store 68 list", () -> count(s.moreListRecycler) == 3);
    }

    /** An owner gets read and play instead of buy, favourite and trial. */
    @Test
    public void productDetailForOwner() {
        // Comma-separated product ids are set before the page opens, so the page reads them while
        // it builds its buttons.
        SessionStore.purchasedProducts = "1001,1003,1006"; // as login gives an owner of these
        ProductFragment pf = openGardenPoems();
        BaseScreenBinding b = DataBindingUtil.getBinding(pf.getView());
        assertEquals(View.VISIBLE, b.secondaryButton.getVisibility());
        assertEquals(View.VISIBLE, b.tertiaryButton.getVisibility());
        // Each listed button must be GONE, not just invisible, for an owner.
        for (View hidden : Arrays.asList(b.primaryButton, b.cancelButton, b.submitButton, b.favoriteButton))
            assertEquals(View.GONE, hidden.getVisibility());
    }

    /** Roles sheet -> a person's products (filter[authors]=101). */
    @Test
    public void personProducts() {
        ProductFragment pf = openGardenPoems();
        BaseScreenBinding b = DataBindingUtil.getBinding(pf.getView());
        click(b.actionLayout);
        DialogFragment roles = waitSheet(pf, "Bottom");
        // Clicking a person's name in the roles sheet opens the list of their products.
        clickText(roles.getView(), "Hafez Karimi");
        MoreInfoFragment more = waitShown(MoreInfoFragment.class);
        ListProgressBinding m = DataBindingUtil.getBinding(more.getView());
        TestSupport.waitUntil("author's products", () -> count(m.mList) > 0);
        assertEquals(Arrays.asList("Poems of the Garden", "Poems of the Garden (audio)", "Poems of the Garden (EPUB)"), names(m.mList));
        // The text below the list ends with the product count, 3 here, matching the three names
        // above.
        assertEquals("تعداد محصولات3", m.mEmptyText.getText().toString());
    }

    /** The other-versions button lists the product's versions; one opens its page. */
    @Test
    public void otherVersions() {
        ProductFragment pf = openGardenPoems();
        BaseScreenBinding b = DataBindingUtil.getBinding(pf.getView());
        // This button opens the other-versions screen for the current product.
        click(b.cancelButton);
        OtherVersionsFragment other = waitShown(OtherVersionsFragment.class);
        ToolbarRecyclerBinding o = DataBindingUtil.getBinding(other.getView());
        TestSupport.waitUntil("versions", () -> count(o.otherVersionsRecycler) > 0);
        // The list holds the other two versions and leaves out 1001 itself.
        assertEquals(Arrays.asList("Poems of the Garden (audio)", "Poems of the Garden (EPUB)"), names(o.otherVersionsRecycler));
        clickRow(o.otherVersionsRecycler, "Poems of the Garden (EPUB)");
        ProductFragment epub = waitShown(ProductFragment.class);
        assertTrue(epub != pf);
        TestSupport.waitUntil("product 1008", () -> texts(epub).contains("Poems of the Garden (EPUB)"));
    }

    /** "See more" lists the related products; one opens its page. */
    @Test
    public void seeMoreProducts() {
        ProductFragment pf = openGardenPoems();
        BaseScreenBinding b = DataBindingUtil.getBinding(pf.getView());
        // Clicking the name text opens the see-more screen.
        click(b.nameText);
        SeeMoreProductsFragment more = waitShown(SeeMoreProductsFragment.class);
        ListBinding l = DataBindingUtil.getBinding(more.getView());
        // No wait comes before this assertion, so the list must already be filled when the
        // fragment is first shown.
        assertEquals(Arrays.asList("Poems of the Garden", "Illustrated Alphabet", "Poems of the Garden (EPUB)"), names(l.mList));
        clickRow(l.mList, "Illustrated Alphabet");
        ProductFragment next = waitShown(ProductFragment.class);
        assertTrue(next != pf);
        TestSupport.waitUntil("product 1005", () -> texts(next).contains("Illustrated Alphabet"));
    }

    /** Typing searches v1/search/{key}; the voice button asks the recognizer, whose answer searches too. */
    @Test
    public void search() {
        main.bottomNavigation.setSelectedItemId(R.id.menu_search);
        SearchFragment sf = waitShown(SearchFragment.class);
        SearchBaseBinding b = DataBindingUtil.getBinding(sf.getView());
        // a person types once the box has been open past its 100 ms debounce, whose first value is skipped
        long opened = System.currentTimeMillis();
        TestSupport.waitUntil("the search debounce", () -> System.currentTimeMillis() - opened > 300);
        b.searchInput.setText("garden");
        TestSupport.waitUntil("results for garden", () -> count(b.productsRecyclerView) > 0);
        // The count text is read after the results arrive, since both come from the same reply.
        assertEquals("3 محصول", b.productCount.getText().toString());
        assertEquals(Arrays.asList("Poems of the Garden", "Poems of the Garden (audio)", "Poems of the Garden (EPUB)"),
                names(b.productsRecyclerView));

        // This button starts the speech recognizer for a result.
        click(b.retryButton);
        Intent voice = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.getAction());
        // The recognizer is asked for the language tag "fa".
        assertEquals("fa", voice.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // Builds the answer a recognizer would return, a single heard phrase in EXTRA_RESULTS.
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("audio")));
        // Delivers that answer to the activity as the result for the voice intent, which fills the
        // box and runs the search.
        shadowOf(main).receiveResult(voice, Activity.RESULT_OK, heard);
        assertEquals("audio", b.searchInput.getText().toString());
        TestSupport.waitUntil("results for audio", () -> count(b.productsRecyclerView) == 1);
        assertEquals("1 محصول", b.productCount.getText().toString());
        assertEquals(Arrays.asList("Poems of the Garden (audio)"), names(b.productsRecyclerView));
        clickRow(b.productsRecyclerView, "Poems of the Garden (audio)");
        ProductFragment pf = waitShown(ProductFragment.class);
        BaseScreenBinding p = DataBindingUtil.getBinding(pf.getView());
        // Waits for both the title and the detail rows, because the details may load after the
        // title.
        TestSupport.waitUntil("product 1003", () -> texts(pf).contains("Poems of the Garden (audio)") && count(p.secondRecycler) > 0);
        // MP3 details: category, voice actor, duration, audio publisher
        assertTrue(flat(rows(p.secondRecycler)).containsAll(Arrays.asList("Stories", "Leila Navabi", "00:00:08", "Sunrise Audio")));
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Store tab -> orange store 65 -> section Poetry -> product 1001. */
    private ProductFragment openGardenPoems() {
        // The orange store button opens store 65, whose third section (index 2) is Poetry.
        click(main.findViewById(R.id.adultStore));
        StoreFragment store = waitShown(StoreFragment.class);
        StoreListBinding b = DataBindingUtil.getBinding(store.getView());
        TestSupport.waitUntil("store 65 sections", () -> count(b.allCategoryRecycler) == 3);
        clickRow(section(b, 2, R.id.recycle), "Poems of the Garden");
        ProductFragment pf = waitShown(ProductFragment.class);
        BaseScreenBinding p = DataBindingUtil.getBinding(pf.getView());
        // Waiting on related products as well as the title means tests can use gridRecycler at
        // once.
        TestSupport.waitUntil("product 1001 with related products",
                () -> texts(pf).contains("Poems of the Garden") && count(p.gridRecycler) > 0);
        return pf;
    }

    /**
     * Waits until the host's child fragment manager holds a fragment under the tag and that
     * fragment has a view, then casts it to DialogFragment.
     */
    private DialogFragment waitSheet(Fragment host, String tag) {
        TestSupport.waitUntil("sheet " + tag, () -> host.getChildFragmentManager().findFragmentByTag(tag) != null
                && host.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        return (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Merges the rows in order into one list.
     */
    private static List<String> flat(List<List<String>> rows) {
        List<String> all = new ArrayList<>();
        rows.forEach(all::addAll);
        return all;
    }

    /** The comment texts of the score rows. */
    private static List<String> comments(RecyclerView rv) {
        // Keeps texts from any row that end in a period, in row order.
        List<String> out = new ArrayList<>();
        for (List<String> row : rows(rv)) for (String t : row) if (t.endsWith(".")) out.add(t);
        return out;
    }

    /** Clicks the first view with a click listener inside the laid-out row whose first text is name. */
    private static void clickRow(RecyclerView rv, String name) {
        // The position comes from every adapter row, not only those laid out, so the target can be
        // off screen at first.
        int position = names(rv).indexOf(name);
        assertTrue("row " + name, position >= 0);
        // Scrolling lays the row out; row() only searches laid-out children, hence the wait that
        // follows.
        rv.scrollToPosition(position);
        TestSupport.waitUntil("row " + name + " on screen", () -> row(rv, name) != null);
        click(clickable(row(rv, name)));
    }

    /**
     * Matches a laid-out child by its first visible text and returns null when none matches.
     */
    private static View row(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            List<String> texts = TestSupport.visibleTexts(rv.getChildAt(i));
            if (!texts.isEmpty() && texts.get(0).equals(name)) return rv.getChildAt(i);
        }
        return null;
    }

    private static void clickText(View root, String text) {
        View v = findText(root, text);
        assertNotNull("text " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given text; the first match in
     * tree order wins.
     */
    private static View findText(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Depth-first, checking the view itself before its children, so the outermost clickable view
     * is returned.
     */
    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** Picks a label in the spinner's popup list (which leaves out the selected label). */
    private static void spinnerPick(StoreListBinding b, String label) {
        // The popup's content view is cast to a ListView; labels are compared by their
        // String.valueOf form.
        android.widget.ListView list = (android.widget.ListView) b.spinner.getPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (label.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // Clicks the matching entry with its view, position and id, as a user tap on that
                // item would.
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        // Reached when the label is missing, for example when it is the one already selected.
        throw new AssertionError("no " + label + " in the sort list");
    }

    private static int count(RecyclerView rv) {
        // -1 when no adapter is attached, so callers can tell "not loaded" from an empty list,
        // which gives 0.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The texts of every row of a list, each row bound into a fresh holder (not only those on screen). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<List<String>> rows(RecyclerView rv) {
        // Each position gets its own holder from the adapter, so rows off screen are read as well
        // as laid-out ones.
        RecyclerView.Adapter a = rv.getAdapter();
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            androidx.databinding.ViewDataBinding vb = DataBindingUtil.getBinding(h.itemView);
            // Applies pending data-binding values at once, so the texts read next are the bound
            // ones; holders without a binding are read as they are.
            if (vb != null) vb.executePendingBindings();
            rows.add(TestSupport.visibleTexts(h.itemView));
        }
        return rows;
    }

    private static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        // An empty row yields "", which keeps each name at its adapter position for indexOf in
        // clickRow.
        for (List<String> row : rows(rv)) names.add(row.isEmpty() ? "" : row.get(0));
        return names;
    }

    /** A list inside the laid-out section row at position. */
    private static RecyclerView section(StoreListBinding b, int position, int id) {
        // findViewHolderForAdapterPosition gives null when the row is not laid out, which the
        // assertion turns into a clear failure.
        RecyclerView.ViewHolder h = b.allCategoryRecycler.findViewHolderForAdapterPosition(position);
        assertNotNull("section " + position + " on screen", h);
        return h.itemView.findViewById(id);
    }

    private List<String> texts(Fragment f) {
        // A fragment without a view yields an empty list, so waits on its text keep waiting
        // instead of throwing.
        return f.getView() == null ? Arrays.asList() : TestSupport.visibleTexts(f.getView());
    }

    private static void click(View v) {
        assertNotNull(v);
        // performClick returns true only when a click listener ran, so clicking a view without one
        // fails here.
        assertTrue("clickable " + v, v.performClick());
    }

    /** The last added fragment of this class that is shown (not hidden) on the main screen. */
    private <T extends Fragment> T shown(Class<T> type) {
        // Goes through the manager's fragments in order and keeps the last match, so the newest
        // shown instance wins over an older one that still holds a view.
        T found = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.isAdded() && !f.isHidden() && f.getView() != null) found = type.cast(f);
        return found;
    }

    /**
     * Waits for a shown match and then looks it up again, returning the last one at that moment.
     */
    private <T extends Fragment> T waitShown(Class<T> type) {
        TestSupport.waitUntil(type.getSimpleName() + " shown", () -> shown(type) != null);
        return shown(type);
    }
}
