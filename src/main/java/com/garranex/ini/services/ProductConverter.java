/*
 * Turns a ProductDto into a Product by finding the stored product with the DTO's uid, or else
 * building a new one. A new product's category and list must already exist. extend then copies
 * every DTO field that is present onto the product, so a partial DTO updates only its own fields.
 * Lookups by uid go through the factory's provider for each entity type, and a referenced category
 * or list that cannot be found throws.
 */
package com.garranex.ini.services;

import com.garranex.ini.Converter;
import com.garranex.ini.GlobalFactory;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.EntitySpecifications;
import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.Entity;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.domain.ProductStates;
import com.garranex.ini.dto.ProductDto;

import java.util.List;
import java.util.UUID;

public class ProductConverter implements Converter<ProductDto, Product> {

    private final GlobalFactory factory;
    public ProductConverter(GlobalFactory factory) {
        this.factory = factory;
    }

    /**
     * @param dto
     * @return Product found by uid or newly created, with fields overridden by data
     * specified in DTO
     */
    @Override
    public Product convert(ProductDto dto) {
        Product product = find(Product.class, dto.uid);
        if (product == null) {
            // A new product resolves its category and list here. extend resolves them again
            // whenever the DTO names them.
            product = new Product(dto.name,
                    resolve(Category.class, dto.category),
                    resolve(ProductList.class, dto.list));
        }
        return extend(product, dto);
    }

    /**
     * @param dto that can be half-way full hence Product object
     * could be partially updated with data
     * @return Product with updated fields
     */
    private Product extend(Product p, ProductDto dto) {
        if (dto.list != null) {
            p.setList(resolve(ProductList.class, dto.list));
        }
        if (dto.category != null) {
            p.setCategory(resolve(Category.class, dto.category));
        }
        if (dto.uid != null) {
            p.setUid(UUID.fromString(dto.uid));}
        if (dto.state != null) {
            // State changes go through switchStateTo rather than a plain setter. An unknown state
            // name makes valueOf throw.
            p.switchStateTo(ProductStates.valueOf(dto.state));}
        if (dto.name != null) {
            p.setName(dto.name);}
        if (dto.quantity != null) {
            p.setQuantity(dto.quantity);}
        if (dto.unit != null) {
            p.setUnit(dto.unit);}
        if (dto.isFavorite != null) {
            p.setFavorite(dto.isFavorite);}
        if (dto.defaultQuantity != null) {
            p.setDefaultQuantity(dto.defaultQuantity);}
        if (dto.note != null) {
            p.setNote(dto.note);}
        if (dto.purchasesCount != null) {
            // purchasesCount is applied through purchased instead of a setter.
            p.purchased(dto.purchasesCount);}
        if (dto.rank != null) {
            p.setRank(dto.rank);}
        // Price and currency are changed only when the wrapper is present and defined, so a null
        // or undefined wrapper keeps the product's current value.
        if (dto.price != null && dto.price.isDefined()) {
            p.setPrice(dto.price.getValue());}
        if (dto.currency != null && dto.currency.isDefined()) {
            p.setCurrency(dto.currency.getValue());}
        if (dto.imageUrl != null) {
            p.setImageUrl(dto.imageUrl);}

        return p;

    }

    /**
     * @param type
     * @param uid
     * @param <T>
     * @return Persistent entity T or null if none has the uid
     */
    private <T extends Entity> T find(Class<T> type, String uid) {
        List<T> entities =  factory
                .get(type)
                .get(EntitySpecifications.byUid(uid), Sorters.unsorted());

        // If several entities share the uid, the first one returned is used.
        return entities.isEmpty() ? null : entities.get(0);
    }

    /**
     * Unlike find, this never returns null: a missing entity throws with its type name and uid.
     */
    private <T extends Entity> T resolve(Class<T> type, String uid) {
        T res = find(type, uid);
        if (res == null) {
            throw new RuntimeException(
                    String.format("Can't find %s with uid '%s'", type.getSimpleName(), uid));
        }
        return res;
    }
}
