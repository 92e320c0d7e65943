/*
 * Pages a ViewPager through the given fragment list. Each page's title is taken from a parallel
 * title list at the same index.
 */
package com.mm.medicalman.shoppinglibrary.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * <p>
 * ViewPager的Fragment适配器: page i is fragments[i] with titles[i] as its tab title
 * </p>
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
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
        // The page count comes from the fragments alone, and a null list gives no pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list, or one shorter than the fragment list, gives those pages a null title
        // instead of throwing.
        return titles == null || position >= titles.size() ? null : titles.get(position);
    }
}
