/*
 * Serves a fixed list of fragments as pager pages with optional titles. The fragment list is
 * copied into a new ArrayList at construction, so later changes to the caller's list don't change
 * the page count.
 */
package com.belletia.aawork.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class EnjoyYouAdapter extends FragmentPagerAdapter {


    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] titles;


    public EnjoyYouAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm);
        this.fragmentList.clear();
        this.fragmentList.addAll(fragmentList);
        this.titles = titles;
    }




    @Override
    public CharSequence getPageTitle(int position) {
        // A null or shorter titles array gives an empty title instead of an index error; with 3
        // pages and 2 titles, page 2 gets "".
        if(titles != null && titles.length > position){
            return titles[position];
        }
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

}
