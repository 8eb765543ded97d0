/*
 * Checks a promotion code through PromotionCodeRemote and shows the outcome on CodePromotionView.
 * validateCode shows the code loading indicator when a view is attached and passes this presenter
 * to the model. Each of the three callbacks hides that indicator first, then shows the result, an
 * error with a retry, or a load error.
 */
package com.pelviza.cliente.presenter;

import android.content.Context;

import com.pelviza.cliente.contract.codepromotion.CodePromotionModel;
import com.pelviza.cliente.contract.codepromotion.CodePromotionModelCallback;
import com.pelviza.cliente.contract.codepromotion.CodePromotionPresenterContract;
import com.pelviza.cliente.contract.codepromotion.CodePromotionView;
import com.pelviza.cliente.model.entities.CodePromotion;
import com.pelviza.cliente.model.remote.PromotionCodeRemote;

public final class CodePromotionPresenter implements CodePromotionPresenterContract, CodePromotionModelCallback {

    private CodePromotionView view;
    private CodePromotionModel model;

    public CodePromotionPresenter(CodePromotionView view, Context context) {
        this.view = view;
        this.model = new PromotionCodeRemote(context);
    }

    @Override
    public final void onCodeValidated(CodePromotion data) {
        view.hideCodeLoading();
        view.handleCodeResult(data);
    }

    /**
     * Both error paths hide the code loading too, as onCodeValidated does.
     */
    @Override
    public final void onValidationError(String message) {
        view.hideCodeLoading();
        view.showErrorWithRetry(message);
    }

    /**
     * Unlike onValidationError, this path offers no retry and uses showLoadError.
     */
    @Override
    public final void onCodeFailed(String message) {
        view.hideCodeLoading();
        view.showLoadError(message);
    }

    /**
     * The url argument goes to the model unchanged.
     */
    @Override
    public final void validateCode(String url) {
        if (view != null)
            view.showCodeLoading();
        model.validateCode(url, this);
    }
}
