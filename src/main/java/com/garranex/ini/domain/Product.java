package com.garranex.ini.domain;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garranex.ini.domain.util.Entities;
import com.garranex.ini.services.Trackable;
import com.garranex.util.Money;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.security.InvalidParameterException;
import java.util.UUID;

/**
 * Product.
 * One entity to store products data.
 * For use in {@see ProductList}
 */
@DatabaseTable(tableName = "product")
public class Product extends RankableEntity implements Comparable<Object>, Rankable {

    /**
     * Default product name which is used if null is provided.
     */
    public static final String DEFAULT_NAME = "";

    /**
     * Default product note which is used if null is provided.
     */
    public static final String DEFAULT_NOTE = "";

    /**
     * Default value for quantity.
     */
    public static final double DEFAULT_QUANTITY = 1d;

    /**
     * Default value for quantity unit.
     */
    public static final String DEFAULT_UNIT = "";

    /**
     * Default product state;
     */
    public static final ProductStates DEFAULT_STATE = ProductStates.PENDING;

    /**
     * Inner database id for {@link ProductList}.
     */
    @DatabaseField(canBeNull = false, columnName = "list_id", foreign = true, foreignColumnName = "id")
    private ProductList list;

    /**
     * Product name.
     */
    @Trackable
    @DatabaseField(canBeNull = false, columnName = "name")
    private String name = DEFAULT_NAME;

    /**
     * Current product state.
     */
    @DatabaseField(canBeNull = false, columnName = "state", defaultValue = "PENDING")
    private ProductStates state = DEFAULT_STATE;

    /**
     * Inner database id for product category.
     */
    @DatabaseField(canBeNull = false, columnName = "category_id", foreign = true, foreignColumnName = "id")
    private Category category;

    /**
     * Number of times this product was purchased.
     */
    @DatabaseField(canBeNull = false, columnName = "purchase_count", defaultValue = "0")
    private int purchasesCount = 0;

    /**
     * Product user note.
     */
    @DatabaseField(canBeNull = false, columnName = "note", defaultValue = DEFAULT_NOTE)
    private String note = DEFAULT_NOTE;

    /**
     * Product favorite status.
     */
    @DatabaseField(canBeNull = false, columnName = "is_favorite")
    private boolean favorite = false;

    /**
     * Product quantity.
     */
    @DatabaseField(canBeNull = false, columnName = "quantity", defaultValue = "1")
    private double quantity = DEFAULT_QUANTITY;

    /**
     * Product default quantity.
     */
    @DatabaseField(canBeNull = false, columnName = "default_quantity", defaultValue = "1")
    private double defaultQuantity = DEFAULT_QUANTITY;

    /**
     * Product quantity unit.
     */
    @DatabaseField(canBeNull = false, columnName = "unit", defaultValue = DEFAULT_UNIT)
    private String unit = DEFAULT_UNIT;

    /**
     * Product price.
     */
    @DatabaseField(columnName = "price")
    private Double price = null;

    /**
     * Product price currency.
     */
    @DatabaseField(columnName = "currency")
    private String currency = null;

    /**
     * Product image url.
     */
    @DatabaseField(canBeNull = false, columnName = "image_url", defaultValue = "")
    private String imageUrl = "";

    /**
     * OrmLite needs this no-argument constructor. Fields keep their initializer defaults until the
     * database row fills them in.
     */
    protected Product() {
        // Empty constructor for OrmLite
    }

    /**
     * Default constructor.
     * @param name Product name.
     * @param category Product category.
     * @param list User list.
     */
    public Product(@NonNull String name, @NonNull Category category, @NonNull ProductList list) {
        // Delegates with id 0. Every field is then set through its setter, so each one is recorded
        // in changes.
        this(UNKNOWN_ID, name, category, list);
    }

    /**
     * Constructor for applying inner database id to product.
     *
     * @param id      New inner database id.
     * @param name     Product name.
     * @param category Product category.
     * @param list     User list.
     */
    public Product(int id, @NonNull String name, @NonNull Category category, @NonNull ProductList list) {
        super(id);
        // Each field goes through its setter, not only its initializer, so every value is put into
        // changes on construction.
        setName(name);
        // setCategory and setList throw InvalidParameterException on null. Their message calls
        // toString, which works here because imageUrl already holds its initializer value.
        setCategory(category);
        setList(list);
        setImageUrl("");
        setCurrency(null);
        setPrice(null);
        setUnit(DEFAULT_UNIT);
        // Quantity is set before the default quantity, so its fallback reads the field's initial
        // default of 1.
        setQuantity(DEFAULT_QUANTITY);
        setDefaultQuantity(DEFAULT_QUANTITY);
        setFavorite(false);
        setNote(DEFAULT_NOTE);
        switchStateTo(DEFAULT_STATE);
        // Resets the purchase count through purchased so the zero is recorded in changes.
        purchased(0);
    }

