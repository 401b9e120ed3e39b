/*
 * Builds ProductListDto objects from list data for JSON exchange. build makes one inner builder
 * per uid; fromJson or fromEntity fills its dto, and get returns that same object. Local image
 * URLs never come in from JSON, and from an entity they go out as an empty string.
 */
package com.garranex.ini;

import com.garranex.ini.domain.ProductList;
import com.garranex.ini.dto.ProductListDto;
import com.garranex.util.Urls;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the way to represent {@link ProductList} entity as
 * JSON dto
 */
public class ProductListDtoBuilder implements DtoBuilder<ProductListDto, ProductList> {
    @Override
    public InnerDtoBuilder<ProductListDto, ProductList> build(UUID uid) {
        return new InnerListDtoBuilder(uid);
    }

    /**
     * Fills a single dto created with the entity uid. get returns that same object.
     */
    public class InnerListDtoBuilder implements InnerDtoBuilder<ProductListDto, ProductList> {
        ProductListDto dto;

        private InnerListDtoBuilder(UUID uid) {
            dto = new ProductListDto(uid.toString());
        }

        @Override
        public InnerDtoBuilder<ProductListDto, ProductList> fromJson(JSONObject in) {
            // Only present keys are copied; a JSONException, such as a non-integer color, stops
            // copying at that field and keeps the fields already set.
            try {
                if (in.has("name"))
                    dto.name = in.getString("name");

                if (in.has("isActive"))
                    dto.isActive = in.getBoolean("isActive");

                if (in.has("isShared"))
                    dto.isShared = in.getBoolean("isShared");

                if (in.has("note"))
                    dto.note = in.getString("note");

                if (in.has("rank"))
                    dto.rank = in.getDouble("rank");

                if (in.has("color"))
                    dto.color = in.getInt("color");

                if (in.has("marketUid"))
                    dto.marketUid = in.getString("marketUid");

                if (in.has("imageUrl")) {
                    String imageUrl = in.getString("imageUrl");
                    // A local image URL in the JSON is skipped, leaving the dto's current value.
                    if (!Urls.isLocal(imageUrl)) {
                        dto.imageUrl = imageUrl;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        @Override
        public InnerDtoBuilder<ProductListDto, ProductList> fromEntity(ProductList entity) {
            dto.name = entity.getName();
            dto.isActive = entity.isActive();
            dto.isShared = entity.isShared();
            dto.note = entity.getNote();
            dto.rank = entity.getRank();
            dto.color = entity.getColor();

            // Only a local URL on an entity that has an image URL becomes an empty string; in
            // every other case getImageUrl is copied as it is, even when hasImageUrl is false.
            dto.imageUrl = entity.hasImageUrl() && Urls.isLocal(entity.getImageUrl()) ? "" : entity.getImageUrl();

            dto.marketUid = entity.getMarketUid();
            return this;
        }

        @Override
        public ProductListDto get() {
            return dto;
        }
    }
}
