/*
 * Validates, fetches and updates a client's invoice data for an InvoicePresenterContract, and
 * reports each outcome through that presenter's callbacks. validateInvoice and updateInvoice run
 * the same three field checks. fetchInvoice first checks the network and may then answer from the
 * first locally stored Invoice row; otherwise it asks TokenRequester for a token and then sends a
 * GET through the shared Volley queue. updateInvoice gets a token the same way and sends a PUT
 * with the three fields as JSON. When the reply reports success, it copies the fields into the
 * stored row. Network results arrive later, in callbacks, after these methods have returned.
 */
package com.pelviza.cliente.model.remote;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.pelviza.cliente.contract.invoice.InvoiceModel;
import com.pelviza.cliente.contract.invoice.InvoicePresenterContract;
import com.pelviza.cliente.contract.message.MessagePresenterContract;
import com.pelviza.cliente.model.entities.Client;
import com.pelviza.cliente.model.entities.Invoice;
import com.pelviza.cliente.model.entities.Update;
import com.pelviza.cliente.utilities.App;
import com.pelviza.cliente.utilities.Constant;
import com.pelviza.cliente.utilities.GsonRequest;
import com.pelviza.cliente.utilities.TokenRequester;
import com.pelviza.cliente.utilities.Validator;
import com.orm.query.Select;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class InvoiceRepository implements InvoiceModel {
    /**
     * Used for the network check, for the token request and to get the shared request queue.
     */
    Context context;

    private TokenRequester tokenProvider;
    public InvoiceRepository(Context context) {
        tokenProvider = new TokenRequester();
        this.context = context;
    }

    /*Validations*/
    private static boolean validateRuc(String ruc, InvoicePresenterContract presenter){
        // Returns false and reports through showRucError when the value is empty or not 11
        // characters long.
        boolean isOk = true;
        if (TextUtils.isEmpty(ruc)) {
            presenter.showRucError("Ingrese ruc");
            isOk = false;
        }
        // An empty value also reaches this check, so showRucError is called twice.
        if (ruc.length() != 11) {
            presenter.showRucError("El ruc debe ser de 11 caracteres");
            isOk = false;
        }
        return isOk;
    }

    /**
     * Only emptiness is checked. TextUtils.isEmpty is true for null and for "", so a string of
     * spaces passes.
     */
    private static boolean validateBusinessName(String bussiness, InvoicePresenterContract presenter){
        boolean isOk = true;
        if (TextUtils.isEmpty(bussiness)) {
            presenter.showBusinessNameError("Ingrese razón social");
            isOk = false;
        }
        return isOk;
    }

    private static boolean validateAddress(String address, InvoicePresenterContract presenter){
        boolean isOk = true;
        if (TextUtils.isEmpty(address)) {
            presenter.showAddressError("Ingrese dirección");
            isOk = false;
        }
        return isOk;
    }

    @Override
    public void validateInvoice(String ruc, String businessName, String address, InvoicePresenterContract presenter) {
        // Each validator result goes into its own variable before they are combined, so every
        // invalid field reports its error at once. A single && expression would stop at the first
        // failure.
        boolean isOkRuc = validateRuc(ruc, presenter);
        boolean isOkBusinessName = validateBusinessName(businessName, presenter);
        boolean isOkAddress = validateAddress(address, presenter);
        if (!(isOkRuc && isOkBusinessName && isOkAddress)) {
            return;
        }
        presenter.onInvoiceValidated();
    }

    @Override
    public void fetchInvoice(final String ruc, final boolean fromTypedRuc, final InvoicePresenterContract presenter) {
        // With no network, the method stops here, before it reads the local table or asks for a
        // token.
        if(!Validator.isNetworkAvailable(context)){
            presenter.showMessage("La red no esta disponible. Conéctese y vuelva a intentarlo.", 1);
            return;
        }

        // Reads the first stored Invoice row; the checks below need that row to exist and to have
        // a non-null address.
        Invoice invoice = Select.from(Invoice.class).first();
        // A stored non-empty address with fromTypedRuc false shows the cached row and makes no
        // request. fromTypedRuc true forces the remote lookup.
        if(invoice.getAddress().length() > 0 && !fromTypedRuc){
            presenter.showInvoice(Select.from(Invoice.class).first(), false);
            return;
        }
        // A blank or whitespace-only ruc also falls back to the cached row. Both cached paths pass
        // false whatever fromTypedRuc was.
        if(ruc.trim().length() == 0){
            presenter.showInvoice(Select.from(Invoice.class).first(), false);
            return;
        }
        // The token request uses the first stored Client's email and uid. The HTTP call is built
        // only inside onSuccess, once a token exists.
        tokenProvider.requestToken(Select.from(Client.class).first().getEmail(), Select.from(Client.class).first().getUid(), context, new MessagePresenterContract() {
            @Override
            public void onSuccess(String token) {
                Map<String, String> headers = new HashMap<>();
                // Each request carries an API version header with the value 2 and sends the token
                // as a bearer Authorization header.
                headers.put("X-Api-Version", "2");
                headers.put("Authorization", "bearer " + token);
                // The ruc is appended to the query string, and Gson parses the response body into
                // a new Invoice that is not saved locally.
                App.getRequestQueue(context).add(new GsonRequest<>(Request.Method.GET, Constant.SUNAT() + "obtRuc?ruc=" + ruc, Invoice.class, headers, null, null, new Response.Listener<Invoice>() {
                    @Override
                    public void onResponse(Invoice response) {
                        // Replaces whatever ruc the parsed response held with the queried value,
                        // and passes fromTypedRuc to the presenter unchanged.
                        response.setRUC(ruc);
                        presenter.showInvoice(response, fromTypedRuc);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        presenter.showError("Ocurrio un error inesperado. Vuelve a intentarlo");
                    }
                }));
            }
            @Override
            public void onFailure(String token) {
                // onFailure passes its text on with code 1, the same code the offline message
                // uses; updateInvoice passes 2 at this point.
                presenter.showMessage(token, 1);
            }

            @Override
            public void onError(String word) {
                presenter.showError(word);
            }
        });
    }


    @Override
    public void updateInvoice(final String ruc, final String businessName, final String address, final InvoicePresenterContract presenter) {
        boolean isOkRuc = validateRuc(ruc, presenter);
        boolean isOkBusinessName = validateBusinessName(businessName, presenter);
        boolean isOkAddress = validateAddress(address, presenter);
        if (!(isOkRuc && isOkBusinessName && isOkAddress)) {
            return;
        }
        tokenProvider.requestToken(Select.from(Client.class).first().getEmail(), Select.from(Client.class).first().getUid(), context, new MessagePresenterContract() {
            @Override
            public void onSuccess(String token) {
                Map<String, String> headers = new HashMap<>();
                headers.put("X-Api-Version", "2");
                headers.put("Authorization", "bearer " + token);
                JSONObject params = new JSONObject();

                try {
                    params.put("ruc", ruc);
                    params.put("business_name", businessName);
                    params.put("address", address);
                }catch (JSONException e){
                    e.printStackTrace();
                }
                // The URL path inserts the first stored Client's idClient, for example CLIENTE()
                // followed by 42 and then "/invoice". Gson parses the reply as an Update.
                App.getRequestQueue(context).add(new GsonRequest<>(Request.Method.PUT, Constant.CLIENTE() + Select.from(Client.class).first().getIdClient() + "/invoice", Update.class, headers, null, params, new Response.Listener<Update>() {
                    @Override
                    public void onResponse(Update response) {
                        // The local row changes only after the server reports isUpdated as true.
                        // If it reports false, nothing is saved and the presenter gets no call.
                        if(response.isUpdated()){
                            Invoice invoice = Select.from(Invoice.class).first();
                            invoice.setRUC(ruc);
                            invoice.setBusinessName(businessName);
                            invoice.setAddress(address);
                            // save() writes the new values back to the same row, so the cached
                            // invoice that fetchInvoice reads matches what the server accepted.
                            invoice.save();
                            presenter.showSuccess("Datos actualizados correctamente");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        presenter.showError("Ocurrio un error inesperado. Vuelve a intentarlo");
                    }
                }));
            }
            @Override
            public void onFailure(String token) {
                presenter.showMessage(token, 2);
            }

            @Override
            public void onError(String word) {
                presenter.showError(word);
            }
        });
    }
}
