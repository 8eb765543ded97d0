package com.pelviza.cliente.view.adapter;

import android.support.v4.a.h;
import android.support.v4.a.m;
import android.support.v4.a.q;

public final class TabPagerAdapter extends q {

    private h[] fragments;
    private String[] titles;

    public TabPagerAdapter(m fm, h[] fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public final h a(int position) {
        return fragments[position];
    }

    @Override
    public final int b() {
        // The count comes from fragments alone, so titles needs at least as many entries.
        // Otherwise titles[position] throws ArrayIndexOutOfBoundsException.
        return fragments.length;
    }

    @Override
    public final CharSequence b(int position) {
        return titles[position];
    }
}
