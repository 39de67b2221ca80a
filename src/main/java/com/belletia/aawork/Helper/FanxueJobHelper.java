/*
 * Relays three kinds of update (avatar, job title and discussion) directly to the callback
 * interface passed with each call, and keeps no state of its own.
 */
package com.belletia.aawork.Helper;

public class FanxueJobHelper {

    public void UpdateAvatarForJobFragment(final int position, int needsure,Callback mycallback) {

        mycallback.UpdateAvatarList(position,needsure);
    }

    /**
     * The title reaches the callback as its result parameter, unchanged.
     */
    public void UpdateJobForJobFragment(String title,CallbackJob mycallback) {

        mycallback.UpdateJobList(title);
    }

    public void UpdateDiscussForJobFragment(final int position,CallbackDiscuss mycallback) {

        mycallback.UpdateDiscussList(position);
    }

    public interface Callback{

        public void UpdateAvatarList(int position, int needsure);
    }

    public interface CallbackJob{
        public void UpdateJobList(String result);

    }

    public interface CallbackDiscuss{
        public void UpdateDiscussList(int position);

    }
}
