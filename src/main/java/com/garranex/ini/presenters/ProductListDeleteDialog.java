/*
 * Confirmation dialog for deleting a product list, which shows the list's title and a quantity
 * message that the presenter sets through the view interface. The layout is inflated and its
 * fields bound before the presenter can call setTitle or setQuantity. Confirming runs the
 * presenter's perform, then dismisses.
 */
package com.garranex.ini.presenters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.garranex.ini.Jet;
import com.garranex.ini.R;
import com.garranex.ini.commands.CommandReceiver;

public class ProductListDeleteDialog extends BaseDialog implements ProductListDeleteDialogView {
    @InjectView(R.id.list_products_name)
    protected TextView titleText;
    @InjectView(R.id.list_products_quantity_message_text)
    protected TextView quantityText;
    @InjectPresenter
    ProductListDeleteDialogPresenter presenter;

    @Override
    protected View getInnerContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.product_list_delete_dialog, null);
        // Binding must happen here, since setTitle and setQuantity use these fields.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected void perform() {
        // The presenter acts before the dialog is dismissed.
        presenter.perform();
        dismiss();
    }

    @Override
    protected CommandReceiver getCommandReceiver() {
        // The presenter that Moxy created gets its dependencies injected here, before it is handed
        // out to receive commands.
        Jet.main().inject(presenter);
        return presenter;
    }

    @Override
    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void setQuantity(String quantity) {
        quantityText.setText(quantity);
    }
}
