/*
 * Builds one page per string in mDatas. Each page is a WpsImageFragment made from that string, the
 * stored imageurl_type and the ViewPager given at construction.
 */
package com.belletia.aawork.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.belletia.aawork.fragment.WpsImageFragment;

import java.util.List;

public class WpsImageViewPagerAdapter extends FragmentStatePagerAdapter {

	List<String>mDatas;
	int imageurl_type;
	ViewPager viewPager;

	/**
	 * The raw list is kept as the same reference. getItem reads its elements as strings.
	 */
	public WpsImageViewPagerAdapter(FragmentManager fm, ViewPager viewPager, List mDatas, int imageurl_type) {
		super(fm);
		this.mDatas = mDatas;
		this.imageurl_type = imageurl_type;
		this.viewPager = viewPager;
	}

	@Override
	public Fragment getItem(int position) {
		return WpsImageFragment.newInstance(mDatas.get(position),imageurl_type,viewPager);
	}

	@Override
	public int getCount() {
		// The size is read on every call, so it follows the list's current length.
		return mDatas.size();
	}
}
