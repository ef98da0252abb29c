/*
 * Hosts a three-page ViewPager of warning, notice and journal child fragments, with three tab
 * labels kept in step with the visible page. onCreateView inflates the layout and binds the
 * labels. setData builds the pages and opens on the middle one. setListener then attaches the
 * page-change listener, so setData must run before it, because viewPager is assigned only there.
 * Tapping a label scrolls the pager. Each page selection then marks the matching label and calls
 * refresh on that page's fragment.
 */
package com.pellaza.smarthome.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pellaza.smarthome.ui.fragment.news.JournalFragment;
import com.pellaza.smarthome.ui.fragment.news.NoticeFragment;
import com.pellaza.smarthome.ui.fragment.news.WarningFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment {


    @BindView(R.id.scene_fragment_recommend)
    TextView tvRecommend;   //预警信息
    @BindView(R.id.scene_fragment_mine)
    TextView tvMine;
    @BindView(R.id.scene_fragment_log)
    TextView tvLog;  //场景日志

    /**
     * Not bound by ButterKnife; it is found in setData, so it stays null until setData runs.
     */
    ViewPager viewPager;

    private FragmentAdapter mFragmentAdapter;
    /**
     * The adapter receives this same list instance, so its order is the page order: 0 warning, 1
     * notice, 2 journal.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private WarningFragment oneFragment;    //预警信息
    private NoticeFragment twoFragment;
    private JournalFragment thrFragment;    //场景日志

    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        // Assigns the three label fields and wires their clicks to onViewClicked before the view
        // is returned.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void setData(View view) {
        super.setData(view);
        oneFragment = new WarningFragment();
        twoFragment = new NoticeFragment();
        thrFragment = new JournalFragment();


        // Clearing first keeps the list at three pages if setData runs again; without it, a second
        // run would grow the list to six.
        mFragmentList.clear();
        mFragmentList.add(oneFragment);
        mFragmentList.add(twoFragment);
        mFragmentList.add(thrFragment);
        viewPager = view.findViewById(R.id.scene_viewPager);
        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), mFragmentList);
        //设置viewPager预加载的页面数
        viewPager.setOffscreenPageLimit(3);
        // With three pages and an offscreen limit of three, no page is destroyed while moving
        // between them, so the stored fragments stay attached.
        viewPager.setAdapter(mFragmentAdapter);
        //初始页面
        viewPager.setCurrentItem(1);
        // The middle label is marked directly to match the initial page, since this path does not
        // go through changeTextColor, and the notice page gets no refresh here.
        tvMine.setSelected(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setListener(View view) {
        super.setListener(view);

        // Only onPageSelected acts; the scroll callbacks are left empty.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Runs for both swipes and the programmatic setCurrentItem calls in onViewClicked,
                // so label state is updated in this one place.
                changeTextColor(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick({R.id.scene_fragment_recommend, R.id.scene_fragment_mine, R.id.scene_fragment_log})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scene_fragment_recommend:
                //预警信息
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.scene_fragment_mine:
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.scene_fragment_log:
                //场景日志
                viewPager.setCurrentItem(2, true);
                break;
            default:
                break;
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when the child manager has no fragment for that
     * position, so the list's instances are used the first time each page is created.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {

        List<Fragment> fragmentList = new ArrayList<Fragment>();

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            // Keeps a reference to the caller's list rather than a copy, replacing the empty list
            // from the field initializer.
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
     * 设置标签选中状态并刷新当前页面
     */
    private void changeTextColor(int id) {
        // Exactly one label ends up selected for indexes 0 to 2; for example, index 2 selects the
        // log label and refreshes the journal page. Any other index changes nothing.
        if (id == 0) {
            tvRecommend.setSelected(true);
            tvMine.setSelected(false);
            tvLog.setSelected(false);

            // Refreshes the instance created in setData, which is the fragment the pager shows as
            // long as the adapter created the page from this list.
            oneFragment.refresh();
        } else if (id == 1) {
            tvRecommend.setSelected(false);
            tvMine.setSelected(true);
            tvLog.setSelected(false);
            twoFragment.refresh();
        } else if (id == 2) {
            tvRecommend.setSelected(false);
            tvMine.setSelected(false);
            tvLog.setSelected(true);
            thrFragment.refresh();
        }
    }
}
