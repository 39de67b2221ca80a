// Stand-in for camnter's EasyImageSection (com.camnter.easyrecyclerviewsidebar.sections): an index entry drawn as an image.
package com.camnter.easyrecyclerviewsidebar.sections;

public class EasyImageSection extends EasySection {

    public final int imageResId;

    public EasyImageSection(int imageResId, String letter) {
        super(letter);
        this.imageResId = imageResId;
    }
}
