/*
 * Declares the model behind the order-address screen and the callback it reports to. Every Model
 * method returns void and takes a Callback, so each answer reaches the caller only through that
 * Callback. One Callback object receives the client, field errors, network errors, resolved
 * addresses, zone polygons, version text and logout.
 */
package com.pelviza.cliente.contract;

import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.Favorites;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;

/*contrato del modelo y del callback de la dirección del pedido*/
public interface AddressContract {

    interface Model {

        void loadCurrentClient(Callback callback);

        void validateFavorite(Favorites.Favorite favorite, Callback callback);

        /**
         * An empty addressName means the point is reverse-geocoded; otherwise the text is split.
         */
        void resolveAddress(LatLng location, String addressName, Callback callback);

        void logout(Callback callback);

        /**
         * Each showZones call carries a single PolygonOptions, so several zones mean several
         * calls.
         */
        void loadZoneBoundaries(Callback callback);

        void loadAppVersion(Callback callback);
    }

    interface Callback {

        void showClient(Client client);

        void showAddressError(String message);

        void showReferenceError(String message);

        void showNameError(String message);

        void onValid();

        void showNetworkError(String message);

        void onAddressResolved(Favorites.Favorite favorite);

        void onLoggedOut();

        void showZones(PolygonOptions zone);

        void showVersion(String version);

        void showMessage(String message);
    }
}
