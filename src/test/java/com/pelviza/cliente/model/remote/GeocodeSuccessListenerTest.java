/*
 * Checks how GeocodeSuccessListener turns a geocoder JSON reply into a favourite's address and
 * district. The resolve helper wraps one formatted_address in a results array. It passes a
 * Callback proxy that returns null for every method, then reads back the favourite the listener
 * filled.
 */
package com.pelviza.cliente.model.remote;

import com.pelviza.cliente.AppTest;
import com.pelviza.cliente.contract.AddressContract;
import com.pelviza.cliente.model.entities.Favorites;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;

public class GeocodeSuccessListenerTest extends AppTest {

    /** The favourite that the geocoder's answer resolves, "address|district". */
    private static String resolve(String formattedAddress) throws Exception {
        Favorites.Favorite favorite = new Favorites.Favorite();
        AddressContract.Callback callback = (AddressContract.Callback) Proxy.newProxyInstance(AddressContract.Callback.class.getClassLoader(),
                new Class<?>[]{AddressContract.Callback.class}, (proxy, method, args) -> null);
        new GeocodeSuccessListener(new AddressInteractor(RuntimeEnvironment.getApplication()), callback, favorite)
                .onResponse(new JSONObject().put("results", new JSONArray().put(new JSONObject().put("formatted_address", formattedAddress))));
        return favorite.getAddress() + "|" + favorite.getDistrict();
    }

    @Test
    public void answersWithoutACommaOrWithAShortDistrictAreKept() throws Exception {
        // The part before the first comma becomes the address and the next part the district: "Av.
        // Grau 100, Ate 1, Perú" gives "Av. Grau 100|Ate 1". With no comma, the whole text is the
        // address and the district is empty.
        assertEquals("Av. Grau 100|Ate 1", resolve("Av. Grau 100, Ate 1, Perú"));
        assertEquals("Perú|", resolve("Perú"));
    }
}
