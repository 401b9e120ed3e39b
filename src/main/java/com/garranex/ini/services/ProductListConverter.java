/*
 * Turns a ProductListDto into a ProductList entity. It reuses the stored list whose uid matches
 * and otherwise creates a new one named after the DTO. Each non-null DTO field then overwrites the
 * matching property, so a null field keeps the existing value. The method returns the result
 * without saving it.
 */
package com.garranex.ini.services;

import com.garranex.ini.Converter;
import com.garranex.ini.DataProvider;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.EntitySpecifications;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.dto.ProductListDto;

import java.util.List;
import java.util.UUID;

public class ProductListConverter implements Converter<ProductListDto, ProductList> {
    private final DataProvider<ProductList> provider;

    public ProductListConverter(DataProvider<ProductList> provider) {
        this.provider = provider;
    }

    @Override
    public ProductList convert(ProductListDto data) {

        // Only the first match is used (see below), so when several lists share a uid the others
        // are ignored.
        List<ProductList> list = provider.get(EntitySpecifications.byUid(data.uid), Sorters.unsorted());

        ProductList res;
        if (list.isEmpty()) {
            // A new list starts with the DTO name, which the name step below sets again when it is
            // non-null.
            res = new ProductList(data.name);
        } else {
            res = list.get(0);
        }

        if (data.uid != null) {
            // On a found list this writes back the uid it was matched by. On a new list it assigns
            // the DTO's uid. UUID.fromString throws IllegalArgumentException on a malformed
            // string.
            res.setUid(UUID.fromString(data.uid));
        }
        if (data.name != null) {
            res.setName(data.name);
        }

        if (data.isActive != null) {
            res.setActive(data.isActive);
        }

        if (data.isShared != null) {
            res.setShared(data.isShared);
        }

        if (data.note != null) {
            res.setNote(data.note);
        }

        if (data.imageUrl != null) {
            res.setImageUrl(data.imageUrl);
        }
        if (data.rank != null) {
            res.setRank(data.rank);
        }
        if (data.color != null) {
            res.setColor(data.color);
        }

        if (data.marketUid != null) {
            res.setMarketUid(data.marketUid);
        }

        return res;
    }
}
