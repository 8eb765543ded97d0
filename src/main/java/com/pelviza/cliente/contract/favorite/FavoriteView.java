/*
 * Favorites screen operations: progress, the list or its empty state, removal of a row by
 * position, and separate general and delete errors.
 */
package com.pelviza.cliente.contract.favorite;

import com.pelviza.cliente.model.entities.Favorites;

import java.util.List;

/*contrato de la vista de favoritos*/
public interface FavoriteView {

    void showProgress(String message);

    void hideProgress();

    void showFavorites(List<Favorites.Favorite> favorites);

    void showEmpty();

    void showDeleted(int position);

    void showError(String message);

    void showDeleteError(String message);
}
