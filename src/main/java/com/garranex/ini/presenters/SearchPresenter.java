/*
 * Connects a SearchEdit field to the controller: gaining focus starts a search, text changes run
 * it, and losing focus ends it. Showing the field hides the ad and hiding the field shows the ad
 * again. The done key opens a product edit dialog with a create command for a blank product named
 * after the typed text. Product changes made while filtering reselect the search text and, for
 * most actions, reactivate the field.
 */
package com.garranex.ini.presenters;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garranex.ini.commands.CreateCommand;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.controllers.ProductAction;
import com.garranex.ini.controllers.ProductChangeListener;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductBlank;
import com.garranex.ini.services.AdMobService;
import com.garranex.widgets.SearchEdit;

public class SearchPresenter implements
    ImeActionListener.Action,
    SearchEdit.OnQueryTextListener,
    View.OnFocusChangeListener,
    ProductChangeListener {

  private final SearchEdit search;
  private final Controller controller;
  private final ObjectFactory factory;
  private final AdMobService adMobService;
  /**
   * True only between gaining and losing focus; it gates onProductChange.
   */
  private boolean isFiltering = false;

  public SearchPresenter(SearchEdit search, ObjectFactory factory) {
    this.search = search;
    this.factory = factory;
    controller = factory.getController();
    adMobService = factory.getAdMobService();
    // The field starts unfocusable; show calls activate before requestFocus.
    this.search.setFocusable(false);
    this.search.setOnFocusChangeListener(this);
    this.search.setOnQueryTextListener(this);
    // The done key reaches onImeAction through the listener built by the factory.
    this.search.setOnEditorActionListener(factory.newImeActionListener(EditorInfo.IME_ACTION_DONE, this));
  }

  public void show() {
    search.setVisibility(View.VISIBLE);
    search.activate();
    search.requestFocus();
    adMobService.hideAd();
  }

  public void hide() {
    search.setVisibility(View.GONE);
    search.collapse();
    adMobService.showAd();
  }

  @Override
  public void onFocusChange(final View view, final boolean hasFocus) {
    if (hasFocus) {
      isFiltering = true;
      controller.searchStart();
    } else {
      isFiltering = false;
      controller.searchEnd();
      search.collapse();
    }
  }

  @Override
  public boolean onQueryTextChange(String newPattern) {
    controller.search(newPattern);
    return true;
  }

  @Override
  public boolean onImeAction(TextView v) {
    final ProductBlank blank = new ProductBlank(v.getText().toString());
    factory.newProductEditDialog().receive(new CreateCommand<ProductBlank>(blank));
    return true;
  }

  @Override
  public void onProductChange(ProductAction action, Product ... products) {
    // Changes that come from the server are ignored, as are changes made while the field is not
    // filtering.
    if (!action.isServerAction() && isFiltering) {
      search.selectAll();
      // Switched states, switched favorites and moves keep the current activation; any other
      // action calls activate again.
      switch (action) {
        case SWITCHED_STATE:
        case SWITCHED_FAVORITE:
        case MOVED:
          break;
        default:
          search.activate();
      }
    }
  }
}
