package com.pelviza.cliente.model.remote;

import android.util.Log;

import com.android.volley.Response;
import com.pelviza.cliente.contract.AddressContract;
import com.pelviza.cliente.model.entities.Favorites;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clase que devuelve la información de la dirección del cliente con respecto a la API Geocode
 */
final class GeocodeSuccessListener implements Response.Listener<JSONObject> {
    final AddressContract.Callback callback;
    final AddressInteractor interactor;
    final Favorites.Favorite favorite;

    GeocodeSuccessListener(AddressInteractor interactor, AddressContract.Callback callback, Favorites.Favorite favorite) {
        this.interactor = interactor;
        this.callback = callback;
        this.favorite = favorite;
    }

    /**
     * Only the first result's formatted address is used, split and trimmed the same way as a typed
     * address, including the six-character cut for districts longer than six that contain a 1.
     */
    @Override
    public final void onResponse(JSONObject jsonObject) {
        String address = "";
        // If the JSON lacks the expected fields, the user sees a message, but onAddressResolved
        // still fires with an empty address and a district of one space.
        String district = " ";
        try {
            // Se obtienen los campos relevantes de la respuesta del servicio web
            String[] splitAddress  = jsonObject.getJSONArray("results").getJSONObject(0)
                    .getString("formatted_address").split(",");
            address = splitAddress[0].trim();
            String strDistrict = splitAddress.length > 1 ? splitAddress[1].trim() : "";
            district = strDistrict;
            if (strDistrict.contains("1") && strDistrict.length() > 6) {
                district = strDistrict.substring(0, strDistrict.length() - 6).trim();
            }
        } catch (JSONException e) {
            callback.showMessage("No encontramos una dirección para esta posición");
            e.printStackTrace();
        }

        favorite.setAddress(address);
        favorite.setDistrict(district);
        Log.d("address", new Gson().toJson(favorite));

        callback.onAddressResolved(favorite);
    }

}
