/*
 * Dagger component for app-wide scoped objects, built from AppModule and MainModule. Jet creates
 * it and keeps one instance. Each inject method fills the injected members of the given presenter
 * and returns that same presenter.
 */
package com.garranex.ini;

import com.garranex.ini.presenters.CategoryDeleteDialogPresenter;
import com.garranex.ini.presenters.CategoryEditDialogPresenter;
import com.garranex.ini.presenters.EditableProductPresenter;
import com.garranex.ini.presenters.NotificationsPresenter;
import com.garranex.ini.presenters.ProductEditDialogPresenter;
import com.garranex.ini.presenters.ProductImageEditorPresenter;
import com.garranex.ini.presenters.ProductListDeleteDialogPresenter;
import com.garranex.ini.presenters.ProductListEditDialogPresenter;
import com.garranex.ini.presenters.ProductPriceStatsPresenter;
import com.garranex.ini.presenters.ProductQuantityEditDialogPresenter;
import com.garranex.ini.presenters.ProductsDeleteDialogPresenter;
import com.garranex.ini.presenters.ShareProductListDialogPresenter;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AppModule.class,
        MainModule.class
})
public interface MainComponent {
    EditableProductPresenter inject(EditableProductPresenter presenter);
    ProductListDeleteDialogPresenter inject(ProductListDeleteDialogPresenter presenter);
    ProductListEditDialogPresenter inject(ProductListEditDialogPresenter presenter);
    ProductPriceStatsPresenter inject(ProductPriceStatsPresenter presenter);
    ProductEditDialogPresenter inject(ProductEditDialogPresenter presenter);
    ProductsDeleteDialogPresenter inject(ProductsDeleteDialogPresenter presenter);
    ShareProductListDialogPresenter inject(ShareProductListDialogPresenter presenter);
    ProductQuantityEditDialogPresenter inject(ProductQuantityEditDialogPresenter presenter);
    NotificationsPresenter inject(NotificationsPresenter presenter);
    CategoryEditDialogPresenter inject(CategoryEditDialogPresenter presenter);
    CategoryDeleteDialogPresenter inject(CategoryDeleteDialogPresenter presenter);
    ProductImageEditorPresenter inject(ProductImageEditorPresenter presenter);
}
