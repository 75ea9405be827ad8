/*
 * Combines Hilt's activity-retained component with its activity component builder and retained
 * lifecycle entry points in one empty abstract type for a subclass to implement.
 */
package com.jaldenex.android.util;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseService implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {

}
