/*
 * Shows a pager with two tabs whose pages depend on the integer "type" extra of the launching
 * intent. The same type value goes to both page fragments and picks the toolbar title. initView
 * fills fragmentList before it creates the adapter. The inner adapter reads fragmentList and
 * titles by position, so the two must keep the same length and order. After the tab layout is
 * linked to the pager, TabUtil adjusts the tabs.
 */
package com.welvozo.speed.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.welvozo.speed.R;
import com.welvozo.speed.fragment.CanAddFragment;
import com.welvozo.speed.fragment.CanReadingFragment;
import com.welvozo.speed.utils.TabUtil;

import java.util.ArrayList;
import java.util.List;

public class ReadingActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Tab labels by page position: entry 0 labels the reading fragment and entry 1 the add
     * fragment.
     */
    private String[] titles = new String[]{"可阅读", "可增加"};

    private List<Fragment> fragmentList;
    private MyAdapter adapter;

    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reading_layout;
    }


    @Override
    protected void initView() {
        Intent intent = getIntent();
        // With no extra, getIntExtra returns 0, so neither branch runs and the title keeps
        // whatever the base class set.
        if (intent.getIntExtra("type", 0) == 2) {
            title.setText("阅读测试");
        } else if (intent.getIntExtra("type", 0) == 1) {
            title.setText("限时阅读");
        }

        type = intent.getIntExtra("type", 0);
        fragmentList = new ArrayList<>();
        fragmentList.add(CanReadingFragment.newInstance(type));
        fragmentList.add(CanAddFragment.newInstance(type));
        // Made only after fragmentList is filled, because getCount reads its size.
        adapter = new MyAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it has to follow
        // setAdapter.
        tabLayout.setupWithViewPager(vp);
        TabUtil.getInstance().reflex(tabLayout);
    }


    @Override
    protected void initData() {

    }

    /**
     * Inner class so it can read the activity's fragmentList and titles; titles has two entries,
     * so a third fragment would make getPageTitle throw ArrayIndexOutOfBoundsException.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
