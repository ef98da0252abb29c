/*
 * Shows the activity_device_curtain_way layout when the activity is created and does nothing else:
 * it has no fields, listeners or state.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pellaza.smarthome.R;

public class DeviceCurtainWayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_curtain_way);
    }
}
