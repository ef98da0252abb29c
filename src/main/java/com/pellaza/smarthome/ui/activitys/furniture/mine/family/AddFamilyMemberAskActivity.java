/*
 * Sets the activity_add_family_member_ask layout on creation. initData and both request callbacks
 * are empty, so the screen loads no data and ignores any request result.
 */
package com.pellaza.smarthome.ui.activitys.furniture.mine.family;

import android.os.Bundle;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.request.presenter.IBaseView;

public class AddFamilyMemberAskActivity extends BaseActivity implements IBaseView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_family_member_ask);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRequestSuccess(String url, String json) {

    }

    @Override
    public void onRequestError(String error) {

    }

}
