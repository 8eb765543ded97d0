/*
 * Stores one card's id, number, user message and brand as a Sugar ORM record, so it can be saved
 * as a local table row, and Gson maps each field to a snake_case JSON key.
 */
package com.pelviza.cliente.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

public class Card extends SugarRecord{
    @Expose
    @SerializedName("id_card")
    private String idCard;
    @Expose
    @SerializedName("card_number")
    private String cardNumber;
    @Expose
    @SerializedName("user_message")
    private String userMessage;
    @Expose
    @SerializedName("card_brand")
    private String cardBrand;

    /**
     * The second parameter, CardDescription, fills cardNumber, which Gson writes under
     * "card_number"; there is no separate description field.
     */
    public Card(String cardBrand, String CardDescription, String idCard, String userMessage) {
        this.cardBrand = cardBrand;
        this.cardNumber = CardDescription;
        this.idCard = idCard;
        this.userMessage = userMessage;
    }

    /**
     * Sugar ORM and Gson build instances through this empty constructor before they fill the
     * fields.
     */
    public Card() {}

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }
}
