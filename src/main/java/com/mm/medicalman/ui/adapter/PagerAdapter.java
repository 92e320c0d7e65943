/*
 * Supplies a ViewPager with fragments and tab titles from two lists given at construction.
 * Position n maps to the nth fragment and the nth title.
 */
package com.mm.medicalman.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PagerAdapter extends FragmentPagerAdapter {

    /**
     * Both lists are kept by reference. getCount uses only fragments, so titles needs at least as
     * many entries as fragments.
     */
    private List<Fragment> fragments;
    private List<String> titles;

    public PagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Reads the title at the same index as the fragment, so titles shorter than fragments
        // throw IndexOutOfBoundsException for the extra pages.
        return titles.get(position);
    }
}
