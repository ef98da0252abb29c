/*
 * Shows a recommended-scenes page that only inflates its layout, with no data or listeners.
 */
package com.pellaza.smarthome.ui.fragment.smarthome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pellaza.smarthome.R;

public class SceneRecommendFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container.
        View view = inflater.inflate(R.layout.fragment_scene_recommend, container, false);
        return view;
    }
}
