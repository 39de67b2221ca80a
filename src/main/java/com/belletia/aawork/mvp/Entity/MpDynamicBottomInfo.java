package com.belletia.aawork.mvp.Entity;

import com.belletia.aawork.mvp.BaseBean;

import java.io.Serializable;

/**
 * The bar under one dynamic in the plan dynamics list: position holds the dynamic's id, type 1 shows the bar (the dynamic has praises or comments), 0 hides it.
 */
public class MpDynamicBottomInfo implements Serializable {

    private int position;
    /**
     * It starts at 0, which the class doc treats as hidden; the int type also admits values other
     * than 0 and 1.
     */
    private int type;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
