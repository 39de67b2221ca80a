/*
 * Plain toolbar settings: titleId defaults to 0 and isNeedNavigate to true.
 */
package com.belletia.aawork.NewNim.uikit.common.activity;

public class ToolBarOptions {

    public int titleId = 0;

    public String titleString;

    public boolean isNeedNavigate = true;
}
