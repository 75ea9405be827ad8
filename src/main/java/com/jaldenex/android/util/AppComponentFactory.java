/*
 * Builds the app's object graph as four nested levels: the builder makes the application
 * component, which opens activity-retained components, which open activity components, which open
 * fragment components. Each inner level is a non-static inner class, so it calls the application
 * component's private factory and inject methods directly and shares its context module and
 * PreferencesModule. The activity and fragment entry points wire the instance they are given,
 * while every dependency they set on it is built fresh through those private methods, often
 * several levels deep. Nothing built is cached: the stored state is the two modules, one lifecycle
 * per retained component, and the argument each builder holds before build.
 */
package com.jaldenex.android.util;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jaldenex.android.auth.fragments.ForgotPasswordCodeFragment;
import com.jaldenex.android.auth.fragments.ForgotPasswordCodeFragmentFactory;
import com.jaldenex.android.auth.fragments.ForgotPasswordCodeFragmentInjector;
import com.jaldenex.android.auth.fragments.ForgotPasswordFragment;
import com.jaldenex.android.auth.fragments.ForgotPasswordFragmentFactory;
import com.jaldenex.android.auth.fragments.ForgotPasswordFragmentFieldInjector;
import com.jaldenex.android.auth.fragments.LoginFragment;
import com.jaldenex.android.auth.fragments.LoginFragmentFactory;
import com.jaldenex.android.auth.fragments.LoginFragmentFieldInjector;
import com.jaldenex.android.auth.fragments.NewPasswordFragment;
import com.jaldenex.android.auth.fragments.RegisterFragment;
import com.jaldenex.android.auth.fragments.RegisterVerifySmsTokenFragment;
import com.jaldenex.android.auth.fragments.UnAuthenticatedFragment;
import com.jaldenex.android.auth.fragments.VerifySmsFragmentInjector;
import com.jaldenex.android.auth.fragments.VerifySmsHostFactory;
import com.jaldenex.android.di.PreferencesModule;
import com.jaldenex.android.di.PreferencesProvider;
import com.jaldenex.android.ui.fragments.AboutFragment;
import com.jaldenex.android.ui.fragments.AboutFragmentFactory;
import com.jaldenex.android.ui.fragments.CategoryFragment;
import com.jaldenex.android.ui.fragments.CategoryFragmentFactory;
import com.jaldenex.android.ui.fragments.DetailFragment_MembersInjector;
import com.jaldenex.android.ui.fragments.FieldInjector;
import com.jaldenex.android.ui.fragments.FileListFieldSetter;
import com.jaldenex.android.ui.fragments.FragmentProvider;
import com.jaldenex.android.ui.fragments.FragmentRouterInjector;
import com.jaldenex.android.ui.fragments.FrequentlyAskedQuestionsFragment;
import com.jaldenex.android.ui.fragments.GuideFragment;
import com.jaldenex.android.ui.fragments.MainFragmentFactory;
import com.jaldenex.android.ui.fragments.MainFragmentMembers;
import com.jaldenex.android.ui.fragments.ModelFieldInjector;
import com.jaldenex.android.ui.fragments.MoreInfoFragment;
import com.jaldenex.android.ui.fragments.MoreInfoFragmentFactory;
import com.jaldenex.android.ui.fragments.MoreInfoFragmentInjector;
import com.jaldenex.android.ui.fragments.MyProductFragment;
import com.jaldenex.android.ui.fragments.OrderFragment;
import com.jaldenex.android.ui.fragments.OrderFragmentFieldInjector;
import com.jaldenex.android.ui.fragments.OrderFragment_Factory;
import com.jaldenex.android.ui.fragments.OtherFragmentFieldSetter;
import com.jaldenex.android.ui.fragments.OtherVersionsFragment;
import com.jaldenex.android.ui.fragments.PresenterProviderFactory;
import com.jaldenex.android.ui.fragments.ProductFragment;
import com.jaldenex.android.ui.fragments.ProfileFragment;
import com.jaldenex.android.ui.fragments.ReplyCommentFragment;
import com.jaldenex.android.ui.fragments.ReplyCommentFragmentProvider;
import com.jaldenex.android.ui.fragments.ReplyCommentInjector;
import com.jaldenex.android.ui.fragments.SavedProductFragment;
import com.jaldenex.android.ui.fragments.SavedProductFragmentFactory;
import com.jaldenex.android.ui.fragments.SavedProductFragmentInjector;
import com.jaldenex.android.ui.fragments.SearchFragment;
import com.jaldenex.android.ui.fragments.SearchFragmentFactory;
import com.jaldenex.android.ui.fragments.SeeMoreCommentsFactory;
import com.jaldenex.android.ui.fragments.SeeMoreCommentsFragment;
import com.jaldenex.android.ui.fragments.SeeMoreProductsFragment;
import com.jaldenex.android.ui.fragments.SeeMoreProductsFragment_Factory;
import com.jaldenex.android.ui.fragments.StaticFieldSetters;
import com.jaldenex.android.ui.fragments.StoreFragment;
import com.jaldenex.android.ui.fragments.StoreFragment2;
import com.jaldenex.android.ui.fragments.StoreFragmentFactory;
import com.jaldenex.android.ui.fragments.StoreFragmentMembers;
import com.jaldenex.android.ui.fragments.StoreFragmentProvider;
import com.jaldenex.android.ui.fragments.VideoFileListFragment;
import com.jaldenex.android.ui.fragments.ViewModelFieldInjector;
import com.jaldenex.android.ui.fragments.WalletFragment;
import com.jaldenex.android.view.activities.AuthenticationActivity;
import com.jaldenex.android.view.activities.AuthenticationActivityFactory;
import com.jaldenex.android.view.activities.AuthenticationActivityInjector;
import com.jaldenex.android.view.activities.MainActivity;
import com.jaldenex.android.view.activities.MainActivityInjector;
import com.jaldenex.android.view.activities.MainTvActivity;
import com.jaldenex.android.view.activities.MainTvActivityInjector;

