/*
 * Serves a fixed array of fragments as pager pages, with page i showing fragments[i] under the tab
 * title titles[i]. The page count comes from fragments alone, so titles needs at least as many
 * entries or getPageTitle throws.
 */
package com.pelviza.cliente.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public final class TabPagerAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments;
    private String[] titles;

    public TabPagerAdapter(FragmentManager fm, Fragment[] fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public final int getCount() {
        return fragments.length;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
