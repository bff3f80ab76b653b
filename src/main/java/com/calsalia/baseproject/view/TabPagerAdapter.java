/*
 * FragmentPagerAdapter backed by two caller-supplied lists read by position: fragments supply the
 * pages and the count, and titles supply the tab labels.
 */
package com.calsalia.baseproject.view;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的页面适配器：一页一个 Fragment，标题按同一位置取
 */
public class TabPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private final List<? extends T> fragments;
    private final List<String> titles;

    public TabPagerAdapter(FragmentManager fm, List<? extends T> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        // Both lists are stored by reference; titles needs at least as many entries as fragments,
        // or getPageTitle throws IndexOutOfBoundsException.
        this.titles = titles;
    }

    @SuppressWarnings("unchecked")
    public List<T> getFragments() {
        // The cast changes only the static type, since the elements were declared as subtypes of
        // T.
        return (List<T>) fragments;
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

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
