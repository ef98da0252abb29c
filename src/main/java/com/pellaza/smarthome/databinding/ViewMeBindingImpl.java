/*
 * Keeps the views of a card in step with a MeProps model: a controls row, camera, camera-switch,
 * microphone and share icons, and an included peer-view binding. Setting the model, and each
 * change of an observable field it exposes, only sets bits in mDirtyFlags under the object's lock
 * and asks for a rebind. executeBindings later takes and clears those bits, rereads just the
 * fields whose bits are set, re-registers listeners on them and pushes the results into the views.
 * The constructor must map the layout before anything else, and it ends with invalidateAll so the
 * first pass refreshes everything, including the included binding.
 */
package com.pellaza.smarthome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellaza.smarthome.R;

/**
 * Slots in the mapped array: 0 is the root card, 1 to 5 are the views handed to the parent
 * constructor, and 6 is the included view_peer_view binding.
 */
public class ViewMeBindingImpl extends ViewMeBinding  {

    /**
     * Tells mapBindings that the root (index 0) holds one include of view_peer_view, whose binding
     * goes into slot 6 of a 7-slot array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"view_peer_view"},
            new int[] {6},
            new int[] {R.layout.view_peer_view});
        // No extra views are looked up by id; only the tagged views and the include are mapped.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView boundCard;

    /**
     * mapBindings walks the inflated root once and returns the 7 bound objects, so the array
     * exists before the parent constructor needs the views.
     */
    public ViewMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 reserves local observable slots 0 to 5, the ids that onFieldChange switches on;
        // the casts must follow the parent constructor's parameter order or a view lands in the
        // wrong field or the cast throws.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.pellaza.smarthome.databinding.ViewPeerViewBinding) bindings[6]
            , (android.widget.ImageView) bindings[5]
            );
        // The layout's binding tags are only needed to find the views during mapping, so they are
        // cleared once each view sits in its field.
        this.cam.setTag(null);
        this.changeCam.setTag(null);
        this.controls.setTag(null);
        this.boundCard = (androidx.cardview.widget.CardView) bindings[0];
        this.boundCard.setTag(null);
        this.mic.setTag(null);
        this.share.setTag(null);
        // Marks the root as belonging to this binding so the binding can be found from the view
        // later.
        setRootTag(root);
        // Makes the first executeBindings pass refresh every view.
        invalidateAll();
    }

    /**
     * Assigns 0x80 instead of ORing it because the invalidate-all bit is part of every mask
     * executeBindings tests (0xef, 0xc1, 0xc2, 0xc4, 0xc8, 0xe0, 0xc0), so that bit alone reruns
     * every read and update; the included binding is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        peerView.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work here or in the included binding both count, so a caller waiting for bindings to
     * settle also waits on the peer view.
     */
    @Override
    public boolean hasPendingBindings() {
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

    /**
     * Variable id 1 is the only one this layout accepts; false for any other id tells the caller
     * the variable does not belong here, while a non-MeProps value under id 1 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setMeProps((com.pellaza.smarthome.vm.MeProps) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 lies in every mask, so swapping the model rereads all its fields and moves the
     * listeners onto the new model's observables; notifyPropertyChanged(1) informs observers of
     * the bindable property itself.
     */
    @Override
    public void setMeProps(@Nullable com.pellaza.smarthome.vm.MeProps MeProps) {
        this.mMeProps = MeProps;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The included binding gets the same owner so both follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        peerView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot given to updateRegistration; a true result tells the base class the
     * change mattered and a rebind is due.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMePropsConnected((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeMePropsMe((androidx.databinding.ObservableField<com.jtxiot.avlib.model.Me>) object, fieldId);
            case 2 :
                return onChangeMePropsCamState((androidx.databinding.ObservableField<com.pellaza.smarthome.vm.MeProps.DeviceState>) object, fieldId);
            case 3 :
                return onChangeMePropsMicState((androidx.databinding.ObservableField<com.pellaza.smarthome.vm.MeProps.DeviceState>) object, fieldId);
            case 4 :
                return onChangePeerView((com.pellaza.smarthome.databinding.ViewPeerViewBinding) object, fieldId);
            case 5 :
                return onChangeMePropsShareState((androidx.databinding.ObservableField<com.pellaza.smarthome.vm.MeProps.DeviceState>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the whole-value change an ObservableField reports from set(); other field ids
     * leave the bits alone and return false.
     */
    private boolean onChangeMePropsConnected(androidx.databinding.ObservableField<java.lang.Boolean> MePropsConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is the one the 0xc2 blocks test, so a new Me value recomputes camera and share
     * progress together.
     */
    private boolean onChangeMePropsMe(androidx.databinding.ObservableField<com.jtxiot.avlib.model.Me> MePropsMe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMePropsCamState(androidx.databinding.ObservableField<com.pellaza.smarthome.vm.MeProps.DeviceState> MePropsCamState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMePropsMicState(androidx.databinding.ObservableField<com.pellaza.smarthome.vm.MeProps.DeviceState> MePropsMicState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is outside every mask in executeBindings, so this change schedules a pass that only
     * reaches the included binding through executeBindingsOn.
     */
    private boolean onChangePeerView(com.pellaza.smarthome.databinding.ViewPeerViewBinding PeerView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMePropsShareState(androidx.databinding.ObservableField<com.pellaza.smarthome.vm.MeProps.DeviceState> MePropsShareState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and zeroed under the lock so a change arriving while views are
        // updated sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean meSharingActive = false;
        com.pellaza.smarthome.vm.MeProps meProps = mMeProps;
        com.pellaza.smarthome.vm.MeProps.DeviceState camDeviceState = null;
        com.pellaza.smarthome.vm.MeProps.DeviceState micDeviceState = null;
        boolean meControlsEnabled = false;
        com.jtxiot.avlib.model.Me meMeValue = null;
        boolean meCamInProgress = false;
        com.pellaza.smarthome.vm.MeProps.DeviceState shareDeviceState = null;
        androidx.databinding.ObservableField<java.lang.Boolean>
 meConnectedMePropsConnected = null;
        boolean meMeShareInProgress = false;
        androidx.databinding.ObservableField<com.jtxiot.avlib.model.Me> meMeValueMe = null;
        boolean boolmeCamInProgress23 = false;
        boolean boolmeMeShareInProgress8 = false;
        androidx.databinding.ObservableField<com.pellaza.smarthome.vm.MeProps.DeviceState> camDeviceStatemCam7 = null;
        androidx.databinding.ObservableField<com.pellaza.smarthome.vm.MeProps.DeviceState> micDeviceStatemMic24 = null;
        java.lang.Boolean meConnectedMePropsConnectedInt0 = null;
        int meControlsVisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<com.pellaza.smarthome.vm.MeProps.DeviceState> shareDeviceStatemShare9 = null;

        // 0xef is every tracked bit except the included binding's 0x10, so the reads below run
        // only when the model, one of its fields, or invalidate-all changed.
        if ((dirtyFlags & 0xefL) != 0) {


            // Example: connected.set(true) sets 0x1, and 0x1 & 0xc1 is nonzero, so this block and
            // the controls visibility update run while the other blocks are skipped.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (meProps != null) {
                        // read meProps.connected
                        meConnectedMePropsConnected = meProps.getConnected();
                    }
                    // Moves the slot-0 listener onto the current observable, so after a model swap
                    // the old one stops triggering this binding; a null argument leaves the slot
                    // without a listener.
                    updateRegistration(0, meConnectedMePropsConnected);


                    if (meConnectedMePropsConnected != null) {
                        // read meProps.connected.get()
                        meConnectedMePropsConnectedInt0 = meConnectedMePropsConnected.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(meProps.connected.get())
                    meControlsEnabled = androidx.databinding.ViewDataBinding.safeUnbox(meConnectedMePropsConnectedInt0);
                // The branch taken is recorded in bit 0x200 (connected) or 0x100 (not) of the
                // local copy only; mDirtyFlags is untouched.
                if((dirtyFlags & 0xc1L) != 0) {
                    if(meControlsEnabled) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(meProps.connected.get()) ? View.VISIBLE : View.GONE
                    meControlsVisibleViewVISIBLEViewGONE = ((meControlsEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (meProps != null) {
                        // read meProps.me
                        meMeValueMe = meProps.getMe();
                    }
                    updateRegistration(1, meMeValueMe);


                    if (meMeValueMe != null) {
                        // read meProps.me.get()
                        meMeValue = meMeValueMe.get();
                    }


                    // With no model, no me field or a null value, camInProgress stays false.
                    if (meMeValue != null) {
                        // read meProps.me.get().camInProgress
                        meCamInProgress = meMeValue.isCamInProgress();
                    }
                // Bit 0x400 marks the camera as not busy; the block after the reads checks it
                // before reading shareInProgress.
                if((dirtyFlags & 0xc2L) != 0) {
                    if(meCamInProgress) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read meProps.me.get().camInProgress ? true : meProps.me.get().shareInProgress
                    boolmeCamInProgress23 = ((meCamInProgress) ? (true) : (((meMeValue != null) ? (meMeValue.isShareInProgress()) : (false))));


                    // read (meProps.me.get().camInProgress ? true : meProps.me.get().shareInProgress) ? false : true
                    meMeShareInProgress = ((boolmeCamInProgress23) ? (false) : (true));
            }
            // A null camera state is passed on as null to the adapters below.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (meProps != null) {
                        // read meProps.camState
                        camDeviceStatemCam7 = meProps.getCamState();
                    }
                    updateRegistration(2, camDeviceStatemCam7);


                    if (camDeviceStatemCam7 != null) {
                        // read meProps.camState.get()
                        camDeviceState = camDeviceStatemCam7.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (meProps != null) {
                        // read meProps.micState
                        micDeviceStatemMic24 = meProps.getMicState();
                    }
                    updateRegistration(3, micDeviceStatemMic24);


                    if (micDeviceStatemMic24 != null) {
                        // read meProps.micState.get()
                        micDeviceState = micDeviceStatemMic24.get();
                    }
            }
            // 0xe0 is the share bit 0x20 plus the model and invalidate-all bits.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (meProps != null) {
                        // read meProps.shareState
                        shareDeviceStatemShare9 = meProps.getShareState();
                    }
                    updateRegistration(5, shareDeviceStatemShare9);


                    if (shareDeviceStatemShare9 != null) {
                        // read meProps.shareState.get()
                        shareDeviceState = shareDeviceStatemShare9.get();
                    }
            }
        }
        // Clickable ends up true only when neither camera nor share is in progress: cam false and
        // share false sets 0x400, meSharingActive false, the combined value false, so clickable is
        // true; cam true skips the share read, makes the combined value true and clickable false.
        if ((dirtyFlags & 0xc2L) != 0) {

                // read meProps.me.get().shareInProgress
                meSharingActive = (((dirtyFlags & 0x400L) != 0)) ? ((meMeValue != null) ? meMeValue.isShareInProgress() : false) : false;

                // read meProps.me.get().camInProgress ? true : meProps.me.get().shareInProgress
                boolmeCamInProgress23 = ((dirtyFlags & 0xc2L) != 0) ? (((meCamInProgress) ? (true) : (((dirtyFlags & 0xc2L)!= 0) ? (meSharingActive) : (false)))) : (false);

                // read (meProps.me.get().camInProgress ? true : meProps.me.get().shareInProgress) ? false : true
                boolmeMeShareInProgress8 = ((boolmeCamInProgress23) ? (false) : (((dirtyFlags & 0xc2L)!= 0) ? (meMeShareInProgress) : (false)));
        }
        // Camera, switch and share icons use one flag, so either operation in progress disables
        // all three.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.cam.setClickable(boolmeMeShareInProgress8);
            this.changeCam.setClickable(boolmeMeShareInProgress8);
            this.share.setClickable(boolmeMeShareInProgress8);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Both camera icons are driven by the same camState, so they are updated together
            // whenever that field or the model changes.
            com.pellaza.smarthome.ui.activitys.furniture.home.videos.BindingAdapters.deviceCamState(this.cam, camDeviceState);
            com.pellaza.smarthome.ui.activitys.furniture.home.videos.BindingAdapters.changeCamState(this.changeCam, camDeviceState);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // GONE rather than INVISIBLE, so the row gives up its space when connected is false or
            // null.
            this.controls.setVisibility(meControlsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            com.pellaza.smarthome.ui.activitys.furniture.home.videos.BindingAdapters.deviceMicState(this.mic, micDeviceState);
        }
        // Only a new model or invalidate-all (0xc0) reassigns the peer view's props, and it
        // receives the MeProps object itself, so both bindings read one model.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.peerView.setPeerViewProps(meProps);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            com.pellaza.smarthome.ui.activitys.furniture.home.videos.BindingAdapters.shareState(this.share, shareDeviceState);
        }
        // Runs the included binding's pending updates in this same pass rather than in a separate
        // one.
        executeBindingsOn(peerView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): meProps.connected
        flag 1 (0x2L): meProps.me
        flag 2 (0x4L): meProps.camState
        flag 3 (0x8L): meProps.micState
        flag 4 (0x10L): peerView
        flag 5 (0x20L): meProps.shareState
        flag 6 (0x40L): meProps
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): meProps.connected.get() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): meProps.connected.get() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): meProps.me.get().camInProgress ? true : meProps.me.get().shareInProgress
        flag 11 (0x800L): meProps.me.get().camInProgress ? true : meProps.me.get().shareInProgress
    flag mapping end*/
}
