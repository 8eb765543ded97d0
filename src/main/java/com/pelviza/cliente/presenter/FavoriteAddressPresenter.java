/*
 * Links the main screen to AddressInteractor for the current client, zone boundaries, address
 * lookup, favourite checks, app version and logout. Each request method forwards to the model with
 * this presenter as callback. Each callback forwards one result to a MainView method, often under
 * a different name. No progress is shown, and view is called without a null check.
 */
package com.pelviza.cliente.presenter;

import android.content.Context;

import com.pelviza.cliente.contract.AddressContract;
import com.pelviza.cliente.contract.main.MainPresenter;
import com.pelviza.cliente.contract.main.MainView;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.Favorites;
import com.pelviza.cliente.model.remote.AddressInteractor;
import com.google.android.gms.maps.model.LatLng;

/*Presentador de la ubicación */
public final class FavoriteAddressPresenter implements AddressContract.Callback, MainPresenter {

    private MainView view;
    private AddressContract.Model model;

    public FavoriteAddressPresenter(MainView view, Context context) {
        this.view = view;
        this.model = new AddressInteractor(context);
    }

    /**
     * The favourite passed the checks: the view opens the order.
     */
    @Override
    public final void onValid() {
        view.openProductOrder();
    }


    @Override
    public final void showClient(Client client) {
        view.showClient(client);
    }

    @Override
    public final void onAddressResolved(Favorites.Favorite data) {
        view.showFavorite(data);
    }

    /**
     * latLng and address go to the model unchanged, and the result comes back through this presenter's
     * callbacks.
     */
    @Override
    public final void searchAddress(LatLng latLng, String address) {
        model.resolveAddress(latLng, address, this);
    }

    /**
     * Passes the zone polygon to the view unchanged.
     */
    @Override
    public final void showZones(com.google.android.gms.maps.model.PolygonOptions zone) {
        view.drawZone(zone);
    }

    /**
     * The message goes to the view's showAddress, not to a general message display.
     */
    @Override
    public final void showMessage(String message) {
        view.showAddress(message);
    }

    /**
     * After a logout, the view returns to the welcome screen.
     */
    @Override
    public final void onLoggedOut() {
        view.navigateToWelcome();
    }

    /**
     * The model checks the favourite, and the outcome comes back through this presenter's
     * callbacks, such as onValid.
     */
    @Override
    public final void submitFavorite(Favorites.Favorite data) {
        model.validateFavorite(data, this);
    }

    /**
     * Address, reference and name errors each reach a separate view method, so the matching input
     * can be flagged.
     */
    @Override
    public final void showAddressError(String message) {
        view.showAddressInputError(message);
    }

    @Override
    public final void loadClient() {
        model.loadCurrentClient(this);
    }

    @Override
    public final void showReferenceError(String message) {
        view.showReferenceError(message);
    }

    @Override
    public final void logout() {
        model.logout(this);
    }

    @Override
    public final void showNameError(String message) {
        view.showFavoriteNameError(message);
    }

    @Override
    public final void loadZones() {
        model.loadZoneBoundaries(this);
    }

    /**
     * Note the name crossover: network failures reach the view's showAddressError, while this
     * class's showAddressError reaches showAddressInputError.
     */
    @Override
    public final void showNetworkError(String message) {
        view.showAddressError(message);
    }

    /**
     * The version comes back through showVersion and is passed to the view unchanged.
     */
    @Override
    public final void loadVersion() {
        this.model.loadAppVersion(this);
    }

    @Override
    public final void showVersion(String version) {
        view.showVersion(version);
    }
}
