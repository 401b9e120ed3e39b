/*
 * Matches products in shopping-list states. In memory it uses the state's isActive flag, and in
 * field form it is state in IN_LIST or IN_CART.
 */
package com.garranex.ini.db.specs;

import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductStates;

import java.util.Arrays;

public class ShoppingListSpecification extends SimpleSpecification<Product>
        implements FieldMatchesSpecification<Product, ProductStates> {
    @Override
    public String toString() {
        // Prints, for example, ShoppingList(state in [...]), using Arrays.toString on the states.
        return String.format("%s(%s in %s)",
                nameOf(getClass()), getFieldName(), Arrays.toString(getFieldValues()));
    }

    @Override
    public boolean perform(Product prod) {
        return prod.getState().isActive();
    }

    @Override
    public String getFieldName() {
        return "state";
    }

    @Override
    public ProductStates[] getFieldValues() {
        // Returns a new array on each call.
        return new ProductStates[] {
                ProductStates.IN_LIST, ProductStates.IN_CART
        };
    }
}
