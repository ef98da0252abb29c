/*
 * Shows the location management layout only, with no fields, listeners or data loading.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pellaza.smarthome.R;

public class LocationManagementActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_management);

    }
}
