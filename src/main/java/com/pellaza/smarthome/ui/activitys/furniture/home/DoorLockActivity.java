/*
 * Shows the door lock layout and nothing more; it binds no views and loads no data.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pellaza.smarthome.R;

public class DoorLockActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_lock);
    }
}
