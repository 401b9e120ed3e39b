/*
 * Transfer form of a product. fromEntity fills an existing instance from a Product and returns it,
 * keeping the uid given to the constructor rather than reading one from the product. Price and
 * currency are wrapped in Nullable and serialized through NullableAdapter rather than Gson's
 * default handling.
 */
package com.garranex.ini.dto;

import com.google.gson.annotations.JsonAdapter;
import com.garranex.ini.GsonJsonSerializer;
import com.garranex.ini.domain.Product;
import com.garranex.util.Nullable;

public class ProductDto extends EntityDto {
    public ProductDto(String uid) {
        super(uid);
    }

    public String list;
    public String name;
    public String category;
    public String note;
    public String unit;
    public String imageUrl;
    public Boolean isFavorite;
    public Double quantity;
    public Double defaultQuantity;
    public Integer purchasesCount;
    public String state;
    public Double rank;

    @JsonAdapter(GsonJsonSerializer.NullableAdapter.class)
    public Nullable<Double> price;
    @JsonAdapter(GsonJsonSerializer.NullableAdapter.class)
    public Nullable<String> currency;

    public ProductDto fromEntity(Product product){
        // List and category are sent as their UUID strings, so the product must have both set.
        list = product.getList().getUid().toString();
        name = product.getName();
        category = product.getCategory().getUid().toString();
        // The state is sent in its toString form.
        state = product.getState().toString();
        purchasesCount = product.getPurchasesCount();
        note = product.getNote();
        isFavorite = product.isFavorite();
        quantity = product.getQuantity();
        defaultQuantity = product.getDefaultQuantity();
        unit = product.getUnit();
        rank = product.getRank();

        // An empty Nullable marks a product without a price, so after fromEntity neither price nor
        // currency is null.
        price = product.hasPrice()
                ? new Nullable<>(product.getPrice())
                : new Nullable<>();

        currency = product.hasCurrency()
                ? new Nullable<>(product.getCurrency())
                : new Nullable<>();

        imageUrl = product.getImageUrl();

        return this;
    }

    @Override
    public String toString() {
        return String.format("ProductDto {uid = \"%s\", name = \"%s\", list = \"%s\", " +
                        "category = \"%s\", " +
                        "state = %s, note = \"%s\", isFavorite = %s, " +
                        "purchasesCount = %s, quantity = %s, " +
                        "defaultQuantity = %s, " +
                        "unit = \"%s\", rank = %s, price = %s, currency = %s, imageUrl = '%s'}",
                uid, name, list, category, state, note, isFavorite,
                purchasesCount, quantity, defaultQuantity, unit, rank,
                        price, currency, imageUrl);
    }
}
