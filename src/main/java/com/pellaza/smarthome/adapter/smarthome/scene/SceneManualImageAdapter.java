/*
 * Shows scene images with names as a single-choice picker, and the result is read through
 * getCheckedPosition. The map holds the chosen row's position and is cleared before each new
 * check; checkedPosition mirrors it and falls back to -1 when nothing is chosen. Taps on the image
 * or the name set the row's checkbox and redraw the whole list. Each bind then restores every
 * checkbox from the map, and the onBind flag keeps that restore from starting another redraw.
 */
package com.pellaza.smarthome.adapter.smarthome.scene;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.scene.ManualSceneImgBean;
import com.pellaza.smarthome.interfaces.SceneAdapterCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneManualImageAdapter extends BaseQuickAdapter<ManualSceneImgBean.Data, BaseViewHolder> {
    /**
     * This is true only while convert restores the checkbox. It lets the listener tell a bind-time
     * change from a user change and skip notifyDataSetChanged during a bind.
     */
    private boolean onBind;
    private int checkedPosition = -1;// 缺省为-1
    /**
     * Because every check clears the map first, it never holds more than one entry, keyed by
     * adapter position.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    List<CheckBox> boxes = new ArrayList<CheckBox>();
    private SceneAdapterCallBack callBack;

    public int getCheckedPosition() {
        return checkedPosition;
    }


    /**
     * @param layoutResId      The layout resource id of each item.
     */
    public SceneManualImageAdapter(int layoutResId, @Nullable List<ManualSceneImgBean.Data> data, SceneAdapterCallBack callBack) {
        super(layoutResId, data);
        this.callBack = callBack;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ManualSceneImgBean.Data listBean) {
        final ImageView scene_item_img = helper.getView(R.id.scene_img_item_img3);
        final CheckBox mDelete = helper.getView(R.id.scene_img_item_checkbox_delete);
        final TextView scene_item_img_name = helper.getView(R.id.scene_item_img_name);
        scene_item_img_name.setText(listBean.getName());


        Glide.with(mContext).load(listBean.getUrl()).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene_item_img);
        scene_item_img_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelete.isSelected()) {
                    mDelete.setChecked(false);
                } else {
                    mDelete.setChecked(true);
                }
                // Redrawing rebinds every row, so the other rows' checkboxes are restored from the
                // map and lose any earlier check.
                notifyDataSetChanged();
            }
        });
        scene_item_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDelete.isSelected()) {
                    mDelete.setChecked(false);
                } else {
                    mDelete.setChecked(true);
                }
                notifyDataSetChanged();
            }
        });
        mDelete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                if (isChecked) {
                    // Clearing before the put keeps the choice single. For example, checking row 2
                    // after row 5 leaves only {2=true} and sets checkedPosition to 2.
                    map.clear();
                    map.put(helper.getAdapterPosition(), true);
                    checkedPosition = helper.getAdapterPosition();
                } else {
                    map.remove(helper.getAdapterPosition());
                    // checkedPosition goes back to -1 only when the map ends up empty. Unchecking
                    // a row that was not the chosen one leaves the choice as it was.
                    if (map.size() == 0) {
                        checkedPosition = -1;
                    }
                }
                // During the restore in convert, setChecked runs this listener. The flag skips the
                // redraw there, while the map updates still happen.
                if (!onBind) {
                    notifyDataSetChanged();   // 更新界面
                }
            }
        });
        // The listener above is already attached, so setChecked below runs it. With onBind set, a
        // restored check re-puts the same position into the map, and clearing a recycled checked
        // box removes a key that is not there.
        onBind = true;
        if (map != null && map.containsKey(helper.getAdapterPosition())) {
            mDelete.setChecked(true);
        } else {
            mDelete.setChecked(false);
        }
        onBind = false;
    }


}
