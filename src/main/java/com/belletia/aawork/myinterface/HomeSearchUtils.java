/*
 * Forwards a position to the single static listener; the last listener set through any instance
 * wins, and one must be set before getData.
 */
package com.belletia.aawork.myinterface;

public class HomeSearchUtils {
    //将接口变量设置为静态变量
    public static HomeSearchInterface homeSearchInterface;

//其它类通过该方法来将接口设定为哪一个
    public void setHomeSearchInterface(HomeSearchInterface homeSearchInterface1) {
        this.homeSearchInterface = homeSearchInterface1;
    }

    public void getData(int position){
        //这里通过接口回调，将数据回调给其它类
        homeSearchInterface.getQueryContent(position);
    }
}
