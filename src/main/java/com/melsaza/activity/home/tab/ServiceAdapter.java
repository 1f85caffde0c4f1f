/*
 * Pager adapter that serves pages from a fixed list of fragments and titles from a parallel list
 * of strings; the page count comes from the fragment list.
 */
package com.melsaza.activity.home.tab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.melsaza.adapter.BaseFragmentPagerAdapter;

import java.util.List;

public class ServiceAdapter extends BaseFragmentPagerAdapter {

    List<? extends Fragment> fragmentItemList;
    List<String> titleList;

    public ServiceAdapter(FragmentManager fm, List<? extends Fragment> list,List<String> titles) {
        super(fm);
        this.fragmentItemList = list;
        this.titleList = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titleList needs an entry for each fragment position, or this throws
        // IndexOutOfBoundsException.
        return titleList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentItemList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentItemList.size();
    }


}