    /**
     * {@code Object#toString}.
     * @return String representation of object.
     */
    @Override
    public String toString() {
        // Example: id 5, favorite, name Milk, quantity 2 with default 1, unit l, rank 0 and state
        // IN_LIST gives "#5 * 'Milk' : 2.0 (1.0) l [0.0] as IN_LIST of {...}".
        StringBuilder sb = new StringBuilder();
        sb.append("#").append(getId());
        if (favorite) {
            sb.append(" *");
        }
        sb.append(" '").append(name).append("'");
        sb.append(" : ").append(quantity);
        // The doubles are compared exactly. The default is shown only when it differs from the
        // quantity.
        if (defaultQuantity != quantity) {
            sb.append(" (").append(defaultQuantity).append(")");
        }
        if (unit != null && !unit.equals(Product.DEFAULT_UNIT)) {
            sb.append(" ").append(unit);
        }
        sb.append(" [").append(getRank()).append("]");
        sb.append(" as ").append(state);
        sb.append(" of {").append(category).append("}");
        if (hasImageUrl()) {
            sb.append(" with image ").append(imageUrl);
        }
        return sb.toString();
    }

    /**
     * {@code Object#clone}.
     *
     * @return Clone of current object.
     */
    @Override
    public Product clone() {
        // Keeps the same id and UID. The default quantity is applied before the quantity, so a
        // non-positive quantity falls back to this product's default rather than to 1.
        return new Product(getId(), name, category, list)
                .inState(state).withNote(note).withFavorite(favorite).withRank(getRank())
                .withDefaultQuantity(defaultQuantity).withQuantity(quantity).withUnit(unit)
                .withPrice(price).withCurrency(currency).withUid(getUid())
                .withImageUrl(getImageUrl());
    }

    /**
     * Clones this object to another list.
     * But the UID will be other.
     *
     * @param list Another product list.
     * @return Copy of this object.
     */
    public Product copy(ProductList list) {
        // Id 0 and a fresh random UID make this a separate entity attached to the given list.
        return new Product(UNKNOWN_ID, name, category, list)
                .inState(state).withNote(note).withFavorite(favorite).withRank(getRank())
                .withDefaultQuantity(defaultQuantity).withQuantity(quantity).withUnit(unit)
                .withPrice(getPrice()).withCurrency(currency).withUid(UUID.randomUUID())
        .withImageUrl(getImageUrl());
    }

    /**
     * {@code Comparable#compareTo}.
     *
     * @return -1 if first object has less category id.
     *          0 if first object has equal category id.
     *          1 if first object has bigger category id.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        // Orders by category id only, so two products in one category compare as 0. A non-Product
        // argument throws ClassCastException.
        Product prod = (Product) o;
        return getCategory().getId() < prod.getCategory().getId()
                ? -1 : getCategory().getId() > prod.getCategory().getId()
                ? 1 : 0;
    }

    /**
     * Get the owner list of product.
     * @return Product list.
     */
    public ProductList getList() {
        return list;
    }

    /**
     * Set new owner list for the product.
     * @param l New owner list.
     */
    public void setList(@NonNull ProductList l) {
        // @NonNull is not enforced at runtime, so null is rejected explicitly here.
        if (l == null) {
            throw new InvalidParameterException(String.format("Can not set ProductList to NULL. Product: %s", this));
        }
        this.list = l;
        // changes records the list's UID, not the list object.
        changes.put("list", getList().getUid());
    }

    /**
     * Get product name.
     * @return Product name.
     */
    public String getName() {
        return name;
    }

    /**
     * Set new name for product.
     * Normalizes if name is null.
     * @param n New product name.
     */
    public void setName(@NonNull String n) {
        // changes records the stored value returned by Entities.normalize, not the raw argument.
        name = Entities.normalize(n, DEFAULT_NAME);
        changes.put("name", getName());
    }

    /**
     * Get user defined product category.
     * @return Product category.
     */
    public Category getCategory() {
        return category;
    }

    /**
     * Set new category for product.
     * @param cat Product category.
     */
    public void setCategory(@NonNull Category cat) {
        if (cat == null) {
            throw new InvalidParameterException(String.format("Can not set Category to NULL. Product: %s", this));
        }
        category = cat;
        // changes records the category's UID, not the category object.
        changes.put("category", getCategory().getUid());
    }

