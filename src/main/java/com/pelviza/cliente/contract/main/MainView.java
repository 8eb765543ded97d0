package com.pelviza.cliente.contract.main;

import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.Favorites;
import com.google.android.gms.maps.model.PolygonOptions;

/*contrato de la vista de la pantalla principal*/
public interface MainView {

    void openProductOrder();

    void showClient(Client client);

    void showFavorite(Favorites.Favorite favorite);

    /**
     * Paints the message in red on the map's address label.
     */
    void showAddressError(String error);

    /**
     * Sets the error on the address field of the dialog.
     */
    void showAddressInputError(String error);

    void showFavoriteNameError(String error);

    void showReferenceError(String error);

    void showVersion(String version);

    void navigateToWelcome();

    void drawZone(PolygonOptions zoneOptions);

    void showAddress(String address);
}
