/*
 * A Dagger component that injects views module dependencies into the quantity edit dialog and the
 * notifications dialog.
 */
package com.garranex.ini;

import com.garranex.ini.presenters.NotificationsDialog;
import com.garranex.ini.presenters.ProductQuantityEditDialog;

import dagger.Component;

@Component(modules = { ViewsModule.class })
public interface ViewComponent {
    void inject(ProductQuantityEditDialog dialog);
    void inject(NotificationsDialog dialog);
}
