/*
 * Activity for the old party-mode music screen. It sets its layout, registers itself on the
 * default EventBus and reads a MusicBean passed in its intent. Its title TextView is filled by the
 * matching binding class.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.music.MusicBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicPathHomeOldPartyActivity extends BaseActivity {
    /**
     * 标题
     */
    @BindView(R.id.title_center)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_path_home_old_party);
        // EventBus throws when the same subscriber registers twice, so registration is skipped if
        // it is already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Null until initData runs, and it stays null if the intent carries no such extra.
     */
    MusicBean musicBean;

    @Override
    protected void initData() {
        // getSerializableExtra returns null when the key is absent. The cast throws
        // ClassCastException if a different Serializable is stored under that key.
        musicBean = (MusicBean) getIntent().getSerializableExtra("PASS_AGEWAY");
    }

    /**
     * Because sticky is true, the last String posted sticky before registration is delivered as
     * soon as register runs, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void Evn(String content) {
    }
}
