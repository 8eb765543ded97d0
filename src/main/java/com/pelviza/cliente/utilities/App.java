package com.pelviza.cliente.utilities;

import com.base.BaseApplication;

public class App extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
