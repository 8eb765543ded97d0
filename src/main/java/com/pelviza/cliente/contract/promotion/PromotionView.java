/*
 * Screen actions for branch promotions: the whole list, an empty state, info messages and two
 * separate error displays, one for load failures.
 */
package com.pelviza.cliente.contract.promotion;

import com.pelviza.cliente.model.entities.Promotions;

import java.util.List;

/*contrato de la vista de promociones*/
public interface PromotionView {

    void showPromotions();

    void showInfoMessage(String message);

    void showPromotionList(List<Promotions.Promotion> data);

    void showPromotionError(String message);

    void showPromotionLoadError(String message);

    void showNoPromotions();
}
