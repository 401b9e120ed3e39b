/*
 * Transfer form of a market list: descriptive text fields, a price with currency, an item count
 * and an Author.
 */
package com.garranex.ini.dto;

public class MarketListDto extends EntityDto {
    public MarketListDto(String uid) {
        super(uid);
    }

    public String name;
    public String content;
    public String preview;
    public String text;
    public Double price;
    public String currency;
    public Integer itemsQuantity;

    public Author author;
}
