/*
 * Describes a client's profile as a Sugar ORM record, and Gson maps each field to a snake_case
 * JSON key. Besides its scalar fields it nests an Invoice, filled from the "invoice" object, and a
 * list of Card entries, filled from the "cards" array. InvoiceRepository reads the first stored
 * row for its email and uid when it requests a token, and for its idClient when it builds the
 * update URL.
 */
package com.pelviza.cliente.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

import java.util.List;

public class Client extends SugarRecord {
    /**
     * idClient is a boxed Integer, so it stays null when the JSON has no "id_client" key.
     * InvoiceRepository concatenates it into a URL path, where a null value becomes the text
     * "null".
     */
    @Expose
    @SerializedName("id_client")
    private Integer idClient;
    @Expose
    @SerializedName("uid")
    private String uid;
    @Expose
    @SerializedName("first_name")
    private String firstName;
    @Expose
    @SerializedName("last_name")
    private String lastName;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("phone")
    private String phone;
    /**
     * The birthdate is kept as the raw string from the JSON; nothing here parses it or checks its
     * format.
     */
    @Expose
    @SerializedName("birthdate")
    private String birthdate;
    @Expose
    @SerializedName("photo_url")
    private String photoUrl;
    @Expose
    @SerializedName("id_customer")
    private String idCustomer;
    @Expose
    @SerializedName("invoice")
    private Invoice invoice;
    @Expose
    @SerializedName("cards")
    private List<Card> cards;

    public Client() {
    }

    /**
     * Takes all eleven fields in declaration order and stores the invoice and the card list as
     * passed, without copying them.
     */
    public Client(Integer idClient, String uid, String firstName, String lastName, String email, String phone, String birthdate, String photoUrl, String idCustomer, Invoice invoice, List<Card> cards) {
        this.idClient = idClient;
        this.uid = uid;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.birthdate = birthdate;
        this.photoUrl = photoUrl;
        this.idCustomer = idCustomer;
        this.invoice = invoice;
        this.cards = cards;
    }

    public String getBirthdate() {
        return birthdate;
    }

    /**
     * Returns the list the object holds, so changes a caller makes to it also appear in this
     * Client.
     */
    public List<Card> getCards() {
        return cards;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public Integer getIdClient() {
        return idClient;
    }

    public String getIdCustomer() {
        return idCustomer;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getUid() {
        return uid;
    }


    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIdClient(Integer idClient) {
        this.idClient = idClient;
    }

    public void setIdCustomer(String idCustomer) {
        this.idCustomer = idCustomer;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
