/*
 * Transfer form of a product list with display fields, a rank, a color as an Integer, active and
 * shared flags, and a market uid; toString prints every one of these fields.
 */
package com.garranex.ini.dto;

public class ProductListDto extends EntityDto {
    public ProductListDto(String uid) {
        super(uid);
    }

    public String name;
    public String note;
    public String imageUrl;
    public Double rank;
    public Integer color;
    public Boolean isActive;
    public Boolean isShared;
    public String marketUid;

    @Override
    public String toString() {
        return String.format("ProductListDto {uid = \"%s\", name = \"%s\", isActive = %s, " +
            "isShared = %s, rank = %s, note = \"%s\", imageUrl = \"%s\", color = %s, marketUid = \"%s\"}",
            uid, name, isActive, isShared, rank, note, imageUrl, color, marketUid);
    }
}
