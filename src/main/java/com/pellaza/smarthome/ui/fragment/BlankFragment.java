/*
 * A fragment that only inflates a fixed layout and returns it, with no bindings, data or
 * listeners.
 */
package com.pellaza.smarthome.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pellaza.smarthome.R;

/**
 *
 * A simple {@link Fragment} subclass.
 */
public class BlankFragment extends Fragment {

    /**
     * The fragment framework uses this no-argument constructor to re-create the fragment.
     */
    public BlankFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passes false for attachToRoot, so the container only supplies layout parameters and the
        // fragment manager adds the view itself.
        View view = inflater.inflate(R.layout.fragment_blank2, container, false);
        return view;
    }

}
