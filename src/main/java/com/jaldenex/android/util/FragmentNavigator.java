/*
 * Drives tab navigation over one FragmentManager and the shared FragmentStackManager singleton,
 * which keeps a fragment stack per bottom-menu id. setupFragments must run first: it adds every
 * root fragment to R.id.fragment_container with a fixed tag, leaves only the store visible, and
 * pushes each root onto its tab's stack. Later selections add the new fragment to the container
 * and push it onto that tab's stack. Popping, sizes and current/last tab are delegated to the
 * stack manager.
 */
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

  /**
   * A singleton, so the stacks outlive this navigator and are shared with every other
   * FragmentNavigator instance.
   */
  private FragmentStackManager tabStacks = FragmentStackManager.INSTANCE;
  private FragmentManager fragmentManager;

  public FragmentNavigator(FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
  }

  /**
   * A fragment already added cannot be added again, so it is first removed in its own transaction.
   * The add follows as a separate commit, and commits run in order.
   */
  private void showFragment(Fragment fragment) {
    if (fragment.isAdded()) {
      FragmentTransaction ft = fragmentManager.beginTransaction();
      ft.remove(fragment);
      ft.commit();
    }
    FragmentTransaction ft = fragmentManager.beginTransaction();
    // The tag is built from the bits of a random double, so repeated adds get differing tags
    // rather than colliding with the fixed root tags.
    ft.add(R.id.fragment_container, fragment, Long.toHexString(Double.doubleToLongBits(Math.random())));
    ft.commit();
  }

  private void showStoreFragment(Fragment fragment, View view) {
    fragmentManager.findFragmentByTag("store");
    if (fragment.isAdded()) {
      FragmentTransaction ft = fragmentManager.beginTransaction();
      ft.remove(fragment);
      ft.commit();
    }
    FragmentTransaction ft = fragmentManager.beginTransaction();
    // Reordering is allowed and the view is registered by its transition name, which fragment
    // shared-element transitions need. The view must have a transition name set.
    ft.setReorderingAllowed(true);
    ft.addSharedElement(view, androidx.core.view.ViewCompat.getTransitionName(view));
    ft.add(R.id.fragment_container, fragment, Long.toHexString(Double.doubleToLongBits(Math.random())));
    ft.commit();
  }

  /**
   * Shows the fragment and records it as the newest entry of that tab's stack.
   */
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

    // Each root is added in its own transaction. The store is the only one left visible; the
    // others are added and immediately hidden.
    FragmentTransaction ft3 = fragmentManager.beginTransaction();
    ft3.add(R.id.fragment_container, storeFragment, "store");
    ft3.commit();

    FragmentTransaction ft4 = fragmentManager.beginTransaction();
    ft4.add(R.id.fragment_container, categoryFragment, "category");
    ft4.hide(categoryFragment);
    ft4.commit();

    FragmentTransaction ft1 = fragmentManager.beginTransaction();
    ft1.add(R.id.fragment_container, profileFragment, "profile");
    ft1.hide(profileFragment);
    ft1.commit();

    FragmentTransaction ft2 = fragmentManager.beginTransaction();
    ft2.add(R.id.fragment_container, searchFragment, "search");
    ft2.hide(searchFragment);
    ft2.commit();

    FragmentTransaction ft5 = fragmentManager.beginTransaction();
    ft5.add(R.id.fragment_container, myProductsFragment, "myProducts");
    ft5.hide(myProductsFragment);
    ft5.commit();

    // showUnAuthenticated is unboxed only when the session is not offline, and a null value would
    // then throw NullPointerException.
    if (!SessionStore.isOffline() && showUnAuthenticated) {
      // Without a session the my-products tab gets the unauthenticated fragment instead
      myProductsFragment = new UnAuthenticatedFragment();
      FragmentTransaction ft6 = fragmentManager.beginTransaction();
      ft6.add(R.id.fragment_container, myMarksFragment, "un_authenticated");
      ft6.hide(myMarksFragment);
      ft6.commit();

      FragmentTransaction ft7 = fragmentManager.beginTransaction();
      ft7.add(R.id.fragment_container, myProductsFragment, "un_authenticated2");
      ft7.hide(myProductsFragment);
      ft7.commit();
      tabStacks.push(R.id.menu_profile, myMarksFragment);
    } else {
      tabStacks.push(R.id.menu_profile, profileFragment);
    }

    // In the unauthenticated branch this pushes the new UnAuthenticatedFragment rather than the
    // passed-in my-products fragment, which stays added but hidden under "myProducts".
    tabStacks.push(R.id.menu_my_products, myProductsFragment);
    tabStacks.push(R.id.menu_category, categoryFragment);
    tabStacks.push(R.id.menu_store, storeFragment);
    tabStacks.push(R.id.menu_search, searchFragment);

    // Always the profile fragment that was passed in, even when the profile tab's stack root is
    // myMarksFragment.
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
    // Nothing happens when both ids are the same. A tab with no stack is skipped, and every
    // fragment in a stack gets its own transaction.
    if (newTabId != oldId) {
      Stack<Fragment> oldStack = tabStacks.getStack(oldId);

      if (oldStack != null) {
        for (Fragment fragment : oldStack) {
          FragmentTransaction ft = fragmentManager.beginTransaction();
          ft.show(fragment);
          ft.commit();
        }
      }

      Stack<Fragment> newStack = tabStacks.getStack(newTabId);
      if (newStack != null) {
        for (Fragment fragment : newStack) {
          FragmentTransaction ft = fragmentManager.beginTransaction();
          ft.hide(fragment);
          ft.commit();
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
    // Ids other than these five menu items are ignored and nothing is shown.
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
      // Only the store tab uses the shared-element path, so view matters only for that id.
      case R.id.menu_store:
        showStoreTab(fragment, tabId, view);
        break;
      default:
        break;
    }
  }

  /**
   * The stack manager gets the FragmentManager so it can act on the popped fragment. The result is
   * its success flag.
   */
  public boolean popBackStack(int tabId) {
    return tabStacks.pop(tabId, fragmentManager);
  }

  public void clearTabStack(final int tabId) {
    // The size is read once before the loop, so the tab is popped exactly that many times even
    // though the stack shrinks as it goes.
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
