/*
 * Searches products as the user types and shows the matches in a list. loadContent subscribes to
 * text changes of the search box and pipes each settled query through searchProducts, a Retrofit
 * search call, into the Observer that fills productCount and productsRecyclerView.
 * FeaturedProductsViewModel also delivers lists into the same views through showSearchResults. The
 * voice button starts speech recognition, and onActivityResult writes the first result into the
 * search box, which feeds the same pipeline. onDestroyView disposes the text subscription.
 */
package com.jaldenex.android.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaldenex.android.R;
import com.jaldenex.android.api.ApiService;
import com.jaldenex.android.binding.SearchBaseBinding;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.model.api.Search;
import com.jaldenex.android.ui.adapter.ProductListAdapter;
import com.jaldenex.android.auth.fragments.UnAuthenticatedFragment;
import com.jaldenex.android.util.FragmentNavigator;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.util.Utility;
import com.jaldenex.android.util.listeners.OnProductListener;
import com.jaldenex.android.viewmodel.CounterViewModel;
import com.jaldenex.android.viewmodel.FeaturedProductsViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchFragment extends ProfileComponentFragmentBase implements OnProductListener {

    /**
     * These three stay null until assigned from outside the class.
     */
    OrderFragment storeFragment;
    ProductFragment productDetailFragment;
    UnAuthenticatedFragment fallbackFragment;

    /**
     * Request code of the speech recognition activity; onActivityResult acts only on results
     * carrying it.
     */
    private int speechRequestCode = 1255;

    private FeaturedProductsViewModel viewModel;
    private SearchBaseBinding binding;
    private FragmentNavigator navigator;

    private ProgressBar progressBar;
    /**
     * Starts true and is cleared in loadContent when no auth token is stored; nothing in this
     * class sets it back.
     */
    private boolean loggedIn = true;
    private EditText searchInput;
    private String authToken;
    /**
     * Handle of the text-change subscription, captured in onSubscribe and disposed in
     * onDestroyView.
     */
    private Disposable searchDisposable;

    private void showSearchResults(List<Product> products) {
        // A null list is ignored; otherwise the progress bar is hidden and the list replaced, e.g.
        // 7 products show 7 followed by the label.
        if (products != null) {
            progressBar.setVisibility(View.GONE);
            final int size = products.size();
            String count = Integer.toString(size);
            binding.productCount.setText( count + " محصول");
            ProductListAdapter adapter = new ProductListAdapter(products, this);
            binding.productsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.productsRecyclerView.setAdapter(adapter);
            binding.productDescription.setVisibility(View.VISIBLE);
        }
    }

    private void onSearchClicked(View view) {
        // storeFragment needs both a stored token and a session user; otherwise fallbackFragment
        // opens, in both cases on the search tab.
        if (loggedIn && SessionStore.getUserLiveData().get() != null) {
            navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
            navigator.selectTab(R.id.menu_search, storeFragment);
        } else {
            navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
            navigator.selectTab(R.id.menu_search, fallbackFragment);
        }
    }

    private void onVoiceSearchClicked(View view) {
        startVoiceRecognition();
    }

    private void startVoiceRecognition() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // Free-form model, for open speech rather than short commands.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en");
        // Both extras use the same key, so the later value, fa, is the one the intent carries.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "لطفا صحبت کنید");
        try {
            // If no app can handle speech recognition, the exception is caught and a toast is
            // shown instead.
            startActivityForResult(intent, speechRequestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "گوشی شما ازاین قابلیت پشتیبانی نمی کند", Toast.LENGTH_SHORT).show();
        }
    }

    private ObservableSource<Search> searchProducts(String query) {
        Log.d("jfdhgklfdg", "jksdhfjdhsg3" + query);

        // searchProducts is called from switchMap, downstream of debounce, which emits on a
        // background scheduler, so the progress bar is shown through runOnUiThread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.VISIBLE);
            }
        });

        // The request runs on the io scheduler. onErrorReturn turns a failure into a new Search so
        // the outer text-change chain keeps running, and the result is delivered on the main
        // thread.
        return Utility.buildRetrofitV1(
                true).create(ApiService.class).search(query)
                .subscribeOn(Schedulers.io())
                .onErrorReturn((throwable) -> new Search())
                .onErrorComplete()
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Inside the anonymous Observer below, this means the Observer, so this field carries the
     * fragment's onProductSelected into the adapter.
     */
    private OnProductListener productClickListener = this::onProductSelected;

    @Override
    protected void loadContent() {
        // progressBar must be set before any search or view-model result arrives, since both paths
        // use it.
        progressBar = binding.progress;

        // An empty auth token marks the user as logged out.
        authToken = SessionStore.decryptPref(SessionStore.authTokenKey, getContext());
        if (authToken.length() == 0)
            loggedIn = false;

        // searchInput is kept so onActivityResult can write into it. In the chain below, debounce
        // waits for 100 ms without typing, the filter passes only queries of two or more
        // characters, and distinctUntilChanged drops a repeat of the previous query. switchMap
        // drops the result of a search still running when a newer query arrives. For example,
        // typing "sh" then "sho" within 100 ms yields a single search for "sho".
        searchInput = binding.searchInput;

        // skip(1) drops the value emitted on subscription
        com.jakewharton.rxbinding4.widget.RxTextView.textChangeEvents(searchInput)
                .debounce(100, TimeUnit.MILLISECONDS)
                .skip(1)
                .map(com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent::getText)
                .map(CharSequence::toString)
                .filter(query -> query.length() > 1)
                .distinctUntilChanged()
                .doOnError(Throwable::printStackTrace)
                .switchMap(this::searchProducts)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Search>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d("onSubscribe", "onSubscribe" + d);
                        // Subscribing with an Observer returns nothing, so this callback is the
                        // only place the Disposable can be kept.
                        searchDisposable = d;
                    }

                    @Override
                    public void onNext(Search search) {
                        Log.d("onNext", "onNext" + search.getId());
                        // Runs on the main thread; the progress bar shown in searchProducts is
                        // hidden for every result, including one made from an error.
                        progressBar.setVisibility(View.GONE);
                        // A result without a product list shows a toast and leaves the previous
                        // list in place.
                        if (search.getProduct() == null)
                            Toast.makeText(getActivity(), "محصولی یافت نشد", Toast.LENGTH_SHORT).show();
                        else {
                            // A product list replaces the adapter and the count, e.g. 12 products
                            // show 12 followed by the label.
                            final int size = search.getProduct().size();
                            String count = Integer.toString(size);
                            binding.productCount.setText( count + " محصول");
                            ProductListAdapter adapter = new ProductListAdapter(search.getProduct(), productClickListener);
                            binding.productsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            binding.productsRecyclerView.setAdapter(adapter);
                            binding.productDescription.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Search failures become results inside searchProducts, so only a failure
                        // elsewhere in the chain reaches here; it is logged and the subscription
                        // ends.
                        Log.d("onError", "onError" + e);
                    }

                    @Override
                    public void onComplete() {
                        Log.d("onComplete", "onComplete");
                    }
                });
    }

    /**
     * The view model results and live search both write productCount and productsRecyclerView.
     * Whichever arrives last is shown.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void observeViewModel() {
        viewModel.getProducts().observe(this, this::showSearchResults);
    }

    @Override
    protected void setListeners() {
        binding.toolbarBinding.imageTwo.setOnClickListener(this::onSearchClicked);
        // The retry button starts voice recognition.
        binding.retryButton.setOnClickListener(this::onVoiceSearchClicked);

    }

    @Override
    public void onProductSelected(Product product) {
        // The fragment's root view is used as the shared element, with position passed as 1.
        openProductDetail(getView(), 1, product);
    }

    public void openProductDetail(View transitionView, int position, Product product) {
        // Below Lollipop the click opens nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Bundle bundle = new Bundle();
            bundle.putString("productId", product.getId());
            bundle.putInt("menu_id", R.id.menu_search);

            // The same injected productDetailFragment gets new arguments and transitions on each
            // call.
            productDetailFragment.setArguments(bundle);

            Transition changeTransform = TransitionInflater.from(getContext()). inflateTransition(R.transition.change_image_transform);
            Transition explodeTransform = TransitionInflater.from(getContext()). inflateTransition(android.R.transition.fade);

            productDetailFragment.setSharedElementEnterTransition(changeTransform);
            productDetailFragment.setEnterTransition(explodeTransform);

            bundle.putString("EXTRA_TRANSITION_NAME", product.getId());
            bundle.putSerializable("EXTRA_ANIMAL_ITEM", product);
            transitionView.setTransitionName(product.getId());

            navigator = new FragmentNavigator(requireActivity().getSupportFragmentManager());
            // Opens on the search tab with transitionView as the shared element, named by the
            // product id.
            navigator.selectTabWithView(R.id.menu_search, productDetailFragment,transitionView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled recognition and missing data.
        if (requestCode == speechRequestCode && resultCode == Activity.RESULT_OK && null != data) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // The first recognized phrase is written into the box, which fires a text-change
            // event, so it is searched like typed text once it passes debounce and the
            // two-character filter.
            searchInput.setText(result.get(0));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // FeaturedProductsViewModel is scoped to this fragment, while CounterViewModel is taken
        // from the activity and shared with its other fragments.
        viewModel = new ViewModelProvider(this).get(FeaturedProductsViewModel.class);
        binding.setPresenter(viewModel);

        sharedViewModel = new ViewModelProvider(requireActivity()).get(CounterViewModel.class);
        binding.setViewModel(sharedViewModel);

        binding.setLifecycleOwner(this);

    }

    @Override
    public void onDestroyView() {
        // Disposing stops text events and any running search from reaching the binding after the
        // view is gone; clearing the field makes a second call skip this.
        if (searchDisposable != null) {
            searchDisposable.dispose();
            searchDisposable = null;
        }
        super.onDestroyView();
    }

}
