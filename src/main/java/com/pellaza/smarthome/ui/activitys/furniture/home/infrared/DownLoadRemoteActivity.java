/*
 * Shows the activity_down_load_remote layout as a plain AppCompat screen, with no bound views,
 * data or click handling of its own.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.infrared;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pellaza.smarthome.R;

public class DownLoadRemoteActivity extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_load_remote);
    }
}
