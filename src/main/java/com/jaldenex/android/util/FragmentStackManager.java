package com.jaldenex.android.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Keeps one fragment stack per bottom-navigation tab, and the order in which tabs were visited.
 */
public class FragmentStackManager {

  public static final FragmentStackManager INSTANCE = new FragmentStackManager();

  private final Map<Integer, Stack<Fragment>> stacks = new HashMap<>();
  /** Visited tabs, oldest first; the last one is the current tab. */
  private final List<Integer> tabHistory = new ArrayList<>();

  private FragmentStackManager() {
  }

  public void push(int tabId, Fragment fragment) {
    Stack<Fragment> stack = stacks.get(tabId);
    if (stack == null) {
      stack = new Stack<>();
      stacks.put(tabId, stack);
    }
    stack.push(fragment);
  }

  /**
   * Removes the top fragment of the tab from its stack and from the fragment manager. The root
   * fragment of a tab is never removed; returns false when there was nothing to pop.
   */
  public boolean pop(int tabId, FragmentManager fragmentManager) {
    Stack<Fragment> stack = stacks.get(tabId);
    if (stack == null || stack.size() <= 1) {
      return false;
    }
    Fragment fragment = stack.pop();
    FragmentTransaction ft = fragmentManager.beginTransaction();
    ft.remove(fragment);
    ft.commit();
    return true;
  }

  /** The tab's stack, or null if nothing was pushed for it. */
  public Stack<Fragment> getStack(int tabId) {
    return stacks.get(tabId);
  }

  public int getStackSize(int tabId) {
    Stack<Fragment> stack = stacks.get(tabId);
    return stack == null ? 0 : stack.size();
  }

  /**
   * Position of the current tab in the visiting order: 1 for the first tab visited, 0 when no tab is
   * current. Back moves to the previous tab only while this is above 1.
   */
  public int getCurrentTab() {
    return tabHistory.size();
  }

  public void setCurrentTab(int tabId) {
    tabHistory.remove(Integer.valueOf(tabId));
    tabHistory.add(tabId);
  }

  /**
   * Leaves the current tab and returns the tab visited before it, or 0 when there is none.
   */
  public int getLastTab() {
    if (!tabHistory.isEmpty()) {
      tabHistory.remove(tabHistory.size() - 1);
    }
    return tabHistory.isEmpty() ? 0 : tabHistory.get(tabHistory.size() - 1);
  }

  public void clear() {
    stacks.clear();
    tabHistory.clear();
  }
}
