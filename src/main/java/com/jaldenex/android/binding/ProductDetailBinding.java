/*
 * Binds the product detail screen. It reads a product from the view model's observable field, the
 * signed-in user from SessionStore, a CounterViewModel and the login status, then writes texts,
 * prices, visibilities, a rating and button state into the views and the included toolbar binding.
 * Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and refreshes only the view
 * groups whose masks match. The toolbar binding is invalidated, queried for pending work and given
 * the lifecycle owner along with this binding, and it is executed last in each pass.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.jaldenex.android.BR;
import com.jaldenex.android.R;
import com.jaldenex.android.model.api.Product;
import com.jaldenex.android.model.api.User;
import com.jaldenex.android.util.AppUtils;
import com.jaldenex.android.util.UserManager;
import com.jaldenex.android.viewmodel.CounterViewModel;
import com.jaldenex.android.viewmodel.ImageBindings;
import com.jaldenex.android.viewmodel.ProductViewModel;

public class ProductDetailBinding extends BaseScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot table holds 60 slots. The layout at slot 1 contains the included toolbar, whose
        // binding goes to slot 26, which the constructor casts to DetailItemBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(60);
        sIncludes.setIncludes(
                1, new String[] {"toolbar"},
                new int[] {26}, new int[] {R.layout.toolbar});
        // Views found by id go to slots 27 to 59. Slots 0 to 25 are filled by mapBindings from the
        // views' binding tags, which the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageProduct, 27);
        sViewsWithIds.put(R.id.barrier2, 28);
        sViewsWithIds.put(R.id.info, 29);
        sViewsWithIds.put(R.id.more_info, 30);
        sViewsWithIds.put(R.id.barrier4, 31);
        sViewsWithIds.put(R.id.containerToman, 32);
        sViewsWithIds.put(R.id.container, 33);
        sViewsWithIds.put(R.id.share, 34);
        sViewsWithIds.put(R.id.gift, 35);
        sViewsWithIds.put(R.id.deleteBtn, 36);
        sViewsWithIds.put(R.id.divider, 37);
        sViewsWithIds.put(R.id.files_type, 38);
        sViewsWithIds.put(R.id.hidden_btn_open_files, 39);
        sViewsWithIds.put(R.id.hidden_btn_download_file, 40);
        sViewsWithIds.put(R.id.addOrder, 41);
        sViewsWithIds.put(R.id.reviewProduct, 42);
        sViewsWithIds.put(R.id.barrier, 43);
        sViewsWithIds.put(R.id.det, 44);
        sViewsWithIds.put(R.id.btnSeeMore, 45);
        sViewsWithIds.put(R.id.table_divider, 46);
        sViewsWithIds.put(R.id.table, 47);
        sViewsWithIds.put(R.id.view12, 48);
        sViewsWithIds.put(R.id.scores_txt, 49);
        sViewsWithIds.put(R.id.moreComments, 50);
        sViewsWithIds.put(R.id.commentRecycler, 51);
        sViewsWithIds.put(R.id.rate, 52);
        sViewsWithIds.put(R.id.cardView, 53);
        sViewsWithIds.put(R.id.ratingBar, 54);
        sViewsWithIds.put(R.id.submitComment, 55);
        sViewsWithIds.put(R.id.view, 56);
        sViewsWithIds.put(R.id.more_products_txt, 57);
        sViewsWithIds.put(R.id.seeMore, 58);
        sViewsWithIds.put(R.id.relatedProductsRecycler, 59);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout containerLayout2;
    @NonNull
    private final android.widget.ImageView imageView2;
    // flag 0x1: viewModel.product, 0x2: toolbar, 0x4: user, 0x8: state, 0x10: viewModel, 0x20: invalidateAll
    private long mDirtyFlags = -1L;

    /**
     * Maps the inflated view tree into 60 slots and passes them to the private constructor, which
     * casts each slot to its view type.
     */
    public ProductDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 60, sIncludes, sViewsWithIds));
    }
    private ProductDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching the three cases in onFieldChange. The
        // cast order must follow BaseScreenBinding's constructor parameters. A slot cast to the
        // wrong view type throws ClassCastException.
        super(bindingComponent, root, 3
                , (com.google.android.material.button.MaterialButton) bindings[41]
                , (android.widget.TextView) bindings[9]
                , (androidx.constraintlayout.widget.Barrier) bindings[43]
                , (androidx.constraintlayout.widget.Barrier) bindings[28]
                , (androidx.constraintlayout.widget.Barrier) bindings[31]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[45]
                , (android.widget.RelativeLayout) bindings[53]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (androidx.recyclerview.widget.RecyclerView) bindings[51]
                , (android.widget.RelativeLayout) bindings[33]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[32]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.TextView) bindings[44]
                , (android.view.View) bindings[37]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[13]
                , (android.widget.ImageView) bindings[38]
                , (android.widget.ImageView) bindings[35]
                , (com.google.android.material.button.MaterialButton) bindings[40]
                , (com.google.android.material.button.MaterialButton) bindings[39]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.TextView) bindings[29]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[50]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.TextView) bindings[57]
                , (com.google.android.material.button.MaterialButton) bindings[19]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.FrameLayout) bindings[52]
                , (me.zhanghai.android.materialratingbar.MaterialRatingBar) bindings[15]
                , (me.zhanghai.android.materialratingbar.MaterialRatingBar) bindings[54]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
                , (androidx.recyclerview.widget.RecyclerView) bindings[59]
                , (com.google.android.material.button.MaterialButton) bindings[42]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[49]
                , (android.widget.TextView) bindings[58]
                , (android.widget.ImageView) bindings[34]
                , (androidx.appcompat.widget.AppCompatButton) bindings[55]
                , (androidx.recyclerview.widget.RecyclerView) bindings[47]
                , (android.view.View) bindings[46]
                , (android.widget.TextView) bindings[22]
                , (com.jaldenex.android.binding.DetailItemBinding) bindings[26]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[17]
                , (android.view.View) bindings[56]
                , (android.view.View) bindings[48]
                , (com.google.android.material.button.MaterialButton) bindings[18]
        );
        // Clears the binding tags that mapBindings used to locate these views.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.contentLayout.setTag(null);
        this.containerLayout.setTag(null);
        this.secondaryContainer.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.actionLayout.setTag(null);
        // Three views are held here rather than in the base class: the NestedScrollView root at
        // slot 0, the layout holding the toolbar include at slot 1, and the user placeholder image
        // at slot 24.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.containerLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.containerLayout2.setTag(null);
        this.imageView2 = (android.widget.ImageView) bindings[24];
        this.imageView2.setTag(null);
        this.arrowImage.setTag(null);
        this.closeImage.setTag(null);
        this.submitButton.setTag(null);
        this.headerText.setTag(null);
        this.footerText.setTag(null);
        this.counterText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.ratingBar.setTag(null);
        this.cardLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.hintText.setTag(null);
        // Attaches the included toolbar binding to this one, so it belongs to this binding's tree.
        setContainedBinding(this.toolbarBinding);
        this.detailText.setTag(null);
        this.summaryText.setTag(null);
        this.statusText.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds every view, including the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setState((CounterViewModel) variable);
        }
        else if (20 == variableId) {
            setViewModel((ProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setState(@Nullable CounterViewModel State) {
        this.state = State;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ProductViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProduct((ObservableField<Product>) object, fieldId);
            case 1 :
                return onChangeToolbar((com.jaldenex.android.binding.DetailItemBinding) object, fieldId);
            case 2 :
                return onChangeUser((ObservableField<User>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks 0x1 and returns true. A change reported under any
     * other field id returns false and causes no rebind.
     */
    private boolean onChangeProduct(ObservableField<Product> Product, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is in none of the masks executeBindings tests, so a toolbar change by itself
     * refreshes no view group here. The toolbar updates through executeBindingsOn instead.
     */
    private boolean onChangeToolbar(com.jaldenex.android.binding.DetailItemBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 together with 0x20 forms the 0x24 mask, so a user change rebinds only the user name
     * and image views.
     */
    private boolean onChangeUser(ObservableField<User> User, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. Changes that arrive while views are being
        // written then set fresh bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CounterViewModel state = this.state;
        ProductViewModel viewModel = this.viewModel;
        long loginDirty = dirtyFlags & 0x20L;
        int memberVisibility;
        int guestVisibility;
        // Login status is not observed here, so it is read only on invalidateAll, and a login or
        // logout appears after the next one. When logged in, memberVisibility is 0 (VISIBLE) for
        // headerLayout and guestVisibility is 8 (GONE) for contentLayout and cardLayout. When
        // logged out the two are swapped.
        if (loginDirty != 0L) {
            boolean loggedIn = UserManager.isLoggedIn();
            if (loginDirty != 0L) {
                if (loggedIn) {
                    dirtyFlags = dirtyFlags | 0x200000000L | 2199023255552L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100000000L | 1099511627776L;
                }
            }
            if (loggedIn) {
                memberVisibility = 0;
            } else {
                memberVisibility = 8;
            }
            if (loggedIn) {
                guestVisibility = 8;
            } else {
                guestVisibility = 0;
            }
        } else {
            guestVisibility = 0;
            memberVisibility = 0;
        }
        // 0x31 combines the product field (0x1), the view model (0x10) and invalidateAll (0x20),
        // that is 1 + 16 + 32 = 49.
        long productDirty = dirtyFlags & 0x31L;
        String authorsString;
        String favoriteLabel;
        String oldPriceString;
        String description;
        String name;
        String priceTomanString;
        String fileType;
        String oldPriceTomanString;
        String priceString;
        String translatorsString;
        String scoresString;
        int priceVisibility;
        int oldPriceVisibility;
        int translatorsVisibility;
        int authorsVisibility;
        int otherVersionsColor;
        float rank;
        boolean discountHidden;
        boolean priceZero;
        boolean hasAuthors;
        boolean hasTranslators;
        boolean isZip;
        boolean otherVersions;
        boolean oldPriceTomanMissing;
        boolean priceMissing;
        boolean priceTomanMissing;
        if (productDirty != 0L) {
            ObservableField<Product> viewModelProduct;
            // A null view model or a null field leaves product null. Every product value then
            // falls back to null or 0.
            if (viewModel != null) {
                // read viewModel.product
                viewModelProduct = viewModel.getProduct();
            } else {
                viewModelProduct = null;
            }
            // Registering on each pass moves slot 0 onto the current view model's field, so later
            // changes to that field reach onChangeProduct.
            updateRegistration(0, viewModelProduct);
            Product product;
            if (viewModelProduct != null) {
                product = viewModelProduct.get();
            } else {
                product = null;
            }
            String isSaved;
            float price;
            int scoresCount;
            String hasOtherVersions;
            float oldPriced;
            float priced;
            float oldPrice;
            if (product != null) {
                isSaved = product.getIsSaved();
                authorsString = product.getAuthors_string();
                rank = product.getRank();
                oldPriced = product.getOld_priced();
                name = product.getName();
                priced = product.getPriced();
                oldPrice = product.getOld_price();
                translatorsString = product.getTranslators_string();
                price = product.getPrice();
                scoresCount = product.getScores_count();
                description = product.getBody();
                hasOtherVersions = product.getHasOtherVersions();
                fileType = product.getFile_type();
            } else {
                name = null;
                fileType = null;
                isSaved = null;
                authorsString = null;
                translatorsString = null;
                description = null;
                hasOtherVersions = null;
                oldPriced = 0.0F;
                price = 0.0F;
                scoresCount = 0;
                priced = 0.0F;
                oldPrice = 0.0F;
                rank = 0.0F;
            }
            // Boolean.valueOf(String) is true only for "true" in any letter case. Null, "1" or
            // "yes" give false, and the button then shows R.string.myFavorite.
            Boolean saved = Boolean.valueOf(isSaved);
            AppUtils.formatPrice(oldPrice, oldPrice, true);
            // Each price is formatted from its raw value and its priced value twice: with true for
            // the Toman views (footerText, counterText) and with false for the plain views
            // (labelText, valueText).
            oldPriceTomanString = AppUtils.formatPrice(oldPrice, oldPriced, true);
            oldPriceString = AppUtils.formatPrice(oldPrice, oldPriced, false);
            // With a null product every price is 0. Both discountHidden and priceZero are then
            // true, and the price, old price and discount views all end up GONE.
            discountHidden = oldPrice == 0.0F;
            priceString = AppUtils.formatPrice(price, priced, false);
            priceTomanString = AppUtils.formatPrice(price, priced, true);
            priceZero = price == 0.0F;
            String scoresCountString = Integer.toString(scoresCount);
            Boolean otherVersionsValue = Boolean.valueOf(hasOtherVersions);
            if (productDirty != 0L) {
                // The high bits ORed into dirtyFlags here and below only record which branch each
                // condition took. The view writes test only the low masks.
                dirtyFlags |= discountHidden ? 128L : 64L;
            }
            if ((dirtyFlags & 0x31L) != 0L) {
                if (priceZero) {
                    dirtyFlags = dirtyFlags | 0x8000L | 34359738368L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4000L | 17179869184L;
                }
            }
            int authorsLength = authorsString != null ? authorsString.length() : 0;
            int translatorsLength = translatorsString != null ? translatorsString.length() : 0;
            if (fileType != null) {
                // The comparison is case-sensitive. Only exactly "ZIP" makes statusText show
                // R.string.ketabgo in place of the file type; "zip" is shown as it is.
                isZip = fileType.equals("ZIP");
            } else {
                isZip = false;
            }
            if ((dirtyFlags & 0x31L) != 0L) {
                dirtyFlags |= isZip ? 2048L : 1024L;
            }
            boolean savedValue = safeUnbox(saved);
            oldPriceTomanMissing = oldPriceTomanString == null;
            oldPriceVisibility = discountHidden ? 8 : 0;
            priceMissing = priceString == null;
            priceTomanMissing = priceTomanString == null;
            priceVisibility = priceZero ? 8 : 0;
            // The scores text is R.string.from, then the count, then R.string.score. With 12
            // scores it reads the from text, 12, then the score text, with no spaces added here.
            String scoresPrefix = this.detailText.getResources().getString(R.string.from) + scoresCountString;
            otherVersions = safeUnbox(otherVersionsValue);
            hasAuthors = authorsLength > 0;
            hasTranslators = translatorsLength > 0;
            if ((dirtyFlags & 0x31L) != 0L) {
                dirtyFlags |= savedValue ? 8388608L : 4194304L;
            }
            if ((dirtyFlags & 0x31L) != 0L) {
                if (oldPriceTomanMissing) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x31L) != 0L) {
                if (oldPriceTomanMissing) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x31L) != 0L) {
                dirtyFlags |= priceMissing ? 8796093022208L : 4398046511104L;
            }
            if ((dirtyFlags & 0x31L) != 0L) {
                dirtyFlags |= priceTomanMissing ? 35184372088832L : 17592186044416L;
            }
            if ((dirtyFlags & 0x31L) != 0L) {
                dirtyFlags |= otherVersions ? 137438953472L : 68719476736L;
            }
            if ((dirtyFlags & 0x31L) != 0L) {
                if (hasAuthors) {
                    dirtyFlags = dirtyFlags | 0x80000L | 549755813888L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40000L | 274877906944L;
                }
            }
            if ((dirtyFlags & 0x31L) != 0L) {
                dirtyFlags |= hasTranslators ? 562949953421312L : 281474976710656L;
            }
            // The submit button toggles its label between removing and adding the favourite,
            // depending on the parsed saved value.
            if (savedValue) {
                favoriteLabel = this.submitButton.getResources().getString(R.string.deleteMyFavourite);
            } else {
                favoriteLabel = this.submitButton.getResources().getString(R.string.myFavorite);
            }
            scoresString = scoresPrefix + this.detailText.getResources().getString(R.string.score);
            // otherVersions drives cancelButton. When true the button is enabled, clickable and
            // tinted colorPrimary; when false it is disabled and gray.
            otherVersionsColor = getColorFromResource(this.cancelButton, otherVersions ? R.color.colorPrimary : R.color.gray);
            // 0 is View.VISIBLE and 8 is View.GONE, so a null or empty authors or translators
            // string hides its row.
            authorsVisibility = hasAuthors ? 0 : 8;
            translatorsVisibility = hasTranslators ? 0 : 8;
        } else {
            authorsString = null;
            favoriteLabel = null;
            oldPriceString = null;
            description = null;
            name = null;
            priceTomanString = null;
            fileType = null;
            oldPriceTomanString = null;
            priceString = null;
            translatorsString = null;
            scoresString = null;
            priceVisibility = 0;
            oldPriceVisibility = 0;
            rank = 0.0F;
            translatorsVisibility = 0;
            authorsVisibility = 0;
            priceZero = false;
            hasAuthors = false;
            isZip = false;
            hasTranslators = false;
            discountHidden = false;
            otherVersionsColor = 0;
            otherVersions = false;
            oldPriceTomanMissing = false;
            priceMissing = false;
            priceTomanMissing = false;
        }
        // 0x24 is the user field or invalidateAll. A product or state change alone leaves the user
        // views as they are.
        long userDirty = dirtyFlags & 0x24L;
        boolean hasImage;
        boolean hasName;
        int placeholderVisibility;
        int userImageVisibility;
        float userImagePadding;
        String imageUrl;
        String userName;
        if (userDirty != 0L) {
            // The user comes from SessionStore, not from the view model. It is registered in slot
            // 2, so a user change rebinds only the user views.
            ObservableField<User> userField = com.jaldenex.android.util.SessionStore.getUserLiveData();
            updateRegistration(2, userField);
            User user;
            if (userField != null) {
                user = userField.get();
            } else {
                user = null;
            }
            if (user != null) {
                userName = user.getName();
                imageUrl = user.getImageUrl();
            } else {
                imageUrl = null;
                userName = null;
            }
            // A null user has no name and no image. hintText then shows R.string.user_name, the
            // placeholder imageView2 is VISIBLE, and thumbnailImage is GONE with a null URL passed
            // to loadImage.
            hasName = userName != null;
            boolean noImage = imageUrl == null;
            hasImage = imageUrl != null;
            if (userDirty != 0L) {
                dirtyFlags |= hasName ? 131072L : 65536L;
            }
            if ((dirtyFlags & 0x24L) != 0L) {
                if (noImage) {
                    dirtyFlags = dirtyFlags | 0x200000L | 134217728L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100000L | 67108864L;
                }
            }
            if ((dirtyFlags & 0x24L) != 0L) {
                if (hasImage) {
                    dirtyFlags = dirtyFlags | 0x200L | 536870912L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100L | 268435456L;
                }
            }
            placeholderVisibility = noImage ? 0 : 8;
            userImageVisibility = noImage ? 8 : 0;
            // getDimension returns pixels as a float. ViewBindingAdapter.setPadding later applies
            // that value to all four sides of thumbnailImage.
            userImagePadding = this.thumbnailImage.getResources()
                    .getDimension(hasImage ? R.dimen.paddingNotImageUser : R.dimen.paddingImageUser);
        } else {
            imageUrl = null;
            userName = null;
            userImagePadding = 0.0F;
            placeholderVisibility = 0;
            hasName = false;
            hasImage = false;
            userImageVisibility = 0;
        }
        // This is the same 0x31 test as the product section. Since then dirtyFlags has only gained
        // bits above 0x31, so this branch runs exactly when that one did.
        long productDirty2 = dirtyFlags & 0x31L;
        boolean hasCreators;
        int discountVisibility;
        if (productDirty2 != 0L) {
            if (isZip) {
                fileType = this.statusText.getResources().getString(R.string.ketabgo);
            }
            if (oldPriceTomanMissing) {
                oldPriceTomanString = this.footerText.getResources().getString(R.string.default_price);
            }
            // A zero price forces discountHidden to true after oldPriceVisibility was already
            // computed. For example, price 0 with oldPrice 50 hides containerLayout
            // (discountVisibility 8) but keeps labelText and footerText visible.
            if (priceZero) {
                discountHidden = true;
            }
            // hasCreators is true when either the authors or the translators text is non-empty.
            if (hasAuthors) {
                hasCreators = true;
            } else {
                hasCreators = hasTranslators;
            }
            // A null formatted price is replaced by R.string.default_price, both here and for the
            // Toman variants.
            if (priceMissing) {
                priceString = this.valueText.getResources().getString(R.string.default_price);
            }
            if (priceTomanMissing) {
                priceTomanString = this.counterText.getResources().getString(R.string.default_price);
            }
            if (productDirty2 != 0L) {
                dirtyFlags |= discountHidden ? 8192L : 4096L;
            }
            if ((dirtyFlags & 0x31L) != 0L) {
                dirtyFlags |= hasCreators ? 33554432L : 16777216L;
            }
            discountVisibility = discountHidden ? 8 : 0;
        } else {
            oldPriceTomanString = null;
            priceString = null;
            priceTomanString = null;
            fileType = null;
            hasCreators = false;
            discountVisibility = 0;
        }
        String userImageUrl;
        // Under the user mask only, a missing name is replaced with R.string.user_name. The URL
        // passes through only when one exists.
        if ((dirtyFlags & 0x24L) != 0L) {
            if (!hasName) {
                userName = this.hintText.getResources().getString(R.string.user_name);
            }
            userImageUrl = hasImage ? imageUrl : null;
        } else {
            userName = null;
            userImageUrl = null;
        }
        long productDirty3 = dirtyFlags & 0x31L;
        int creatorsVisibility;
        if (productDirty3 != 0L) {
            // hasTranslators is reused here to mean authors or translators. translatorsVisibility
            // was already computed from the original value, so only creatorsVisibility changes.
            // For example, authors "A" with empty translators gives translatorsVisibility 8 but
            // creatorsVisibility 0.
            if (hasCreators) {
                hasTranslators = true;
            }
            if (productDirty3 != 0L) {
                dirtyFlags |= hasTranslators ? 140737488355328L : 70368744177664L;
            }
            creatorsVisibility = hasTranslators ? 0 : 8;
        } else {
            creatorsVisibility = 0;
        }
        // Product views are written only under 0x31, when every value above was computed from the
        // current product.
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, authorsString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, description);
            this.containerLayout.setVisibility(discountVisibility);
            this.secondaryContainer.setVisibility(creatorsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, oldPriceString);
            this.labelText.setVisibility(oldPriceVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, priceString);
            this.valueText.setVisibility(priceVisibility);
            this.actionLayout.setVisibility(translatorsVisibility);
            this.arrowImage.setVisibility(translatorsVisibility);
            this.closeImage.setVisibility(authorsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, favoriteLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, oldPriceTomanString);
            this.footerText.setVisibility(oldPriceVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.counterText, priceTomanString);
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, rank);
            // The product name also becomes the toolbar title.
            this.toolbarBinding.setTitle(name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, scoresString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, translatorsString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, fileType);
            this.cancelButton.setClickable(otherVersions);
            this.cancelButton.setEnabled(otherVersions);
            // setBackgroundTintList on View exists only from API 21, so older devices keep the
            // default button background.
            if (getBuildSdkInt() >= 21) {
                this.cancelButton.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(otherVersionsColor));
            }
        }
        // The login-based visibilities and the toolbar's back icon are set only on invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            this.contentLayout.setVisibility(guestVisibility);
            this.cardLayout.setVisibility(guestVisibility);
            this.headerLayout.setVisibility(memberVisibility);
            this.toolbarBinding.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_right_arrow));
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.imageView2.setVisibility(placeholderVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.thumbnailImage, userImagePadding);
            this.thumbnailImage.setVisibility(userImageVisibility);
            ImageBindings.loadImage(this.thumbnailImage, userImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, userName);
        }
        // 0x28 is a state change or invalidateAll. It passes the CounterViewModel, which may be
        // null, to the toolbar.
        if ((dirtyFlags & 0x28L) != 0) {
            this.toolbarBinding.setStore(state);
        }
        // Runs the toolbar's pending bindings last, after this pass has set its title, icon and
        // store, so the toolbar binds with the fresh values.
        executeBindingsOn(toolbarBinding);
    }
}
