/*
 * Loads one branch's promotions through PromotionLoader and shows the outcome. fetchPromotions
 * shows an info message and starts the load with this presenter as the callback. Each callback
 * first calls showPromotions, then shows a list, an empty state or one of two error kinds.
 */
package com.pelviza.cliente.presenter;

import android.content.Context;

import com.pelviza.cliente.contract.promotion.PromotionModel;
import com.pelviza.cliente.contract.promotion.PromotionModelCallback;
import com.pelviza.cliente.contract.promotion.PromotionPresenterContract;
import com.pelviza.cliente.contract.promotion.PromotionView;
import com.pelviza.cliente.model.entities.Promotions;
import com.pelviza.cliente.model.remote.PromotionLoader;

import java.util.List;

/*Presentador de las promociones de un local*/
public final class PromotionPresenter implements PromotionModelCallback, PromotionPresenterContract {

    private final PromotionView view;
    private final PromotionModel model;

    public PromotionPresenter(PromotionView view, Context context) {
        this.view = view;
        this.model = new PromotionLoader(context);
    }

    @Override
    public final void fetchPromotions(String branchId) {
        // Only this call checks the view for null. The callbacks below call it directly.
        if (view != null)
            view.showInfoMessage("Obteniendo promociones");
        // The branch id is passed on as given. An empty result is reported through
        // onEmptyPromotions, not as an empty list here.
        model.doLoadPromotionsByStore(branchId, this);
    }

    /**
     * showPromotions shows the list, so showNoPromotions must come after it to hide it again.
     */
    @Override
    public final void onEmptyPromotions() {
        view.showPromotions();
        view.showNoPromotions();
    }

    @Override
    public final void onPromotionsLoaded(List<Promotions.Promotion> promotions) {
        view.showPromotions();
        view.showPromotionList(promotions);
    }

    @Override
    public final void onError(String message) {
        view.showPromotions();
        // onError and onFailure lead to different view methods, showPromotionError and
        // showPromotionLoadError.
        view.showPromotionError(message);
    }

    @Override
    public final void onFailure(String message) {
        view.showPromotions();
        view.showPromotionLoadError(message);
    }
}
