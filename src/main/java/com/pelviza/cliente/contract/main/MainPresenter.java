/*
 * Main-screen presenter actions: resolving an address from a map point and text, loading zones,
 * client and version, logging out, and submitting a favorite.
 */
package com.pelviza.cliente.contract.main;

import com.pelviza.cliente.model.entities.Favorites;
import com.google.android.gms.maps.model.LatLng;

/*contrato del presentador de la pantalla principal*/
public interface MainPresenter {

    void searchAddress(LatLng latLng, String address);

    void loadZones();

    void loadClient();

    void loadVersion();

    void logout();

    void submitFavorite(Favorites.Favorite favorite);
}
