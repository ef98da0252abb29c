/*
 * Keeps the view_peer card in step with a PeerProps model: a mic-off icon shown while audio is not
 * enabled, a camera-off icon shown while video is not visible, and the included peer-view binding
 * receiving the model. Setters and observable callbacks only set bits in mDirtyFlags under the
 * object's lock and request a rebind; executeBindings takes and clears those bits, rereads the
 * matching fields, re-registers their listeners and updates the views. The constructor maps the
 * layout first and then calls invalidateAll so the first pass refreshes everything.
 */
package com.pellaza.smarthome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellaza.smarthome.R;

/**
 * Mapped slots: 0 is the root card, 1 micOff, 2 camOff and 3 the included view_peer_view binding.
 */
public class ViewPeerBindingImpl extends ViewPeerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root (index 0) holds one include of view_peer_view whose binding lands in slot 3 of
        // the 4-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_peer_view"},
            new int[] {3},
            new int[] {R.layout.view_peer_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView boundCard;

    public ViewPeerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the four bound objects for the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewPeerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves local observable slots 0 to 2 for onFieldChange; the cast order matches
        // ViewPeerBinding's constructor, camOff then micOff then peerView.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.pellaza.smarthome.databinding.ViewPeerViewBinding) bindings[3]
            );
        // Tags only serve the mapping, so they are cleared once each view sits in its field.
        this.camOff.setTag(null);
        this.boundCard = (androidx.cardview.widget.CardView) bindings[0];
        this.boundCard.setTag(null);
        this.micOff.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask executeBindings tests (0x1d, 0x19, 0x1c, 0x18), so
                // assigning it alone reruns every read and update.
                mDirtyFlags = 0x10L;
        }
        peerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding counts as pending if it or the included peer view has work left.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (peerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the PeerProps variable; other ids return false so a caller can tell the variable
        // belongs elsewhere.
        if (4 == variableId) {
            setPeerProps((com.pellaza.smarthome.vm.PeerProps) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPeerProps(@Nullable com.pellaza.smarthome.vm.PeerProps PeerProps) {
        this.mPeerProps = PeerProps;
        synchronized(this) {
            // 0x8 lies in every mask, so a new model rereads both fields and moves both listeners
            // onto its observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding shares the owner so both follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        peerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 2 are the observables registered in executeBindings; slot 1 is the included
        // binding.
        switch (localFieldId) {
            case 0 :
                return onChangePeerPropsAudioEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangePeerView((com.pellaza.smarthome.databinding.ViewPeerViewBinding) object, fieldId);
            case 2 :
                return onChangePeerPropsVideoVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePeerPropsAudioEnabled(androidx.databinding.ObservableField<java.lang.Boolean> PeerPropsAudioEnabled, int fieldId) {
        // Only a whole-value change (field id 0) of audioEnabled marks bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePeerView(com.pellaza.smarthome.databinding.ViewPeerViewBinding PeerView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePeerPropsVideoVisible(androidx.databinding.ObservableField<java.lang.Boolean> PeerPropsVideoVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock keeps a change that arrives mid-pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean peerPropsAudioEnabledMAudioEnabledBoolean0Nullable = null;
        androidx.databinding.ObservableField<java.lang.Boolean>
 peerPropsAudioEnabled = null;
        boolean peerPropsAudioEnabledMAudioEnabledBoolean0 = false;
        androidx.databinding.ObservableField<java.lang.Boolean>
 peerPropsVideoVisible = null;
        int peerPropsAudioEnabledMAudioEnabledBoolean0ViewVISIBLEViewGONE = 0;
        int peerPropsVideoVisibleMVideoVisibleBoolean0ViewVISIBLEViewGONE = 0;
        boolean peerPropsVideoVisibleMVideoVisibleBoolean0 = false;
        java.lang.Boolean peerPropsVideoVisibleMVideoVisibleNullable = null;
        com.pellaza.smarthome.vm.PeerProps peerProps = mPeerProps;

        // 0x1d is every tracked bit except the included binding's 0x2.
        if ((dirtyFlags & 0x1dL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (peerProps != null) {
                        // read peerProps.audioEnabled
                        peerPropsAudioEnabled = peerProps.getAudioEnabled();
                    }
                    // Moves the slot-0 listener onto the current audioEnabled observable; after a
                    // model swap the old one no longer triggers this binding.
                    updateRegistration(0, peerPropsAudioEnabled);


                    if (peerPropsAudioEnabled != null) {
                        // read peerProps.audioEnabled.get()
                        peerPropsAudioEnabledMAudioEnabledBoolean0Nullable = peerPropsAudioEnabled.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(peerProps.audioEnabled.get())
                    peerPropsAudioEnabledMAudioEnabledBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(peerPropsAudioEnabledMAudioEnabledBoolean0Nullable);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(peerProps.audioEnabled.get())
                    peerPropsAudioEnabledMAudioEnabledBoolean0 = !peerPropsAudioEnabledMAudioEnabledBoolean0;
                // Example: audioEnabled holding false or null gives safeUnbox false, negated to
                // true, so micOff is VISIBLE; holding true gives GONE. The branch is recorded in
                // bit 0x100 or 0x80 of the local copy only.
                if((dirtyFlags & 0x19L) != 0) {
                    if(peerPropsAudioEnabledMAudioEnabledBoolean0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(peerProps.audioEnabled.get()) ? View.VISIBLE : View.GONE
                    peerPropsAudioEnabledMAudioEnabledBoolean0ViewVISIBLEViewGONE = ((peerPropsAudioEnabledMAudioEnabledBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1c is videoVisible (0x4) plus the model and invalidate-all bits.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (peerProps != null) {
                        // read peerProps.videoVisible
                        peerPropsVideoVisible = peerProps.getVideoVisible();
                    }
                    updateRegistration(2, peerPropsVideoVisible);


                    if (peerPropsVideoVisible != null) {
                        // read peerProps.videoVisible.get()
                        peerPropsVideoVisibleMVideoVisibleNullable = peerPropsVideoVisible.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(peerProps.videoVisible.get())
                    peerPropsVideoVisibleMVideoVisibleBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(peerPropsVideoVisibleMVideoVisibleNullable);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(peerProps.videoVisible.get())
                    peerPropsVideoVisibleMVideoVisibleBoolean0 = !peerPropsVideoVisibleMVideoVisibleBoolean0;
                // Same inversion as audio: camOff shows whenever videoVisible is false or null and
                // is GONE when it is true; 0x40 or 0x20 records the branch locally.
                if((dirtyFlags & 0x1cL) != 0) {
                    if(peerPropsVideoVisibleMVideoVisibleBoolean0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(peerProps.videoVisible.get()) ? View.VISIBLE : View.GONE
                    peerPropsVideoVisibleMVideoVisibleBoolean0ViewVISIBLEViewGONE = ((peerPropsVideoVisibleMVideoVisibleBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The two icons are updated independently, each only when its own field, the model or
        // invalidate-all changed.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.camOff.setVisibility(peerPropsVideoVisibleMVideoVisibleBoolean0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.micOff.setVisibility(peerPropsAudioEnabledMAudioEnabledBoolean0ViewVISIBLEViewGONE);
        }
        // Only a new model or invalidate-all reassigns the included binding's props, handing it
        // the same PeerProps object.
        if ((dirtyFlags & 0x18L) != 0) {

            this.peerView.setPeerViewProps(peerProps);
        }
        // Runs the included binding's pending updates within this pass.
        executeBindingsOn(peerView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): peerProps.audioEnabled
        flag 1 (0x2L): peerView
        flag 2 (0x4L): peerProps.videoVisible
        flag 3 (0x8L): peerProps
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): !peerProps.videoVisible.get() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): !peerProps.videoVisible.get() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): !peerProps.audioEnabled.get() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): !peerProps.audioEnabled.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
