/*
 * Gathers the fragment-level injection and listener interfaces of the main UI fragments and the
 * authentication fragments into one abstract type, together with Hilt's FragmentComponent, the
 * fragment entry point for default view-model factories and the GeneratedComponent marker. The
 * class has no body, so it adds no state or behaviour of its own; whatever extends it must supply
 * every method these interfaces declare. Code that needs a single object able to inject any of
 * these fragments can hold a reference of this type.
 */
package com.jaldenex.android.util;

import com.jaldenex.android.ui.fragments.AboutFragmentComponent;
import com.jaldenex.android.ui.fragments.CategoryListener;
import com.jaldenex.android.ui.fragments.CategorySelectionListener;
import com.jaldenex.android.ui.fragments.DetailInjector;
import com.jaldenex.android.ui.fragments.FrequentlyAskedQuestionsListener;
import com.jaldenex.android.ui.fragments.MainFragmentComponent;
import com.jaldenex.android.ui.fragments.MoreInfoListener;
import com.jaldenex.android.ui.fragments.OrderFragmentInjector;
import com.jaldenex.android.ui.fragments.OrderFragmentMembersInjector;
import com.jaldenex.android.ui.fragments.OtherVersionsListener;
import com.jaldenex.android.ui.fragments.ReplyCommentCallback;
import com.jaldenex.android.ui.fragments.ResultCallback;
import com.jaldenex.android.ui.fragments.SeeMoreCommentsListener;
import com.jaldenex.android.ui.fragments.ShowFilesListener;
import com.jaldenex.android.ui.fragments.StoreFragmentComponent;
import com.jaldenex.android.ui.fragments.VideoFileListener;
import com.jaldenex.android.auth.fragments.ForgotPasswordCodeFragmentMembersInjector;
import com.jaldenex.android.auth.fragments.ForgotPasswordFragmentComponent;
import com.jaldenex.android.auth.fragments.LoginFragmentComponent;
import com.jaldenex.android.auth.fragments.UnAuthenticatedFragmentMembersInjector;
import com.jaldenex.android.auth.fragments.VerifySmsHostMembersInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Adding or removing a fragment's interface here changes what every concrete subclass must
 * implement, so both sides have to change together.
 */
public abstract class BaseRepository implements AboutFragmentComponent, CategoryListener, CategorySelectionListener,
                                                SeeMoreCommentsListener, DetailInjector, MoreInfoListener,
                                                FrequentlyAskedQuestionsListener, OrderFragmentMembersInjector,
                                                OtherVersionsListener, MainFragmentComponent, ReplyCommentCallback,
                                                ResultCallback, OrderFragmentInjector, ShowFilesListener,
                                                VideoFileListener, StoreFragmentComponent,
                                                ForgotPasswordCodeFragmentMembersInjector,
                                                ForgotPasswordFragmentComponent, LoginFragmentComponent,
                                                VerifySmsHostMembersInjector, UnAuthenticatedFragmentMembersInjector,
                FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {

}
