/*
 * Turns a CategoryDto into a Category. It reuses the stored category with the same uid when there
 * is one, and otherwise creates one from the DTO name.
 */
package com.garranex.ini.services;

import com.garranex.ini.Converter;
import com.garranex.ini.DataProvider;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.EntitySpecifications;
import com.garranex.ini.domain.Category;
import com.garranex.ini.dto.CategoryDto;

import java.util.List;
import java.util.UUID;

public class CategoryConverter implements Converter<CategoryDto, Category> {

    private final DataProvider<Category> provider;

    public CategoryConverter(DataProvider<Category> provider) {
        this.provider = provider;
    }

    @Override
    public Category convert(CategoryDto dto) {
        List<Category> items = provider.get(
            EntitySpecifications.<Category>byUid(dto.uid), Sorters.<Category>unsorted());
        Category category;
        if (items.isEmpty()) {
            category = new Category(dto .name);
        } else {
            category = items.get(0);
        }
        // Only non-null DTO fields overwrite the category, so a DTO with a uid but a null name
        // keeps the stored name.
        if (dto.uid != null) {
            // UUID.fromString throws IllegalArgumentException when uid is not a valid UUID string.
            category.setUid(UUID.fromString(dto.uid));
        }
        if (dto.name != null) {
            category.setName(dto.name);
        }
        if (dto.rank != null) {
            category.setRank(dto.rank);
        }
        return category;
    }
}
