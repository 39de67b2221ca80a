/*
 * Passes a list position and its speak state straight to the given Callback, keeping no state of
 * its own.
 */
package com.belletia.aawork.Helper;

public class TeamCanyouSpeakHelper {

    public void CanyouSpeak(int position, int canyouspeakstate,Callback mycallback) {
        mycallback.UpdateCanyouSpeak(position,canyouspeakstate);
    }


    public interface Callback{

        public void UpdateCanyouSpeak(int position,int canyouspeakstate);
    }


}
