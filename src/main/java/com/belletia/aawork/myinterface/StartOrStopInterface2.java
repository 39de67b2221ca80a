/*
 * Listener that StartOrStopUtils2 calls with a String mPuid and the ResultBean it concerns.
 */
package com.belletia.aawork.myinterface;

import com.belletia.aawork.mvp.Entity.ProfessionalSonCourseInfoList;

public interface StartOrStopInterface2 {

    //接口中的方法
    void getStartOrStop(String mPuid, ProfessionalSonCourseInfoList.ResultBean resultBean);
}
