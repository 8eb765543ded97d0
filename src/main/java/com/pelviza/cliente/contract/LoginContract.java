package com.pelviza.cliente.contract;

import com.google.firebase.auth.FirebaseUser;

/*contrato del modelo de inicio de sesion y de su callback*/
public interface LoginContract {

    interface Model {

        void checkAvailability(Callback callback);

        void registerClient(FirebaseUser user, String token, Callback callback);
    }

    interface Callback {

        void showResolvableError();

        void showUnsupportedDevice();

        void onAlreadyLoggedIn();

        void onRegistered();

        void showError(String message);

        void showMessage(String message);
    }
}
