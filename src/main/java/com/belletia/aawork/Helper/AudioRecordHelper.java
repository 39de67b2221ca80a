/*
 * Forwards a seek bar visibility update for a list position and type straight to the given
 * Callback.
 */
package com.belletia.aawork.Helper;

public class AudioRecordHelper {


    public void UpdateSeekBarVisibilyList(int position, int type,Callback mycallback) {
        mycallback.UpdateSeekBarVisibilyList(position,type);
    }


    public interface Callback{

        public void UpdateSeekBarVisibilyList(int position,int type);
    }
}
