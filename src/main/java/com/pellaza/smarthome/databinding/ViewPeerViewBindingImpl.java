/*
 * Keeps one peer's video tile in step with a PeerViewProps object: the WebRTC video renderer and
 * its placeholder, two name labels, a device label, and four text views for the audio and video
 * producer and consumer ids. Setting the props object, or changing any of its six observable
 * fields, sets bits in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * that mask under the object lock, re-reads only the values whose bits are set, and pushes them to
 * the matching views. Each id view is shown only when its string is non-empty. The constructor has
 * to end with invalidateAll so that the first pass fills in every view.
 */
package com.pellaza.smarthome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellaza.smarthome.R;

/**
 * The casts in onFieldChange depend on each listener slot holding the observable type that
 * executeBindings registered for it. mDirtyFlags is the state shared between change callbacks and
 * the binding pass, and every access to it is made inside synchronized(this).
 */
@SuppressWarnings("unchecked")
public class ViewPeerViewBindingImpl extends ViewPeerViewBinding  {

    /**
     * A null value means this layout has no included sub-layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of five views to slots 10 to 14 of the bindings array. Slots 0 to 9
     * are filled from the layout's other bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers must agree with the indexes the private constructor reads, for
        // example slot 13 is passed first to the superclass as a LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icons, 10);
        sViewsWithIds.put(R.id.info, 11);
        sViewsWithIds.put(R.id.stats, 12);
        sViewsWithIds.put(R.id.box, 13);
        sViewsWithIds.put(R.id.peer, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    /**
     * These four id text views are kept privately here because only executeBindings writes their
     * text and visibility.
     */
    @NonNull
    private final android.widget.TextView audioProducerView;
    @NonNull
    private final android.widget.TextView audioConsumerView;
    @NonNull
    private final android.widget.TextView videoProducerView;
    @NonNull
    private final android.widget.TextView videoConsumerView;

