/*
 * Listener that StartOrStopUtils calls with an int position and the ResultBean it concerns.
 */
package com.belletia.aawork.myinterface;

import com.belletia.aawork.mvp.Entity.ProfessionalSonCourseInfoList;

public interface StartOrStopInterface {

    //接口中的方法
    void getStartOrStop(int position, ProfessionalSonCourseInfoList.ResultBean resultBean);
}
