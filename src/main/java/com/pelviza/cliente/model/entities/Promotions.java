/*
 * Wraps a list of promotions read from the JSON key "promotion". Each Promotion holds its start
 * date, end date, text and status, all as plain strings. Neither class implements Serializable,
 * and Promotion is a non-static inner class that needs an enclosing Promotions instance to be
 * constructed.
 */
package com.pelviza.cliente.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Promotions {

    @Expose
    @SerializedName("promotion")
    private List<Promotion> promotions;

    public Promotions() {
    }

    public Promotions(List<Promotion> promotion) {
        this.promotions = promotion;
    }

    public List<Promotion> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<Promotion> promotion) {
        this.promotions = promotion;
    }

    public class Promotion {

        /**
         * Both dates are kept as unparsed strings. Nothing here checks that dateInitial comes
         * before dateFinal.
         */
        @Expose
        @SerializedName("date_final")
        private String dateFinal;

        @Expose
        @SerializedName("date_initial")
        private String dateInitial;

        /**
         * The field shares its name with the enclosing class. In an expression such as the
         * assignment in setPromotion, the name Promotion refers to this field, not to the type.
         */
        @Expose
        @SerializedName("promotion")
        private String Promotion;

        @Expose
        @SerializedName("status")
        private String status;

        public Promotion() {
        }

        /**
         * Takes dateInitial before dateFinal, although the fields are declared the other way
         * round. Both are Strings, so swapped arguments compile without error.
         */
        public Promotion(String dateInitial, String dateFinal, String Promotion, String status) {
            this.dateInitial = dateInitial;
            this.dateFinal = dateFinal;
            this.Promotion = Promotion;
            this.status = status;
        }

        public String getDateFinal() {
            return dateFinal;
        }

        public String getDateInitial() {
            return dateInitial;
        }

        public String getPromotion() {
            return Promotion;
        }

        public String getStatus() {
            return status;
        }

        public void setDateFinal(String dateFinal) {
            this.dateFinal = dateFinal;
        }

        public void setDateInitial(String dateInitial) {
            this.dateInitial = dateInitial;
        }

        public void setPromotion(String promotion) {
            Promotion = promotion;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
