package com.pelviza.cliente.presenter;

import android.content.Context;

import com.pelviza.cliente.contract.main.AddressModel;
import com.pelviza.cliente.contract.main.MainPresenter;
import com.pelviza.cliente.contract.main.MainPresenterContract;
import com.pelviza.cliente.contract.main.MainView;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.Favorites;
import com.pelviza.cliente.model.remote.AddressInteractor;
import com.google.android.gms.maps.model.LatLng;

/*Presentador de la ubicación */
public final class FavoriteAddressPresenter implements MainPresenterContract, MainPresenter {

    /**
     * Every request passes this presenter as the model's callback. No method checks view for null.
     */
    private MainView view;
    private AddressModel model;

    public FavoriteAddressPresenter(MainView view, Context context) {
        this.view = view;
        this.model = new AddressInteractor(context);
    }

    /**
     * The only progress-related call in this presenter. No method here calls a matching hide.
     */
    @Override
    public final void onLoading() {
        view.showLoading();
    }


    @Override
    public final void onClientLoaded(Client client) {
        view.showClient(client);
    }

    @Override
    public final void onFavoriteValidated(Favorites.Favorite data) {
        view.showFavorite(data);
    }

    /**
     * latLng and id go to the model unchanged, and the result comes back through this presenter's
     * callbacks.
     */
    @Override
    public final void resolveAddress(LatLng latLng, String id) {
        model.resolveAddress(latLng, id, this);
    }

    /**
     * Passes the location object to the view unchanged.
     */
    @Override
    public final void onLocation(com.google.android.gms.maps.model.PolygonOptions location) {
        view.showLocation(location);
    }

    @Override
    public final void onError(String message) {
        view.showError(message);
    }

    @Override
    public final void onLogoutComplete() {
        view.showLogoutComplete();
    }

    @Override
    public final void validateFavorite(Favorites.Favorite data) {
        model.validateFavorite(data, this);
    }

    @Override
    public final void onAddressError(String message) {
        view.showAddressError(message);
    }

    /**
     * Client, zone, version and logout requests all share the same model and callback.
     */
    @Override
    public final void loadCurrentClient() {
        model.loadCurrentClient(this);
    }

    @Override
    public final void onClientError(String message) {
        view.showClientError(message);
    }

    @Override
    public final void logout() {
        model.logout(this);
    }

    @Override
    public final void onLogoutError(String message) {
        view.showLogoutError(message);
    }

    @Override
    public final void loadZoneBoundaries() {
        model.loadZoneBoundaries(this);
    }

    @Override
    public final void onZoneError(String message) {
        view.showZoneError(message);
    }

    /**
     * The version check goes through the same AddressInteractor as the address requests.
     */
    @Override
    public final void loadAppVersion() {
        this.model.loadAppVersion(this);
    }

    @Override
    public final void onVersionError(String message) {
        view.showVersionError(message);
    }
}
