/*
 * Colors a single view's background according to a product's state, using a fixed map from state
 * to color resource.
 */
package com.garranex.ini.presenters;

import android.view.View;

import com.garranex.ini.R;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductStates;

import java.util.HashMap;
import java.util.Map;

public class ProductBackgroundPainter implements Painter<Product> {

	/**
	 * Only PENDING, IN_LIST and IN_CART are mapped. For any other state get returns null, and
	 * unboxing it for setBackgroundResource throws a NullPointerException.
	 */
	private final Map<ProductStates, Integer> states_ = new HashMap<ProductStates, Integer>() {{
		put(ProductStates.PENDING, R.color.pending_item_background);
		put(ProductStates.IN_LIST, R.color.inList_item_background);
		put(ProductStates.IN_CART, R.color.inCart_item_background);
	}};

	private final View layout;

	public ProductBackgroundPainter(View layout) {
		this.layout = layout;
	}

	@Override
	public void paint(Product obj) {
		layout.setBackgroundResource(states_.get(obj.getState()));
	}

	/**
	 * This overload is for callers that have a state but no Product; it uses the same map.
	 */
	public void paint(ProductStates state) {
		layout.setBackgroundResource(states_.get(state));
	}
}
