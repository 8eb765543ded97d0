/*
 * View operations the add-card presenter drives: progress, errors for the card number, month, year
 * and email fields, two dialog kinds, and completion.
 */
package com.pelviza.cliente.contract.addcard;

/*contrato de la vista para agregar tarjeta*/
public interface AddCardView {

    void showProgress(String message);

    void hideProgress();

    void showToast(String message);

    void showCardNumberError(String message);

    void showMonthError(String message);

    void showYearError(String message);

    void showEmailError(String message);

    void onCardAdded();

    void showErrorDialog(String message);

    void showWarningDialog(String message);
}
