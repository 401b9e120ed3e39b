/*
 * Presents one product row in an editable list and turns user gestures on it into controller
 * calls. set copies every product field to the view. Changes to state or favorite, and deletion,
 * are saved through the Controller; state and favorite changes are followed by a FOCUS_CHANGED
 * notice. onProductChange redraws the row when a modification event includes its product and
 * closes its action panel when focus goes elsewhere. Dragging is handed to whatever Dragger the
 * list supplies.
 */
package com.garranex.ini.presenters;

import com.garranex.ini.R;
import com.garranex.ini.commands.EditCommand;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.controllers.ProductAction;
import com.garranex.ini.controllers.ProductChangeListener;
import com.garranex.ini.domain.Currency;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductStates;
import com.garranex.ini.domain.Quantity;
import com.garranex.ini.views.EditableProductItemView;

import java.util.Arrays;
import java.util.List;

public class EditableProductPresenter extends BaseObjectPresenter<EditableProductItemView, Product> implements Draggable, ProductChangeListener {

    private final ObjectFactory factory;
    private final Controller controller;
    private Dragger dragger;

    public EditableProductPresenter(EditableProductItemView view, Controller controller, ObjectFactory factory) {
        super(view, Product.class);
        this.factory = factory;
        this.controller = controller;
    }

    @Override
    public void set(Product product) {
        // A product different from the one already held closes the action panel. The same product
        // keeps the panel open and only refreshes its offsets. The check must run before super.set
        // replaces the entity it compares against.
        if(!product.equals(getEntity()))
            getViewState().hideActionPanel();
        else
            getViewState().showActionPanelOffsetsIfNeeded();

        super.set(product);
        getViewState().setName(product.getName());
        getViewState().setNote(product.getNote());
        getViewState().setFavorite(product.isFavorite());
        getViewState().setState(product.getState());
        if(product.hasImageUrl())
            getViewState().setImage(product.getImageUrl());
        else
            getViewState().removeImage();

        if(product.getAmount() != null)
            getViewState().setPrice(product.getAmount(), new Currency(product.getCurrency()));
        else
            getViewState().setPrice(0.0, null);

        // A PENDING product shows no quantity, and every other state shows it.
        if(product.getState() == ProductStates.PENDING)
            getViewState().hideQuantity();
        else
            getViewState().showQuantity();

        if(product.getQuantity() == product.getDefaultQuantity())
            getViewState().setDefaultQuantity(Quantity.toString(product.getQuantity()));
        else
            getViewState().setQuantity(Quantity.toString(product.getQuantity()));

        getViewState().setUnit(product.getUnit());
        getViewState().setList(product.getList());
    }

    @Override
    public void setDragger(Dragger dragger) { this.dragger = dragger; }

    /**
     * Returns false and changes nothing when no Dragger has been set. Otherwise it starts the
     * drag, hides the action panel offsets and returns true.
     */
    public boolean drag() {
        boolean dragging = false;
        if(dragger != null) {
            dragger.drag();
            getViewState().hideActionPanelOffsets();
            dragging = true;
        }
        return dragging;
    }

    public void edit() {
        // Both edit methods hand the current product to a newly created dialog, wrapped in an
        // EditCommand.
        factory.newProductEditDialog().receive(new EditCommand<>(getEntity()));
    }

    public void editQuantity() {
        factory.newProductQuantityEditDialog().receive(new EditCommand<>(getEntity()));
    }

    public void switchState() {
        // State and favorite changes follow one order: change the product, save it, send
        // FOCUS_CHANGED with it so rows showing other products close their panels, then update
        // this row's view.
        Product product = getEntity();
        product.switchState();
        controller.save(product, ProductAction.SWITCHED_STATE);
        controller.notify(ProductAction.FOCUS_CHANGED, product);
        getViewState().setState(product.getState());
    }

    public void resetState() {
        Product product = getEntity();
        product.resetState();
        controller.save(product, ProductAction.SWITCHED_STATE);
        controller.notify(ProductAction.FOCUS_CHANGED, product);
        // Unlike switchState, this also hides the quantity field.
        getViewState().hideQuantity();
        getViewState().setState(product.getState());
    }

    public void switchFavorite() {
        Product product = getEntity();
        product.switchFavorite();
        controller.save(product, ProductAction.SWITCHED_FAVORITE);
        controller.notify(ProductAction.FOCUS_CHANGED, product);
        getViewState().setFavorite(product.isFavorite());
    }

    public void delete() {
        controller.delete(getEntity());
        // The entity is still read after deletion, to name the product's list in the message.
        getViewState().showMessage(R.string.msg_product_deleted, getEntity().getList().getName());
    }

    public void toggle() {
        // Sends FOCUS_CHANGED with this product without changing it, and rows showing other
        // products react by closing their action panel.
        controller.notify(ProductAction.FOCUS_CHANGED, getEntity());
    }

    @Override
    public void onProductChange(ProductAction action, Product... products) {
        Product product = getEntity();
        List<Product> productList = Arrays.asList(products);

        // The row is redrawn from the matching instance in the event, found through equals, which
        // replaces the one it held. A FOCUS_CHANGED event that is empty or names only other
        // products closes this row's panel.
        if(action.isModification() && productList.contains(product))
            set(productList.get(productList.indexOf(product)));

        if(action == ProductAction.FOCUS_CHANGED && (productList.isEmpty() || !productList.contains(product)))
            getViewState().hideActionPanel();
    }

    public void setListLabelVisible(boolean visible) {
        getViewState().setListVisibility(visible);
    }

    public void warn() {
        getViewState().showMessage(R.string.confirm_deleting);
    }

    public void showImage() {
        controller.openProductImageEditor(getEntity());
    }
}
