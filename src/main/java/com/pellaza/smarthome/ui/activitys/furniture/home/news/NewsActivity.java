/*
 * Hosts three message pages in a ViewPager: notification messages at position 0, warnings at 1 and
 * the scene journal at 2. Three tab texts sit above the pager. initData builds the page list and
 * adapter and opens on position 1. The page-change listener set in setListener calls
 * changeTextColor, which highlights the matching tab and refreshes that page. Tab clicks only move
 * the pager. The tab-to-page mapping is not in view order: tvRecommend goes to 1, tvMine to 0 and
 * tvLog to 2.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.news;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.ui.fragment.news.NotificationMessageFragment;
import com.pellaza.smarthome.ui.fragment.news.SceneJournalFragment;
import com.pellaza.smarthome.ui.fragment.news.WarningFragment;
import com.pellaza.smarthome.utils.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity {

    @BindView(R.id.scene_fragment_recommend)
    TextView tvRecommend;
    @BindView(R.id.scene_fragment_mine)
    TextView tvMine;
    @BindView(R.id.scene_fragment_log)
    TextView tvLog;

    /**
     * The order of this list fixes each fragment's pager position, which the click and highlight
     * code rely on.
     */
    private List<Fragment> mFragmentList = new ArrayList();
    private FragmentAdapter mFragmentAdapter;
    ViewPager vp;
    private NotificationMessageFragment  oneFragment;
    private SceneJournalFragment  thrFragment;
    private WarningFragment twoFragment;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplies dark status-bar icons each time the screen becomes visible.
        ImmersionBar.with(this).
                statusBarDarkFont(true).
                init();
    }

    @Override
    protected void initData() {
        // The pages the manager restored (after a rotation) are the ones the pager shows.
        oneFragment = (NotificationMessageFragment) FragmentUtils.restoredOr(getSupportFragmentManager(), R.id.scene_viewPager, 0, new NotificationMessageFragment());
        twoFragment = (WarningFragment) FragmentUtils.restoredOr(getSupportFragmentManager(), R.id.scene_viewPager, 1, new WarningFragment());
        thrFragment = (SceneJournalFragment) FragmentUtils.restoredOr(getSupportFragmentManager(), R.id.scene_viewPager, 2, new SceneJournalFragment());


        // Adding in this order puts oneFragment at 0, twoFragment at 1 and thrFragment at 2,
        // matching the positions passed to restoredOr.
        mFragmentList.add(oneFragment);
        mFragmentList.add(twoFragment);
        mFragmentList.add(thrFragment);

        vp = (ViewPager) findViewById(R.id.scene_viewPager);

        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        // With three pages, a limit of 3 keeps every page alive, so none is torn down while
        // swiping between them.
        vp.setOffscreenPageLimit(3);
        vp.setAdapter(mFragmentAdapter);
        vp.setCurrentItem(1);
        // Highlights the tab for the starting page 1 directly, so the tabs match the page shown on
        // open.
        tvRecommend.setSelected(true);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // setOnPageChangeListener replaces any listener set earlier instead of adding to it.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                changeTextColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick({R.id.back_img, R.id.scene_fragment_recommend, R.id.scene_fragment_mine, R.id.scene_fragment_log})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.scene_fragment_recommend:
                vp.setCurrentItem(1, true);
                break;
            case R.id.scene_fragment_mine:
                vp.setCurrentItem(0, true);
                break;
            case R.id.scene_fragment_log:
                vp.setCurrentItem(2, true);
                break;
            default:
        }
    }



    /**
     * Selects exactly one tab and refreshes only the page just shown; a position outside 0 to 2
     * changes nothing.
     */
    private void changeTextColor(int position) {
        if (1 == position) {
            tvRecommend.setSelected(true);
            tvMine.setSelected(false);
            tvLog.setSelected(false);
            twoFragment.refresh();
        } else if (0 == position) {
            tvRecommend.setSelected(false);
            tvMine.setSelected(true);
            tvLog.setSelected(false);
            oneFragment.refresh();
        }
        else if (2== position)
        {
            tvRecommend.setSelected(false);
            tvMine.setSelected(false);
            tvLog.setSelected(true);
            thrFragment.refresh();
        }

    }




    /**
     * FragmentPagerAdapter asks getItem only for positions the fragment manager holds no fragment
     * for, and keeps created pages attached.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {

        List<Fragment> fragmentList = new ArrayList<Fragment>();

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            // Uses the activity's list itself, so the page count follows that list.
            this.fragmentList = fragmentList;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

    }

}
