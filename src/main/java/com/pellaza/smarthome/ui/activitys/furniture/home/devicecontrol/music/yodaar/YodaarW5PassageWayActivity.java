/*
 * Inflates activity_yodaar_w5_passage_way as its content and adds no binding, listeners or other
 * behaviour.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.yodaar;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pellaza.smarthome.R;

public class YodaarW5PassageWayActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yodaar_w5_passage_way);
    }
}
