/*
 * Abstract binding for a product feature row with three TextViews. It has two variables, a
 * CredentialPair and an Integer position, set through abstract setters. The static inflate methods
 * inflate R.layout.product_feature_item and cast the result to this type, and the three-argument
 * form uses DataBindingUtil's default component.
 */
package com.jaldenex.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldenex.android.R;
import com.jaldenex.android.auth.model.CredentialPair;

public abstract class ProductFeatureItemBinding extends ViewDataBinding {
  public final TextView feature;

  public final TextView item;

  public final TextView parent;

  protected CredentialPair mFeature;

  /**
   * Boxed Integer, so it holds null until a position is set.
   */
  protected Integer mPosition;

  protected ProductFeatureItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView feature, TextView item, TextView parent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feature = feature;
    this.item = item;
    this.parent = parent;
  }

  public abstract void setFeature(CredentialPair feature);

  public abstract void setPosition(Integer position);

  public static ProductFeatureItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductFeatureItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot follows LayoutInflater: true adds the inflated row to root.
    return (ProductFeatureItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.product_feature_item, root, attachToRoot, component);
  }
}
