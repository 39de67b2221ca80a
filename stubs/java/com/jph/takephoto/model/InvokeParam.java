// Stand-in for TakePhoto's InvokeParam (com.jph.takephoto.model): the TakePhoto call that waits for a permission check.
package com.jph.takephoto.model;

import java.lang.reflect.Method;

public class InvokeParam {

    private final Method method;

    public InvokeParam(Method method) {
        this.method = method;
    }

    public Method getMethod() {
        return method;
    }
}
