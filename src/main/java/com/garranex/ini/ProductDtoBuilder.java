/*
 * Builds ProductDto objects from product data for JSON exchange. build makes one inner builder per
 * uid; fromJson or fromEntity fills its dto, and get returns it. Both paths keep image URLs that
 * Urls.isLocal reports as local out of the dto.
 */
package com.garranex.ini;

import com.garranex.ini.domain.Product;
import com.garranex.ini.dto.ProductDto;
import com.garranex.util.Nullable;
import com.garranex.util.Urls;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the way to represent {@link Product} entity as
 * JSON dto
 */
public class ProductDtoBuilder implements DtoBuilder<ProductDto, Product> {
    @Override
    public InnerDtoBuilder<ProductDto, Product> build(UUID uid) {
        return new InnerProductDtoBuilder(uid);
    }

    /**
     * Fills a single dto created with the entity uid. fromJson and fromEntity write into it, and
     * get returns that same object.
     */
    public class InnerProductDtoBuilder implements InnerDtoBuilder<ProductDto, Product> {
        /**
         * The single dto this builder fills; each from call overwrites only the fields it sets.
         */
        ProductDto dto;

        private InnerProductDtoBuilder(UUID uid) {
            dto = new ProductDto(uid.toString());
        }

        @Override
        public InnerDtoBuilder<ProductDto, Product> fromJson(JSONObject in) {
            // Only keys present in the JSON are copied, so absent keys keep the dto's initial
            // values. A JSONException, such as a non-numeric rank, stops copying at that field but
            // keeps those already set.
            try {
                if (in.has("name"))
                    dto.name = in.getString("name");

                if (in.has("list"))
                    dto.list = in.getString("list");

                if (in.has("category"))
                    dto.category = in.getString("category");

                if (in.has("state"))
                    dto.state = in.getString("state");

                if (in.has("note"))
                    dto.note = in.getString("note");

                if (in.has("isFavorite"))
                    dto.isFavorite = in.getBoolean("isFavorite");

                if (in.has("purchasesCount"))
                    dto.purchasesCount = in.getInt("purchasesCount");

                if (in.has("quantity"))
                    dto.quantity = in.isNull("quantity") ? 0 : in.getDouble("quantity");

                if (in.has("unit"))
                    dto.unit = in.getString("unit");

                if (in.has("rank"))
                    dto.rank = in.getDouble("rank");

                if (in.has("defaultQuantity"))
                    dto.defaultQuantity = in.getDouble("defaultQuantity");

                if (in.has("imageUrl")) {
                    String imageUrl = in.getString("imageUrl");
                    // A local image URL in the JSON is skipped, leaving the dto's current value.
                    if (!Urls.isLocal(imageUrl)) {
                        dto.imageUrl = imageUrl;
                    }
                }

                // price and currency are set on each call that gets this far, whether or not the
                // keys exist; how absence is held is left to Nullable.fromJson.
                dto.price = Nullable.fromJson(in, "price", Double.class);
                dto.currency = Nullable.fromJson(in, "currency", String.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        @Override
        public InnerDtoBuilder<ProductDto, Product> fromEntity(Product entity) {
            dto.name = entity.getName();
            // The entity needs a list and a category, since their uids are read here and sent as
            // strings.
            dto.list = entity.getList().getUid().toString();
            dto.category = entity.getCategory().getUid().toString();
            dto.state = entity.getState().toString();
            dto.note = entity.getNote();
            dto.isFavorite = entity.isFavorite();
            dto.purchasesCount = entity.getPurchasesCount();
            dto.quantity = entity.getQuantity();
            dto.unit = entity.getUnit();
            dto.rank = entity.getRank();
            dto.defaultQuantity = entity.getDefaultQuantity();

            dto.price = new Nullable<>(entity.getPrice());
            dto.currency = new Nullable<>(entity.getCurrency());
            // A local image path is sent as an empty string rather than left out.
            dto.imageUrl = Urls.isLocal(entity.getImageUrl()) ? "" : entity.getImageUrl();

            return this;
        }

        @Override
        public ProductDto get() {
            return dto;
        }
    }
}
