package com.pelviza.cliente.interfaces.login;

import com.google.firebase.auth.FirebaseUser;

/*contrato del presentador de inicio de sesion*/
public interface LoginPresenter {

    void start();

    void getDataFromGoogle(FirebaseUser user, String token);
}
