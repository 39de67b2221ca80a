/*
 * Listener that GetJxDetailUtils calls to hand one ProfessionalSonCourseInfoList.ResultBean to
 * whoever registered it.
 */
package com.belletia.aawork.myinterface;

import com.belletia.aawork.mvp.Entity.ProfessionalSonCourseInfoList;

public interface GetJXDetailInterface {

    //接口中的方法
    void getQueryContent(ProfessionalSonCourseInfoList.ResultBean resultBean);
}