import java.util.Collections;
import java.util.Set;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.Preconditions;

/**
 * The application component and its activity-retained, activity and fragment subcomponents, written
 * the way Hilt/Dagger would generate them (no annotation processing runs in this build).
 * BaseCallbackHost, BaseService, BaseHelper and BaseRepository declare the entry points each level
 * implements. Every binding is unscoped: each injection point gets a new instance, built with its
 * factory and then given its own injected fields, as Dagger does for classes with an @Inject
 * constructor and @Inject fields.
 */
public final class AppComponentFactory {
  /**
   * Never instantiated; everything is reached through the static builder().
   */
  private AppComponentFactory() {
  }

  /**
   * Each call returns a separate builder, so each build() result is an independent component with
   * its own PreferencesModule.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  public static final class AppComponentBuilder {
    /**
     * Stays null until contextModule is called, and build() refuses to run in that state.
     */
    private ApplicationContextModule applicationContextModule;

    private AppComponentBuilder() {
    }

    /**
     * A null module fails here at once with NullPointerException from checkNotNull, not later in
     * build(). Calling it twice keeps the second module.
     */
    public AppComponentBuilder contextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Throws IllegalStateException when contextModule was never called. The return type is Object
     * and ApplicationC is private, so its entry points are reached only through BaseCallbackHost.
     */
    public Object build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new ApplicationC(applicationContextModule);
    }
  }

  /**
   * Root component that owns the modules and all private factory and inject methods; the nested
   * components only forward to them.
   */
  private static final class ApplicationC extends BaseCallbackHost {
    private final ApplicationContextModule applicationContextModule;
    /**
     * Created with the component rather than passed to the builder, so one PreferencesModule
     * serves every preferencesHolder call of this component.
     */
    private final PreferencesModule preferencesModule = new PreferencesModule();

    private ApplicationC(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
    }

    @Override
    public void onAppReady(App application) {
      // App has no injected fields.
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // The constructor reference acts as the builder: each build through it makes a new
      // ActivityRetainedC bound to this ApplicationC, so two retained scopes never share a
      // lifecycle.
      return ActivityRetainedC::new;
    }

    /**
     * Looks up the Application from the context module on every call and passes it with the shared
     * PreferencesModule to PreferencesProvider; nothing is kept here, so each activity injection
     * asks the provider again.
     */
    private PreferencesHolder preferencesHolder() {
      Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
      return PreferencesProvider.providePreferences(preferencesModule, application);
    }

    /**
     * Built with a plain constructor and given no fields; it is the leaf that many inject methods
     * below hand out, a new one each time.
     */
    private UnAuthenticatedFragment unAuthenticatedFragment() {
      return new UnAuthenticatedFragment();
    }

    /**
     * Pattern of these factory methods: create through the class's factory, then run the matching
     * inject method, which returns that same instance. Each call yields a new OrderFragment with
     * its own new WalletFragment.
     */
    private OrderFragment orderFragment() {
      return injectOrderFragment(OrderFragment_Factory.newInstance());
    }

    /**
     * One call builds a wide tree. ProductFragment ends up with three OrderFragments (inside
     * MoreInfoFragment, directly, inside SeeMoreProductsFragment) and five
     * UnAuthenticatedFragments (MoreInfoFragment, the direct ReplyCommentFragment, the
     * ReplyCommentFragment inside SeeMoreCommentsFragment, SeeMoreProductsFragment, and its own
     * handler).
     */
    private ProductFragment productFragment() {
      return injectProductFragment(FragmentProvider.create());
    }

    private MoreInfoFragment moreInfoFragment() {
      return injectMoreInfoFragment(MoreInfoFragmentFactory.create());
    }

    /**
     * The result always carries one UnAuthenticatedFragment as its target.
     */
    private ReplyCommentFragment replyCommentFragment() {
      return injectReplyCommentFragment(ReplyCommentFragmentProvider.newInstance());
    }

    /**
     * Besides its own OrderFragment and UnAuthenticatedFragment, a StoreFragment from here carries
     * a whole ProductFragment tree built by productFragment().
     */
    private StoreFragment storeFragment() {
      return injectStoreFragment(StoreFragmentFactory.createStoreFragment());
    }

    /**
     * The LoginFragment's chain runs through ForgotPasswordFragment and ForgotPasswordCodeFragment
     * down to a NewPasswordFragment, plus one RegisterFragment.
     */
    private LoginFragment loginFragment() {
      return injectLoginFragment(LoginFragmentFactory.newInstance());
    }

    /**
     * VerifySmsHostFactory.create() supplies the RegisterFragment, which then gets a new
     * RegisterVerifySmsTokenFragment.
     */
    private RegisterFragment registerFragment() {
      return injectRegisterFragment(VerifySmsHostFactory.create());
    }

    /**
     * Inject methods set fields on the instance passed in and return it, so a call fits inside a
     * setter argument or a factory method's return.
     */
    private AboutFragment injectAboutFragment(AboutFragment instance) {
      FieldInjector.injectDependency(instance, orderFragment());
      return instance;
    }

    /**
     * The two fields get two unrelated new objects; nothing links the OrderFragment to the
     * UnAuthenticatedFragment.
     */
    private CategoryFragment injectCategoryFragment(CategoryFragment instance) {
      StaticFieldSetters.setStoreFragment(instance, orderFragment());
      StaticFieldSetters.setFallbackFragment(instance, unAuthenticatedFragment());
      return instance;
    }

    private MoreInfoFragment injectMoreInfoFragment(MoreInfoFragment instance) {
      MoreInfoFragmentInjector.setStoreFragment(instance, orderFragment());
      MoreInfoFragmentInjector.setFallbackFragment(instance, unAuthenticatedFragment());
      return instance;
    }

    /**
     * Apart from one OrderFragment and one UnAuthenticatedFragment, this pulls in a full
     * ProductFragment tree through productFragment().
     */
    private MyProductFragment injectMyProductFragment(MyProductFragment instance) {
      ViewModelFieldInjector.setFolderProductsFragment(instance, orderFragment());
      ViewModelFieldInjector.setProductDetailFragment(instance, productFragment());
      ViewModelFieldInjector.setGuestProductsFragment(instance, unAuthenticatedFragment());
      return instance;
    }

    /**
     * The WalletFragment is constructed directly and gets no injection of its own, which ends this
     * branch of every graph that reaches it.
     */
    private OrderFragment injectOrderFragment(OrderFragment instance) {
      OrderFragmentFieldInjector.injectField(instance, new WalletFragment());
      return instance;
    }

    /**
     * The ReplyCommentFragment passed in is already injected with its own UnAuthenticatedFragment
     * before the setter runs.
     */
    private SeeMoreCommentsFragment injectSeeMoreCommentsFragment(SeeMoreCommentsFragment instance) {
      DetailFragment_MembersInjector.injectField(instance, replyCommentFragment());
      return instance;
    }

    /**
     * Java evaluates each argument before its setter runs, so every dependency set here is already
     * built and injected when it is assigned. None of the calls here leads back to
     * injectProductFragment, so the nesting ends.
     */
    private ProductFragment injectProductFragment(ProductFragment instance) {
      OtherFragmentFieldSetter.setListener(instance, moreInfoFragment());
      OtherFragmentFieldSetter.setCallback(instance, orderFragment());
      OtherFragmentFieldSetter.setOtherVersions(instance, new OtherVersionsFragment());
      OtherFragmentFieldSetter.setNavigator(instance, replyCommentFragment());
      OtherFragmentFieldSetter.setPlayer(instance, injectSeeMoreCommentsFragment(SeeMoreCommentsFactory.newInstance()));
      OtherFragmentFieldSetter.setFileListener(instance, injectSeeMoreProductsFragment(SeeMoreProductsFragment_Factory.newInstance()));
      OtherFragmentFieldSetter.setVideoFragment(instance, new VideoFileListFragment());
      OtherFragmentFieldSetter.setHandler(instance, unAuthenticatedFragment());
      return instance;
    }

    /**
     * The widest graph: an AboutFragment, an AuthenticationActivity with its own login and
     * register chains, a SavedProductFragment and a StoreFragment (each with its own
     * ProductFragment tree), and four directly built fragments. The WalletFragment set here and
     * the one inside orderFragment() are distinct objects.
     */
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      MainFragmentMembers.injectAboutFragment(instance, injectAboutFragment(AboutFragmentFactory.createAboutFragment()));
      MainFragmentMembers.injectAuthenticationActivity(instance, injectAuthenticationActivity(AuthenticationActivityFactory.createAuthenticationActivity()));
      MainFragmentMembers.injectUserDependency(instance, injectSavedProductFragment(SavedProductFragmentFactory.create()));
      MainFragmentMembers.injectCartDependency(instance, new FrequentlyAskedQuestionsFragment());
      MainFragmentMembers.injectTrackerDependency(instance, new GuideFragment());
      MainFragmentMembers.injectProductsFragment(instance, orderFragment());
      MainFragmentMembers.injectStoreFragment(instance, storeFragment());
      MainFragmentMembers.injectOrderDependency(instance, new WalletFragment());
      return instance;
    }

    private ReplyCommentFragment injectReplyCommentFragment(ReplyCommentFragment instance) {
      ReplyCommentInjector.injectTarget(instance, unAuthenticatedFragment());
      return instance;
    }

    /**
     * Each of the three fields gets a new object; the ProductFragment here does not share its
     * OrderFragments with the one set just above.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      ModelFieldInjector.setStoreFragment(instance, orderFragment());
      ModelFieldInjector.setProductDetailFragment(instance, productFragment());
      ModelFieldInjector.setFallbackFragment(instance, unAuthenticatedFragment());
      return instance;
    }

    private SavedProductFragment injectSavedProductFragment(SavedProductFragment instance) {
      SavedProductFragmentInjector.setProfileFragment(instance, orderFragment());
      SavedProductFragmentInjector.setProductDetailFragment(instance, productFragment());
      return instance;
    }

    /**
     * Both dependencies are new per call, matching the three-OrderFragment count traced at
     * productFragment().
     */
    private SeeMoreProductsFragment injectSeeMoreProductsFragment(SeeMoreProductsFragment instance) {
      FileListFieldSetter.setPresenter(instance, orderFragment());
      FileListFieldSetter.setHandler(instance, unAuthenticatedFragment());
      return instance;
    }

    private StoreFragment injectStoreFragment(StoreFragment instance) {
      StoreFragmentMembers.injectProductsFragment(instance, orderFragment());
      StoreFragmentMembers.injectProductDetailFragment(instance, productFragment());
      StoreFragmentMembers.injectCategoriesFragment(instance, unAuthenticatedFragment());
      return instance;
    }

    /**
     * StoreFragment2 receives a fully injected StoreFragment built by storeFragment(), not one
     * supplied by the caller.
     */
    private StoreFragment2 injectStoreFragment2(StoreFragment2 instance) {
      FragmentRouterInjector.assignRouter(instance, storeFragment());
      return instance;
    }

    /**
     * The ForgotPasswordCodeFragment gets a plain new NewPasswordFragment, which has no injection
     * step here.
     */
    private ForgotPasswordCodeFragment injectForgotPasswordCodeFragment(ForgotPasswordCodeFragment instance) {
      ForgotPasswordCodeFragmentInjector.setNextFragment(instance, new NewPasswordFragment());
      return instance;
    }

    /**
     * The step-three field receives a ForgotPasswordCodeFragment that is injected before it is
     * set.
     */
    private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
      ForgotPasswordFragmentFieldInjector.injectStepThreeFragment(instance, injectForgotPasswordCodeFragment(ForgotPasswordCodeFragmentFactory.create()));
      return instance;
    }

    /**
     * The ForgotPasswordFragment is built and injected before the RegisterFragment, following
     * Java's left-to-right statement order; the two branches share nothing.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginFragmentFieldInjector.injectForgotPasswordFragment(instance, injectForgotPasswordFragment(ForgotPasswordFragmentFactory.newInstance()));
      LoginFragmentFieldInjector.injectRegisterFragment(instance, registerFragment());
      return instance;
    }

    /**
     * Each RegisterFragment gets its own new RegisterVerifySmsTokenFragment.
     */
    private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
      VerifySmsFragmentInjector.setVerifySmsFragment(instance, new RegisterVerifySmsTokenFragment());
      return instance;
    }

    /**
     * Reached both from the activity entry point, on the activity the framework passes, and from
     * injectProfileFragment, on one made by AuthenticationActivityFactory. Each gets two
     * RegisterFragments: one set here and one inside its LoginFragment.
     */
    private AuthenticationActivity injectAuthenticationActivity(AuthenticationActivity instance) {
      AuthenticationActivityInjector.injectAuthenticator(instance, loginFragment());
      AuthenticationActivityInjector.injectAuthSession(instance, registerFragment());
      return instance;
    }

    /**
     * Adds no bindings of its own; it holds the retained lifecycle and opens activity components
     * that still reach ApplicationC's private methods.
     */
    private final class ActivityRetainedC extends BaseService {
      // Activity-retained scoped: one per retained component; its onCleared listeners run when the
      // retained view model is cleared.
      private final ActivityRetainedLifecycle lifecycle = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

      @Override
      public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // Returns the same object for the whole life of this component, so anything registered on
        // it stays with this retained scope across the activity components it opens.
        return lifecycle;
      }

      @Override
      public ActivityComponentBuilder activityComponentBuilder() {
        // A new builder on every call, so an activity set on one builder never reaches another.
        return new ActivityCBuilder();
      }

      private final class ActivityCBuilder implements ActivityComponentBuilder {
        /**
         * Null until activity() is called; build() requires it.
         */
        private Activity activity;

        @Override
        public ActivityCBuilder activity(Activity activity) {
          // A null activity is rejected here with NullPointerException.
          this.activity = Preconditions.checkNotNull(activity);
          return this;
        }

        @Override
        public ActivityComponent build() {
          // Throws IllegalStateException if activity() was never called, so activity() must come
          // before build().
          Preconditions.checkBuilderRequirement(activity, Activity.class);
          return new ActivityC();
        }
      }

      /**
       * Activity entry points: each wires the activity it is given, creating every dependency anew
       * through ApplicationC's private methods.
       */
      private final class ActivityC extends BaseHelper {
        @Override
        public void injectAuthenticationActivity(AuthenticationActivity authenticationActivity) {
          // The call is qualified with ApplicationC.this because ActivityC declares a method of
          // the same name; an unqualified call would resolve to this method and recurse without
          // end.
          ApplicationC.this.injectAuthenticationActivity(authenticationActivity);
        }

        @Override
        public void injectMainActivity(MainActivity mainActivity) {
          // Seven fields, each from a separately built graph. Two activities injected one after
          // the other share no fragment objects built here.
          MainActivityInjector.injectMainRepository(mainActivity, injectCategoryFragment(CategoryFragmentFactory.create()));
          MainActivityInjector.injectMainSession(mainActivity, injectMyProductFragment(PresenterProviderFactory.newInstance()));
          MainActivityInjector.injectMainSettings(mainActivity, injectProfileFragment(MainFragmentFactory.createMainFragment()));
          MainActivityInjector.injectMainCache(mainActivity, injectSearchFragment(SearchFragmentFactory.create()));
          MainActivityInjector.injectMainPreferences(mainActivity, preferencesHolder());
          MainActivityInjector.injectMainApi(mainActivity, injectStoreFragment2(StoreFragmentProvider.newInstance()));
          MainActivityInjector.injectMainNavigator(mainActivity, unAuthenticatedFragment());
        }

        @Override
        public void injectMainTvActivity(MainTvActivity mainTVActivity) {
          // Same seven dependencies in the same order as injectMainActivity, set through the TV
          // activity's own injector.
          MainTvActivityInjector.injectTvRepository(mainTVActivity, injectCategoryFragment(CategoryFragmentFactory.create()));
          MainTvActivityInjector.injectTvSession(mainTVActivity, injectMyProductFragment(PresenterProviderFactory.newInstance()));
          MainTvActivityInjector.injectTvSettings(mainTVActivity, injectProfileFragment(MainFragmentFactory.createMainFragment()));
          MainTvActivityInjector.injectTvCache(mainTVActivity, injectSearchFragment(SearchFragmentFactory.create()));
          MainTvActivityInjector.injectTvPreferences(mainTVActivity, preferencesHolder());
          MainTvActivityInjector.injectTvApi(mainTVActivity, injectStoreFragment2(StoreFragmentProvider.newInstance()));
          MainTvActivityInjector.injectTvNavigator(mainTVActivity, unAuthenticatedFragment());
        }

        @Override
        public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
          // No Hilt view models: the activity keeps its own default factory.
          return Collections.emptySet();
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
          // A new builder per call, as for activities.
          return new FragmentCBuilder();
        }

        private final class FragmentCBuilder implements FragmentComponentBuilder {
          /**
           * Null until fragment() is called; build() requires it.
           */
          private Fragment fragment;

          @Override
          public FragmentCBuilder fragment(Fragment fragment) {
            // A null fragment is rejected here with NullPointerException.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
          }

          @Override
          public FragmentComponent build() {
            // Throws IllegalStateException if fragment() was never called.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentC();
          }
        }

        // Fragments whose classes declare no injected fields (FrequentlyAskedQuestionsFragment,
        // GuideFragment, VideoFileListFragment, UnAuthenticatedFragment) have nothing to set.
        private final class FragmentC extends BaseRepository {
          /**
           * Each entry point here forwards the fragment the framework created to ApplicationC's
           * matching inject method. Unqualified calls reach those methods because FragmentC
           * declares none with the same names.
           */
          @Override
          public void inject(AboutFragment fragment) {
            injectAboutFragment(fragment);
          }

          @Override
          public void onRouterChanged(StoreFragment2 storeFragment) {
            // The router field is filled with a new StoreFragment and its whole graph, built by
            // storeFragment().
            injectStoreFragment2(storeFragment);
          }

          @Override
          public void onCategoryOpened(CategoryFragment categoryFragment) {
            injectCategoryFragment(categoryFragment);
          }

          @Override
          public void onInjected(FrequentlyAskedQuestionsFragment fragment) {
          }

          @Override
          public void inject(GuideFragment loginFragment) {
          }

          @Override
          public void onMoreInfoRequested(MoreInfoFragment infoFragment) {
            injectMoreInfoFragment(infoFragment);
          }

          @Override
          public void onSelected(MyProductFragment fragment) {
            injectMyProductFragment(fragment);
          }

          @Override
          public void inject(OrderFragment fragment) {
            injectOrderFragment(fragment);
          }

          @Override
          public void onVersionSelected(ProductFragment fragment) {
            // Runs the full ProductFragment injection traced at productFragment() on the given
            // instance.
            injectProductFragment(fragment);
          }

          @Override
          public void inject(ProfileFragment fragment) {
            // Runs the widest injection in the graph on the given instance, building all of its
            // nested fragments anew.
            injectProfileFragment(fragment);
          }

          @Override
          public void onReplyCommentSelected(ReplyCommentFragment fragment) {
            injectReplyCommentFragment(fragment);
          }

          @Override
          public void onResult(SearchFragment fragment) {
            injectSearchFragment(fragment);
          }

          @Override
          public void inject(SeeMoreCommentsFragment loginFragment) {
            injectSeeMoreCommentsFragment(loginFragment);
          }

          @Override
          public void inject(SeeMoreProductsFragment fragment) {
            injectSeeMoreProductsFragment(fragment);
          }

          @Override
          public void onVideoFragmentChanged(VideoFileListFragment fragment) {
          }

          @Override
          public void inject(StoreFragment fragment) {
            injectStoreFragment(fragment);
          }

          @Override
          public void injectNextFragment(ForgotPasswordCodeFragment instance) {
            injectForgotPasswordCodeFragment(instance);
          }

          @Override
          public void injectFragment(ForgotPasswordFragment forgotPasswordFragment) {
            injectForgotPasswordFragment(forgotPasswordFragment);
          }

          @Override
          public void injectFragment(LoginFragment loginFragment) {
            injectLoginFragment(loginFragment);
          }

          @Override
          public void injectVerifySmsFragment(RegisterFragment instance) {
            injectRegisterFragment(instance);
          }

          @Override
          public void injectFragment(UnAuthenticatedFragment injected) {
          }

          @Override
          public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
            // No Hilt view models: the fragment keeps its own default factory.
            return Collections.emptySet();
          }
        }
      }
    }
  }
}
