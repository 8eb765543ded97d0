/*
 * Fetches the contact list through ContactRemote and hands it, or an error message, to
 * ContactUsView. loadContacts passes this presenter to the model as callback. No progress is shown
 * or hidden at any point.
 */
package com.pelviza.cliente.presenter;

import android.content.Context;

import com.pelviza.cliente.contract.contactus.ContactUsModel;
import com.pelviza.cliente.contract.contactus.ContactUsPresenterContract;
import com.pelviza.cliente.contract.contactus.ContactUsView;
import com.pelviza.cliente.model.entities.ContactUs;
import com.pelviza.cliente.model.remote.ContactRemote;

import java.util.List;

public final class ContactUsPresenter implements ContactUsPresenterContract, com.pelviza.cliente.contract.contactus.ContactUsPresenter {

    private ContactUsView view;
    private ContactUsModel model;

    public ContactUsPresenter(ContactUsView view, Context context) {
        this.view = view;
        this.model = new ContactRemote(context);
    }

    @Override
    public final void loadContacts() {
        model.loadContact(this);
    }

    /**
     * Generic errors go to showLoadError; onMessage reaches showConnectionError instead.
     */
    @Override
    public final void onError(String message) {
        view.showLoadError(message);
    }

    @Override
    public final void onContactsLoaded(List<ContactUs.Contact> contacts) {
        view.showContacts(contacts);
    }

    @Override
    public final void onMessage(String message) {
        view.showConnectionError(message);
    }
}
