/*
 * Only displays the activity_commodity_settlement layout; the shopping cart's settlement button
 * opens it.
 */
package com.pellaza.smarthome.ui.activitys.community.home.shop;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pellaza.smarthome.R;

public class CommoditySettlementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_settlement);
    }
}
