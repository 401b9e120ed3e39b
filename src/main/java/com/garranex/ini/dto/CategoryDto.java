/*
 * Transfer form of a category: a uid plus a name and a rank, neither of which the constructor
 * sets.
 */
package com.garranex.ini.dto;

public class CategoryDto extends EntityDto {
    public CategoryDto(String uid) {
        super(uid);
    }

    public String name;
    public Double rank;

    @Override
    public String toString() {
        return String.format("CategoryDto {uid = \"%s\", name = \"%s\", rank = %s}",
                uid, name, rank);
    }
}
