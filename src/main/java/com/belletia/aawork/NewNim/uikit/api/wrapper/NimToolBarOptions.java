package com.belletia.aawork.NewNim.uikit.api.wrapper;

import com.belletia.aawork.NewNim.uikit.common.activity.ToolBarOptions;

/**
 * Tool bar of the chat screens: titled "聊天", with the back arrow.
 */
public class NimToolBarOptions extends ToolBarOptions {

    public NimToolBarOptions() {
        titleString = "聊天";
        isNeedNavigate = true;
    }
}
