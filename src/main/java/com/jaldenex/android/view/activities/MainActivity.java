/*
 * Hosts the bottom-navigation main screen and keeps a cart badge count in CounterViewModel in step
 * with the product list of the shared static SessionStore.orderLiveData. onCreate binds the layout
 * and registers up to two property-changed callbacks on that observable. It then sets needsSetup
 * from the stored auth token and the current user, and hands the fragments and that flag to a new
 * FragmentNavigator. Menu selections switch navigator tabs and record selectedMenuId, which
 * onBackPressed reads to pop that tab's stack or return to the last tab. onDestroy unregisters the
 * callbacks because the static observable outlives the activity.
 */
package com.jaldenex.android.view.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaldenex.android.R;
import com.jaldenex.android.binding.AbstractMainBinding;
import com.jaldenex.android.ui.fragments.CategoryFragment;
import com.jaldenex.android.ui.fragments.MyProductFragment;
import com.jaldenex.android.ui.fragments.ProfileFragment;
import com.jaldenex.android.ui.fragments.SearchFragment;
import com.jaldenex.android.ui.fragments.StoreFragment2;
import com.jaldenex.android.auth.fragments.UnAuthenticatedFragment;
import com.jaldenex.android.util.FragmentNavigator;
import com.jaldenex.android.util.PreferencesHolder;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.viewmodel.CounterViewModel;

public class MainActivity extends MainActivityBase {

    public BottomNavigationView bottomNavigation;
    FragmentNavigator navigator;
    /**
     * Menu id of the visible tab. onCreate starts it at R.id.menu_store, and it is overwritten
     * only after switchTab has used the old value.
     */
    int selectedMenuId;
    ProfileFragment homeFragment;
    StoreFragment2 categoryFragment;
    SearchFragment profileFragment;
    MyProductFragment myProductsFragment;
    UnAuthenticatedFragment cartFragment;
    PreferencesHolder prefsHelper;
    CategoryFragment searchFragment;
    private CounterViewModel viewModel;
    private AbstractMainBinding binding;
    private String authToken;
    private boolean needsSetup = false;
    private Observable.OnPropertyChangedCallback orderCallback;
    private Observable.OnPropertyChangedCallback badgeCallback;

