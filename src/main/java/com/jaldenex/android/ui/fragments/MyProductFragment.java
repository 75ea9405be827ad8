/*
 * Lists the products of one folder in a grid and opens a per-product action dialog that changes
 * folder membership, shares or rates the product. loadContent reads the token and the cached
 * folder list from SessionStore and builds the spinner from those folders plus a synthetic
 * create-folder entry with id "0". The online spinner listener asks FolderViewModel for the
 * selected folder's products, and observeViewModel routes each LiveData result to a handler that
 * fills the grid or shows a toast. Menu actions call the view model and also edit the in-memory
 * `folders` lists, so later menus see the new membership without a reload. currentFolderId,
 * selectedFolderId and removeMenuFolderName are shared between the click that builds a menu and
 * the handler that reacts to it.
 */
package com.jaldenex.android.ui.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.jaldenex.android.R;
import com.jaldenex.android.binding.ProductListBinding;
import com.jaldenex.android.model.api.Folder;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.model.api.Score;
import com.jaldenex.android.ui.adapter.ProductAdapter2;
import com.jaldenex.android.auth.fragments.UnAuthenticatedFragment;
import com.jaldenex.android.util.AppUtils;
import com.jaldenex.android.util.FragmentNavigator;
import com.jaldenex.android.util.GridSpacingItemDecoration;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.util.listeners.OnProductClickListener;
import com.jaldenex.android.util.listeners.OnProductListener;
import com.jaldenex.android.viewmodel.CounterViewModel;
import com.jaldenex.android.viewmodel.FolderViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Shows the products of the folder picked in the spinner and a per-product action menu (done,
 * other folders, share, rate). When SessionStore.isOffline() is true it runs on the offline
 * product list instead and the folder listeners are not set.
 */
