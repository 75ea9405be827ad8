/*
 * Data-binding class that keeps a toolbar's views in step with six inputs: an icon, enabled and
 * selected flags, a title, a store view model, and the store's count LiveData. Each setter saves
 * its value, sets a bit in mDirtyFlags, fires a property change and asks for a rebind.
 * executeBindings later takes the collected bits and updates only the views those bits touch.
 * mDirtyFlags is shared between threads, so every read and write of it happens inside
 * synchronized(this). The constructor ends with invalidateAll so the first pass binds every view.
 */
package com.jaldenex.android.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.viewmodel.CounterViewModel;

/**
 * Binds the toolbar. The bits of mDirtyFlags mean: 0x1 the count value changed, 0x2 icon, 0x4
 * enabled, 0x8 selected, 0x10 title, 0x20 store, 0x40 full refresh.
 */
public class ToolbarBinding extends DetailItemBinding {

    /**
     * Null means the layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that have an id but no binding expression; the static block maps nameFile to
     * slot 7 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    private final ConstraintLayout mRootLayout;
    private final FrameLayout mOverlayLayout;
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first bind; the
     * constructor then narrows it to the full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.jaldenex.android.R.id.nameFile, 7);
    }

    public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 8 slots (0 to 7) with the layout's views, and the private
        // constructor reads them by index.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ToolbarBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // The 1 is the number of observable local fields; the count LiveData is the only one and
        // uses local id 0.
        super(bindingComponent, root, 1
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (ImageView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
        );
        // Clears the tags that data binding uses to find the views, so the views keep no leftover
        // tag.
        this.imageOne.setTag(null);
        this.imageTwo.setTag(null);
        this.imageThree.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mOverlayLayout = (FrameLayout) bindings[1];
        this.mOverlayLayout.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits instead of adding to them; every check in executeBindings includes
            // 0x40, so this one bit rebinds all views.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // These are the same ids the setters pass to notifyPropertyChanged. An unknown id returns
        // false, and a value of the wrong type throws ClassCastException on the cast.
        if (11 == variableId) {
            setIcon((Drawable) variable);
        } else if (13 == variableId) {
            setEnabled((Boolean) variable);
        } else if (15 == variableId) {
            setSelected((Boolean) variable);
        } else if (16 == variableId) {
            setTitle((String) variable);
        } else if (20 == variableId) {
            setStore((CounterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIcon(Drawable Icon) {
        this.icon = Icon;
        synchronized (this) {
            // The bit is set under the lock before the rebind request, so the pass that follows
            // sees it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setEnabled(Boolean Enabled) {
        this.enabled = Enabled;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setSelected(Boolean Selected) {
        this.selected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setStore(CounterViewModel Store) {
        this.store = Store;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Local field 0 is the count LiveData registered in executeBindings; any other id is
            // ignored.
            return onChangeLiveData((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Returning true marks the count as changed, so the binding schedules a
                    // rebind.
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies the bits and clears them under the lock in one step; a setter that runs while
            // views are being bound sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each input is read once, so the whole pass uses the same values.
        Drawable iconValue = icon;
        Boolean enabledValue = enabled;
        Boolean selectedValue = selected;
        String titleValue = title;
        CounterViewModel storeValue = store;
        boolean selectedShown = true;
        int selectedVisibility = View.VISIBLE;

        boolean enabledIsNull;
        if ((dirtyFlags & 0x44L) != 0) {
            enabledIsNull = enabledValue == null;
            if ((dirtyFlags & 0x44L) != 0) {
                dirtyFlags |= enabledIsNull ? 1024L : 512L;
            }
        } else {
            enabledIsNull = false;
        }
        boolean selectedIsNull;
        if ((dirtyFlags & 0x48L) != 0) {
            selectedIsNull = selectedValue == null;
            if ((dirtyFlags & 0x48L) != 0) {
                dirtyFlags |= selectedIsNull ? 16384L : 8192L;
            }
        } else {
            selectedIsNull = false;
        }
        boolean clickable;
        if ((dirtyFlags & 0x40L) != 0) {
            // The offline flag is read only on a full refresh (0x40). A change of it alone does not
            // update clickability until invalidateAll runs. For example, while offline,
            // clickable is false.
            boolean offline = SessionStore.isOffline();
            if ((dirtyFlags & 0x40L) != 0) {
                dirtyFlags |= offline ? 65536L : 32768L;
            }
            // For example, online gives clickable true, so imageTwo accepts clicks.
            clickable = !offline;
        } else {
            clickable = false;
        }
        String storeValueString = null;
        // 0x61 covers a count change, a store change and a full refresh. The LiveData is
        // registered again every time, so swapping the store moves the observer to the new store's
        // count.
        if ((dirtyFlags & 0x61L) != 0) {
            LiveData<Integer> storeValueCount;
            if (storeValue != null) {
                storeValueCount = storeValue.count;
            } else {
                storeValueCount = null;
            }
            updateLiveDataRegistration(0, storeValueCount);
            // With a null store or a null count, safeUnbox gives 0, so labelTwo shows "0"; a count
            // of 5 shows "5".
            storeValueString = String.valueOf(ViewDataBinding.safeUnbox(storeValueCount != null ? storeValueCount.getValue() : null));
        }
        // a flag that has not been set yet counts as visible
        int overlayVisibility;
        if ((dirtyFlags & 0x44L) != 0) {
            boolean overlayShown;
            if (enabledIsNull) {
                overlayShown = true;
            } else {
                // For example, setEnabled(false) sets bit 0x4, overlayShown becomes false and the
                // overlay is GONE; true or null leaves it VISIBLE.
                overlayShown = enabledValue;
            }
            if ((dirtyFlags & 0x44L) != 0) {
                dirtyFlags |= overlayShown ? 256L : 128L;
            }
            if (!overlayShown) {
                overlayVisibility = View.GONE;
            } else {
                overlayVisibility = View.VISIBLE;
            }
        } else {
            overlayVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x48L) != 0) {
            if (!selectedIsNull) {
                // A null selected keeps the default of true, so imageTwo stays VISIBLE; only an
                // explicit false hides it.
                selectedShown = selectedValue;
            }
            if ((dirtyFlags & 0x48L) != 0) {
                dirtyFlags |= selectedShown ? 4096L : 2048L;
            }
            if (!selectedShown) {
                selectedVisibility = View.GONE;
            }
        }
        // 0x42 is an icon change or a full refresh; the same drawable becomes the background of
        // both imageOne and imageThree.
        if ((dirtyFlags & 0x42L) != 0) {
            ViewBindingAdapter.setBackground(this.imageOne, iconValue);
            ViewBindingAdapter.setBackground(this.imageThree, iconValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Clickability is applied only on a full refresh, matching where the offline flag is
            // read.
            this.imageTwo.setClickable(clickable);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.imageTwo.setVisibility(selectedVisibility);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.mOverlayLayout.setVisibility(overlayVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.labelTwo, storeValueString);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // 0x50 is a title change or a full refresh; a null title is passed to the adapter as
            // it is.
            TextViewBindingAdapter.setText(this.labelThree, titleValue);
        }
    }

}
