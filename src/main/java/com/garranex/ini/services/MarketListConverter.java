/*
 * Builds a MarketList from a MarketListDto and rejects any DTO without both a price and a
 * currency. Name and price go to the constructor, uid, text and content are always set, and items
 * quantity, preview and author are set only when present.
 */
package com.garranex.ini.services;

import com.garranex.ini.Converter;
import com.garranex.ini.domain.Price;
import com.garranex.ini.dto.MarketListDto;
import com.garranex.ini.presenters.MarketList;

import java.security.InvalidParameterException;
import java.util.UUID;

public class MarketListConverter implements Converter<MarketListDto, MarketList> {

    @Override
    public MarketList convert(MarketListDto dto) {
        if (dto.price == null || dto.currency == null) {

            throw new InvalidParameterException(String.format("MarketListDto contains invalid data: %s", dto));
        }

        MarketList list = new MarketList(dto.name, new Price(dto.price.doubleValue(), dto.currency));

        // The uid is required: a null or malformed value makes UUID.fromString throw.
        list.setUid(UUID.fromString(dto.uid));
        list.setText(dto.text);
        if (dto.itemsQuantity != null) {
            list.setItemsQuantity(dto.itemsQuantity);
        }
        if (dto.preview != null) {
            list.setPreview(dto.preview);
        }
        if (dto.author != null) {
            list.setAuthor(dto.author);
        }

        list.setContent(dto.content);

        return list;
    }
}
