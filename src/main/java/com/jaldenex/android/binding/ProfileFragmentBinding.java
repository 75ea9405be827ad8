/*
 * Binds the profile screen. The current user from a ProfileViewModel fills the name, username,
 * mobile, e-mail and photo; the static credit balance fills the value text; and a CounterViewModel
 * goes to a contained binding. Invalidation, pending checks, the lifecycle owner and execution are
 * forwarded to the two included bindings. dirtyFlags keeps one bit per source: 0x1 to 0x8 for the
 * four observable slots, 0x10 for the item model, 0x20 for the profile model and 0x40 for a full
 * rebind. Each group of views is redrawn only when its mask matches.
 */
package com.jaldenex.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.imageview.ShapeableImageView;
import com.jaldenex.android.R;
import com.jaldenex.android.model.api.User;
import com.jaldenex.android.util.AppUtils;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.viewmodel.CounterViewModel;
import com.jaldenex.android.viewmodel.ImageBindings;
import com.jaldenex.android.viewmodel.ProfileViewModel;

public class ProfileFragmentBinding extends BaseDetailBinding {
  /**
   * There are 43 slots: the root at 0, tagged views up to 11, the two includes at 12 and 13, and
   * id-mapped views from 14 to 42.
   */
  private static final ViewDataBinding.IncludedLayouts includeMap =
      new ViewDataBinding.IncludedLayouts(43);

  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // The bottom_sheet include sits inside the view at slot 1 and lands in slot 13. The toolbar
    // include sits inside slot 2 and lands in slot 12.
    includeMap.setIncludes(1, new String[] {"bottom_sheet"}, new int[] {13}, new int[] {R.layout.bottom_sheet});
    includeMap.setIncludes(2, new String[] {"toolbar"}, new int[] {12}, new int[] {R.layout.toolbar});
    viewIdMap.put(R.id.view, 14);
    viewIdMap.put(R.id.selectImage, 15);
    viewIdMap.put(R.id.cardview, 16);
    viewIdMap.put(R.id.increase_validity, 17);
    viewIdMap.put(R.id.my_favorite_container, 18);
    viewIdMap.put(R.id.phoneNumber, 19);
    viewIdMap.put(R.id.ic_phone, 20);
    viewIdMap.put(R.id.arrow, 21);
    viewIdMap.put(R.id.email, 22);
    viewIdMap.put(R.id.ic_email, 23);
    viewIdMap.put(R.id.userName, 24);
    viewIdMap.put(R.id.icUserName, 25);
    viewIdMap.put(R.id.arrow1, 26);
    viewIdMap.put(R.id.changePassword, 27);
    viewIdMap.put(R.id.changePass, 28);
    viewIdMap.put(R.id.ref_code, 29);
    viewIdMap.put(R.id.invite, 30);
    viewIdMap.put(R.id.invite_friends, 31);
    viewIdMap.put(R.id.contact_us, 32);
    viewIdMap.put(R.id.contact, 33);
    viewIdMap.put(R.id.guidance, 34);
    viewIdMap.put(R.id.guide, 35);
    viewIdMap.put(R.id.frequently_asked_questions, 36);
    viewIdMap.put(R.id.question, 37);
    viewIdMap.put(R.id.about_jaldenex, 38);
    viewIdMap.put(R.id.jaldenex, 39);
    viewIdMap.put(R.id.log_out, 40);
    viewIdMap.put(R.id.instagram, 41);
    viewIdMap.put(R.id.site, 42);
  }

  // Writes edits of the name field back to the current user.
  private InverseBindingListener nameInverseListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Reads the current text as a String. Each level below is null-checked, so the edit is
      // dropped when there is no view model, no user field or no user yet.
      String nameTrim = TextViewBindingAdapter.getTextString(nameText);
      ProfileViewModel productDetails = mProductDetails;
      boolean productDetailsJavaLangObjectNull = false;
      boolean productDetailsUserJavaLangObjectNull = false;

      productDetailsJavaLangObjectNull = (productDetails) != (null);
      if (productDetailsJavaLangObjectNull) {
        ObservableField<User> productDetailsUser = productDetails.user;

        productDetailsUserJavaLangObjectNull = (productDetailsUser) != (null);
        if (productDetailsUserJavaLangObjectNull) {
          User productDetailsUserGet = productDetailsUser.get();

          productDetailsUserJavaLangObjectNull = (productDetailsUserGet) != (null);
          if (productDetailsUserJavaLangObjectNull) {
            productDetailsUserGet.setName(nameTrim);
          }
        }
      }
    }
  };
  /**
   * Starts with every bit set. The constructor's invalidateAll narrows it to 0x40.
   */
  private long dirtyFlags = -1;
  private final NestedScrollView scrollView;
  private final LinearLayout container;
  private final TextView nameText;
  private final TextView userNameText;
  private final TextView valueText;
  private final TextView mobileText;

  public ProfileFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 43, includeMap, viewIdMap));
  }
  private ProfileFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are 4 observable slots, matching the four cases in onFieldChange. Arguments follow the
    // base constructor's parameter order, so slot numbers jump around; for example, slot 13 (the
    // bottom_sheet include) is passed fifth, as a CodeLayoutBinding.
    super(bindingComponent, root, 4
        , (RelativeLayout) bindings[38]
        , (ImageView) bindings[21]
        , (ImageView) bindings[7]
        , (ImageView) bindings[26]
        , (CodeLayoutBinding) bindings[13]
        , (RelativeLayout) bindings[16]
        , (ImageView) bindings[28]
        , (RelativeLayout) bindings[27]
        , (ImageView) bindings[33]
        , (RelativeLayout) bindings[32]
        , (RelativeLayout) bindings[22]
        , (TextView) bindings[9]
        , (RelativeLayout) bindings[36]
        , (RelativeLayout) bindings[34]
        , (ImageView) bindings[35]
        , (ImageView) bindings[23]
        , (ImageView) bindings[20]
        , (ImageView) bindings[25]
        , (LinearLayout) bindings[17]
        , (ImageView) bindings[41]
        , (RelativeLayout) bindings[30]
        , (ImageView) bindings[31]
        , (AppCompatButton) bindings[40]
        , (LinearLayout) bindings[18]
        , (ImageView) bindings[39]
        , (ImageView) bindings[8]
        , (RelativeLayout) bindings[19]
        , (ShapeableImageView) bindings[3]
        , (ImageView) bindings[37]
        , (AppCompatButton) bindings[29]
        , (ImageView) bindings[15]
        , (ImageView) bindings[42]
        , (DetailItemBinding) bindings[12]
        , (RelativeLayout) bindings[2]
        , (RelativeLayout) bindings[24]
        , (TextView) bindings[11]
        , (View) bindings[14]
        );
    this.mImageView.setTag(null);
    // Links the included binding to this one as its container, so its rebinds are driven from
    // here.
    setContainedBinding(this.mIncludedPart);
    this.mTitleText.setTag(null);
    this.scrollView = (NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.container = (LinearLayout) bindings[1];
    this.container.setTag(null);
    this.nameText = (TextView) bindings[10];
    this.nameText.setTag(null);
    this.userNameText = (TextView) bindings[4];
    this.userNameText.setTag(null);
    this.valueText = (TextView) bindings[5];
    this.valueText.setTag(null);
    this.mobileText = (TextView) bindings[6];
    this.mobileText.setTag(null);
    this.mIconImage.setTag(null);
    this.mPhotoImage.setTag(null);
    setContainedBinding(this.mNestedItem);
    this.mHeaderPanel.setTag(null);
    this.mSubtitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x40L;
    }
    // The children are invalidated too, so a full rebind redraws the included layouts as well as
    // this binding's own views.
    mNestedItem.invalidateAll();
    mIncludedPart.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // A child's pending bindings count as pending here, since executeBindings runs them at its
    // end.
    if (mNestedItem.hasPendingBindings()) {
      return true;
    }
    if (mIncludedPart.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 17 takes a CounterViewModel and id 20 a ProfileViewModel. A value of another type throws
    // on the cast, and any other id returns false.
    if (17 == variableId) {
      setItemModel((CounterViewModel) variable);
    }
    else if (20 == variableId) {
      setProductDetails((ProfileViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItemModel(CounterViewModel ItemModel) {
    this.mItemModel = ItemModel;
    synchronized(this) {
      // Bit 0x10 matches only the 0x50 mask, so a new item model just re-sets the store on the
      // contained binding.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setProductDetails(ProfileViewModel ProductDetails) {
    this.mProductDetails = ProductDetails;
    synchronized(this) {
      // Bit 0x20 falls in mask 0x64, so a new profile model registers its user field again and
      // redraws every user-driven view.
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included bindings share this binding's lifecycle owner.
    mNestedItem.setLifecycleOwner(lifecycleOwner);
    mIncludedPart.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot numbers are those passed to updateRegistration. A change not handled here returns
    // false and schedules nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((CodeLayoutBinding) object, fieldId);
      case 1 :
        return onChangeBalance((ObservableDouble) object, fieldId);
      case 2 :
        return onChangeUser((ObservableField<User>) object, fieldId);
      case 3 :
        return onChangeBottomSheet((DetailItemBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(CodeLayoutBinding Toolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBalance(ObservableDouble Balance, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 0x2 matches only mask 0x42, so a balance change re-formats and re-sets just the
          // value text.
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeUser(ObservableField<User> User, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 0x4 falls in mask 0x64, so a new user in the field refreshes the texts, visibility
          // and photo without touching the balance.
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBottomSheet(DetailItemBinding BottomSheet, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Because the flags are copied and cleared under the lock, bits set while views are being
      // updated wait for the next pass.
      this.dirtyFlags = 0;
    }
    String balanceText = null;
    String userImageUrl = null;
    String userName = null;
    String mobileNumber = null;
    String userEmail = null;
    User user = null;
    ObservableField<User> productDetailsUser = null;
    ObservableDouble balance = null;
    boolean hasImage = false;
    boolean hasEmail = false;
    int emailVisibility = 0;
    int noEmailVisibility = 0;
    CounterViewModel itemModel = mItemModel;
    ProfileViewModel productDetails = mProductDetails;

    // 0x42 means the balance changed (0x2) or a full rebind (0x40). Registering slot 1 on the
    // static SessionStore.creditObservable routes its later set() calls to onChangeBalance. A null balance
    // is formatted as 0.0.
    if ((dirtyFlags & 0x42L) != 0) {
        balance = SessionStore.creditObservable;
        updateRegistration(1, balance);
        balanceText = AppUtils.formatPrice(balance != null ? balance.get() : 0.0);
    }
    if ((dirtyFlags & 0x64L) != 0) {
        productDetailsUser = productDetails != null ? productDetails.user : null;
        // Registers slot 2 on the current view model's user field, or unregisters it when there is
        // none. Later set() calls on that field then arrive at onChangeUser.
        updateRegistration(2, productDetailsUser);

        // With no view model or no user, every string stays null. The texts are cleared, the photo
        // loader gets null and the e-mail row is hidden.
        user = productDetailsUser != null ? productDetailsUser.get() : null;
        if ((user) != (null)) {
            userImageUrl = user.getImageUrl();
            userName = user.getName();
            mobileNumber = user.getMobile();
            userEmail = user.getEmail();
        }

        // Only null means no photo here. An empty URL is still passed to loadProfileImage, unlike
        // the length check used for the e-mail.
        hasImage = userImageUrl != null;
        if ((dirtyFlags & 0x64L) != 0) {
            if (hasImage) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }

        // the e-mail row is shown only when the user has a non-empty e-mail
        hasEmail = (userEmail != null ? userEmail.length() : 0) > 0;
        if ((dirtyFlags & 0x64L) != 0) {
            if (hasEmail) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
            }
        }
        // The two visibilities are opposite. With a three-character e-mail, mImageView is VISIBLE
        // and mIconImage is GONE; with a null or empty e-mail it is the reverse.
        emailVisibility = hasEmail ? View.VISIBLE : View.GONE;
        noEmailVisibility = hasEmail ? View.GONE : View.VISIBLE;
    }

    if ((dirtyFlags & 0x64L) != 0) {
        this.mImageView.setVisibility(emailVisibility);
        TextViewBindingAdapter.setText(this.mTitleText, userEmail);
        // The same name goes to both nameText and userNameText.
        TextViewBindingAdapter.setText(this.nameText, userName);
        TextViewBindingAdapter.setText(this.userNameText, userName);
        TextViewBindingAdapter.setText(this.mobileText, mobileNumber);
        this.mIconImage.setVisibility(noEmailVisibility);
        ImageBindings.loadProfileImage(this.mPhotoImage, hasImage ? userImageUrl : null);
    }
    if ((dirtyFlags & 0x40L) != 0) {
        // Attached only on a full rebind, since the listener never changes. On each text change it
        // runs nameInverseListener, which writes the text to the user.
        TextViewBindingAdapter.setTextWatcher(this.nameText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameInverseListener);
        // The title and the version text come from resources, not from any variable, so they are
        // set only under 0x40.
        this.mNestedItem.setTitle(getRoot().getResources().getString(R.string.profile));
        android.content.res.Resources mSubtitleTextAndroidContentResResources = this.mSubtitleText.getResources();
        String mSubtitleTextAndroidContentResResourcesGetStringJavaLangObjectValueTextGetValue = mSubtitleTextAndroidContentResResources.getString(R.string.version);
        TextViewBindingAdapter.setText(this.mSubtitleText, mSubtitleTextAndroidContentResResourcesGetStringJavaLangObjectValueTextGetValue);
    }
    if ((dirtyFlags & 0x42L) != 0) {
        TextViewBindingAdapter.setText(this.valueText, balanceText);
    }
    if ((dirtyFlags & 0x50L) != 0) {
        // Mask 0x50 matches a full rebind or a new item model.
        this.mNestedItem.setStore(itemModel);
    }
    // The included bindings run after this one, so they see the title and store just set on them.
    executeBindingsOn(mNestedItem);
    executeBindingsOn(mIncludedPart);
  }
}
