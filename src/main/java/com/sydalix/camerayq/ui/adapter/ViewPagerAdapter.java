package com.sydalix.camerayq.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per fragment of the list. A state adapter: a new adapter over new fragments replaces
 * the old pages instead of reattaching them.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragmentList = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        // Keeps the caller's list itself, not a copy. The pager sees changes only after
        // notifyDataSetChanged. A null list makes getCount throw.
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // position is always below getCount(), so it indexes the list directly.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
