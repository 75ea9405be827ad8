/*
 * Shows one store category and lets the user move between categories, sorts and products.
 * onCreateView inflates a themed layout and gets the view models. loadContent takes storeId and
 * sortKey (arguments override the constructor values), starts the load and builds the product
 * list, and the observed category then goes to showCategory. A category whose "cats" meta is
 * non-empty is grouped into sections through its pivots; otherwise it gets a sort spinner and a
 * load-more list. Category and sort changes open a new StoreFragment in the menuId tab, while
 * product clicks reuse the injected detail fragment.
 */
package com.jaldenex.android.ui.fragments;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jaldenex.android.R;
import com.jaldenex.android.binding.StoreListBinding;
import com.jaldenex.android.model.api.BaseClass;
import com.jaldenex.android.model.api.Category;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.model.api.ProductCategoryPivots;
import com.jaldenex.android.ui.adapter.CategoryIconAdapter;
import com.jaldenex.android.ui.adapter.CategorySectionAdapter;
import com.jaldenex.android.ui.adapter.LoadMoreProductAdapter;
import com.jaldenex.android.auth.fragments.UnAuthenticatedFragment;
import com.jaldenex.android.util.FragmentNavigator;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.util.listeners.OnCategoryItemListener;
import com.jaldenex.android.util.listeners.OnCategoryListener;
import com.jaldenex.android.util.listeners.OnLinkClickListener;
import com.jaldenex.android.util.listeners.OnProductItemListener;
import com.jaldenex.android.util.listeners.OnTextListener;
import com.jaldenex.android.viewmodel.CategoryViewModel2;
import com.jaldenex.android.viewmodel.CounterViewModel;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreFragment extends FeedFragmentBase implements OnProductItemListener, OnCategoryItemListener, OnCategoryListener, OnTextListener, OnLinkClickListener {

    /**
     * Set only by onLinkClick and passed as the "categoryId" argument of the product detail
     * screen; null until a link is clicked.
     */
    private String categoryId;
    private TextView titleView;
    /**
     * Tab that every navigation targets; onViewCreated replaces it with the "menu_id" argument
     * when one is present.
     */
    private int menuId = R.id.menu_store;
    private String storeId;
    private RelativeLayout loadingView;
    private FragmentNavigator navigator;
    /**
     * Cleared in loadContent when the stored authorization header is an empty string; while false,
     * the store-menu button opens the categories screen.
     */
    private boolean useDefaultStore = true;
    private StoreListBinding binding;
    private CategorySectionAdapter subCategoryAdapter;
    private List<Category> subCategories;
    private LinearLayout contentContainer;
    private CategoryViewModel2 viewModel;

    /**
     * Colour name picked in onCreateView; stays null for any stored value other than orange, green
     * or blue, and is passed on to product detail.
     */
    private String theme;
    /**
     * Sort key mapped to display label, taken from the category meta "sorts"; filled only in the
     * flat-list branch of showCategory.
     */
    private HashMap<String, String> sortOptions;
    private List<String> sortLabels;
    private List<Product> productItems;
    /**
     * Handed to the view model on every load and searched by onTextChanged; productItems is the
     * separate list given to the adapter.
     */
    private List<Product> products;
    private String selectedSortKey;
    private List<ProductCategoryPivots> pivots;
    private Map<String, String> categoryMeta;
    private String sortKey = "";

    /**
     * Package-private so StoreFragmentMembers can set these three after construction; each
     * navigation reuses the same instance.
     */
    OrderFragment productsFragment;
    ProductFragment productDetailFragment;
    UnAuthenticatedFragment categoriesFragment;
    private LoadMoreProductAdapter productAdapter;
    private RecyclerView productsRecycler;


    /**
     * Used by openStore, which also puts both values in the arguments, so a copy rebuilt through
     * the no-arg constructor loads the same store and sort.
     */
    public StoreFragment(String storeId, String sortKey) {
        this.sortKey = sortKey;
        this.storeId = storeId;

    }

    /**
     * No-arg form for the factory and the framework. storeId then comes only from the "storeId"
     * argument in loadContent, and sortKey comes from the "sortKey" argument or stays "".
     */
    public StoreFragment() {

    }

    /**
     * Horizontal strip of child categories, with this fragment passed to the adapter as its
     * listener.
     */
    private void setupCategoryList(List<Category> categories) {
        CategoryIconAdapter categoryIconAdapter = new CategoryIconAdapter(categories, this);
        LinearLayoutManager topCategoryManager
                = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.topCategoryRecycler.setLayoutManager(topCategoryManager);
        binding.topCategoryRecycler.setHasFixedSize(true);
        binding.topCategoryRecycler.setAdapter(categoryIconAdapter);
    }

    /**
     * Turns the chosen label back into its key by checking every entry, then reopens this category
     * with that key. If two keys share one label, openStore runs once for each. Example: sorts
     * {"new":"Newest"} and the item "Newest" reopen the category with sort "new".
     */
    private void onSortSelected(Category category, MaterialSpinner spinner, int itemIndex, long itemId, String item) {
        for (Map.Entry<String, String> entry : sortOptions.entrySet()) {
            if (entry.getValue().equals(item)) {
                selectedSortKey = entry.getKey();
                openStore(category.getId(), selectedSortKey);
            }
        }
    }

    private void notifyProductInserted() {
        // Runs from a post in reloadProducts, so it fires after the current frame, and reports one
        // insert at index products.size().
        productAdapter.notifyItemInserted(products.size());
    }

    private void reloadProducts() {
        // Load-more callback: asks the view model again for the same store and sort and passes it
        // the same products list.
        viewModel.loadCategory(storeId, products, sortKey);
        productsRecycler.post(this::notifyProductInserted);
    }

    private void showCategory(Category category) {

        // A null value from the LiveData is ignored and leaves the progress views as they are.
        if (category == null) return;
        binding.progressContainer.setVisibility(View.GONE);

        // A non-empty "cats" map selects the sectioned layout; an empty one selects the flat,
        // sortable list below.
        categoryMeta = (Map<String, String>) category.getMeta().get("cats");

        if (categoryMeta.size() > 0) {

            // Jackson converts the raw "pivots" value into typed pivots. Example: cats
            // {"a":"Shoes"}, pivots [{cat_key "a", id "7"}] and products with ids 7 and 9 give one
            // section named Shoes that holds only product 7.
            pivots = new ObjectMapper().convertValue(category.getProductsMeta().get("pivots"),
                    new TypeReference<List<ProductCategoryPivots>>() {
                    });

            // Group the products into one section per category key
            for (Map.Entry<String, String> categoryLabel : categoryMeta.entrySet()) {

                List<Product> section = new ArrayList<>();

                // A product is added once for each pivot that links it to this key, so repeated
                // pivots repeat it in the section.
                for (ProductCategoryPivots pivot : pivots) {

                    if (pivot.getCat_key().equals(categoryLabel.getKey())) {
                        for (BaseClass productItem : category.getProducts()) {
                            if (productItem.getId().equals(pivot.getId())) {
                                section.add((Product) productItem);
                            }
                        }
                    }
                }

                Category sectionCategory = new Category();
                sectionCategory.setName(categoryLabel.getValue());
                sectionCategory.setProducts(section);
                // Each section carries its parent's id and the parent's meta; onCategoryItemClick
                // later reads "sorts" and the parent id from them.
                sectionCategory.setParent(new Category(category.getId()));
                sectionCategory.setMeta(category.getMeta());
                sectionCategory.setId(categoryLabel.getKey());
                // subCategories is reset only in loadContent, so sections from every emission are
                // added to the same list.
                subCategories.add(sectionCategory);

            }


            subCategoryAdapter = new CategorySectionAdapter(
                    category, subCategories, getActivity(), this, this, this, this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setAutoMeasureEnabled(false);
            binding.allCategoryRecycler.setLayoutManager(layoutManager);
            binding.allCategoryRecycler.setHasFixedSize(true);
            binding.allCategoryRecycler.setAdapter(subCategoryAdapter);
            subCategoryAdapter.notifyDataSetChanged();

            setupCategoryList(category.getChildren());

        } else {

            binding.layoutMoreBase.setVisibility(View.VISIBLE);

            sortOptions = (HashMap<String, String>) category.getMeta().get("sorts");
            List<String> sortKeys = new ArrayList<>(sortOptions.keySet());
            sortLabels = new ArrayList<>(sortOptions.values());
            binding.spinner.setVisibility(View.VISIBLE);
            binding.spinner.setItems(sortLabels);
            // The spinner items come from values(), and this index walks entrySet() of the same
            // map, so both follow one order and the index found for sortKey matches its label. If
            // nothing matches, the spinner's default selection stays.
            int index = 0;
            for (Map.Entry<String, String> entry : sortOptions.entrySet()) {
                if (entry.getKey().equals(sortKey))
                    binding.spinner.setSelectedIndex(index);
                index++;
            }

            binding.spinner.setOnItemSelectedListener(
                    (MaterialSpinner.OnItemSelectedListener<String>) (view, position, id, item) ->
                            onSortSelected(category, view, position, id, item));

            List<Product> products = category.getProducts();
            // Only the flat list gets load-more; sectioned categories set no listener.
            productAdapter.setLoadMoreListener(this::reloadProducts);
            productAdapter.addProducts(products);

        }
        contentContainer.removeView(loadingView);
    }

    private void navigateToStoreMenu(View view) {
        // Opens the categories screen when the default store is off or no user is in the session;
        // the products screen opens only when both conditions hold.
        if (!useDefaultStore || SessionStore.getUserLiveData().get() == null) {
            navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
            navigator.selectTab(menuId, categoriesFragment);
        } else {
            navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
            navigator.selectTab(menuId, productsFragment);
        }
    }

    private void showMenu(View view) {
        navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
        navigator.clearTabStack(menuId);
    }

    @Override
    public void onLinkClick(String imageUrl) {
        this.categoryId = imageUrl;
    }

    @Override
    public void onCategoryItemClick(View view, int position, Category item) {
        // An item whose id is also a sort key counts as a sort choice: its id becomes the sort,
        // and the item is changed in place to its parent's id. Example: id "price" with "price" in
        // sorts opens the parent with sort "price". Any other item opens its own id with
        // "server_default".
        String sortKey = "server_default";
        for (Map.Entry<String, String> entry : ((Map<String, String>) item.getMeta().get("sorts")).entrySet()) {
            if (item.getId().equals(entry.getKey())) {
                sortKey = item.getId();
                item.setId(item.getParent().getId());
            }
        }
        openStore(item.getId(), sortKey);
    }

    @Override
    protected void loadContent() {

        productsRecycler = binding.moreListRecycler;
        subCategories = new ArrayList<>();
        Bundle bundle = getArguments();

        products = new ArrayList<>();
        productItems = new ArrayList<>();

        contentContainer = binding.mainStoreLayout;
        loadingView = new RelativeLayout(getContext());
        // Only a non-null empty header turns the default store off; a null header leaves it on.
        if (SessionStore.authorizationHeader != null
                && SessionStore.authorizationHeader.length() == 0)
            useDefaultStore = false;

        titleView = binding.toolbar.labelThree;
        titleView.setMaxLines(2);
        Typeface type = ResourcesCompat.getFont(getActivity(), R.font.far_casablance_heavy);
        titleView.setTypeface(type);
        titleView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 25);

        subCategories = new ArrayList<>();
        // Argument values replace constructor values, so a fragment rebuilt with the no-arg
        // constructor still gets its store and sort.
        if (bundle != null && bundle.getString("storeId") != null)
            this.storeId = bundle.getString("storeId");
        if (bundle != null && bundle.getString("sortKey") != null)
            this.sortKey = bundle.getString("sortKey");

        // The load starts before setupProductList creates productAdapter. showCategory's flat
        // branch uses that adapter, so it must exist before a category is delivered.
        viewModel.loadCategory(this.storeId, products, sortKey);

        setupProductList();

    }

    @Override
    protected void observeViewModel() {

        // Each category the view model publishes goes to showCategory while this fragment's
        // lifecycle is at least started.
        viewModel.getCategory()
                .observe(this, this::showCategory);

    }

    @Override
    protected void setListeners() {
        binding.toolbar.imageTwo.setOnClickListener(this::navigateToStoreMenu);
        binding.toolbar.imageOne.setOnClickListener(this::showMenu);
    }

    @Override
    public void onTextChanged(String tag, String item) {

        if (item == null) return;

        // Tag "category" treats item as a store id and opens it with an empty sort. Any other tag
        // treats item as a product id and opens each matching product, using the root view and a
        // fixed position of 1.
        if (tag.equals("category")) {
            openStore(item, "");

        } else {
            for (Product product : products) {
                if (product.getId().equals(item)) {
                    onProductItemClick(getView(), 1, product);
                }
            }
        }
    }

    @Override
    public void onCategorySelected(Category category) {
        openStore(category.getId(), sortKey);
    }

    public void openStore(String category, String item) {
        // Every category or sort change builds a new StoreFragment with menu_id, storeId and
        // sortKey in its arguments and shows it in the current tab.
        Fragment fragment = new StoreFragment(category, item);
        Bundle bundle = new Bundle();
        bundle.putInt("menu_id", menuId);
        bundle.putString("storeId", category);
        bundle.putString("sortKey", item);
        fragment.setArguments(bundle);

        navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
        navigator.selectTab(menuId, fragment);

    }

    public void setupProductList() {
        productAdapter = new LoadMoreProductAdapter(productItems, getActivity(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        productsRecycler.setLayoutManager(layoutManager);
        productsRecycler.setHasFixedSize(true);
        productsRecycler.setAdapter(productAdapter);
    }

    @Override
    public void onProductItemClick(View view, int position, Product item) {

        // Below Lollipop the click does nothing, since transition names and shared-element
        // transitions need API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Bundle bundle = new Bundle();
            bundle.putString("productId", item.getId());
            bundle.putString("categoryId", categoryId);
            bundle.putInt("menu_id", menuId);
            bundle.putString("theme", theme);
            // The same injected detail fragment gets new arguments on every click.
            productDetailFragment.setArguments(bundle);

            Transition transition = TransitionInflater.from(getContext()).inflateTransition(R.transition.change_image_transform);
            productDetailFragment.setSharedElementEnterTransition(transition);

            bundle.putString("EXTRA_TRANSITION_NAME", item.getId());
            bundle.putSerializable("EXTRA_ANIMAL_ITEM", item);

            // The clicked view is named with the product id and passed to the navigator as the
            // shared element.
            view.setTransitionName(item.getId());
            navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
            navigator.selectTabWithView(menuId, productDetailFragment, view);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The stored theme selects a themed clone of the inflater. The preference is read again
        // before each later comparison, and any other value uses the plain inflater and leaves
        // theme null.
        String textColor = SessionStore.decryptPref("theme", getContext());

        if ("orange".equals(textColor)) {
            ContextThemeWrapper contextThemeOrage = new ContextThemeWrapper(getActivity(), R.style.OrangeTheme);
            LayoutInflater orangeInflater = inflater.cloneInContext(contextThemeOrage);
            binding = DataBindingUtil.inflate(orangeInflater, R.layout.fragment_store, container, false);
            theme = "orange";
        } else {
            textColor = SessionStore.decryptPref("theme", getContext());
            if ("green".equals(textColor)) {
                ContextThemeWrapper contextThemeGreen = new ContextThemeWrapper(getActivity(), R.style.GreenTheme);
                LayoutInflater greenInflater = inflater.cloneInContext(contextThemeGreen);
                binding = DataBindingUtil.inflate(greenInflater, R.layout.fragment_store, container, false);
                theme = "green";

            } else {
                textColor = SessionStore.decryptPref("theme", getContext());
                if ("blue".equals(textColor)) {
                    ContextThemeWrapper contextThemeBlue = new ContextThemeWrapper(getActivity(), R.style.BlueTheme);
                    LayoutInflater blueInflater = inflater.cloneInContext(contextThemeBlue);
                    binding = DataBindingUtil.inflate(blueInflater, R.layout.fragment_store, container, false);
                    theme = "blue";
                } else {
                    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_store, container, false);
                }
            }
        }

        // viewModel belongs to this fragment. sharedViewModel comes from the activity, so other
        // fragments that ask the activity's provider get the same instance.
        viewModel = new ViewModelProvider(this).get(CategoryViewModel2.class);
        binding.setMoreViewModel(viewModel);

        sharedViewModel = new ViewModelProvider(requireActivity()).get(CounterViewModel.class);
        binding.setViewModel(sharedViewModel);

        binding.setLifecycleOwner(this);
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // bundle.get is checked first because getInt returns 0 for a missing key, which would
        // overwrite the default tab id.
        if (bundle == null || bundle.get("menu_id") == null)
            return;

        menuId = bundle.getInt("menu_id");
    }

}