public class MyProductFragment extends InjectedFragmentBaseFive implements SwipeRefreshLayout.OnRefreshListener, OnProductClickListener,
        OnProductListener {
    /**
     * Navigation targets; each open overwrites their arguments with a fresh Bundle before the
     * fragment is shown.
     */
    OrderFragment folderProductsFragment;
    UnAuthenticatedFragment guestProductsFragment;
    ProductFragment productDetailFragment;
    /**
     * Recreated on every navigation from the activity's current support FragmentManager.
     */
    private FragmentNavigator navigator;

    /**
     * Set in onCreateView; every other method reads views through it, so none may run before the
     * view exists.
     */
    private ProductListBinding binding;
    private FolderViewModel viewModel;

    private Spinner folderSpinner;
    private ArrayAdapter<String> folderAdapter;
    /**
     * Folder list read from SessionStore.foldersLiveData in loadContent; edited in place by
     * onFolderAdded, onFolderChosenToAdd and the product menu.
     */
    private List<Folder> folders;
    /**
     * `folders` followed by the create-folder item, so its positions match the spinner rows.
     */
    private List<Folder> folderList;
    /**
     * Spinner position to Folder; the last position always holds the id "0" create-folder item.
     */
    private HashMap<Integer, Folder> folderIndexMap = new HashMap<>();
    /**
     * Row index of the add-to-folder dialog to Folder, filled each time that dialog is built.
     */
    private HashMap<Integer, Folder> folderByIndexMap = new HashMap<>();

    /**
     * Offline spinner position to label; holds only position 0.
     */
    private HashMap<Integer, String> categoryIndexMap = new HashMap<>();

    private RecyclerView productRecycler;
    private ProductAdapter2 productAdapter;
    /**
     * Grid columns; raised to 5 in onViewCreated when the screen width is at least 1200.
     */
    private int spanCount = 3;
    private int itemSpacing = 20;

    /**
     * Id of the folder now shown in the grid; starts as "1" and is compared with "2", "3" and
     * selectedFolderId to decide whether a menu action also drops the product from the grid.
     */
    private String currentFolderId;
    /**
     * Id of the last non-reserved folder found holding the clicked product in onProductClick; the
     * remove action uses it.
     */
    private String selectedFolderId;
    /**
     * Folder name appended to the remove label; the menu handler rebuilds the same string to
     * recognise that entry.
     */
    private String removeMenuFolderName = "";

    /**
     * Kept in a field so the submit and cancel handlers can dismiss the dialog built last.
     */
    private AlertDialog ratingDialog;
    /**
     * Last row picked in the add-to-folder dialog; reset to -1 each time that dialog is built
     * because the dialog starts with no row checked.
     */
    private int selectedDialogIndex;
    /**
     * Decrypted auth token; an empty value sets hasUserToken to false.
     */
    private String userToken;
    private boolean hasUserToken = true;
    /**
     * Tab id passed to every navigation; overridden by the "menu_id" argument if one is given.
     */
    private int menuId = R.id.menu_my_products;
    private ProgressBar progressBar;

    /**
     * open new fragment to show products;
     * if user is logged show his products
     * else suggest to login first
     */
    private void openProductsFragment(View view) {
        // Both branches pass the current menuId so the target tab is kept.
        Bundle bundle = new Bundle();
        bundle.putInt("menu_id", menuId);
        // The signed-in target needs both a non-empty token and a non-null user in SessionStore;
        // otherwise the guest fragment is shown.
        if (hasUserToken && SessionStore.getUserLiveData().get() != null) {
            folderProductsFragment.setArguments(bundle);
            navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
            navigator.selectTab(menuId, folderProductsFragment);
        } else {
            guestProductsFragment.setArguments(bundle);
            navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
            navigator.selectTab(menuId, guestProductsFragment);
        }
    }

    private void onAddFolderSubmit(TextInputLayout input_comment, AlertDialog alertDialog, View view) {
        // The name goes as typed, even if empty; the created folder comes back through getFolder()
        // and onFolderAdded.
        viewModel.createFolder(Objects.requireNonNull(input_comment.getEditText()).getText().toString());
        alertDialog.dismiss();
    }

    /**
     * Builds a Score from the bar's float rating, the typed comment and the product, then closes
     * the dialog.
     */
    private void onRatingSubmit(RatingBar ratingBar, EditText comment, Product product, View view) {
        Score score = new Score();
        score.setRank(ratingBar.getRating());
        score.setComment(comment.getText().toString());
        score.setProduct(product);
        viewModel.rateProduct(score);
        ratingDialog.dismiss();
    }

    private void onRatingCancel(View view) {
        ratingDialog.dismiss();
    }

    /**
     * The i argument is the clicked button id, not a row, so the row comes from
     * selectedDialogIndex. With no row picked the index stays -1, the map returns null and nothing
     * is sent.
     */
    private void onFolderChosenToAdd(Product product, DialogInterface dialogInterface, int i) {
        // get the selected folder
        Folder item = folderByIndexMap.get(selectedDialogIndex);
        if (item != null) {
            viewModel.updateFolder(product.getId(), item.getId());
            // Adds the product to the local folder too, so the next menu for it offers removal
            // from that folder.
            findFolderById(folders, item.getId()).getProducts().add(product);
        }
    }

    private void onFolderChoiceChanged(DialogInterface dialogInterface, int i) {
        // Persist the chosen item
        selectedDialogIndex = i;
    }

    /**
     * Reuses the add_folder_dialog layout, hiding its extra text view and setting the hint on the
     * input field.
     */
    private void showAddFolderDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.RoundShapeTheme).create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View dialogView = getLayoutInflater().inflate(R.layout.add_folder_dialog, null);
        TextInputLayout input_comment = (TextInputLayout) dialogView.findViewById(R.id.edt_comment);
        input_comment.setHint("نام پوشه جدید");
        Button buttonSubmitFolder = (Button) dialogView.findViewById(R.id.buttonSubmitFolder);
        TextView returnDate = (TextView) dialogView.findViewById(R.id.textView);
        returnDate.setVisibility(View.GONE);

        buttonSubmitFolder.setOnClickListener(v -> onAddFolderSubmit(input_comment, alertDialog, v));
        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    /**
     * Opens new Page to show details of the product
     *
     * @param product details to show
     */
    private void openProductDetail(Product product) {
        openProductTransition(getView(), 1, product);
    }

    /**
     * Builds a new dialog on each call and replaces the ratingDialog reference.
     */
    private void showRatingDialog(Product product) {
        ratingDialog = new AlertDialog.Builder(getContext()).create();
        ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View dialogView = getLayoutInflater().inflate(R.layout.rank_alert, null);
        EditText input_comment = (EditText) dialogView.findViewById(R.id.comment_input);
        RatingBar ratingBar = (RatingBar) dialogView.findViewById(R.id.ratingBar);
        Button buttonSubmit = (Button) dialogView.findViewById(R.id.sendRankBtn);
        Button buttonCancel = (Button) dialogView.findViewById(R.id.cancelRankBtn);

        buttonSubmit.setOnClickListener(v -> onRatingSubmit(ratingBar, input_comment, product, v));
        buttonCancel.setOnClickListener(v-> onRatingCancel(v));
        ratingDialog.setView(dialogView);
        ratingDialog.show();
    }

    @SuppressLint("ResourceAsColor")
    private void showAddToFolderDialog(Product product) {
        AlertDialog.Builder b = new AlertDialog.Builder(getContext(), R.style.RoundShapeTheme);
        b.setTitle("افزودن به پوشه");
        List<Folder> folderList_ = new ArrayList<>();
        for (Folder folder : folders) {
            if (!folder.getId().equals("1") && !folder.getId().equals("2") && !folder.getId().equals("3")) {
                folderList_.add(folder);
            }
        }
        String[] types = new String[folderList_.size()];
        for (int i = 0; i < folderList_.size(); i++) {
            types[i] = folderList_.get(i).getName();
            folderByIndexMap.put(i, folderList_.get(i));
        }
        // The dialog opens with no row checked, so a stale choice from an earlier dialog must not
        // survive.
        selectedDialogIndex = -1;
        b.setSingleChoiceItems(types, -1, (dialogInterface, i) -> onFolderChoiceChanged(dialogInterface, i));

        AlertDialog addD = b.create();
        addD.setCanceledOnTouchOutside(false);
        addD.setButton(AlertDialog.BUTTON_NEUTRAL, "افزودن", (dialog, which) -> onFolderChosenToAdd(product, dialog, which));

        // The neutral button is styled in the show listener because AlertDialog.getButton returns
        // null until the dialog is shown.
        addD.setOnShowListener(dialog -> {
            // choose color for button here color.name or color value
            addD.getButton(AlertDialog.BUTTON_NEUTRAL).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        });

        addD.show();
    }

    @Override
    protected void loadContent() {
        progressBar = binding.progressBar;

        // An empty token marks the user as a guest; hasUserToken stays true otherwise.
        userToken = SessionStore.decryptPref(SessionStore.authTokenKey, getContext());
        if (userToken.length() == 0) {
            hasUserToken = false;
        }
        folderSpinner = binding.spinner;
        // Default folder id before the spinner reports any selection.
        currentFolderId = "1";
        // Must run before any showProducts call, because it assigns productRecycler, which
        // showProducts uses.
        setupItemDecoration();

        folders = SessionStore.foldersLiveData.getValue();
        // With no cached folders the spinner stays without a folder adapter.
        if (folders != null)
            setupFolderSpinner();
        // Offline mode replaces the spinner content with one fixed label and installs its own
        // selection listener; setListeners skips the folder listener in this mode.
        if (SessionStore.isOffline()) {
            List<String> categories = new ArrayList<>();
            categories.add("همه محصولات");
            String[] categoryTypes = new String[categories.size()];
            for (int i = 0; i < categories.size(); i++) {
                categoryIndexMap.put(i, categories.get(i));
                categoryTypes[i] = categories.get(i);
            }
            List<String> categoryList = new ArrayList<>(Arrays.asList(categoryTypes));
            // Initializing an ArrayAdapter
            folderAdapter = new ArrayAdapter<String>(
                    getContext(), android.R.layout.simple_spinner_item, categoryList);

            folderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            folderSpinner.setAdapter(folderAdapter);
            binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    String item = categoryIndexMap.get(i);
                    // Position 0 shows the offline products for a user with a token; a guest sees
                    // only the not-found text.
                    if (item != null) {
                        binding.progressBar.setVisibility(View.GONE);
                        if (hasUserToken)
                            showProducts(SessionStore.getOfflineProducts());
                        else
                            binding.notFoundText.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    showProducts(SessionStore.getOfflineProducts());
                }
            });
        }
    }

    @Override
    protected void observeViewModel() {
        // Each LiveData is observed with the fragment as owner; the handlers below ignore null
        // values.
        viewModel.getFolderProducts().observe(this, products -> onProductsLoaded(products));

        viewModel.getFolder().observe(this, folder -> onFolderAdded(folder));

        viewModel.getFolderName().observe(this, name -> onFolderMoveResult(name));

        viewModel.getFolderResult().observe(this, folderResult -> onProductAddedToFolder(folderResult));

        viewModel.getFolderSaved().observe(this, reply -> onReplySent(reply));
    }

    /**
     * Null is ignored; otherwise the old adapter is cleared, and an empty list leaves the grid
     * empty with the not-found text shown.
     */
    private void onProductsLoaded(List<Product> products) {
        if (products != null) {
            progressBar.setVisibility(View.GONE);
            if (productAdapter != null)
                productAdapter.clear();

            if (products.size() > 0)
                showProducts(products);
            else {
                binding.notFoundText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Appends the new folder and rebuilds the spinner, which keeps the create-folder item in the
     * last row.
     */
    private void onFolderAdded(Folder folder) {
        if (folder != null) {
            folders.add(folder);
            refreshFolderSpinner();
            Toast.makeText(getContext(), "پوشه با موفقیت اضافه شد", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The value "1" picks one toast text; any other non-null value picks the other.
     */
    private void onFolderMoveResult(String name) {
        if (name != null) {
            if (name.equals("1")) {
                Toast.makeText(getContext(), "از پوشه تمام شده ها با موفقیت حذف شد", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "به پوشه تمام شده ها با موفقیت افزوده شد", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onProductAddedToFolder(String folderResult) {
        if (folderResult != null) {
            Toast.makeText(getContext(), "محصول با موفقیت به پوشه جدید اضافه شد", Toast.LENGTH_SHORT).show();
        }
    }

    private void onReplySent(Boolean reply) {
        // Shows the toast only when the current saved value is true, not merely non-null.
        if (reply != null && viewModel.getFolderSaved().getValue()) {
            Toast toast = Toast.makeText(getActivity(), getString(R.string.sendReply), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    protected void setListeners() {
        // Online only: a spinner pick either opens the create-folder dialog (id "0") or hides the
        // grid, shows progress and requests that folder's products, whose result arrives in
        // onProductsLoaded.
        if (!SessionStore.isOffline()) {
            binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // A position missing from folderIndexMap keeps the previous currentFolderId.
                    Folder item = folderIndexMap.get(i);
                    if (item != null) {
                        currentFolderId = item.getId();
                    }
                    if (currentFolderId.equals("0")) {
                        showAddFolderDialog();
                    } else {
                        showProgress();
                        binding.recyclerView.setVisibility(View.GONE);
                        viewModel.loadFolderProducts(currentFolderId);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    currentFolderId = "1";
                }
            });

            // Returning false leaves long clicks unconsumed.
            binding.spinner.setOnItemLongClickListener((adapterView, view, i, l) -> false);
        }

        // Set in both modes; the toolbar icon opens the signed-in or guest products screen.
        binding.toolbar.imageTwo.setOnClickListener(view -> openProductsFragment(view));

    }

    /**
     * Rebuilds the positions from scratch: with three folders, rows 0–2 are folders and row 3 is
     * the create item. Needs folderAdapter to exist, so the spinner must have been set up first.
     */
    public void refreshFolderSpinner() {
        folderList = new ArrayList<>();
        folderIndexMap.clear();
        folderList.addAll(folders);
        folderList.add(createAddFolderItem());
        String[] folderTypes = new String[folderList.size()];
        for (int i = 0; i < folderList.size(); i++) {
            folderIndexMap.put(i, folderList.get(i));
            folderTypes[i] = folderList.get(i).getName();
        }
        // Refills the existing adapter rather than replacing it, so the spinner keeps the same
        // adapter.
        folderAdapter.clear();
        folderAdapter.addAll(folderTypes);
        folderAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_myproduct, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // FolderViewModel is scoped to this fragment; CounterViewModel is scoped to the activity
        // and bound to the layout.
        viewModel = new ViewModelProvider(this).get(FolderViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(CounterViewModel.class);
        binding.setViewModel(sharedViewModel);

        int screenWidth = AppUtils.getScreenWidth(getActivity());
        if (screenWidth >= 1200)
            spanCount = 5;

        Bundle bundle = getArguments();
        if (bundle != null) {
            // menu_id is read only when the key is present, so the default tab id stays otherwise.
            if (bundle.get("menu_id") != null)
                menuId = bundle.getInt("menu_id");
        }

    }

    @Override
    public void onProductSelected(Product productItem) {
        // Same path as openProductDetail, with the root view as the shared element.
        openProductTransition(getView(), 1, productItem);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Builds a new adapter on every call, passing this fragment as both click and product
     * listener, and sets the grid with spanCount columns.
     */
    private void showProducts(List<Product> list) {
        binding.recyclerView.setVisibility(View.VISIBLE);
        productAdapter = new ProductAdapter2(list, this, this);
        productRecycler.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        productRecycler.setNestedScrollingEnabled(false);
        productRecycler.setAdapter(productAdapter);
        binding.notFoundText.setVisibility(View.GONE);
    }

    private void setupItemDecoration() {
        productRecycler = binding.recyclerView;
        // Passes true as the third argument, with spanCount columns and itemSpacing as the gap.
        productRecycler.addItemDecoration(new GridSpacingItemDecoration(spanCount, itemSpacing, true));
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // Resets progress to 0 each time a folder load starts.
        progressBar.setProgress(0);
    }

    /**
     * Maps each spinner position to its folder, the create item last, and installs a new adapter
     * over the folder names.
     */
    public void setupFolderSpinner() {
        folderList = new ArrayList<>();
        folderList.addAll(folders);
        folderList.add(createAddFolderItem());
        String[] folderTypes = new String[folderList.size()];
        for (int i = 0; i < folderList.size(); i++) {
            folderIndexMap.put(i, folderList.get(i));
            folderTypes[i] = folderList.get(i).getName();
        }
        List<String> folderNameList = new ArrayList<>(Arrays.asList(folderTypes));
        // Initializing an ArrayAdapter
        folderAdapter = new ArrayAdapter<>(
                getContext(), android.R.layout.simple_spinner_item, folderNameList);

        folderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        folderSpinner.setAdapter(folderAdapter);

    }

    /**
     * Linear scan returning the first folder whose id equals the given one, or null when none
     * matches.
     */
    public Folder findFolderById(List<Folder> folders, String id) {
        for (Folder folder : folders)
            if (folder.getId().equals(id)) {
                return folder;
            }
        return null;
    }

    /**
     * The id "0" is the marker the spinner listener checks to open the create-folder dialog
     * instead of loading products.
     */
    public Folder createAddFolderItem() {
        Folder item = new Folder();
        item.setId("0");
        item.setName("+ایجاد پوشه جدید");
        return item;
    }

    /**
     * Builds the product menu from the current folder contents, matching products by id.
     * Membership in folder "3" picks the done or not-done label; membership in any folder other
     * than "1", "2" and "3" picks the remove label.
     */
    @Override
    public void onProductClick(View view, Product product) {
        boolean isProductInDoneFolder = false;
        boolean isProductInOtherFolder = false;

        List<String> list = new ArrayList<>();
        List<Product> products = findFolderById(folders, "3").getProducts();
        for (Product product1 : products) {
            if (product1.getId().equals(product.getId())) {
                isProductInDoneFolder = true;
                break;
            }
        }

        List<Product> products1;
        // Only the inner loop breaks, so if several folders hold the product, the last one in list
        // order sets selectedFolderId and removeMenuFolderName.
        for (Folder folder : folders) {
            if (folder.getId().equals("1") || folder.getId().equals("2") || folder.getId().equals("3"))
                continue;
            products1 = folder.getProducts();
            // A folder with a null product list is skipped; the scan goes on with the next folder.
            if (products1 == null)
                continue;
            for (Product product1 : products1) {
                if (product1.getId().equals(product.getId())) {
                    isProductInOtherFolder = true;
                    removeMenuFolderName = folder.getName();
                    selectedFolderId = folder.getId();
                    break;
                }
            }
        }

        // Entries are plain strings, so the click handler tells them apart by comparing text.
        list.add(getString(R.string.aboutProductMenu));
        // اگر محصولی که است در فوندر پوشه سه باشد از پوشه سه حذفش میکند
        long itemId = folderSpinner.getSelectedItemId();
        list.add(isProductInDoneFolder ? getString(R.string.removeFromDone) : getString(R.string.isDone));
        list.add(isProductInOtherFolder ? getString(R.string.removeFromOtherFolde) + " " + removeMenuFolderName : getString(R.string.addToAnotherFolder));
        list.add(getString(R.string.intro_others));
        list.add(getString(R.string.comment_and_scores));

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.RoundShapeTheme);
        final View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_list, null);
        ListView listView = (ListView) dialogLayout.findViewById(R.id.listView1);
        builder.setView(dialogLayout);
        final ArrayAdapter adapter =
                new ArrayAdapter<>(getContext(), R.layout.dialog_list_item_product, list);
        listView.setAdapter(adapter);
        AlertDialog alertDialog = builder.create();
        // Dispatches on the clicked label and closes the menu after any choice.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            String item = (String) adapter.getItem(position);
            int firstSpace = item.indexOf(' ');
            if (item.equals(getString(R.string.aboutProductMenu))) {
                openProductDetail(product);
            } else if (item.equals(getString(R.string.isDone)) || item.equals(getString(R.string.removeFromDone))) {
                // Local lists change only when folder "2" or "3" is on screen: from "2" the
                // product moves to "3", from "3" it moves back to "2", and it leaves the grid. In
                // any other folder only the view model call is made.
                viewModel.loadProductDetails(product);
                if (currentFolderId.equals("2")) {
                    productAdapter.removeProduct(product);
                    for (Folder folder : folders) {
                        if (folder.getId().equals("2")) {
                            for (int s = 0; s < folder.getProducts().size(); s++) {
                                String productId = folder.getProducts().get(s).getId();
                                if (product.getId().equalsIgnoreCase(productId)) {
                                    folder.getProducts().remove(s);
                                }
                            }
                        }
                        if (folder.getId().equals("3")) {
                            folder.getProducts().add(product);
                        }
                    }
                } else if (currentFolderId.equals("3")) {
                    productAdapter.removeProduct(product);
                    for (Folder folder : folders) {
                        if (folder.getId().equals("2")) {
                            folder.getProducts().add(product);
                        }
                        if (folder.getId().equals("3")) {
                            for (int s = 0; s < folder.getProducts().size(); s++) {
                                String productId = folder.getProducts().get(s).getId();
                                if (product.getId().equalsIgnoreCase(productId)) {
                                    folder.getProducts().remove(s);
                                }
                            }
                        }
                    }
                }
            } else if (item.equals(getString(R.string.addToAnotherFolder))) {
                showAddToFolderDialog(product);
            } else if (item.equals(getString(R.string.removeFromOtherFolde) + " " + removeMenuFolderName)) {
                if (selectedFolderId != null) {
                    // Uses the same updateFolder call as the add action, then drops the product
                    // from the grid only if that folder is on screen, and from the folder's local
                    // list.
                    viewModel.updateFolder(product.getId(), selectedFolderId);
                    if (selectedFolderId.equals(currentFolderId)) {
                        productAdapter.removeProduct(product);
                    }
                    for (Folder folder : folders) {
                        if (folder.getId().equals(selectedFolderId)) {
                            for (int s = 0; s < folder.getProducts().size(); s++) {
                                String productId = folder.getProducts().get(s).getId();
                                if (product.getId().equalsIgnoreCase(productId)) {
                                    folder.getProducts().remove(s);
                                }
                            }
                        }
                    }
                }
            } else if (item.equals(getString(R.string.intro_others))) {
                shareProduct(product);
            } else if (item.equals(getString(R.string.comment_and_scores))) {
                showRatingDialog(product);
            }
            alertDialog.dismiss();
        });
        alertDialog.show();
    }

    private void shareProduct(Product product) {
        // Offline mode only shows a toast; online it sends the share text and product URL through
        // a chooser.
        if (SessionStore.isOffline()) {
            Toast.makeText(getContext(), getString(R.string.offline_can_not_access), Toast.LENGTH_SHORT).show();
        } else {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_product_text)+"\n"+product.getUrl());
            startActivity(Intent.createChooser(sendIntent, getString(R.string.introduce_to_friends)));
        }
    }

    public void openProductTransition(View view, int position, Product product) {
        // Below API 21 nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Bundle arguments = new Bundle();
            // Offline passes the whole Product under "productId"; online only its id.
            if (SessionStore.isOffline()) {
                arguments.putSerializable("productId", product);
            } else {
                arguments.putString("productId", product.getId());
            }
            arguments.putInt("menu_id", menuId);
            productDetailFragment.setArguments(arguments);

            Transition changeImageTransform = TransitionInflater.from(getContext()).
                    inflateTransition(R.transition.change_image_transform);
            Transition explodeTransform = TransitionInflater.from(getContext())
                    .inflateTransition(android.R.transition.explode);

            productDetailFragment.setSharedElementEnterTransition(changeImageTransform);
            productDetailFragment.setEnterTransition(changeImageTransform);
            arguments.putString("EXTRA_TRANSITION_NAME", product.getId());
            arguments.putSerializable("EXTRA_ANIMAL_ITEM", product);
            // The view's transition name is the product id, the same value passed as
            // EXTRA_TRANSITION_NAME.
            view.setTransitionName(product.getId());
            navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
            navigator.selectTabWithView(menuId, productDetailFragment, view);
        }
    }
}
