/*
 * Dialog that asks the user to confirm deleting products. Its presenter supplies the title, the
 * warning text and the button labels, and a confirmation hands the deletion to the presenter.
 */
package com.garranex.ini.presenters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.garranex.ini.Jet;
import com.garranex.ini.R;
import com.garranex.ini.commands.CommandReceiver;

public class ProductsDeleteDialog extends BaseDialog implements ProductsDeleteDialogView {

    @InjectPresenter
    ProductsDeleteDialogPresenter presenter;

    @InjectView(R.id.dialog_header)
    protected TextView titleText;

    @InjectView(R.id.products_delete_warning_text)
    protected TextView quantityText;


    @Override
    protected View getInnerContentView(LayoutInflater inflater) {

        // The layout is inflated with no parent and bound by ButterKnife before it is returned, so
        // titleText and quantityText are set once this method returns.
        View view = inflater.inflate(R.layout.products_delete_dialog, null);
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    protected void perform() {
        presenter.perform();
        // The deletion starts first, and then the dialog closes.
        dismiss();
    }

    @Override
    protected CommandReceiver getCommandReceiver() {
        // Injects the presenter's dependencies before returning it as the receiver;
        // onFirstViewAttach reads those injected fields.
        Jet.main().inject(presenter);
        return presenter;
    }

    @Override
    public void setTitle(String caption) {
        titleText.setText(caption);
    }

    @Override
    public void setQuantity(String quantity) {
        // The text is parsed as HTML, so the warning string may carry markup.
        quantityText.setText(Html.fromHtml(quantity));
    }
}
