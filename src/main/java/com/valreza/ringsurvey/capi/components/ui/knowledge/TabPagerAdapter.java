/*
 * Pager adapter for the knowledge tabs. The titles array sets the page count and the labels, and
 * getItem creates a KnowledgeListDelegate for each position.
 */
package com.valreza.ringsurvey.capi.components.ui.knowledge;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Page i is the knowledge list of tab i.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;

    public TabPagerAdapter(Context context, FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the manager has no fragment for the position
        // yet, so each page is built once and then reused.
        return KnowledgeListDelegate.newInstance(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
