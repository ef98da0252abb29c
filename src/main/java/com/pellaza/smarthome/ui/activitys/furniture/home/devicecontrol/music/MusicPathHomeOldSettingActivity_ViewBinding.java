/*
 * Connects the activity's annotated fields and its click handler to views found under a root view,
 * and undoes that in unbind. Three clickable views send their clicks through a debouncing listener
 * into onViewClicked. Those views are kept in fields so unbind can remove their listeners.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class MusicPathHomeOldSettingActivity_ViewBinding implements Unbinder {
  private MusicPathHomeOldSettingActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewSoundEffect;

  private View viewPowerOn;

  private View viewBackImg;

  @UiThread
  public MusicPathHomeOldSettingActivity_ViewBinding(MusicPathHomeOldSettingActivity target) {
    // Uses the window's decor view as the root, so every id must be inside the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicPathHomeOldSettingActivity_ViewBinding(final MusicPathHomeOldSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in the error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    target.seek_volume = Utils.findRequiredViewAsType(source, R.id.activity_music_path_home_old_setting_volume, "field 'seek_volume'", AppCompatSeekBar.class);
    target.seek_bass = Utils.findRequiredViewAsType(source, R.id.activity_music_path_home_old_setting_bass, "field 'seek_bass'", AppCompatSeekBar.class);
    target.seek_a_treble = Utils.findRequiredViewAsType(source, R.id.activity_music_path_home_old_setting_a_treble, "field 'seek_a_treble'", AppCompatSeekBar.class);
    view = Utils.findRequiredView(source, R.id.activity_music_path_home_old_setting_sound_effect, "field 'tv_sound_effect' and method 'onViewClicked'");
    target.tv_sound_effect = Utils.castView(view, R.id.activity_music_path_home_old_setting_sound_effect, "field 'tv_sound_effect'", TextView.class);
    viewSoundEffect = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has handled the first,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_music_path_home_old_setting_power_on, "field 'tv_power_on' and method 'onViewClicked'");
    target.tv_power_on = Utils.castView(view, R.id.activity_music_path_home_old_setting_power_on, "field 'tv_power_on'", TextView.class);
    viewPowerOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back image gets a click handler but no field.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicPathHomeOldSettingActivity target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.seek_volume = null;
    target.seek_bass = null;
    target.seek_a_treble = null;
    target.tv_sound_effect = null;
    target.tv_power_on = null;

    // Removing the listeners drops the anonymous classes, which capture the activity.
    viewSoundEffect.setOnClickListener(null);
    viewSoundEffect = null;
    viewPowerOn.setOnClickListener(null);
    viewPowerOn = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
