/*
 * Declares the ten views of the view_peer_view layout, among them a WebRTC SurfaceViewRenderer for
 * video and an EditText and a TextView for display names, plus the PeerViewProps variable a
 * concrete subclass binds to them. Bindings that include this layout pass their own model in
 * through setPeerViewProps. The static inflate and bind methods ask the data binding runtime for
 * the binding registered for this layout id, using DataBindingUtil's default component when none
 * is given.
 */
package com.pellaza.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.vm.PeerViewProps;

import org.webrtc.SurfaceViewRenderer;

public abstract class ViewPeerViewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout box;
    @NonNull
    public final TextView deviceVersion;
    @NonNull
    public final LinearLayout icons;
    @NonNull
    public final ImageView info;
    @NonNull
    public final EditText meDisplayName;
    @NonNull
    public final LinearLayout peer;
    @NonNull
    public final TextView peerDisplayName;
    @NonNull
    public final ImageView stats;
    @NonNull
    public final LinearLayout videoHidden;
    @NonNull
    public final SurfaceViewRenderer videoRenderer;
    /**
     * Read back through getPeerViewProps; subclasses write it in setPeerViewProps.
     */
    @Bindable
    protected PeerViewProps mPeerViewProps;
    /**
     * Each view field is final and set once here; unlike ViewPeerBinding nothing is registered as
     * contained, since no included binding is passed in.
     */
    protected ViewPeerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout box, TextView deviceVersion, LinearLayout icons, ImageView info, EditText meDisplayName, LinearLayout peer, TextView peerDisplayName, ImageView stats, LinearLayout videoHidden, SurfaceViewRenderer videoRenderer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.box = box;
        this.deviceVersion = deviceVersion;
        this.icons = icons;
        this.info = info;
        this.meDisplayName = meDisplayName;
        this.peer = peer;
        this.peerDisplayName = peerDisplayName;
        this.stats = stats;
        this.videoHidden = videoHidden;
        this.videoRenderer = videoRenderer;
    }
    /**
     * Called by the bindings that include this layout, which pass either a MeProps or a PeerProps
     * object.
     */
    public abstract void setPeerViewProps(@Nullable PeerViewProps peerViewProps);

    @Nullable
    public PeerViewProps getPeerViewProps() {
        return mPeerViewProps;
    }

    @NonNull
    public static ViewPeerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPeerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean
 attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root; root also supplies the
        // layout params.
        return ((ViewPeerViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_peer_view, root, attachToRoot, component));
    }

    @NonNull
    public static ViewPeerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPeerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the view stays detached and gets no layout params from a parent.
        return ((ViewPeerViewBinding)androidx.databinding.ViewDataBinding.<ViewPeerViewBinding>inflateInternal(inflater, R.layout.view_peer_view, null, false, component));
    }

    public static ViewPeerViewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPeerViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view already inflated from view_peer_view instead of inflating a new one.
        return (ViewPeerViewBinding)bind(component, view, R.layout.view_peer_view);
    }
}
