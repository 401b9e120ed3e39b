/*
 * Holds a purchasable list from the market: a name, price, text, item count, content, preview,
 * author and any purchase data. Names pass through Entities.normalize with DEFAULT_NAME as the
 * fallback. The with-methods set a value and return the same instance, so calls can be chained.
 * The SKU is derived from the entity uid.
 */
package com.garranex.ini.presenters;

import android.support.annotation.NonNull;

import com.garranex.ini.domain.Entity;
import com.garranex.ini.domain.Price;
import com.garranex.ini.domain.util.Entities;
import com.garranex.ini.dto.Author;
import com.garranex.ini.dto.Purchase;
import com.garranex.ini.services.Purchasable;
import com.garranex.ini.services.Trackable;

public class MarketList extends Entity implements Purchasable {
    public static final String DEFAULT_NAME = "";

    private @Trackable String name;
    private String text;
    private int itemsQuantity;
    private String content;
    private String preview;
    private Price price;
    private Purchase purchaseData;
    private Author author;


    protected MarketList(int id, String name, Price price) {
        super(id);
        setName(name);
        setPrice(price);
    }

    public MarketList(String name, Price price) {
        this(0, name, price);
    }

    public void setName(String name) {
        this.name = Entities.normalize(name, DEFAULT_NAME);
    }

    public String getName() {
        return name;
    }

    public void setPrice(@NonNull Price price) {
        this.price = price;
    }

    public Price getPrice() {
        return price;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getItemsQuantity() {
        return itemsQuantity;
    }

    public void setItemsQuantity(int itemsQuantity) {
        this.itemsQuantity = itemsQuantity;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Produces, for example, `Weekly` price: followed by the price's own toString.
        return String.format("`%s` price: %s", getName(), getPrice());
    }

    @Override
    public MarketList clone() {
        // The copy gets only the id, the name, a cloned price and any non-null content. Text, item
        // count, preview, author and purchase data stay at their defaults in the copy.
        MarketList other = new MarketList(getId(), name, price.clone());
        if (content != null) { other.setContent(content); }
        return other;
    }

    @Override
    public String getSku() {
        // Each hyphen in the uid's string form becomes an underscore; for example, a uid printing
        // as ab-cd-ef gives ab_cd_ef.
        return getUid().toString().replace("-", "_");
    }

    @Override
    public void setPurchaseData(Purchase purchaseData) {
        this.purchaseData = purchaseData;
    }

    @Override
    public Purchase getPurchaseData() {
        return purchaseData;
    }

    public boolean hasPurchaseData() {
        // True once purchase data is set; withPurchaseData(null) makes it false again.
        return getPurchaseData() != null;
    }

    public MarketList withPrice(Price price) {
        setPrice(price);
        return this;
    }

    @Override
    public MarketList withPurchaseData(Purchase purchaseData) {
        setPurchaseData(purchaseData);
        return this;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getPreview() {
        return preview;
    }

    public MarketList withPreview(String preview) {
        setPreview(preview);
        return this;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public Author getAuthor() {
        return author;
    }

    public boolean hasAuthor() {
        return author != null;
    }
}
