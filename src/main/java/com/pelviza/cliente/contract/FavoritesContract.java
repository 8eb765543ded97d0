package com.pelviza.cliente.contract;

import com.pelviza.cliente.contract.favorite.FavoritesModel;
import com.pelviza.cliente.model.entities.Favorites;

import java.util.List;

/*contrato del modelo de favoritos y de su callback*/
public interface FavoritesContract {

    interface Model extends FavoritesModel {
    }

    interface Callback {

        void showEmpty();

        void showFavorites(List<Favorites.Favorite> favorites);

        void showError(String message);

        void showDeleted(int position);

        /**
         * Gets the no-network message of the token request.
         */
        void showMessage(String message);
    }
}
