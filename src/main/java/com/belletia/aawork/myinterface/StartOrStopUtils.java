/*
 * Passes a position and a ResultBean on to one StartOrStopInterface stored statically, so
 * whichever listener was set last, through any instance, receives every call.
 */
package com.belletia.aawork.myinterface;

import com.belletia.aawork.mvp.Entity.ProfessionalSonCourseInfoList;

public class StartOrStopUtils {
    //将接口变量设置为静态变量
    public static StartOrStopInterface startOrStopInterface;

//其它类通过该方法来将接口设定为哪一个
    public void setStartOrStopInterface(StartOrStopInterface startOrStopInterface1) {
        this.startOrStopInterface = startOrStopInterface1;
    }

    /**
     * The static listener starts null, so calling this before any set throws NullPointerException.
     */
    public void getStartOrStop(int position, ProfessionalSonCourseInfoList.ResultBean resultBean){
        //这里通过接口回调，将数据回调给其它类
        startOrStopInterface.getStartOrStop(position,resultBean);
    }
}
