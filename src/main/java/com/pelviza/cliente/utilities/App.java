package com.pelviza.cliente.utilities;

import com.orm.SugarApp;

public class App extends SugarApp {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
