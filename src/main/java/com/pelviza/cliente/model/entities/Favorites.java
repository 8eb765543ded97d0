/*
 * Wraps the list of saved addresses read from the "favorite_address" JSON array. Each entry is a
 * nested Favorite with ids, a branch, a reference, a name, an address, a district, coordinates and
 * a favorite flag. Both classes implement Serializable, and the nested one must as well, or
 * serializing the list throws NotSerializableException. Gson builds each entry through Favorite's
 * no-arg constructor, so its defaults remain for keys the JSON leaves out.
 */
package com.pelviza.cliente.model.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Favorites implements Serializable{

    public Favorites() {
    }

    public Favorites(List<Favorite> favorites) {
        this.favorites = favorites;
    }


    public static class Favorite implements Serializable{
        @Expose
        @SerializedName("id_favorite")
        private Integer idFavorite;

        @Expose
        @SerializedName("id_branch")
        private String idBranch;

        @Expose
        @SerializedName("branch")
        private String branch;
        @Expose
        @SerializedName("reference")
        private String reference;

        @Expose
        @SerializedName("favorite_name")
        private String favoriteName;
        @Expose
        @SerializedName("is_favorite")
        private Boolean isFavorite;
        @Expose
        @SerializedName("address")
        private String address;
        /**
         * latitude and longitude are primitive doubles, so a missing key leaves 0.0 rather than
         * null, and a caller cannot tell an absent coordinate from a real 0.0.
         */
        @Expose
        @SerializedName("latitude")
        private double latitude;
        @Expose
        @SerializedName("longitude")
        private double longitude;
        @Expose
        @SerializedName("district")
        private String district;

        /**
         * Gives six fields non-null defaults: idFavorite 0, empty strings, and isFavorite false.
         * Their getters therefore never return null on a fresh instance. address and district stay
         * null, and the coordinates stay 0.0.
         */
        public Favorite() {
            idFavorite = 0;
            idBranch = "";
            branch = "";
            reference = "";
            favoriteName = "";
            isFavorite = false;
        }


        /**
         * The argument order differs from the field order. favoriteName comes before address and
         * the coordinates, reference and district come after them, and isFavorite is last.
         */
        public Favorite(Integer idFavorite, String idBranch, String branch, String favoriteName, String address, double latitude, double longitude, String reference, String district, Boolean isFavorite) {
            this.idFavorite = idFavorite;
            this.idBranch = idBranch;
            this.branch = branch;
            this.favoriteName = favoriteName;
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
            this.reference = reference;
            this.district = district;
            this.isFavorite = isFavorite;
        }

        public String getAddress() {
            return address;
        }

        public String getBranch() {
            return branch;
        }

        public String getDistrict() {
            return district;
        }

        /**
         * The getter and setter for isFavorite are named getFavorite and setFavorite, so JavaBeans
         * tools see a property called "favorite", while the JSON key stays "is_favorite".
         */
        public Boolean getFavorite() {
            return isFavorite;
        }

        public String getFavoriteName() {
            return favoriteName;
        }

        public String getIdBranch() {
            return idBranch;
        }

        public Integer getIdFavorite() {
            return idFavorite;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getReference() {
            return reference;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBranch(String branch) {
            this.branch = branch;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setFavorite(Boolean favorite) {
            isFavorite = favorite;
        }

        public void setFavoriteName(String favoriteName) {
            this.favoriteName = favoriteName;
        }

        public void setIdBranch(String idBranch) {
            this.idBranch = idBranch;
        }

        public void setIdFavorite(Integer idFavorite) {
            this.idFavorite = idFavorite;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setReference(String reference) {
            this.reference = reference;
        }
    }

    /**
     * The list is public and also has accessors, so code can replace it directly. It is null until
     * it is set or filled from JSON.
     */
    @Expose
    @SerializedName("favorite_address")
    public List<Favorite> favorites;

    public List<Favorite> getFavorites() {
        return favorites;
    }

    public void setFavorites(List<Favorite> favorites) {
        this.favorites = favorites;
    }
}
