// Stand-in for camnter's EasySection (com.camnter.easyrecyclerviewsidebar.sections): one letter of the index sidebar.
package com.camnter.easyrecyclerviewsidebar.sections;

public class EasySection {

    public String letter;

    public EasySection(String letter) {
        this.letter = letter;
    }
}
