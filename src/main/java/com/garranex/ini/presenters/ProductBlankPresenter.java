/*
 * Shows a single "add product" button for a ProductBlank. set stores the blank and writes the
 * button label. A click opens the product edit dialog with a CreateCommand for the stored blank.
 * The layout is inflated and injected in the constructor, so the button already exists when set is
 * first called.
 */
package com.garranex.ini.presenters;

import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garranex.ini.R;
import com.garranex.ini.commands.CreateCommand;
import com.garranex.ini.domain.ProductBlank;

public class ProductBlankPresenter implements EntityPresenter<ProductBlank> {

    private ProductBlank blank;

    private final Resources res;
    @InjectView(R.id.add_product)
    protected Button button;
    private final View layout;
    private ObjectFactory factory;

    public ProductBlankPresenter(ObjectFactory factory) {
        this.factory = factory;
        res = factory.getResources();
        layout = factory.getInflater().inflate(R.layout.product_add_new, null);
        // Injection has to follow inflation; until it runs, button is null.
        ButterKnife.inject(this, layout);

    }

    @Override
    public Class getEntityType() {
        return ProductBlank.class;
    }

    @Override
    public void set(ProductBlank obj) {
        this.blank = obj;
        // A blank with no name uses the stub string. The chosen name is inserted into a formatted
        // string, which is then parsed as HTML.
        String name = obj.hasName() ? obj.getName() : res.getString(R.string.txt_product_name_stub);
        button.setText(Html.fromHtml(res.getString(R.string.act_add_product_format, name)));
    }

    @Override
    public ProductBlank getEntity() {
        return blank;
    }

    @Override
    public View getView() {
        return layout;
    }

    @OnClick(R.id.add_product)
    public void create() {
        // The command wraps whatever blank the last set stored; if set was never called, it wraps
        // null.
        factory.newProductEditDialog().receive(new CreateCommand<>(blank));
    }
}
