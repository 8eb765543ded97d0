package com.pelviza.cliente.interfaces.login;

/*contrato de la vista de inicio de sesion*/
public interface LoginView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showWarning(String message);

    void navigateToMain();

    void showPlayServicesRequired();

    void showPlayServicesUpdateDialog();
}
