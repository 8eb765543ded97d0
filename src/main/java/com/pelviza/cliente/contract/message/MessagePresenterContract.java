package com.pelviza.cliente.contract.message;

/*contrato del callback del token que llama TokenRequester*/
public interface MessagePresenterContract {

    void onSuccess(String token);

    void onFailure(String message);

    /**
     * onFailure gets the no-network message; onError gets the message of a failed token request.
     */
    void onError(String message);
}
