package com.pelviza.cliente.presenter;

import android.content.Context;

import com.pelviza.cliente.contract.login.LoginModel;
import com.pelviza.cliente.contract.login.LoginPresenterContract;
import com.pelviza.cliente.contract.login.LoginView;
import com.pelviza.cliente.model.remote.LoginInteractor;

public final class LoginPresenter implements LoginPresenterContract, com.pelviza.cliente.contract.login.LoginPresenter {

    private LoginView view;
    private LoginModel model;

    public LoginPresenter(LoginView view, Context context) {
        this.view = view;
        this.model = new LoginInteractor(context);
    }

    @Override
    public final void onAvailable() {
        view.hideProgress();
        view.showRegisterForm();
    }

    /**
     * Unlike checkAvailability, this shows progress before calling the model, and without a null
     * check on view.
     */
    @Override
    public final void registerClient(com.google.firebase.auth.FirebaseUser user, String token) {
        view.showProgress();
        model.registerClient(user, token, this);
    }

    @Override
    public final void onError(String message) {
        view.hideProgress();
        view.showError(message);
    }

    /**
     * Shows the register form without hiding progress, unlike onAvailable.
     */
    @Override
    public final void onUnavailable() {
        view.showRegisterForm();
    }

    @Override
    public final void onRegisterError(String message) {
        view.hideProgress();
        view.showRegisterError(message);
    }

    @Override
    public final void onLoginSuccess() {
        view.hideProgress();
        view.showLoginSuccess();
    }

    @Override
    public final void onRegistrationSuccess() {
        view.hideProgress();
        view.showRegistrationSuccess();
    }

    /**
     * No progress is shown here, yet onAvailable still calls hideProgress.
     */
    @Override
    public final void checkAvailability() {
        model.checkAvailability(this);
    }
}
