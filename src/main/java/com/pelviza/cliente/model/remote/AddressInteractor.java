/*
 * Backs the address screen. It reads the stored client, checks the typed address fields, finds
 * which delivery zone contains a map point and fills in that point's address, clears local data on
 * logout, draws zone outlines and reports the app version. Every result goes back through the
 * Callback rather than a return value. Resolving an address runs in two asynchronous steps.
 * resolveAddress downloads the zone list and builds a new Favorite with its coordinates and
 * matching zone. getFavorite then fills in the address and district, either from the given text or
 * from a reverse-geocode request answered by GeocodeSuccessListener or GeocodeErrorListener.
 */
package com.pelviza.cliente.model.remote;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelviza.cliente.contract.AddressContract;
import com.pelviza.cliente.contract.AddressContract.Callback;
import com.pelviza.cliente.model.entities.Card;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.Favorites;
import com.pelviza.cliente.model.entities.Invoice;
import com.pelviza.cliente.model.entities.ZoneList;
import com.pelviza.cliente.utilities.App;
import com.pelviza.cliente.utilities.Constant;
import com.pelviza.cliente.utilities.GoogleMapsApi;
import com.pelviza.cliente.utilities.GsonRequest;
import com.pelviza.cliente.utilities.Validator;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;
import com.orm.query.Select;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AddressInteractor implements AddressContract.Model {

    Context context;
    /**
     * Each zone response in resolveAddress replaces this with the new Favorite it builds.
     */
    Favorites.Favorite selectedFavorite;

    public AddressInteractor(Context context) {
        this.context = context;
    }


    @Override
    public final void loadCurrentClient(Callback callback) {
        // Passes the first stored Client row straight to the callback, or null when no row is
        // stored.
        callback.showClient(Select.from(Client.class).first());
    }

    @Override
    public final void validateFavorite(Favorites.Favorite favorite, Callback callback) {
        // All three checks run before any early return, so every empty field gets its own error
        // message in one pass. The name error is shown even when the address is not marked as a
        // favorite, but it only blocks onValid when getFavorite() is true.
        boolean address = true;
        boolean reference = true;
        boolean name = true;

        if (TextUtils.isEmpty(favorite.getAddress())) {
            callback.showAddressError("Ingresa la dirección de tu pedido");
            address = false;
        }

        if (TextUtils.isEmpty(favorite.getReference())) {
            callback.showReferenceError("Ingresa la referencia de tu pedido");
            reference = false;
        }

        if (TextUtils.isEmpty(favorite.getFavoriteName())) {
            callback.showNameError("Ingresa nombre de dirección favorita");
            name = false;
        }

        // Address and reference are required in both branches, and the name is required only for a
        // favorite. onValid is reached only when no required field was empty.
        if (!favorite.getFavorite()) {
            if (!address || !reference) {
                return;
            }
        }
        else {
            if (!address || !reference) {
                return;
            }
            if (!name) {
                return;
            }
        }

        callback.onValid();
    }

    @Override
    public final void resolveAddress(LatLng location, String addressName, Callback callback) {
        Map<String, String> headers1 = new HashMap<>();
        headers1.put("Content-Type", "application/json");

        // A failed zone request is logged and shown as an error in place of the address.
        App.getRequestQueue(context).add(
                new GsonRequest<>(
                        Request.Method.GET,
                        Constant.ZONA(),
                        ZoneList[].class,
                        headers1,
                        null,
                        null,
                        response -> {

                            // Se recorre el array de zonas
                            int branch = -1;
                            // Zones are tested in response order and the first one that contains
                            // the point wins. branch stays -1 when no zone contains it.
                            for (int i = 0; i < response.length; i++) {
                                // Se obtiene la zona respectiva
                                ZoneList zone = response[i];
                                // Se obtiene la geometria de la zona: "data"
                                List<ZoneList.Datum> data = zone.getData();

                                // Inicio del algoritmo Ray Casting Algorithm
                                double x, y;
                                // x is the latitude and y the longitude. Each edge is first tested
                                // for straddling y, and then the crossing point is compared
                                // against x along the latitude axis.
                                x = location.latitude;
                                y = location.longitude;
                                int intersectCount = 0;
                                // j runs up to polyCorners, so the last j % polyCorners wraps to 0
                                // and the final edge closes the polygon back to the first point.
                                int polyCorners = data.size();
                                ZoneList.Datum p1 = data.get(0);
                                ZoneList.Datum p2;
                                for(int j = 1; j <= polyCorners;j++) {
                                    p2 = data.get(j % polyCorners);
                                    // The half-open test (strictly above the lower longitude, at
                                    // most the upper one) counts a vertex shared by two edges only
                                    // once. Example: square corners (lat,lon)
                                    // (0,0),(0,2),(2,2),(2,0) and point (1,1). The edge
                                    // (2,2)-(2,0) straddles y=1, its xinters is 2 and 1 <= 2, so
                                    // it counts. Every other edge fails the longitude or latitude
                                    // test, which leaves a count of 1. That count is odd, so the
                                    // point is inside.
                                    if (y > Math.min(p1.getLon(), p2.getLon()) && y <= Math.max(p1.getLon(), p2.getLon())) {
                                        if (x <= Math.max(p1.getLat(), p2.getLat())) {
                                            // Edges whose ends have equal longitudes are skipped,
                                            // which keeps the division below from dividing by
                                            // zero.
                                            if (!p1.getLon().equals(p2.getLon())) {
                                                double xinters = (y - p1.getLon()) * (p2.getLat() - p1.getLat()) / (p2.getLon() - p1.getLon()) + p1.getLat();
                                                // When both ends share a latitude, the crossing is
                                                // that latitude, and the earlier x <= max check
                                                // already places the point at or below it, so the
                                                // edge counts.
                                                if (p1.getLat().equals(p2.getLat()) || x <= xinters) {
                                                    intersectCount++;
                                                }
                                            }
                                        }
                                    }
                                    p1 = p2;
                                }
                                // Fin de algoritmo, respuesta de intersecciones con la geometria de la zona
                                // Si la cantidad de intersecciones es impar, la coordenada esta dentro de la zona

                                if(intersectCount % 2 != 0) {
                                    branch = i;
                                    break;
                                }
                            }
                            // A fresh Favorite is built for every response. When no zone matched,
                            // it gets no branch id or name and only its coordinates are set.
                            selectedFavorite = new Favorites.Favorite();
                            if (branch != -1) {
                                selectedFavorite.setIdBranch(response[branch].getId());
                                selectedFavorite.setBranch(response[branch].getName());
                            }
                            selectedFavorite.setLatitude(location.latitude);
                            selectedFavorite.setLongitude(location.longitude);

                            // Metodo para obtener la información general del Favorite
                            getFavorite(selectedFavorite, addressName, callback);
                        },
                        error -> {
                            Log.d("error", String.valueOf(error));
                            callback.showNetworkError("Ocurrio un error inesperado, vuelve a intentarlo");
                        }));
    }

    /**
     * Metodo que se encarga de llenar la dirección y el distrito del Favorite, ya sea a partir de
     * la dirección indicada o, si esta viene vacía, con la API Geocoder.
     */
    private void getFavorite(Favorites.Favorite favorite, String freeAddress, Callback callback) {
        // Without a network, the error is shown and neither the geocode request nor the local
        // split runs, so onAddressResolved is not called.
        if (!Validator.isNetworkAvailable(context)) {
            callback.showNetworkError("La red no esta disponible. Conéctese y vuelva a intentarlo.");
            return;
        }

        // Empty address text triggers a reverse-geocode request for the Favorite's coordinates.
        // Its listeners finish the work: success calls onAddressResolved, and failure calls
        // showMessage.
        if (freeAddress.equals("")) {

            App.getRequestQueue(context).add(
                    new JsonObjectRequest(Request.Method.GET,
                            GoogleMapsApi.base() + "maps/api/geocode/json?latlng="
                                    + favorite.getLatitude() + ","
                                    + favorite.getLongitude() + "&"
                                    + "key=" + "YOUR_GOOGLE_MAPS_API_KEY",
                            null,
                            new GeocodeSuccessListener(this, callback, favorite),
                            new GeocodeErrorListener(this, callback)));

        }
        else {
            // Se divide en dos la información de la dirección
            String[] splitAddress = freeAddress.split(",");
            // Only the first two comma-separated parts are used, and text with no comma has no
            // district. A district longer than six characters that contains the digit 1 loses its
            // last six, so "Calle 5, Barrio 12345" gives address "Calle 5" and district "Barrio".
            String address = splitAddress[0].trim();
            String strDistrinct = splitAddress.length > 1 ? splitAddress[1].trim() : "";
            String district = strDistrinct;
            if (strDistrinct.contains("1") && strDistrinct.length() > 6) {
                district = strDistrinct.substring(0, strDistrinct.length() - 6).trim();
            }
            favorite.setAddress(address);
            favorite.setDistrict(district);
            callback.onAddressResolved(favorite);
        }
    }

    @Override
    public final void logout(Callback callback) {
        // Removes all local Client, Card and Invoice rows before notifying, so a later
        // loadCurrentClient passes null.
        Client.deleteAll(Client.class);
        Card.deleteAll(Card.class);
        Invoice.deleteAll(Invoice.class);
        callback.onLoggedOut();
    }

    @Override
    public final void loadZoneBoundaries(Callback callback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");

        // Unlike resolveAddress, a failed request here is only logged and the callback is not
        // told.
        App.getRequestQueue(context).add(
                new GsonRequest<>(
                        Request.Method.GET,
                        Constant.ZONA(),
                        ZoneList[].class,
                        headers,
                        null,
                        null,
                        response -> {
                            // Each zone becomes its own PolygonOptions with its points in response
                            // order. showZones is called once per zone, so the callback may
                            // receive several polygons or none.
                            for (int i = 0; i < response.length; i++) {
                                ZoneList zone = response[i];

                                PolygonOptions polygon = new PolygonOptions();
                                List<ZoneList.Datum> data = zone.getData();

                                for (int j = 0; j < data.size(); j++) {
                                    LatLng point = new LatLng(data.get(j).getLat(), data.get(j).getLon());
                                    polygon.add(point);
                                }
                                callback.showZones(polygon);
                            }
                        },
                        error -> Log.i("error", String.valueOf(error))));
    }

    @Override
    public final void loadAppVersion(Callback callback) {
        // On NameNotFoundException the name stays empty and the text shown is just "v. ". A
        // versionName of 1.4 would give "v. 1.4".
        String versionName = "";
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        callback.showVersion(MessageFormat.format("v. {0}", versionName));
    }

}
