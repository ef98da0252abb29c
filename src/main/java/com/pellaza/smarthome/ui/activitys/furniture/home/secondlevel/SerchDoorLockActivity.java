/*
 * An activity that only inflates the activity_serch_door_lock layout in onCreate and adds no
 * behaviour of its own.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pellaza.smarthome.R;

public class SerchDoorLockActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serch_door_lock);
    }
}
