/*
 * Checks validateInvoice field by field through a recording proxy of InvoicePresenterContract.
 * Each call the repository makes on the presenter is logged as the method name, plus ":" and the
 * first argument when there are arguments. The logged list is then compared in order.
 */
package com.pelviza.cliente.payment;

import com.pelviza.cliente.AppTest;
import com.pelviza.cliente.contract.invoice.InvoicePresenterContract;
import com.pelviza.cliente.model.remote.InvoiceRepository;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class InvoiceRepositoryTest extends AppTest {

    /** The presenter calls validateInvoice makes, as "method:message". */
    private static List<String> check(String ruc, String businessName, String address) {
        List<String> calls = new ArrayList<>();
        InvoicePresenterContract recorder = (InvoicePresenterContract) Proxy.newProxyInstance(InvoicePresenterContract.class.getClassLoader(),
                new Class<?>[]{InvoicePresenterContract.class}, (proxy, method, args) -> {
                    // args is null for methods without parameters, so onInvoiceValidated is logged
                    // with no colon.
                    calls.add(method.getName() + (args == null ? "" : ":" + args[0]));
                    return null;
                });
        new InvoiceRepository(RuntimeEnvironment.getApplication()).validateInvoice(ruc, businessName, address, recorder);
        return calls;
    }

    @Test
    public void invoiceFieldChecks() {
        // All-empty input reports every field instead of stopping at the first. The empty RUC gets
        // both the missing-value and the 11-character message, and onInvoiceValidated is not
        // called.
        assertEquals(Arrays.asList("showRucError:Ingrese ruc", "showRucError:El ruc debe ser de 11 caracteres",
                "showBusinessNameError:Ingrese razón social", "showAddressError:Ingrese dirección"), check("", "", ""));
        // An 11-digit RUC with a name and address yields just the validation callback.
        assertEquals(Arrays.asList("onInvoiceValidated"), check("20501234568", "Comercial", "Av. Brasil 1450"));
    }
}
