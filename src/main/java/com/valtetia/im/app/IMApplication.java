package com.valtetia.im.app;

import android.app.Application;

import com.valtetia.im.utils.Logger;

/**
 * Application object of the IM module. The host app creates it by reflection, attaches its own base
 * context to it and forwards onCreate, so the module can use it as its Context.
 */
public class IMApplication extends Application {

    private final Logger logger = Logger.getLogger(IMApplication.class);

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs only when the host forwards onCreate.
        logger.i("IM module created");
    }
}
