/*
 * Hosts a three-page ViewPager of scene management, automatic-and-manual and scene-log child
 * fragments, with three tab labels and an add button. onCreateView inflates the layout and binds
 * the views. setData builds the pages and opens on the middle one. setListener then attaches the
 * page-change listener, so setData must come first, because viewPager is assigned there. Label
 * taps scroll the pager, and page selections update which label is marked. The add button opens an
 * add-scene screen chosen by the current page.
 */
package com.pellaza.smarthome.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseFragment;
import com.pellaza.smarthome.ui.activitys.furniture.scene.AddManualSceneActivity;
import com.pellaza.smarthome.ui.activitys.furniture.scene.AddSceneActivity;
import com.pellaza.smarthome.ui.fragment.smarthome.SceneAutomaticAndManualFragment;
import com.pellaza.smarthome.ui.fragment.smarthome.SceneLogFragment;
import com.pellaza.smarthome.ui.fragment.smarthome.SceneManageFragment;

import java.util.ArrayList;
import java.util.List;

public class SceneFragment extends BaseFragment {


    @BindView(R.id.scene_fragment_add)
    ImageView ivAdd;    //添加场景
    @BindView(R.id.scene_fragment_recommend)
    TextView tvRecommend;
    @BindView(R.id.scene_fragment_mine)
    TextView tvMine;  //我的场景
    @BindView(R.id.scene_fragment_log)
    TextView tvLog;  //场景日志

    /**
     * Found by id in setData rather than bound, so it is null until setData runs.
     */
    ViewPager viewPager;

    private FragmentAdapter mFragmentAdapter;
    /**
     * The adapter uses this same list, so list order is page order: 0 management, 1 automatic and
     * manual, 2 log.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private SceneManageFragment oneFragment;    //场景管理页面
    private SceneAutomaticAndManualFragment twoFragment; //自动与手动页面
    private SceneLogFragment thrFragment;    //场景日志

    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scene, container, false);
        // Binds the three labels and the add image and routes their clicks to onViewClicked.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setData(View view) {
        super.setData(view);
        oneFragment = new SceneManageFragment();
        twoFragment = new SceneAutomaticAndManualFragment();
        thrFragment = new SceneLogFragment();


        // Clearing first keeps the page count at three if setData is called again.
        mFragmentList.clear();
        mFragmentList.add(oneFragment);
        mFragmentList.add(twoFragment);
        mFragmentList.add(thrFragment);
        viewPager = view.findViewById(R.id.scene_viewPager);
        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mFragmentList);
        //设置viewPager预加载的页面数
        viewPager.setOffscreenPageLimit(3);
        // With three pages and an offscreen limit of three, all pages stay instantiated while the
        // user moves between them.
        viewPager.setAdapter(mFragmentAdapter);
        //初始页面
        viewPager.setCurrentItem(1);
        // The middle label is marked by hand to match the initial page, because changeTextColor is
        // not called on this path.
        tvMine.setSelected(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setListener(View view) {
        super.setListener(view);

        // Only onPageSelected acts; the other callbacks are empty.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Handles both swipes and the setCurrentItem calls from label taps, so the
                // highlight is set only here.
                changeTextColor(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.scene_fragment_recommend, R.id.scene_fragment_mine, R.id.scene_fragment_log, R.id.scene_fragment_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scene_fragment_recommend:
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.scene_fragment_mine:
                //我的场景
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.scene_fragment_log:
                //场景日志
                viewPager.setCurrentItem(2, true);
                break;
            // The choice depends on the current page: page 0 opens AddSceneActivity, and pages 1
            // and 2 both open AddManualSceneActivity.
            case R.id.scene_fragment_add:
                //添加场景
                if(viewPager.getCurrentItem() == 0) {
                    openActivity(AddSceneActivity.class);
                } else {
                    //手动场景
                    openActivity(AddManualSceneActivity.class);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Returns the stored instances, and FragmentPagerAdapter asks for a position only when the
     * child manager has no fragment for it yet.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {

        List<Fragment> fragmentList = new ArrayList<Fragment>();

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            // Keeps the caller's list by reference, so its contents decide what getItem and
            // getCount return.
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside 0 to size-1 throws IndexOutOfBoundsException.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

    }


    /**
     * 设置标签选中状态
     */
    private void changeTextColor(int id) {
        // Marks exactly one label for indexes 0 to 2, for example index 0 marks the recommend
        // label. Any other index leaves the labels unchanged. Unlike the news tabs, no page is
        // refreshed.
        if (id == 0) {
            tvRecommend.setSelected(true);
            tvMine.setSelected(false);
            tvLog.setSelected(false);
        } else if (id == 1) {
            tvRecommend.setSelected(false);
            tvMine.setSelected(true);
            tvLog.setSelected(false);
        } else if (id == 2) {
            tvRecommend.setSelected(false);
            tvMine.setSelected(false);
            tvLog.setSelected(true);
        }
    }
}
