package com.pelviza.cliente.model.remote;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelviza.cliente.contract.AddressContract;

/**
 * Clase que se estableció para cuando se produce un error en la petición con la API Geocoder
 */
final class GeocodeErrorListener implements Response.ErrorListener {
    final AddressContract.Callback callback;
    final AddressInteractor interactor;

    GeocodeErrorListener(AddressInteractor interactor, AddressContract.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    /**
     * Only a message is shown. onAddressResolved never fires, so the favorite keeps its
     * coordinates without an address.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        // Error handler
        callback.showMessage("No encontramos una dirección para esta posición");
    }
}
