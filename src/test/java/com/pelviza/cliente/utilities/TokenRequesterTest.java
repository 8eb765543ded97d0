/*
 * Calls TokenRequester.requestToken with several credential pairs and records which
 * MessagePresenterContract callback fires. recorder writes the callback's kind and its argument
 * into reply. request blocks until reply[0] is set, so every assertion sees the first answer. A
 * successful token, a server rejection (onError) and a missing network (onFailure) each have their
 * own test.
 */
package com.pelviza.cliente.utilities;

import com.pelviza.cliente.AppTest;
import com.pelviza.cliente.contract.message.MessagePresenterContract;
import com.pelviza.cliente.model.entities.Client;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class TokenRequesterTest extends AppTest {

    /**
     * reply[0] holds "success", "failure" or "error", and reply[1] holds the token or message.
     * JUnit makes a new instance per test, so the array starts empty each time.
     */
    private final String[] reply = new String[2];

    private MessagePresenterContract recorder() {
        return new MessagePresenterContract() {
            @Override
            public void onSuccess(String token) {
                reply[0] = "success";
                reply[1] = token;
            }

            @Override
            public void onFailure(String message) {
                reply[0] = "failure";
                reply[1] = message;
            }

            @Override
            public void onError(String message) {
                reply[0] = "error";
                reply[1] = message;
            }
        };
    }

    private void request(String username, String password) {
        new TokenRequester().requestToken(username, password, RuntimeEnvironment.getApplication(), recorder());
        waitUntil(() -> reply[0] != null);
    }

    @Test
    public void appCredentialGetsAToken() {
        request(Constant.A(), Constant.B());
        assertEquals("success", reply[0]);
        assertNotNull(reply[1]);
    }

    @Test
    public void registeredClientGetsAToken() {
        Client client = signIn("Ana Torres", "ana.token@example.com");
        // A signed-in client authenticates with its email as the user name and its uid as the
        // password.
        request(client.getEmail(), client.getUid());
        assertEquals("success", reply[0]);
    }

    @Test
    public void wrongCredentialReachesOnError() {
        request("nobody@example.com", "wrong");
        assertEquals("error", reply[0]);
        // A rejected credential reaches onError with this fixed message, not onFailure.
        assertEquals("Ocurrio un error inesperado, Vuelve a intentarlo.", reply[1]);
    }

    @Test
    public void noNetworkReachesOnFailure() {
        // Going offline before the request routes the answer to onFailure instead.
        offline();
        request(Constant.A(), Constant.B());
        assertEquals("failure", reply[0]);
    }
}