    /**
     * Set note for product.
     * Normalizes if note is null.
     * @param n Note to set.
     */
    public void setNote(@NonNull String n) {
        note = Entities.normalize(n, DEFAULT_NOTE);
        changes.put("note", getNote());
    }

    /**
     * Get note for product.
     * @return Product note.
     */
    public String getNote() {
        return note;
    }

    /**
     * Check if note is set.
     * @return True if note is set. False otherwise.
     */
    public boolean hasNote() {
        // An empty note counts as no note.
        return note != null && !note.equals(DEFAULT_NOTE);
    }

    /**
     * Set favorite status for the product.
     * @param f False for usual status, true for favorite.
     */
    public void setFavorite(boolean f) {
        favorite = f;
        changes.put("isFavorite", isFavorite());
    }

    /**
     * Is product favorite?
     * @return True if product is a favorite.
     */
    public boolean isFavorite() {
        return favorite;
    }

    /**
     * Get current state of product.
     * Could be PENDING, IN_LIST or IN_CART.
     * @return Product state.
     */
    public ProductStates getState() {
        return state;
    }

    /**
     * Set state for product and return itself.
     * Method can be used in chains of methods like this.inState().method();
     * @param s New product state.
     * @return Return this.
     */
    public Product inState(@NonNull ProductStates s) {
        switchStateTo(s);
        return this;
    }

    /**
     * Switch product state to next state.
     */
    public void switchState() {
        // Transitions come from the table in ProductStates: PENDING goes to IN_LIST, IN_LIST to
        // IN_CART, and IN_CART back to IN_LIST. This method never reaches PENDING.
        switchStateTo(state.next());
    }

    /**
     * Switch product state to requested state.
     * @param s New product state.
     */
    public void switchStateTo(@NonNull ProductStates s) {
        // A null state is ignored silently, unlike setList and setCategory, which throw.
        if (s != null) {
            state = s;
            changes.put("state", getState());
        }
    }

    /**
     * Switch product state to default start state and reset quantity to default.
     */
    public void resetState() {
        // start() is always PENDING. The quantity goes back to the current default quantity.
        switchStateTo(state.start());
        setQuantity(getDefaultQuantity());
    }

    /**
     * Switch product favorite status.
     */
    public void switchFavorite() {
        setFavorite(!favorite);
    }

    /**
     * Get amount of purchases of this product.
     * @return Amount of purchases.
     */
    public int getPurchasesCount() {
        return purchasesCount;
    }

    /**
     * Set note for product and return itself.
     * Method can be used in chains of methods like this.withNote().method();
     * @param note New product note.
     * @return Return this.
     */
    public Product withNote(@NonNull String note) {
        setNote(note);
        return this;
    }

    /**
     * Set amount of product purchases.
     *
     * @param p New value for product purchases.
     * @return Return this.
     */
    public Product purchased(int p) {
        // Overwrites the count as given, with no range check, so negative values are stored too.
        purchasesCount = p;
        changes.put("purchasesCount", getPurchasesCount());
        return this;
    }

    /**
     * Increase amount of bought products by one
     * and reset product state to default state.
     */
    public void purchase() {
        // Counts the purchase first, then returns the product to PENDING with its default
        // quantity.
        ++purchasesCount;
        changes.put("purchasesCount", getPurchasesCount());
        resetState();
    }

    /**
     * Mark product as favorite and return itself.
     * Method can be used in chains of methods like this.withFavorite().method();
     * @param fav True to set product as favorite, false to unset.
     * @return Return this.
     */
    public Product withFavorite(boolean fav) {
        setFavorite(fav);
        return this;
    }

    /**
     * Set rank for product and return itself.
     * Method can be used in chains of methods like this.withRank().method();
     * @param r New product rank.
     * @return Return this.
     */
    public Product withRank(double r) {
        setRank(r);
        return this;
    }

    /**
     * Get correct quantity for the product value.
     *
     * @return The value if it is positive, the fallback otherwise.
     */
    private static double quantity(double v, double fallback) {
        // Non-positive values and NaN fall back to the second argument. For example, quantity(0,
        // 2.5) is 2.5 and quantity(3, 1) is 3.
        return v > 0 ? v : fallback;
    }

    /**
     * Set new quantity value.
     * @param q Product quantity.
     */
    public void setQuantity(double q) {
        // The fallback is the current default quantity, so set the default before the quantity
        // when both change.
        quantity = quantity(q, defaultQuantity);
        changes.put("quantity", getQuantity());
    }

    /**
     * Get product quantity.
     * @return Product quantity.
     */
    public double getQuantity() {
        return quantity;
    }

    /**
     * Set quantity for product and return itself.
     * Method can be used in chains of methods like this.withQuantity().method();
     * @param q New product quantity.
     * @return Return this.
     */
    public Product withQuantity(double q) {
        setQuantity(q);
        return this;
    }

