/*
 * Loads and deletes favorites through FavoritesContract.Callback; deleteFavorite takes the row
 * position that Callback.showDeleted also carries.
 */
package com.pelviza.cliente.contract.favorite;

import com.pelviza.cliente.contract.FavoritesContract;

/*contrato del modelo de favoritos*/
public interface FavoritesModel {

    void loadFavorites(FavoritesContract.Callback callback);

    void deleteFavorite(Integer favoriteId, int position, FavoritesContract.Callback callback);
}
