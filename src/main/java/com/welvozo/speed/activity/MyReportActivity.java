/*
 * Shows two report pages in a swipeable pager under a two-button tab bar and keeps the two in sync
 * both ways. initView fills fragmentList with the read fragment at index 0 and the challenge
 * fragment at index 1, and MyAdapter serves the pager straight from that list. Checking a radio
 * button calls onCheckedChanged, which moves the pager. Swiping fires onPageSelected, which checks
 * the matching button.
 */
package com.welvozo.speed.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import butterknife.BindView;

import com.welvozo.speed.R;
import com.welvozo.speed.fragment.ReportChallengeFragment;
import com.welvozo.speed.fragment.ReportReadFragment;
import com.welvozo.speed.view.XRadioGroup;

import java.util.ArrayList;
import java.util.List;

public class MyReportActivity extends BaseActivity implements XRadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.rg_tab_bar)
    XRadioGroup rgTabBar;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.rb_read_test)
    RadioButton rbReadTest;
    @BindView(R.id.rb_challenge)
    RadioButton rbChallenge;
    private ReportReadFragment reportReadFragment;
    private ReportChallengeFragment reportChallengeFragment;
    private List<Fragment> fragmentList;
    MyAdapter adapter;

    @Override
    protected void initView() {
        title.setText("我的成绩单");
        fragmentList = new ArrayList<>();
        fragmentList.add(new ReportReadFragment());
        fragmentList.add(new ReportChallengeFragment());
        adapter = new MyAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        vp.addOnPageChangeListener(this);
        // The button is checked before the tab listener is attached, so this first check does not
        // move the pager, which already starts on page 0.
        rbReadTest.setChecked(true);
        rgTabBar.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCheckedChanged(XRadioGroup group, int checkedId) {
        // Button ids map to pager indexes in the same order that fragmentList was filled, so
        // reordering the list means changing both switches.
        switch (checkedId) {
            case R.id.rb_challenge:
                vp.setCurrentItem(1, true);
                break;
            case R.id.rb_read_test:
                vp.setCurrentItem(0, true);
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Checking the button here re-enters onCheckedChanged, which asks the pager for the page
        // it is already showing.
        switch (i) {
            case 0:
                rbReadTest.setChecked(true);
                break;
            case 1:
                rbChallenge.setChecked(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Both the index lookup and the count come from fragmentList, so the pager has exactly as many
     * pages as the list holds, two here.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_layout;
    }
}
