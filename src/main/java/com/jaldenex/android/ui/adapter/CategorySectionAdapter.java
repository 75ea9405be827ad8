/*
 * Builds one section per sub-category, each with a title, a horizontal list of its products, a
 * "see more" tap and a vertical list of banners. Rows come from the categories list. Banners come
 * from the parent category given to the constructor and are filtered per row by findBanners, which
 * matches the parent's images against pivot records in its banner metadata. Every nested product
 * and banner list shares one RecycledViewPool owned by this adapter. A product tap reports the
 * sub-category id to the link listener before passing the tap to the product listener.
 */
package com.jaldenex.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.binding.ShopCategoryBaseBinding;
import com.jaldenex.android.model.api.Banner;
import com.jaldenex.android.model.api.Category;
import com.jaldenex.android.model.api.CategoryBannerPivots;
import com.jaldenex.android.model.api.Image;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.util.App;
import com.jaldenex.android.util.listeners.OnCategoryItemListener;
import com.jaldenex.android.util.listeners.OnLinkClickListener;
import com.jaldenex.android.util.listeners.OnProductItemListener;
import com.jaldenex.android.util.listeners.OnTextListener;

import java.util.ArrayList;
import java.util.List;

public class CategorySectionAdapter extends RecyclerView.Adapter<CategorySectionAdapter.SectionViewHolder>  {

    /**
     * Receives "see more" taps along with the section's text view, position and category.
     */
    private OnCategoryItemListener sectionListener;
    private OnProductItemListener productListener;
    private OnTextListener bannerListener;
    private OnLinkClickListener categoryListener;
    private List<Category> categories;


    /**
     * Holds only the ProductAdapter made by the most recent bind; each row keeps its own through
     * its RecyclerView.
     */
    private ProductAdapter productAdapter;
    /**
     * One pool shared by every nested RecyclerView this adapter binds, so item views can move
     * between sections.
     */
    private RecyclerView.RecycledViewPool viewPool;
    /**
     * The parent category whose banners and banner metadata are filtered for every section.
     */
    private Category category;
    /**
     * Overwritten on each bind with that row's filtered banners.
     */
    private List<Banner> banners;

    public CategorySectionAdapter(Category category, List<Category> categories, FragmentActivity requireActivity,
                                  OnCategoryItemListener listener,
                                  OnProductItemListener productListener,
                                  OnTextListener bannerListener,
                                  OnLinkClickListener categoryListener) {
        this.categories = categories;

        this.category = category;
        this.sectionListener = listener;
        this.productListener = productListener;
        this.bannerListener = bannerListener;
        this.categoryListener = categoryListener;
        viewPool = new RecyclerView.RecycledViewPool();
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {

        private ShopCategoryBaseBinding binding;

        public SectionViewHolder(ShopCategoryBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }

    }


    private void onProductClicked(Category category, View view, int position, Product product) {

        // The sub-category id is sent first and the product tap second, so the link listener sees
        // the category before the product listener acts.
        categoryListener.onLinkClick(category.getId());

        productListener.onProductItemClick(view, position, product);
    }

    private void onMoreClicked(SectionViewHolder holder, Category category, View view) {
        // getAdapterPosition is read at click time, so it gives the row's current position, or
        // RecyclerView.NO_POSITION if the row was removed after binding.
        sectionListener.onCategoryItemClick(holder.binding.seeMoreText, holder.getAdapterPosition(), category);
    }


    @Override
    public int getItemCount() {
        return categories.size();
    }


    /**
     * Returns a new list, which is empty when the parent has no banners or no banner metadata.
     * Jackson converts the metadata's "pivots" entry into CategoryBannerPivots objects, and every
     * image and pivot pair is compared. A Banner is added for each pair where the pivot id equals
     * the image id as text and the pivot's sub-category equals subCategory's id. For example,
     * image 7 with a pivot of id "7" for this sub-category yields one Banner with image 7's URL
     * and that pivot's key, value and phone height. Order follows the images, then the pivots, and
     * an image matched by two pivots appears twice.
     */
    public List<Banner> findBanners(Category category, Category subCategory) {

        /* filter banner by pivot */
        List<Banner> newBanner = new ArrayList();

        if (category.getBanners() != null && category.getBannersMeta() != null) {

            List<CategoryBannerPivots> pivots = (List<CategoryBannerPivots>) new com.fasterxml.jackson.databind.ObjectMapper().convertValue(category.getBannersMeta().get("pivots"), new com.fasterxml.jackson.core.type.TypeReference<List<CategoryBannerPivots>>() {
            });

            for (Image image : category.getBanners()) {
                for (CategoryBannerPivots pivot : pivots) {
                    if (String.valueOf(image.getId()).equals(pivot.getId()) && subCategory.getId().equals(pivot.getSub_category())) {
                        newBanner.add(new Banner(image.getId(), image.getUrl(), pivot.getKey(), pivot.getValue(), pivot.getPhone_height()));

                    }
                }

            }

        }

        return newBanner;

    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        Category category = categories.get(position);
        holder.binding.nameText.setText(category.getName());

        // A new ProductAdapter is built on every bind, and its click lambda captures this row's
        // category.
        productAdapter = new ProductAdapter(category.getProducts(), (view, position1, product) -> onProductClicked(category, view, position1, product));
        // Horizontal and reversed, so the first product sits at the end edge of the list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.getAppContext(), LinearLayoutManager.HORIZONTAL, true);

        holder.binding.recycler.setLayoutManager(layoutManager);
        holder.binding.recycler.setHasFixedSize(true);
        // Keeps up to 10 off-screen product views in this list before they go to the shared pool.
        holder.binding.recycler.setItemViewCacheSize(10);
        holder.binding.recycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // All the section product lists draw from the pool created in the constructor.
        holder.binding.recycler.setRecycledViewPool(viewPool);
        holder.binding.recycler.setAdapter(productAdapter);

        holder.binding.seeMoreText.setOnClickListener(view -> onMoreClicked(holder, category, view));

        // Banners are recomputed from the parent category on every bind, and that includes the
        // Jackson conversion.
        banners = findBanners(this.category, category);

        BannerAdapter bannerAdapter = new BannerAdapter(banners, this.bannerListener);
        // Vertical and reversed, so banners stack from the bottom, with the first one at the
        // bottom.
        LinearLayoutManager bannerLayoutManager = new LinearLayoutManager(App.getAppContext(), LinearLayoutManager.VERTICAL, true);

        holder.binding.recyclerBanner.setLayoutManager(bannerLayoutManager);
        // The banner list shares the same pool as the product lists.
        holder.binding.recyclerBanner.setRecycledViewPool(viewPool);
        holder.binding.recyclerBanner.setAdapter(bannerAdapter);
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SectionViewHolder(ShopCategoryBaseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onViewRecycled(SectionViewHolder holder) {
        // No per-row cleanup is done here; the nested adapters are replaced at the next bind.
        super.onViewRecycled(holder);

    }


}
