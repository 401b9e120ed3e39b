/*
 * Builds CategoryDto objects for a UUID and fills them from JSON or from a Category entity. Each
 * build call returns a new inner builder whose dto has the uuid string as its id. fromJson and
 * fromEntity fill name and rank and return the builder for chaining, and get returns the dto.
 */
package com.garranex.ini;

import com.garranex.ini.domain.Category;
import com.garranex.ini.dto.CategoryDto;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryDtoBuilder implements DtoBuilder<CategoryDto, Category> {

    @Override
    public InnerDtoBuilder<CategoryDto, Category> build(UUID uuid) {
        return new InnerCategoryDtoBuilder(uuid);
    }

    public class InnerCategoryDtoBuilder implements InnerDtoBuilder<CategoryDto, Category> {
        CategoryDto dto;

        private InnerCategoryDtoBuilder(UUID uuid) {
            this.dto = new CategoryDto(uuid.toString());
        }

        @Override
        public InnerDtoBuilder<CategoryDto, Category> fromJson(JSONObject json) {
            try {
                // Only keys that are present are copied, so a missing key leaves the field
                // unchanged. A value of the wrong type throws JSONException, which is printed and
                // stops the copy. For example, a non-numeric "rank" leaves rank unset while name
                // is already filled.
                if(json.has("name")) dto.name = json.getString("name");
                if(json.has("rank")) dto.rank = json.getDouble("rank");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return this;
        }

        @Override
        public InnerDtoBuilder<CategoryDto, Category> fromEntity(Category entity) {
            // Copies both fields from the entity every time, overwriting any values taken from
            // JSON.
            dto.name = entity.getName();
            dto.rank = entity.getRank();
            return this;
        }

        @Override
        public CategoryDto get() {
            return dto;
        }
    }
}
