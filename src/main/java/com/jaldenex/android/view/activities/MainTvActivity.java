/*
 * Runs the bottom-navigation main screen for the TV entry point and mirrors the order's product
 * count into CounterViewModel's badge count. onCreate binds the layout, subscribes to the shared
 * static SessionStore.orderLiveData and derives needsSetup from the stored auth token and the
 * current user. It then passes the fragments and that flag to a new FragmentNavigator and starts
 * on the store tab. Menu selections switch tabs and update selectedMenuId, which onBackPressed
 * reads. onDestroy detaches both order callbacks.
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

public class MainTvActivity extends MainTvActivityBase {

    public BottomNavigationView bottomNavigation;
    FragmentNavigator navigator;

    /**
     * Menu id of the tab on screen. It starts at R.id.menu_store and is replaced only after
     * switchTab has received the old value as from.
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
    private Observable.OnPropertyChangedCallback ordersCallback;
    private Observable.OnPropertyChangedCallback orderBadgeCallback;

    /**
     * Known menu ids switch tabs and return true so the bar marks the item. An unknown id returns
     * false and nothing changes.
     */
    private boolean onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_store:
                // The order matters: from must still hold the previous tab when switchTab runs.
                switchTab(selectedMenuId,R.id.menu_store);
                selectedMenuId=R.id.menu_store;
                return true;
            case R.id.menu_category:
                switchTab(selectedMenuId,R.id.menu_category);
                selectedMenuId=R.id.menu_category;
                return true;
            case R.id.menu_my_products:
                switchTab(selectedMenuId,R.id.menu_my_products);
                selectedMenuId=R.id.menu_my_products;
                return true;
            case R.id.menu_profile:
                switchTab(selectedMenuId,R.id.menu_profile);
                selectedMenuId=R.id.menu_profile;
                return true;
            case R.id.menu_search:
                switchTab(selectedMenuId,R.id.menu_search);
                selectedMenuId=R.id.menu_search;
                return true;

        }

        return false;
    }
    /**
     * Copies the current order's product count into the badge, for example 2 for two products. If
     * there is no order or no product list, the count is left as it was.
     */
    public void updateCartBadge(){
        if ( SessionStore.orderLiveData.get()!=null){
            if ( SessionStore.orderLiveData.get().getProducts()!=null){

                viewModel.count.setValue(SessionStore.orderLiveData.get().getProducts().size());

            }

        }
    }
    /**
     * Subscribes only when an order already exists. The assignment inside the argument keeps the
     * callback in ordersCallback for onDestroy.
     */
    public void observeOrders(){
        if ( SessionStore.orderLiveData.get()!=null){
            SessionStore.orderLiveData.addOnPropertyChangedCallback(ordersCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (SessionStore.orderLiveData !=null){
                        if ( SessionStore.orderLiveData.get()!=null){
                            if ( SessionStore.orderLiveData.get().getProducts()!=null){

                                viewModel.count.setValue(SessionStore.orderLiveData.get().getProducts().size());

                            }

                        }
                    }
                }

            });
        }

    }
    /**
     * The tab passed as to becomes the navigator's current tab, which onBackPressed reads through
     * getCurrentTab.
     */
    public void switchTab(int from,int to){
        navigator.switchTab(from,to);
        navigator.setCurrentTab(to);

    }


    @Override
    public void onBackPressed() {
            // The stack of the recorded tab is popped while it holds more than one entry. Failing
            // that, a current tab above 1 sends the user to the navigator's last tab. Otherwise
            // the default back handling runs.
            if (navigator.getStackSize(selectedMenuId) > 1) {
                navigator.popBackStack(selectedMenuId);
            } else if (navigator.getCurrentTab() > 1) {

                int lastTab=  navigator.getLastTab();
                int back=selectedMenuId;
                // The programmatic selection triggers the navigation listener, so the switch and
                // the selectedMenuId update go through onMenuItemSelected.
                bottomNavigation.setSelectedItemId(lastTab);
            } else {
                super.onBackPressed();
            }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_main);
        viewModel=    new ViewModelProvider(this).get(CounterViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        SessionStore.saveEncryptedPref("theme","blue",this);
        // Registration only catches later changes, hence the direct count update right after.
        observeOrders();
        updateCartBadge();
        authToken=   SessionStore.decryptPref(SessionStore.authTokenKey,this);

        // An empty decrypted token or a missing user each set needsSetup to true.
        if (authToken.length()==0){
            needsSetup=true;
        }
        if ( SessionStore.userLiveData.get()==null){

            needsSetup=true;

        }

        if (SessionStore.orderLiveData !=null){
            // Registered whenever the observable exists, even before any order, and stored in
            // orderBadgeCallback so onDestroy can detach it.
            SessionStore.orderLiveData.addOnPropertyChangedCallback(orderBadgeCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (SessionStore.orderLiveData !=null){
                        if ( SessionStore.orderLiveData.get()!=null){
                            if ( SessionStore.orderLiveData.get().getProducts()!=null){

                                viewModel.count.setValue(SessionStore.orderLiveData.get().getProducts().size());

                            }

                        }
                    }
                }
            });
        }

        navigator = new FragmentNavigator(getSupportFragmentManager());
        // needsSetup is read once by setupFragments, so both checks above must come first.
        navigator.clearAll();
        navigator.setupFragments(homeFragment, searchFragment, categoryFragment, profileFragment, myProductsFragment, cartFragment, needsSetup);
        // The recorded id, the navigator's tab and the checked item are all set to the store tab
        // before the listener is attached, so this setup does not trigger onMenuItemSelected.
        selectedMenuId=R.id.menu_store;
        navigator.setCurrentTab(R.id.menu_store);
        bottomNavigation = findViewById(R.id.bottomNavigationBar);
        bottomNavigation.getMenu().findItem(R.id.menu_store).setChecked(true);
        bottomNavigation.setOnNavigationItemSelectedListener(item -> onMenuItemSelected(item));
                }

    @Override
    protected void onDestroy() {
        // Both stored callbacks are passed for removal before the superclass teardown.
        if (SessionStore.orderLiveData != null) {
            SessionStore.orderLiveData.removeOnPropertyChangedCallback(ordersCallback);
            SessionStore.orderLiveData.removeOnPropertyChangedCallback(orderBadgeCallback);
        }
        super.onDestroy();
    }
}