    /**
     * Set product quantity unit.
     * @param u Product quantity unit.
     */
    public void setUnit(@NonNull String u) {
        unit = Entities.normalize(u, DEFAULT_UNIT);
        changes.put("unit", getUnit());
    }

    /**
     * Get product quantity unit.
     * @return Product quantity unit.
     */
    public String getUnit() {
        return unit;
    }

    /**
     * Is product quantity unit set?
     * @return True if unit is set.
     */
    public boolean hasUnit() {
        return unit != null && !unit.equals(DEFAULT_UNIT);
    }

    /**
     * Set unit for product and return itself.
     * Method can be used in chains of methods like this.withUnit().method();
     * @param u New product unit.
     * @return Return this.
     */
    public Product withUnit(@NonNull String u) {
        setUnit(u);
        return this;
    }

    /**
     * Get product default quantity.
     * @return Product default quantity.
     */
    public double getDefaultQuantity() {
        return defaultQuantity;
    }

    /**
     * Set product default quantity.
     * @param q Product default quantity.
     */
    public void setDefaultQuantity(double q) {
        // The fallback is 1, so a default set through here is always positive.
        defaultQuantity = quantity(q, DEFAULT_QUANTITY);
        changes.put("defaultQuantity", getDefaultQuantity());
    }

    /**
     * Get product price.
     * @return Product price.
     */
    @Nullable
    public Double getPrice() {
        return price;
    }

    /**
     * Set product price.
     * @param price Product price.
     */
    public void setPrice(Double price) {
        this.price = price;
        changes.put("price", price);
    }

    /**
     * Get product price currency.
     * @return Product price currency.
     */
    @Nullable
    public String getCurrency() {
        return currency;
    }

    /**
     * Set product price currency.
     * @param currency Product price currency.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
        changes.put("currency", currency);
    }

    /**
     * Set default quantity for product and return itself.
     * Method can be used in chains of methods like this.withDefaultQuantity().method();
     * @param q New product default quantity.
     * @return Return this.
     */
    public Product withDefaultQuantity(double q) {
        setDefaultQuantity(q);
        return this;
    }

    /**
     * Set list for product and return itself.
     * Method can be used in chains of methods like this.inList().method();
     * @param l New product list.
     * @return Return this.
     */
    public Product inList(@NonNull ProductList l) {
        setList(l);
        return this;
    }

    /**
     * Set product uid and return itself.
     * Method can be used in chains of methods like this.withUid().method();
     * @param uid New product uid.
     * @return Return this.
     */
    public Product withUid(@NonNull UUID uid) {
        setUid(uid);
        return this;
    }

    /**
     * Is quantity set to default?
     * @return True is quantity is default.
     */
    public boolean isDefaultQuantity() {
        // Exact double equality. Quantities that differ only by rounding count as not default.
        return getDefaultQuantity() == getQuantity();
    }

    /**
     * Set price for product and return itself.
     * Method can be used in chains of methods like this.withPrice().method();
     * @param p New product price.
     * @return Return this.
     */
    public Product withPrice(Double p) {
        setPrice(p);
        return this;
    }

    /**
     * Set currency for product and return itself.
     * Method can be used in chains of methods like this.withCurrency().method();
     * @param c New product currency.
     * @return Return this.
     */
    public Product withCurrency(String c) {
        setCurrency(c);
        return this;
    }

    /**
     * Is price set?
     * @return True if price is set.
     */
    public boolean hasPrice() {
        return price != null;
    }

    /**
     * Is currency set?
     * @return True if currency is set.
     */
    public boolean hasCurrency() {
        return currency != null;
    }

    /**
     * Calculate product price (multiplied by quantity) as Money.
     * @return Total product price.
     */
    public Double getAmount() {
        // Null when there is no price. The currency is not involved. For example, price 2.5 and
        // quantity 3 pass 7.5 to Money.valueOf.
        return hasPrice() ? Money.valueOf(price * quantity) : null;
    }

    /**
     * Get product image url.
     * @return Product image url.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Set product image url.
     * @param imageUrl Image url.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        changes.put("imageUrl", getImageUrl());
    }

    /**
     * Set image url and return itself.
     * Method can be used in chains of methods like this.withImageUrl().method();
     * @param url Product image url.
     * @return Return this.
     */
    public Product withImageUrl(String url) {
        setImageUrl(url);
        return this;
    }

    /**
     * Is image url set?
     * @return True if image url is set.
     */
    public Boolean hasImageUrl() {
        // An empty string means no image.
        return !imageUrl.isEmpty();
    }
}
