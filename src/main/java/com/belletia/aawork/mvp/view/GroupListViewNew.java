/*
 * View callback that receives a MyGroupchatNew result with an int page value, or an error message.
 */
package com.belletia.aawork.mvp.view;

import com.belletia.aawork.mvp.Entity.MyGroupchatNew;

public interface GroupListViewNew {
    void success(MyGroupchatNew myGroup, int page);
    void fail(String msg);
}
