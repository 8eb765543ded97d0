/*
 * Loads the product catalog of one branch and keeps the product named "Puntos" apart from it.
 * After TokenRequester supplies a bearer token, a GET for the branch's products is queued. The
 * response handler zeroes quantity and subtotal, takes the "Puntos" entry out of the list, and
 * hands both the remaining catalog and that entry to ProductModelCallback. Token failures, token
 * errors and HTTP errors all end in onProductsError, with no message.
 */
package com.pelviza.cliente.model.remote;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.pelviza.cliente.contract.ProductContract.ProductModel;
import com.pelviza.cliente.contract.ProductContract.ProductModelCallback;
import com.pelviza.cliente.contract.message.MessagePresenterContract;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.Products;
import com.pelviza.cliente.utilities.App;
import com.pelviza.cliente.utilities.Constant;
import com.pelviza.cliente.utilities.GsonRequest;
import com.pelviza.cliente.utilities.TokenRequester;
import com.orm.query.Select;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the Context used for the token request and the shared request queue.
 */
public final class ProductLoader implements ProductModel {
    final Context context;
    private TokenRequester tokenHelper = new TokenRequester();

    public ProductLoader(Context context) {
        this.context = context;
    }

    @Override
    public void doLoadProductsByStore(final String branchId, final ProductModelCallback callback) {

        // The email and uid come from two queries that both read the first Client row.
        tokenHelper.requestToken(Select.from(Client.class).first().getEmail(),
                Select.from(Client.class).first().getUid(),
                context, new MessagePresenterContract() {
            @Override
            public void onSuccess(String token) {
                Map<String, String> params = new HashMap<>();
                params.put("X-Api-Version", "2");
                params.put("Authorization", "bearer " + token);
                RequestQueue requestQueue = App.getRequestQueue(context);

                // The GET goes to the PRODUCT() base plus branchId plus "/products", with branchId
                // used as given. For example, branch "7" gives "<base>7/products".
                GsonRequest<Products> productsRequest = new GsonRequest<>(
                        Request.Method.GET,
                        Constant.PRODUCT() + branchId + "/products",
                        Products.class, params, null, null,
                        new Listener<Products>() {

                            // This field belongs to the listener created for this request. It
                            // stays null unless a product named "Puntos" arrives, and it is passed
                            // to the callback even when null.
                            Products.Product pointsProduct;
                            @Override
                            public void onResponse(Products response) {

                                for (int i = 0; i < response.getProduct().size(); i++) {
                                    // Quantity and subtotal are set to zero, so the catalog
                                    // reaches the callback with nothing selected.
                                    response.getProduct().get(i).setQuantity(0);
                                    response.getProduct().get(i).setSubTotal(0.00);

                                    // The match uses equals, so it is exact: "puntos" or " Puntos"
                                    // stays in the list.
                                    if (response.getProduct().get(i).getNameProduct().equals("Puntos")) {
                                        pointsProduct = response.getProduct().get(i);
                                        // After the remove, the element that was at i+1 now sits
                                        // at index i. The check below zeroes it only if the list
                                        // still has an element at that index.
                                        response.getProduct().remove(i);
                                    }
                                    if (i < response.getProduct().size()) {
                                        response.getProduct().get(i).setQuantity(0);
                                        response.getProduct().get(i).setSubTotal(0.00);
                                    }
                                }
                                callback.onProductsLoaded(response,pointsProduct);
                            }
                        }, new Response.ErrorListener() {
                    // HTTP errors and token failures reach onProductsError instead.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        callback.onProductsError();
                    }
                });
                requestQueue.add(productsRequest);
            }

            @Override
            public void onFailure(String message) {
                callback.onProductsError();
            }

            @Override
            public void onError(String message) {
                callback.onProductsError();
            }
        });
    }
}
