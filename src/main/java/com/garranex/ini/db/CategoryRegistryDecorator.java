/*
 * Forwards category reads and saves unchanged to the wrapped registry, but refuses to delete a
 * category that still has products.
 */
package com.garranex.ini.db;

import android.support.annotation.NonNull;

import com.garranex.ini.DataProvider;
import com.garranex.ini.db.sorters.Sorter;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.ProductCategorySpecification;
import com.garranex.ini.db.specs.Specification;
import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.Product;

import java.util.List;

public class CategoryRegistryDecorator implements Registry<Category> {
	private Registry<Category> origin;
	private DataProvider<Product> productProvider;

	public CategoryRegistryDecorator(Registry<Category> origin, DataProvider<Product> productProvider) {
		this.origin = origin;
		this.productProvider = productProvider;
	}

	@Override
	public List<Category> get(Specification<Category> spec, Sorter<Category> sorter) {
		return this.origin.get(spec, sorter);
	}

	@Override
	public void save(@NonNull Category category) {
		this.origin.save(category);
	}

	@Override
	public void delete(@NonNull Category category) {
		// Products are found through ProductCategorySpecification. A single match is enough to
		// throw, and then origin.delete is never reached.
		final List<Product> products = this.productProvider.get(new ProductCategorySpecification(category), Sorters.unsorted());
		if (products.size() > 0) {
			throw new RuntimeException(String.format("Can not delete category with products: %s", category));
		}
		this.origin.delete(category);
	}
}
