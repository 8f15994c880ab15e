/*
 * Pager adapter that serves fragments straight from the list it was given, so page i is the
 * element at index i.
 */
package com.solvevo.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.android.dtools.util.AppLog;

import java.util.ArrayList;

/**
 * Fragment 页面适配器
 *
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private final String tag = "MyFragmentPagerAdapter";
    private ArrayList fragments;

    public MyFragmentPagerAdapter(FragmentManager fragmentManager, ArrayList fragments) {
        super(fragmentManager);
        AppLog.logInfo(tag, "init");
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        // The list is raw, so each element is cast here; a non-Fragment element fails with
        // ClassCastException when its page is requested.
        return (Fragment) fragments.get(i);
    }
}
