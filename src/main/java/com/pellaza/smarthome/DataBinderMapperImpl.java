/*
 * Maps layout resource ids to their generated binding classes for the data-binding runtime.
 * getDataBinder turns the layout id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP
 * and checks the root view's tag against that layout's expected tag string. Only then does it
 * build the matching *BindingImpl. getLayoutId does the reverse lookup from tag string to layout
 * id, and convertBrIdToString turns the BR variable ids back into names. collectDependencies
 * chains one more mapper. All tables are static and filled once when their class initializes.
 */
package com.pellaza.smarthome;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellaza.smarthome.databinding.ActivityRoomBindingImpl;
import com.pellaza.smarthome.databinding.ViewMeBindingImpl;
import com.pellaza.smarthome.databinding.ViewPeerBindingImpl;
import com.pellaza.smarthome.databinding.ViewPeerViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYROOM = 1;

  private static final int LAYOUT_VIEWME = 2;

  private static final int LAYOUT_VIEWPEER = 3;

  private static final int LAYOUT_VIEWPEERVIEW = 4;

  /**
   * Keyed by R.layout id, valued by the LAYOUT_* constants; its capacity of 4 matches the four
   * layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellaza.smarthome.R.layout.activity_room, LAYOUT_ACTIVITYROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellaza.smarthome.R.layout.view_me, LAYOUT_VIEWME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellaza.smarthome.R.layout.view_peer, LAYOUT_VIEWPEER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pellaza.smarthome.R.layout.view_peer_view, LAYOUT_VIEWPEERVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, which is why the LAYOUT_* constants start at
    // 1 and the test below is > 0. A foreign layout id skips everything and ends at return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every known layout must carry a tag. A null tag throws, while a wrong non-null tag throws
      // IllegalArgumentException in its case below.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYROOM: {
          // The tag has to equal this exact string. For example, a view_me layout whose root is
          // tagged differently is rejected rather than bound with the wrong class.
          if ("layout/activity_room_0".equals(tag)) {
            return new ActivityRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_room is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWME: {
          if ("layout/view_me_0".equals(tag)) {
            return new ViewMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_me is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPEER: {
          if ("layout/view_peer_0".equals(tag)) {
            return new ViewPeerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_peer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPEERVIEW: {
          if ("layout/view_peer_view_0".equals(tag)) {
            return new ViewPeerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_peer_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty root array returns null before any lookup, so view[0] below is always
    // present.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // No case here builds a binding from several roots. For a known layout, this method only
    // checks that the first root has a tag and then still returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one not in InnerLayoutIdLookup, yields 0 rather than a layout id.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0..4, so unknown BR ids come back as null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Returns exactly one dependency, the data binding library's own base-adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Entries mirror the constants in BR: for example, 1 maps to "meProps" and 4 to "peerProps". A
     * new BR id must be added to both.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "meProps");
      sKeys.put(2, "roomProps");
      sKeys.put(3, "peerViewProps");
      sKeys.put(4, "peerProps");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Each tag string maps to the same R.layout id that getDataBinder checks it against. The two
     * tables must stay in step.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_room_0", com.pellaza.smarthome.R.layout.activity_room);
      sKeys.put("layout/view_me_0", com.pellaza.smarthome.R.layout.view_me);
      sKeys.put("layout/view_peer_0", com.pellaza.smarthome.R.layout.view_peer);
      sKeys.put("layout/view_peer_view_0", com.pellaza.smarthome.R.layout.view_peer_view);
    }
  }
}
