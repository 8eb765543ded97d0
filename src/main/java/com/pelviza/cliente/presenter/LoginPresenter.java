package com.pelviza.cliente.presenter;

import android.content.Context;

import com.pelviza.cliente.contract.LoginContract.Model;
import com.pelviza.cliente.contract.LoginContract.Callback;
import com.pelviza.cliente.interfaces.login.LoginView;
import com.pelviza.cliente.model.remote.LoginInteractor;

public final class LoginPresenter implements Callback, com.pelviza.cliente.interfaces.login.LoginPresenter {

    private LoginView view;
    private Model model;

    public LoginPresenter(LoginView view, Context context) {
        this.view = view;
        this.model = new LoginInteractor(context);
    }

    @Override
    public final void showResolvableError() {
        view.hideLoading();
        view.showPlayServicesUpdateDialog();
    }

    /**
     * Unlike start, this shows progress before calling the model, and without a null
     * check on view.
     */
    @Override
    public final void getDataFromGoogle(com.google.firebase.auth.FirebaseUser user, String token) {
        view.showLoading();
        model.registerClient(user, token, this);
    }

    @Override
    public final void showError(String message) {
        view.hideLoading();
        view.showWarning(message);
    }

    /**
     * Shows the Play services toast without hiding progress, unlike showResolvableError.
     */
    @Override
    public final void showUnsupportedDevice() {
        view.showPlayServicesRequired();
    }

    @Override
    public final void showMessage(String message) {
        view.hideLoading();
        view.showMessage(message);
    }

    @Override
    public final void onAlreadyLoggedIn() {
        view.hideLoading();
        view.navigateToMain();
    }

    @Override
    public final void onRegistered() {
        view.hideLoading();
        view.navigateToMain();
    }

    /**
     * No progress is shown here, yet showResolvableError still calls hideLoading.
     */
    @Override
    public final void start() {
        model.checkAvailability(this);
    }
}
