/*
 * Shows search results inside a container. It binds the results view, wraps it in a product
 * collection presenter, and reacts to search phases as a SearchListener. START and END clear the
 * list, as does a SEARCH whose first query is empty. Any other SEARCH fills the list with matching
 * products, leaving out products in published lists.
 */
package com.garranex.ini.presenters;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garranex.ini.R;
import com.garranex.ini.controllers.Query;
import com.garranex.ini.db.sorters.SortByProductAndCategoryAndListRanks;
import com.garranex.ini.db.specs.ProductSpecifications;
import com.garranex.ini.db.specs.Specifications;
import com.garranex.ini.domain.ProductBlank;

public class SearchResultPresenter implements Presenter, SearchListener, Colored {

  @InjectView(R.id.results)
  protected ViewGroup resultsView;

  private final ViewGroup layout;
  private final Resources res;
  private final ProductCollectionPresenter items;

  public SearchResultPresenter(ViewGroup container, int emptyTextResId, ObjectFactory factory) {
    this.layout = container;
    res = factory.getResources();
    // Binding must come before newProductCollectionPresenter, which receives resultsView and would
    // otherwise get null.
    ButterKnife.inject(this, container);

    items = factory.newProductCollectionPresenter(resultsView, emptyTextResId);

    this.items.setSorter(new SortByProductAndCategoryAndListRanks());
    items.showTotalContainer(false);
  }

  @Override
  public View getView() {
    return layout;
  }

  @Override
  public void onSearch(SearchAction action, Query... query) {
    if (action == SearchAction.START || action == SearchAction.END) {
      items.clear();
    } else if (action == SearchAction.SEARCH && query.length > 0) {
      if (query[0].isEmpty()) {
        items.clear();
      } else {
        // The ProductBlank carries the typed pattern to the collection along with the combined
        // specification.
        items.set(Specifications.and(ProductSpecifications.notPublishedLists(), query[0].spec)
            , new ProductBlank(query[0].getPattern()));
      }
    }
  }

  @Override
  public int getColor() {
    return res.getColor(R.color.action_bar_bg);
  }
}
