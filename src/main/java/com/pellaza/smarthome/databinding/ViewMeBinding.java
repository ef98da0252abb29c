/*
 * Typed view holder for the view_me layout, holding five views as fields plus a nested
 * ViewPeerViewBinding for an included layout. It also keeps a bindable MeProps model whose setter
 * a subclass implements. The static inflate and bind methods each end in the ViewDataBinding
 * library with R.layout.view_me, and DataBindingUtil's default component is used when no component
 * is passed.
 */
package com.pellaza.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.vm.MeProps;

public abstract class ViewMeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cam;

  @NonNull
  public final ImageView changeCam;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final ImageView mic;

  /**
   * Binding of an included layout rather than a plain view; the constructor registers it as a
   * contained binding.
   */
  @NonNull
  public final ViewPeerViewBinding peerView;

  @NonNull
  public final ImageView share;

  @Bindable
  protected MeProps mMeProps;

  protected ViewMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cam, ImageView changeCam, LinearLayout controls, ImageView mic,
      ViewPeerViewBinding peerView, ImageView share) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cam = cam;
    this.changeCam = changeCam;
    this.controls = controls;
    this.mic = mic;
    this.peerView = peerView;
    // Registering it as contained lets this binding's pass also execute peerView's pending
    // bindings.
    setContainedBinding(this.peerView);
    this.share = share;
  }

  /**
   * Storing the model and scheduling a rebind are left to the subclass; null is accepted.
   */
  public abstract void setMeProps(@Nullable MeProps MeProps);

  @Nullable
  public MeProps getMeProps() {
    // Returns the model last set, or null before any set.
    return mMeProps;
  }

  @NonNull
  public static ViewMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMeBinding>inflateInternal(inflater, R.layout.view_me, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<ViewMeBinding>inflateInternal(inflater, R.layout.view_me, null, false, component);
  }

  public static ViewMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewMeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build; the cast assumes the view holds the
    // view_me layout.
    return (ViewMeBinding)bind(component, view, R.layout.view_me);
  }
}
