// Stand-in for camnter's EasyRecyclerSectionIndexer (com.camnter.easyrecyclerviewsidebar.helper): what an adapter
// tells the index sidebar.
package com.camnter.easyrecyclerviewsidebar.helper;

import com.camnter.easyrecyclerviewsidebar.sections.EasySection;

import java.util.List;

public interface EasyRecyclerSectionIndexer<T extends EasySection> {

    List<T> getSections();

    int getPositionForSection(int section);

    int getSectionForPosition(int position);
}
