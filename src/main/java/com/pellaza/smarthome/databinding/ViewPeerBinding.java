/*
 * Declares the views of the view_peer layout, a camera-off icon, a mic-off icon and an included
 * view_peer_view binding, plus the PeerProps variable a concrete subclass binds to them. The
 * static inflate and bind methods ask the data binding runtime for the binding registered for that
 * layout id; the variants without a component argument use DataBindingUtil's default component.
 */
package com.pellaza.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.vm.PeerProps;

public abstract class ViewPeerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView camOff;
    @NonNull
    public final ImageView micOff;
    @NonNull
    public final ViewPeerViewBinding peerView;
    /**
     * Read back through getPeerProps; only subclasses write it, in setPeerProps.
     */
    @Bindable
    protected PeerProps mPeerProps;
    protected ViewPeerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView camOff, ImageView micOff, ViewPeerViewBinding peerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.camOff = camOff;
        this.micOff = micOff;
        this.peerView = peerView;
        // Registering the include as contained lets the base class treat it as a child of this
        // binding.
        setContainedBinding(this.peerView);
    }
    public abstract void setPeerProps(@Nullable PeerProps peerProps);

    @Nullable
    public PeerProps getPeerProps() {
        return mPeerProps;
    }

    @NonNull
    public static ViewPeerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPeerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean
 attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root; root also supplies the
        // layout params.
        return ((ViewPeerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_peer, root, attachToRoot, component));
    }

    @NonNull
    public static ViewPeerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPeerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the view stays detached and gets no layout params from a parent.
        return ((ViewPeerBinding)androidx.databinding.ViewDataBinding.<ViewPeerBinding>inflateInternal(inflater, R.layout.view_peer, null, false, component));
    }

    public static ViewPeerBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPeerBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view already inflated from view_peer instead of inflating a new one.
        return (ViewPeerBinding)bind(component, view, R.layout.view_peer);
    }
}
