/*
 * View callback that receives a MyFriend result with an int page value, or an error message.
 */
package com.belletia.aawork.mvp.view;

import com.belletia.aawork.mvp.Entity.MyFriend;

public interface MyFriendsView {
    void success(MyFriend myGroup, int page);
    void fail(String msg);
}
