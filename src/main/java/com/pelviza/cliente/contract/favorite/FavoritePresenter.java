package com.pelviza.cliente.contract.favorite;

/*contrato del presentador de favoritos*/
public interface FavoritePresenter {

    void loadFavorites();

    void deleteFavorite(Integer favoriteId, int position);
}
