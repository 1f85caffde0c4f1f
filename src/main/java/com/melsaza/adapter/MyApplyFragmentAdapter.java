/*
 * Serves fragments to a pager directly from the supplied list: the page at a position is the list
 * element at that index, and the page count is the list size.
 */
package com.melsaza.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class MyApplyFragmentAdapter extends BaseFragmentPagerAdapter {
	/**
	 * Held by reference, not copied.
	 */
	List<? extends Fragment> fragmentItemList;

	public MyApplyFragmentAdapter(FragmentManager fm, List<? extends Fragment> list) {
		super(fm);
		fragmentItemList = list;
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
