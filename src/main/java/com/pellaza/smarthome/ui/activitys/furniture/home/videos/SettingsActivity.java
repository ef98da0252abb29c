/*
 * Loads each video option from the default SharedPreferences into a switch or text field and
 * writes changes back. Switches save as soon as they flip, and the display name is saved only in
 * onPause. bindSwitch pairs one switch with one boolean key and with the default used when that
 * key is absent.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.videos;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.pellaza.smarthome.R;

/**
 * 视频设置：edits the default preferences RoomActivity reads when it (re)joins a room —
 * displayName, produce (send my camera/microphone), consume (receive the camera), forceTcp,
 * forceH264, forceVP9 and camera ("front"/"back"), with RoomActivity's defaults. Every change is
 * saved at once; RoomActivity rebuilds the room when this screen returns.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * Set in onCreate before any switch is bound, and used by the listeners and by onPause.
     */
    private SharedPreferences preferences;
    private EditText et_display_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_settings);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        ((TextView) findViewById(R.id.title_center)).setText("视频设置");
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        et_display_name = findViewById(R.id.video_settings_activity_display_name);
        et_display_name.setText(preferences.getString("displayName", ""));

        // The third argument is what the switch shows when the key was never saved, so it must
        // equal the default RoomActivity reads. On a fresh install, consume and forceTcp show on
        // and produce shows off.
        bindSwitch(R.id.video_settings_activity_produce, "produce", false);
        bindSwitch(R.id.video_settings_activity_consume, "consume", true);
        bindSwitch(R.id.video_settings_activity_force_tcp, "forceTcp", true);
        bindSwitch(R.id.video_settings_activity_force_h264, "forceH264", false);
        bindSwitch(R.id.video_settings_activity_force_vp9, "forceVP9", false);

        SwitchCompat backCamera = findViewById(R.id.video_settings_activity_back_camera);
        // Camera is stored as a string, not a boolean. An absent key or "front" leaves the switch
        // off, and only "back" turns it on.
        backCamera.setChecked("back".equals(preferences.getString("camera", "front")));
        backCamera.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                preferences.edit().putString("camera", isChecked ? "back" : "front").apply();
            }
        });
    }

    private void bindSwitch(int id, final String key, boolean defValue) {
        SwitchCompat sw = findViewById(id);
        sw.setChecked(preferences.getBoolean(key, defValue));
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // apply() writes in the background, so the value is in memory at once but may
                // reach disk after this screen closes.
                preferences.edit().putBoolean(key, isChecked).apply();
            }
        });
    }

    /**
     * The display name is kept when the screen closes; an empty one is left for RoomActivity to
     * generate.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The name is trimmed before saving: "  Room 1 " is stored as "Room 1", and a name made
        // only of spaces removes the key.
        String name = et_display_name.getText().toString().trim();
        if (!TextUtils.isEmpty(name)) {
            preferences.edit().putString("displayName", name).apply();
        } else {
            preferences.edit().remove("displayName").apply();
        }
    }
}
