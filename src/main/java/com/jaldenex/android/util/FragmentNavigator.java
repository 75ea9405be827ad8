package com.jaldenex.android.util;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaldenex.android.R;
import com.jaldenex.android.auth.fragments.UnAuthenticatedFragment;

import java.util.Stack;

/**
 * Class responsible by handle with navigation.
 */
public class FragmentNavigator {

  private FragmentStackManager tabStacks = FragmentStackManager.INSTANCE;
  private FragmentManager fragmentManager;

  public FragmentNavigator(FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
  }

  private void showFragment(Fragment fragment) {
    if (fragment.isAdded()) {
      FragmentTransaction ft = fragmentManager.i();
      ft.r(fragment);
      ft.j();
    }
    FragmentTransaction ft = fragmentManager.i();
    ft.c(R.id.fragment_container, fragment, Long.toHexString(Double.doubleToLongBits(Math.random())));
    ft.j();
  }

  private void showStoreFragment(Fragment fragment, View view) {
    fragmentManager.X("store");
    if (fragment.isAdded()) {
      FragmentTransaction ft = fragmentManager.i();
      ft.r(fragment);
      ft.j();
    }
    FragmentTransaction ft = fragmentManager.i();
    ft.v(true);
    ft.addSharedElement(view, d.h.l.v.J(view));
    ft.c(R.id.fragment_container, fragment, Long.toHexString(Double.doubleToLongBits(Math.random())));
    ft.j();
  }

  private void showTabFragment(Fragment fragment, int tabId) {
    showFragment(fragment);
    tabStacks.push(tabId, fragment);
  }

  private void showStoreTab(Fragment fragment, int tabId, View view) {
    showStoreFragment(fragment, view);
    tabStacks.push(tabId, fragment);
  }

  /**
   * Setup of the container where all fragment will appear
   *
   * @param profileFragment fragment instance of profile
   * @param categoryFragment fragment instance of category
   * @param storeFragment fragment instance of store
   * @param searchFragment fragment instance of search
   * @param myProductsFragment fragment instance of myproducts category
   * @param showUnAuthenticated boolean to test if unauthemticated fragment will show
   * @return the profile fragment
   */
  public Fragment setupFragments(Fragment profileFragment, Fragment categoryFragment, Fragment storeFragment,
      Fragment searchFragment, Fragment myProductsFragment, Fragment myMarksFragment,
      Boolean showUnAuthenticated) {

    FragmentTransaction ft3 = fragmentManager.i();
    ft3.c(R.id.fragment_container, storeFragment, "store");
    ft3.j();

    FragmentTransaction ft4 = fragmentManager.i();
    ft4.c(R.id.fragment_container, categoryFragment, "category");
    ft4.q(categoryFragment);
    ft4.j();

    FragmentTransaction ft1 = fragmentManager.i();
    ft1.c(R.id.fragment_container, profileFragment, "profile");
    ft1.q(profileFragment);
    ft1.j();

    FragmentTransaction ft2 = fragmentManager.i();
    ft2.c(R.id.fragment_container, searchFragment, "search");
    ft2.q(searchFragment);
    ft2.j();

    FragmentTransaction ft5 = fragmentManager.i();
    ft5.c(R.id.fragment_container, myProductsFragment, "myProducts");
    ft5.q(myProductsFragment);
    ft5.j();

    if (!SessionStore.isTokenPresent() && showUnAuthenticated) {
      // Without a session the my-products tab gets the unauthenticated fragment instead
      myProductsFragment = new UnAuthenticatedFragment();
      FragmentTransaction ft6 = fragmentManager.i();
      ft6.c(R.id.fragment_container, myMarksFragment, "un_authenticated");
      ft6.q(myMarksFragment);
      ft6.j();

      FragmentTransaction ft7 = fragmentManager.i();
      ft7.c(R.id.fragment_container, myProductsFragment, "un_authenticated2");
      ft7.q(myProductsFragment);
      ft7.j();
      tabStacks.push(R.id.menu_profile, myMarksFragment);
    } else {
      tabStacks.push(R.id.menu_profile, profileFragment);
    }

    tabStacks.push(R.id.menu_my_products, myProductsFragment);
    tabStacks.push(R.id.menu_category, categoryFragment);
    tabStacks.push(R.id.menu_store, storeFragment);
    tabStacks.push(R.id.menu_search, searchFragment);

    return profileFragment;
  }

  /**
   * Clears all tab stacks
   */
  public void clearAll() {
    tabStacks.clear();
  }

  public int getStackSize(int tabId) {
    return tabStacks.getStackSize(tabId);
  }

  public int getCurrentTab() {
    return tabStacks.getCurrentTab();
  }

  /**
   * Does the actual transaction for switching tabs.
   */
  public void switchTab(int newTabId, int oldId) {
    if (newTabId != oldId) {
      Stack<Fragment> oldStack = tabStacks.getStack(oldId);

      if (oldStack != null) {
        for (Fragment fragment : oldStack) {
          FragmentTransaction ft = fragmentManager.i();
          ft.w(fragment);
          ft.j();
        }
      }

      Stack<Fragment> newStack = tabStacks.getStack(newTabId);
      if (newStack != null) {
        for (Fragment fragment : newStack) {
          FragmentTransaction ft = fragmentManager.i();
          ft.q(fragment);
          ft.j();
        }
      }
    }
  }

  /**
   * Selects a tab. Will take care of showing the fragment.
   *
   * @param tabId    The ID of the tab to select
   * @param fragment The fragment to show in the tab
   */
  public void selectTab(int tabId, Fragment fragment) {
    switch (tabId) {
      case R.id.menu_search:
      case R.id.menu_profile:
      case R.id.menu_category:
      case R.id.menu_my_products:
      case R.id.menu_store:
        showTabFragment(fragment, tabId);
        break;
      default:
        break;
    }
  }

  public void selectTabWithView(int tabId, Fragment fragment, View view) {
    switch (tabId) {
      case R.id.menu_search:
      case R.id.menu_profile:
      case R.id.menu_category:
      case R.id.menu_my_products:
        showTabFragment(fragment, tabId);
        break;
      case R.id.menu_store:
        showStoreTab(fragment, tabId, view);
        break;
      default:
        break;
    }
  }

  public boolean popBackStack(int tabId) {
    return tabStacks.pop(tabId, fragmentManager);
  }

  public void clearTabStack(final int tabId) {
    int count = getStackSize(tabId);
    for (int i = 0; i < count; i++) {
      popBackStack(tabId);
    }
  }

  public int getLastTab() {
    return tabStacks.getLastTab();
  }

  public void setCurrentTab(int tabId) {
    tabStacks.setCurrentTab(tabId);
  }
}