    /**
     * Each known menu id switches from the recorded tab to the chosen one and returns true so the
     * bar shows the item as selected. Any other id returns false and leaves the selection
     * unchanged.
     */
    private boolean onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_store:
                // switchTab must receive the previous id as from, so selectedMenuId is updated
                // only after the call.
                switchTab(selectedMenuId, R.id.menu_store);
                selectedMenuId = R.id.menu_store;
                return true;
            case R.id.menu_category:
                switchTab(selectedMenuId, R.id.menu_category);
                selectedMenuId = R.id.menu_category;
                return true;
            case R.id.menu_my_products:
                switchTab(selectedMenuId, R.id.menu_my_products);
                selectedMenuId = R.id.menu_my_products;
                return true;
            case R.id.menu_profile:
                switchTab(selectedMenuId, R.id.menu_profile);
                selectedMenuId = R.id.menu_profile;
                return true;
            case R.id.menu_search:
                switchTab(selectedMenuId, R.id.menu_search);
                selectedMenuId = R.id.menu_search;
                return true;

        }

        return false;
    }

    /**
     * Sets the badge count to the size of the current order's product list, for example 3 for an
     * order holding three products. With no order or no product list the count keeps its previous
     * value.
     */
    public void updateCartBadge() {
        if (SessionStore.orderLiveData.get() != null) {
            if (SessionStore.orderLiveData.get().getProducts() != null) {
                viewModel.count.setValue(SessionStore.orderLiveData.get().getProducts().size());
            }
        }
    }

    /**
     * The callback is registered only when an order already exists and is kept in orderCallback so
     * onDestroy can remove it. On each change it recounts the products with count.setValue.
     */
    public void observeOrders() {
        if (SessionStore.orderLiveData.get() != null) {
            orderCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (SessionStore.orderLiveData != null) {
                        if (SessionStore.orderLiveData.get() != null) {
                            if (SessionStore.orderLiveData.get().getProducts() != null) {
                                viewModel.count.setValue(SessionStore.orderLiveData.get().getProducts().size());
                            }
                        }
                    }
                }

            };
            SessionStore.orderLiveData.addOnPropertyChangedCallback(orderCallback);
        }

    }

    /**
     * Marking to as the current tab is what getCurrentTab later reports to onBackPressed.
     */
    public void switchTab(int from, int to) {
        navigator.switchTab(from, to);
        navigator.setCurrentTab(to);
    }

    @Override
    public void onBackPressed() {
        // A tab with more than one entry on its stack pops within that tab. Otherwise, if
        // getCurrentTab() is above 1, the navigator's last tab is selected, and if not, the
        // default back behaviour runs.
        if (navigator.getStackSize(selectedMenuId) > 1) {
            navigator.popBackStack(selectedMenuId);
        } else if (navigator.getCurrentTab() > 1) {

            int lastTab = navigator.getLastTab();
            int back = selectedMenuId;
            // Selecting the item programmatically fires the navigation listener, so
            // onMenuItemSelected performs the switch and updates selectedMenuId.
            bottomNavigation.setSelectedItemId(lastTab);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        viewModel = new ViewModelProvider(this).get(CounterViewModel.class);
        binding.setViewModel(viewModel);
        // With a lifecycle owner set, LiveData values bound in the layout refresh while the
        // activity is active.
        binding.setLifecycleOwner(this);

        SessionStore.saveEncryptedPref("theme", "blue", this);
        // The callback only reacts to later changes, so updateCartBadge sets the starting count
        // directly afterwards.
        observeOrders();
        updateCartBadge();
        authToken = SessionStore.decryptPref(SessionStore.authTokenKey, this);

        // needsSetup becomes true when the decrypted token is empty or when no user is held in
        // userLiveData. Either condition is enough.
        if (authToken.length() == 0) {
            needsSetup = true;
        }
        if (SessionStore.userLiveData.get() == null) {
            needsSetup = true;
        }
        if (SessionStore.orderLiveData != null) {
            // Added whenever orderLiveData exists, even with no order yet; it calls count.postValue
            // where the observeOrders callback calls count.setValue.
            badgeCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (SessionStore.orderLiveData != null) {
                        if (SessionStore.orderLiveData.get() != null) {
                            if (SessionStore.orderLiveData.get().getProducts() != null) {
                                viewModel.count.postValue(SessionStore.orderLiveData.get().getProducts().size());

                            }

                        }
                    }
                }
            };
            SessionStore.orderLiveData.addOnPropertyChangedCallback(badgeCallback);
        }
        // A new navigator is built on every onCreate and cleared before the fragments are set up.
        navigator = new FragmentNavigator(getSupportFragmentManager());
        // needsSetup must be final before this point, because setupFragments receives it once.
        navigator.clearAll();
        navigator.setupFragments(homeFragment, searchFragment, categoryFragment, profileFragment, myProductsFragment, cartFragment, needsSetup);
        // The recorded id, the navigator's current tab and the checked menu item all start on the
        // store tab so the three agree.
        selectedMenuId = R.id.menu_store;
        navigator.setCurrentTab(R.id.menu_store);
        bottomNavigation = findViewById(R.id.bottomNavigationBar);
        bottomNavigation.getMenu().findItem(R.id.menu_store).setChecked(true);
        // The listener is attached last, so the initial setChecked does not run
        // onMenuItemSelected.
        bottomNavigation.setOnNavigationItemSelectedListener(item -> onMenuItemSelected(item));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Each callback is removed only if it was created. orderCallback stays null when
        // observeOrders found no order.
        if (SessionStore.orderLiveData != null) {
            if (orderCallback != null) {
                SessionStore.orderLiveData.removeOnPropertyChangedCallback(orderCallback);
            }
            if (badgeCallback != null) {
                SessionStore.orderLiveData.removeOnPropertyChangedCallback(badgeCallback);
            }
        }
        super.onDestroy();
    }
}
