/*
 * Reports Integer.MAX_VALUE pages and maps each page onto the title list by modulo, so the pager
 * can keep paging through the titles in a cycle. Each page gets a new TmpFragment whose arguments
 * are the title and that group's pictures.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belletia.aawork.fragment.mine.TmpFragment;

import java.util.List;

public class TmpAdapter extends FragmentStatePagerAdapter {
	private List<List<String>> groupList;
	private List<String> titleList;
	private Context context;
	
	public TmpAdapter(FragmentManager fm, List<List<String>> groupList,
                      Context context, List<String> titleList){
		super(fm);
		this.groupList = groupList;
		this.context = context;
		this.titleList = titleList;
	}
	@Override
	public Fragment getItem(int pagePosition) {
		// With 3 titles, page 7 maps to index 1. An empty title list makes this a division by
		// zero. groupList needs at least as many entries as titleList.
		int position=pagePosition%titleList.size();
		TmpFragment fragment=new TmpFragment();
		Bundle bundle=new Bundle();
		bundle.putString("title",titleList.get(position));
		for(int i=0;i<groupList.get(position).size();i++){
			// Pictures are stored under the keys "pic0", "pic1" and so on, one for each string in
			// the group.
			bundle.putString("pic"+i,groupList.get(position).get(i));
		}
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}
}
