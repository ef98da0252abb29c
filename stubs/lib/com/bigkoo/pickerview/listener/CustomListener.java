// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview), not served by any registry here.
// Written from the app's call sites: receives the inflated custom layout during build().
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
