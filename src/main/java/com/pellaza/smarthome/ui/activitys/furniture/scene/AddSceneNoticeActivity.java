/*
 * Lets the user choose a notification kind for a scene from a radio group and returns the choice
 * to the calling screen. The right header icon confirms: it reports 1 when the message option is
 * checked and 0 otherwise, tags the result as NOTICE, and finishes. The back icon closes the
 * screen without setting a result.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;

public class AddSceneNoticeActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView tvTitle;
    @BindView(R.id.right_img)
    ImageView ivRight;
    @BindView(R.id.add_scene_notice_activity_rg)
    RadioGroup rg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_scene_notice);
    }

    @Override
    protected void initData() {
        tvTitle.setText("添加通知");
        ivRight.setVisibility(View.VISIBLE);
        // Shows the right header icon, which acts as the confirm button.
        ivRight.setBackgroundResource(R.mipmap.camera_select_all_white_press);
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @OnClick({R.id.back_img, R.id.right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.right_img:
                boolean isMessage=false;
                // Every child of rg must be a RadioButton, or the cast throws. isMessage becomes
                // true only when the checked button is the message option.
                for (int i=0;i<rg.getChildCount();i++){
                    RadioButton radioButton=(RadioButton)rg.getChildAt(i);
                    if (radioButton.isChecked()&&(radioButton.getId()==R.id.add_scene_notice_activity_message)){
                        isMessage=true;
                    }
                }
                Intent intent=new Intent();
                // If nothing is checked, or a different option is checked, the result is 0.
                intent.putExtra("Add_Scene_Data",isMessage?1:0);
                intent.putExtra("ADD_SCENE_TYPE","NOTICE");
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
}