    /**
     * Public entry point: builds the bindings array and hands it to the private constructor.
     */
    public ViewPeerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size, one more than the highest slot (14) used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewPeerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable listener slots. It matches the ids 0 to 5 passed to
        // updateRegistration and handled in onFieldChange. The bindings are cast in the order the
        // superclass parameters expect, which is not index order.
        super(bindingComponent, root, 6
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (org.webrtc.SurfaceViewRenderer) bindings[1]
            );
        // Each bound view's tag is reset to null once the view has been located in the bindings
        // array.
        this.deviceVersion.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.audioProducerView = (android.widget.TextView) bindings[3];
        this.audioProducerView.setTag(null);
        this.audioConsumerView = (android.widget.TextView) bindings[4];
        this.audioConsumerView.setTag(null);
        this.videoProducerView = (android.widget.TextView) bindings[5];
        this.videoProducerView.setTag(null);
        this.videoConsumerView = (android.widget.TextView) bindings[6];
        this.videoConsumerView.setTag(null);
        this.meDisplayName.setTag(null);
        this.peerDisplayName.setTag(null);
        this.videoHidden.setTag(null);
        this.videoRenderer.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // Replaces the field's initial all-ones value with 0x80. Every mask in executeBindings
        // includes 0x80, so the first pass refreshes every view even before any props are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is flag 7. It is not tied to any single value, so it marks everything as
                // dirty.
                mDirtyFlags = 0x80L;
        }
        // Binding is not done here. It is scheduled, and executeBindings runs later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x80 set at construction, counts as pending until
            // executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than 3, so a caller can tell that the variable is not part of
     * this layout. Null is accepted and passed straight to setPeerViewProps.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setPeerViewProps((com.pellaza.smarthome.vm.PeerViewProps) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPeerViewProps(@Nullable com.pellaza.smarthome.vm.PeerViewProps PeerViewProps) {
        // The reference is stored before the flag is set, so the later binding pass reads the new
        // object.
        this.mPeerViewProps = PeerViewProps;
        synchronized(this) {
            // Bit 0x40 appears in every block mask (0xc1, 0xc0, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0), so
            // replacing the props refreshes every view. It also re-registers listeners on the new
            // object's observable fields.
            mDirtyFlags |= 0x40L;
        }
        // Observers of this binding's variable 3 are told that it changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings gave to updateRegistration, so case
        // 0 is the video track field and case 4 is the peer info field. Unknown slots return
        // false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangePeerViewPropsVideoTrack((androidx.databinding.ObservableField<org.webrtc.VideoTrack>) object, fieldId);
            case 1 :
                return onChangePeerViewPropsAudioProducerId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePeerViewPropsVideoProducerId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangePeerViewPropsAudioConsumerId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangePeerViewPropsPeer((androidx.databinding.ObservableField<com.jtxiot.avlib.model.Info>) object, fieldId);
            case 5 :
                return onChangePeerViewPropsVideoConsumerId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePeerViewPropsVideoTrack(androidx.databinding.ObservableField<org.webrtc.VideoTrack> PeerViewPropsVideoTrack, int fieldId) {
        // Only fieldId 0, the whole-value change an ObservableField reports on set, marks the slot
        // dirty. Any other property id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the video track handler, but for slot 1, which sets bit 0x2.
     */
    private boolean onChangePeerViewPropsAudioProducerId(androidx.databinding.ObservableField<java.lang.String> PeerViewPropsAudioProducerId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePeerViewPropsVideoProducerId(androidx.databinding.ObservableField<java.lang.String> PeerViewPropsVideoProducerId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePeerViewPropsAudioConsumerId(androidx.databinding.ObservableField<java.lang.String> PeerViewPropsAudioConsumerId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets 0x10, which is in mask 0xd0 only, so a new peer info refreshes only the name
     * labels and the device label.
     */
    private boolean onChangePeerViewPropsPeer(androidx.databinding.ObservableField<com.jtxiot.avlib.model.Info> PeerViewPropsPeer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePeerViewPropsVideoConsumerId(androidx.databinding.ObservableField<java.lang.String> PeerViewPropsVideoConsumerId, int fieldId) {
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
        // The mask is copied and cleared inside one lock. A change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The props reference is read once, so the whole pass works from one consistent object
        // even if setPeerViewProps runs concurrently.
        com.pellaza.smarthome.vm.PeerViewProps peerViewProps = mPeerViewProps;
        androidx.databinding.ObservableField<org.webrtc.VideoTrack> peerViewPropsVideoTrack = null;
        org.webrtc.VideoTrack peerViewPropsVideoTrackGet = null;
        boolean peerViewPropsMe = false;
        boolean peerViewPropsNotMe = false;
        int meDisplayNameVisibility = 0;
        int peerDisplayNameVisibility = 0;
        androidx.databinding.ObservableField<java.lang.String> peerViewPropsAudioProducerId = null;
        java.lang.String peerViewPropsAudioProducerIdGet = null;
        boolean hasAudioProducerId = false;
        int audioProducerVisibility = 0;
        androidx.databinding.ObservableField<java.lang.String> peerViewPropsVideoProducerId = null;
        java.lang.String peerViewPropsVideoProducerIdGet = null;
        boolean hasVideoProducerId = false;
        int videoProducerVisibility = 0;
        androidx.databinding.ObservableField<java.lang.String> peerViewPropsAudioConsumerId = null;
        java.lang.String peerViewPropsAudioConsumerIdGet = null;
        boolean hasAudioConsumerId = false;
        int audioConsumerVisibility = 0;
        androidx.databinding.ObservableField<com.jtxiot.avlib.model.Info> peerViewPropsPeer = null;
        com.jtxiot.avlib.model.Info peerViewPropsPeerGet = null;
        java.lang.String peerViewPropsPeerGetDisplayName = null;
        com.jtxiot.avlib.model.DeviceInfo peerViewPropsPeerGetDevice = null;
        androidx.databinding.ObservableField<java.lang.String> peerViewPropsVideoConsumerId = null;
        java.lang.String peerViewPropsVideoConsumerIdGet = null;
        boolean hasVideoConsumerId = false;
        int videoConsumerVisibility = 0;

        // 0xff covers flags 0 to 7. If none of them are set, every value below keeps its default
        // and only the bottom update blocks are tested.
        if ((dirtyFlags & 0xffL) != 0) {


            // Worked example: if only the video track field fired, the mask is 0x1. Then 0x1 &
            // 0xc1 is non-zero, but 0x1 & 0xc2 is 0, so only the video track is re-read.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (peerViewProps != null) {
                        // read peerViewProps.videoTrack
                        peerViewPropsVideoTrack = peerViewProps.getVideoTrack();
                    }
                    // Points listener slot 0 at the current observable, so that a later set() on
                    // it reaches onFieldChange case 0. With a null props object the observable is
                    // null and the track stays null.
                    updateRegistration(0, peerViewPropsVideoTrack);


                    if (peerViewPropsVideoTrack != null) {
                        // read peerViewProps.videoTrack.get()
                        peerViewPropsVideoTrackGet = peerViewPropsVideoTrack.get();
                    }
            }
            // The "me" flag drives only visibility. The peer name shows only for a remote peer,
            // and the local name label shows only for the local peer.
            if ((dirtyFlags & 0xc0L) != 0) {

                    // With null props, me stays false, so the peer name is shown and the local
                    // name is hidden.
                    if (peerViewProps != null) {
                        // read peerViewProps.me
                        peerViewPropsMe = peerViewProps.isMe();
                    }
                if((dirtyFlags & 0xc0L) != 0) {
                    if(peerViewPropsMe) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read !peerViewProps.me
                    peerViewPropsNotMe = !peerViewPropsMe;
                if((dirtyFlags & 0xc0L) != 0) {
                    if(peerViewPropsNotMe) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read (!peerViewProps.me) ? View.VISIBLE : View.GONE
                    peerDisplayNameVisibility = ((peerViewPropsNotMe) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read (peerViewProps.me) ? View.VISIBLE : View.GONE
                    meDisplayNameVisibility = ((peerViewPropsMe) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // If the props object, the field or its value is null, the string stays null.
            // TextUtils.isEmpty(null) is true, so the view becomes GONE. An empty string gives the
            // same result.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (peerViewProps != null) {
                        // read peerViewProps.audioProducerId
                        peerViewPropsAudioProducerId = peerViewProps.getAudioProducerId();
                    }
                    updateRegistration(1, peerViewPropsAudioProducerId);


                    if (peerViewPropsAudioProducerId != null) {
                        // read peerViewProps.audioProducerId.get()
                        peerViewPropsAudioProducerIdGet = peerViewPropsAudioProducerId.get();
                    }
                    // For example, with "abc" this is true and the view is VISIBLE, while with ""
                    // it is false and the view is GONE.
                    hasAudioProducerId = !android.text.TextUtils.isEmpty(peerViewPropsAudioProducerIdGet);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(hasAudioProducerId) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // read (!TextUtils.isEmpty(peerViewProps.audioProducerId.get())) ? View.VISIBLE : View.GONE
                    audioProducerVisibility = ((hasAudioProducerId) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same steps as the audio producer block, using slot 2 and bit 0x4.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (peerViewProps != null) {
                        // read peerViewProps.videoProducerId
                        peerViewPropsVideoProducerId = peerViewProps.getVideoProducerId();
                    }
                    updateRegistration(2, peerViewPropsVideoProducerId);


                    if (peerViewPropsVideoProducerId != null) {
                        // read peerViewProps.videoProducerId.get()
                        peerViewPropsVideoProducerIdGet = peerViewPropsVideoProducerId.get();
                    }
                    hasVideoProducerId = !android.text.TextUtils.isEmpty(peerViewPropsVideoProducerIdGet);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(hasVideoProducerId) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read (!TextUtils.isEmpty(peerViewProps.videoProducerId.get())) ? View.VISIBLE : View.GONE
                    videoProducerVisibility = ((hasVideoProducerId) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same steps again, using slot 3 and bit 0x8.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (peerViewProps != null) {
                        // read peerViewProps.audioConsumerId
                        peerViewPropsAudioConsumerId = peerViewProps.getAudioConsumerId();
                    }
                    updateRegistration(3, peerViewPropsAudioConsumerId);


                    if (peerViewPropsAudioConsumerId != null) {
                        // read peerViewProps.audioConsumerId.get()
                        peerViewPropsAudioConsumerIdGet = peerViewPropsAudioConsumerId.get();
                    }
                    hasAudioConsumerId = !android.text.TextUtils.isEmpty(peerViewPropsAudioConsumerIdGet);
                if((dirtyFlags & 0xc8L) != 0) {
                    if(hasAudioConsumerId) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read (!TextUtils.isEmpty(peerViewProps.audioConsumerId.get())) ? View.VISIBLE : View.GONE
                    audioConsumerVisibility = ((hasAudioConsumerId) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Runs on 0x10, when the peer info observable fires, as well as on props replacement
            // or full invalidation.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (peerViewProps != null) {
                        // read peerViewProps.peer
                        peerViewPropsPeer = peerViewProps.getPeer();
                    }
                    // Only the peer observable itself is registered here. Changes inside the peer
                    // info object are not observed, so they show only when the field is set again.
                    updateRegistration(4, peerViewPropsPeer);


                    if (peerViewPropsPeer != null) {
                        // read peerViewProps.peer.get()
                        peerViewPropsPeerGet = peerViewPropsPeer.get();
                    }


                    // With no peer info, the display name and device both stay null and are passed
                    // on as null.
                    if (peerViewPropsPeerGet != null) {
                        // read peerViewProps.peer.get().displayName
                        peerViewPropsPeerGetDisplayName = peerViewPropsPeerGet.getDisplayName();
                        // read peerViewProps.peer.get().device
                        peerViewPropsPeerGetDevice = peerViewPropsPeerGet.getDevice();
                    }
            }
            // Mask 0xe0 pairs bit 0x20 (slot 5) with 0x40 and 0x80, like the other id blocks.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (peerViewProps != null) {
                        // read peerViewProps.videoConsumerId
                        peerViewPropsVideoConsumerId = peerViewProps.getVideoConsumerId();
                    }
                    updateRegistration(5, peerViewPropsVideoConsumerId);


                    if (peerViewPropsVideoConsumerId != null) {
                        // read peerViewProps.videoConsumerId.get()
                        peerViewPropsVideoConsumerIdGet = peerViewPropsVideoConsumerId.get();
                    }
                    hasVideoConsumerId = !android.text.TextUtils.isEmpty(peerViewPropsVideoConsumerIdGet);
                if((dirtyFlags & 0xe0L) != 0) {
                    if(hasVideoConsumerId) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read (!TextUtils.isEmpty(peerViewProps.videoConsumerId.get())) ? View.VISIBLE : View.GONE
                    videoConsumerVisibility = ((hasVideoConsumerId) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Both name labels get the same text. Only their visibility, set in the 0xc0 block,
        // decides which one the user sees.
        if ((dirtyFlags & 0xd0L) != 0) {

            com.pellaza.smarthome.ui.activitys.furniture.home.videos.BindingAdapters.deviceInfo(this.deviceVersion, peerViewPropsPeerGetDevice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.meDisplayName, peerViewPropsPeerGetDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.peerDisplayName, peerViewPropsPeerGetDisplayName);
        }
        // Text and visibility are updated together, so a hidden view still has its text reset, to
        // null when the id is gone.
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.audioProducerView, peerViewPropsAudioProducerIdGet);
            this.audioProducerView.setVisibility(audioProducerVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.audioConsumerView, peerViewPropsAudioConsumerIdGet);
            this.audioConsumerView.setVisibility(audioConsumerVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoProducerView, peerViewPropsVideoProducerIdGet);
            this.videoProducerView.setVisibility(videoProducerVisibility);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoConsumerView, peerViewPropsVideoConsumerIdGet);
            this.videoConsumerView.setVisibility(videoConsumerVisibility);
        }
        // Runs only when the props object is replaced or all bindings are invalidated, because me
        // is a plain getter with no listener slot.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.meDisplayName.setVisibility(meDisplayNameVisibility);
            this.peerDisplayName.setVisibility(peerDisplayNameVisibility);
        }
        // The placeholder view and the renderer get the same track, possibly null, in the same
        // pass, so the two stay consistent whenever the track or the props change.
        if ((dirtyFlags & 0xc1L) != 0) {

            com.pellaza.smarthome.ui.activitys.furniture.home.videos.BindingAdapters.renderEmpty(this.videoHidden, peerViewPropsVideoTrackGet);
            com.pellaza.smarthome.ui.activitys.furniture.home.videos.BindingAdapters.render(this.videoRenderer, peerViewPropsVideoTrackGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): peerViewProps.videoTrack
        flag 1 (0x2L): peerViewProps.audioProducerId
        flag 2 (0x3L): peerViewProps.videoProducerId
        flag 3 (0x4L): peerViewProps.audioConsumerId
        flag 4 (0x5L): peerViewProps.peer
        flag 5 (0x6L): peerViewProps.videoConsumerId
        flag 6 (0x7L): peerViewProps
        flag 7 (0x8L): null
        flag 8 (0x9L): !peerViewProps.me is false
        flag 9 (0xaL): !peerViewProps.me is true
        flag 10 (0xbL): peerViewProps.audioConsumerId.get() is empty
        flag 11 (0xcL): peerViewProps.audioConsumerId.get() is not empty
        flag 12 (0xdL): peerViewProps.videoConsumerId.get() is empty
        flag 13 (0xeL): peerViewProps.videoConsumerId.get() is not empty
        flag 14 (0xfL): peerViewProps.videoProducerId.get() is empty
        flag 15 (0x10L): peerViewProps.videoProducerId.get() is not empty
        flag 16 (0x11L): peerViewProps.audioProducerId.get() is empty
        flag 17 (0x12L): peerViewProps.audioProducerId.get() is not empty
        flag 18 (0x13L): peerViewProps.me is false
        flag 19 (0x14L): peerViewProps.me is true
    flag mapping end*/
}
