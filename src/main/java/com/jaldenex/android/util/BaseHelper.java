/*
 * Declares an empty abstract type that joins the authentication, main and TV activity component
 * interfaces with Hilt's activity component, view-model factory entry point and fragment component
 * builder entry point; a concrete subclass must implement all their methods.
 */
package com.jaldenex.android.util;

import com.jaldenex.android.view.activities.AuthenticationActivityComponent;
import com.jaldenex.android.view.activities.MainActivityComponent;
import com.jaldenex.android.view.activities.MainTvActivityComponent;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHelper implements AuthenticationActivityComponent, MainActivityComponent, MainTvActivityComponent, ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {

}
