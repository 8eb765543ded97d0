package com.pelviza.cliente.contract;

import com.pelviza.cliente.model.entities.Order;
import com.pelviza.cliente.model.entities.OrderRegister;

/*contrato del modelo que registra un pedido y de su callback*/
public interface OrderContract {

    interface OrderModel {

        void placeOrder(Order order, OrderPresenterContract presenter);
    }

    interface OrderPresenterContract {

        void onCardMissing();

        void onAmountError(String message);

        void onOrderRejected(String message);

        void onStockError(String message);

        /**
         * Out of hours or a code problem; the message says which.
         */
        void onOrderWarning(String message);

        void onOrderRegistered(OrderRegister orderRegister);

        void onError();

        /**
         * No network for the token request.
         */
        void onTokenError();
    }
}
