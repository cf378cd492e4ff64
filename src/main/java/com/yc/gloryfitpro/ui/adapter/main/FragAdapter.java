/*
 * Feeds a ViewPager from a fragment list supplied by the caller, returning the fragment at each
 * position and the list size as the page count.
 */
package com.yc.gloryfitpro.ui.adapter.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages a fixed list of fragments.
 */
public class FragAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;

    public FragAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT holds off-screen pages at STARTED, so only the
        // visible page reaches onResume.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
