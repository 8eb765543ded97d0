package com.pelviza.cliente.contract.favorite;

import com.pelviza.cliente.contract.FavoritesContract;

/*contrato del callback de favoritos: el mismo que FavoritesContract.Callback*/
public interface FavoritesPresenterContract extends FavoritesContract.Callback {
}
