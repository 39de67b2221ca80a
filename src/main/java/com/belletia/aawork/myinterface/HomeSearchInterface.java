/*
 * Listener that HomeSearchUtils calls with an int position value.
 */
package com.belletia.aawork.myinterface;

public interface HomeSearchInterface {

    //接口中的方法
    void getQueryContent(int position);
}
