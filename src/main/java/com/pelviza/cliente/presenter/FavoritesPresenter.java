/*
 * Lists and deletes favourite addresses through FavoritesInteractor and updates FavoriteView.
 * loadFavorites and deleteFavorite show a progress message when a view is attached and pass this
 * presenter to the model as callback. Each callback hides progress first, then shows the
 * favourites, an empty state, the removed position or an error.
 */
package com.pelviza.cliente.presenter;

import android.content.Context;

import com.pelviza.cliente.contract.favorite.FavoritePresenter;
import com.pelviza.cliente.contract.favorite.FavoriteView;
import com.pelviza.cliente.contract.favorite.FavoritesModel;
import com.pelviza.cliente.contract.favorite.FavoritesPresenterContract;
import com.pelviza.cliente.model.entities.Favorites;
import com.pelviza.cliente.model.remote.FavoritesInteractor;

import java.util.List;

public final class FavoritesPresenter implements FavoritesPresenterContract, FavoritePresenter {

    private final FavoriteView view;
    private final FavoritesModel model;

    public FavoritesPresenter(FavoriteView view, Context context) {
        this.view = view;
        this.model = new FavoritesInteractor(context);
    }

    @Override
    public final void showEmpty() {
        view.hideProgress();
        view.showEmpty();
    }

    @Override
    public final void showDeleted(int position) {
        view.hideProgress();
        view.showDeleted(position);
    }

    /**
     * clientId and position go to the model; showDeleted later receives a position, so the view
     * can remove the matching row.
     */
    @Override
    public final void deleteFavorite(Integer clientId, int position) {
        if (view != null)
            view.showProgress("Eliminando dirección favorita");
        model.deleteFavorite(clientId, position, this);
    }

    /**
     * General errors go to the view's showError; delete failures come through showMessage.
     */
    @Override
    public final void showError(String message) {
        view.hideProgress();
        view.showError(message);
    }

    @Override
    public final void showFavorites(List<Favorites.Favorite> favorites) {
        view.hideProgress();
        view.showFavorites(favorites);
    }

    @Override
    public final void loadFavorites() {
        if (view != null)
            view.showProgress("Obteniendo direcciones favoritas");
        model.loadFavorites(this);
    }

    /**
     * Routes to showDeleteError, distinct from showError, which uses the view's showError.
     */
    @Override
    public final void showMessage(String message) {
        view.hideProgress();
        view.showDeleteError(message);
    }
}
