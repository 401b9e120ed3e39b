package com.garranex.ini.domain;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garranex.ini.domain.util.Entities;
import com.garranex.ini.services.Trackable;
import com.garranex.util.Colors;
import com.garranex.util.Strings;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

/**
 * ProductList.
 * One entity to store list of products.
 */
@DatabaseTable(tableName = "list")
public class ProductList extends RankableEntity implements Activatable {

    /**
     * Default product list title to use if none was provided.
     */
    public static final String DEFAULT_NAME = "";

    /**
     * Default product list note to use if none was provided.
     */
    public static final String DEFAULT_NOTE = "";

    /**
     * Product list title.
     */
    @Trackable
    @DatabaseField(canBeNull = false, columnName = "name", defaultValue = DEFAULT_NAME)
    private String name = DEFAULT_NAME;

    /**
     * User provided note for the list.
     */
    @DatabaseField(canBeNull = false, columnName = "note", defaultValue = DEFAULT_NOTE)
    private String note = DEFAULT_NOTE;

    /**
     * Is list currently active.
     */
    @DatabaseField(canBeNull = false, columnName = "is_active")
    private boolean isActive = false;

    /**
     * Is list shared.
     */
    @DatabaseField(canBeNull = false, columnName = "is_shared")
    private boolean isShared;

    /**
     * Url to image associated with the list.
     */
    @DatabaseField(canBeNull = false, columnName = "image_url", defaultValue = "")
    private String imageUrl = "";

    /**
     * Color associated with the list.
     */
    @DatabaseField(canBeNull = false, columnName = "color", defaultValue = Colors.DEFAULT_TEXT_COLOR_STRING)
    private int color = Colors.DEFAULT_TEXT_COLOR;

    /**
     * Marketlist uid.
     */
    @DatabaseField(canBeNull = false, columnName = "market_uid", defaultValue = "")
    private String marketUid = "";

    /**
     * List statistics.
     */
    private ProductsStats stats = ProductsStats.empty();

    /**
     * List member and owner.
     */
    private Member member;

    /**
     * OrmLite needs this no-argument constructor. Fields keep their initializer defaults until the
     * row is loaded.
     */
    protected ProductList() {
        // Empty constructor for OrmLite
    }

    /**
     * Default constructor.
     * @param name Product list title.
     * @param isActive Status for list.
     */
    public ProductList(@NonNull String name, boolean isActive) {
        // Delegates with id 0. Every field is then set through its setter, so each one is recorded
        // in changes.
        this(UNKNOWN_ID, name, isActive);
    }

    /**
     * Constructor for applying inner database id to product list.
     *
     * @param id       New inner database id.
     * @param name     Product list title.
     * @param isActive Status for list.
     */
    public ProductList(int id, @NonNull String name, boolean isActive) {
        super(id);
        // Each field is set through its setter so that it is put into changes. The color passed
        // below is the same value as the field and column default.
        setName(name);
        setActive(isActive);
        setShared(false);
        setImageUrl("");
        setNote(DEFAULT_NOTE);
        setColor(Colors.DEFAULT_TEXT_COLOR);
    }

    /**
     * Constructor for default active status of the list.
     *
     * @param name Product list name.
     */
    public ProductList(@NonNull String name) {
        // A list built from a name alone starts active.
        this(name, true);
    }

    /**
     * {@code Object#clone}.
     *
     * @return Clone of current object.
     */
    @Override
    public ProductList clone() {
        // Keeps the same id and UID. Stats are rebuilt through the copy constructor, so the clone
        // has its own stats object. The member reference is shared between both lists.
        return new ProductList(getId(), name, isActive)
                .withUid(getUid()).withShared(isShared)
                .withStats(new ProductsStats(stats))
                .withRank(getRank()).withColor(color)
                .withImageUrl(imageUrl).withNote(note)
                .withMember(member);
    }

    /**
     * Clones this list to another one.
     * Inner database id is reset and UID will be other.
     *
     * @return Copy of this object.
     */
    public ProductList copy() {
        // Starts from clone, so stats, member, color, note and image carry over. Only the id is
        // reset to 0 and a new random UID is assigned.
        ProductList copy = clone();
        copy.setId(UNKNOWN_ID);
        copy.setUid(UUID.randomUUID());
        return copy;
    }

    /**
     * Get product list name.
     *
     * @return Product list name.
     */
    public String getName() {
        return name;
    }

    /**
     * Set new name for product list.
     * Normalizes if name is null.
     *
     * @param name New product list name.
     */
    public void setName(@NonNull String name) {
        this.name = Entities.normalize(name, DEFAULT_NAME);
        changes.put("name", getName());
    }

    /**
     * Set product list name and return itself.
     * Method can be used in chains of methods.
     * this.withName().method();
     *
     * @param name Product list name.
     * @return ProductList
     */
    public ProductList withName(String name) {
        setName(name);
        return this;
    }

    /**
     * Is list active?
     *
     * @return True if list is active.
     */
    @Override
    public boolean isActive() {
        return isActive;
    }

    /**
     * Set active status for list.
     *
     * @param active New status for list.
     */
    @Override
    public void setActive(boolean active) {
        isActive = active;
        changes.put("isActive", isActive());
    }

    /**
     * Set active status of the list and return itself.
     * Method can be used in chains of methods.
     * this.withActive().method();
     *
     * @param active New status of the list.
     * @return ProductList.
     */
    public ProductList withActive(boolean active) {
        setActive(active);
        return this;
    }

    /**
     * Is list shared?
     * @return True if list is shared.
     */
    public boolean isShared() {
        return isShared;
    }

    /**
     * Set share status for the list.
     * @param shared True to share, false otherwise.
     */
    public void setShared(boolean shared) {
        isShared = shared;
        changes.put("isShared", isShared());
    }

    /**
     * Set shared status for the list and return itself.
     * Method can be used in chains of methods like this.withShared().method();
     * @param shared New status for the status.
     * @return Returns this.
     */
    public ProductList withShared(boolean shared) {
        setShared(shared);
        return this;
    }

    /**
     * Get statistics for products inside this list.
     * @return Products statistics.
     */
    public ProductsStats getStats() {
        return stats;
    }

    /**
     * Set statistics for the list.
     * @param stats New list stats.
     */
    public void setStats(ProductsStats stats) {
        // hasProducts and the related checks read stats fields directly, so the empty stats serve
        // as the normalization default. Stats are not put into changes, and neither is member;
        // neither has a @DatabaseField.
        this.stats = Entities.normalize(stats, ProductsStats.empty());
    }

    /**
     * Set list stats and return itself.
     * Method can be used in chains of methods.
     * this.withStats().method();
     * @param stats New list stats.
     * @return ProductList.
     */
    public ProductList withStats(ProductsStats stats) {
        setStats(stats);
        return this;
    }

    /**
     * Object#toString.
     *
     * @return String representation of object.
     */
    @Override
    public String toString() {
        // Inactive lists get a " %" marker, and a note is shown only as " (...)". For example, id
        // 3, inactive, name Food, rank 1, color 255 and a note give "#3 % 'Food' [1.0] #ff (...)".
        // Negative colors print as eight hex digits.
        return String.format("#%s%s '%s' [%s] #%s%s",
                getId(), isActive() ? "" : " %",
                getName(), getRank(), Integer.toHexString(getColor()),
                Strings.isEmpty(getNote()) ? "" : " (...)");
    }

    /**
     * Does list have any items?
     * @return True if list have any items.
     */
    public boolean hasProducts() {
        // These checks rely on the stats set through setStats, not on loaded products, so they are
        // only as current as the last stats assigned.
        return stats.totalCount > 0;
    }

    /**
     * Does list have any items?
     * @return True if list have items in list.
     */
    public boolean hasProductsInList() {
        return stats.inListCount > 0;
    }

    /**
     * Does list have any items?
     * @return True if list have items in cart.
     */
    public boolean hasProductsInCart() {
        return stats.inCartCount > 0;
    }

    /**
     * Get list member.
     * @return List member.
     */
    @Nullable
    public Member getMember() {
        return member;
    }

    /**
     * Set list member.
     * @param member List member.
     */
    public void setMember(@NonNull Member member) {
        this.member = member;
    }

    /**
     * Does list have member?
     * @return True if list has a member.
     */
    public boolean hasMember() {
        return member != null;
    }

    /**
     * Set member for the list.
     * Method can be used in chains of methods.
     * product.withMember().method();
     * @param member New list member.
     * @return ProductList
     */
    public ProductList withMember(@NonNull Member member) {
        setMember(member);
        return this;
    }

    /**
     * Set list uid and return itself.
     * Method can be used in chains of methods.
     * this.withUid().method();
     * @param uid List uid.
     * @return ProductList
     */
    public ProductList withUid(@NonNull UUID uid) {
        setUid(uid);
        return this;
    }

    /**
     * Set product list note.
     *
     * @param note Product list note.
     */
    public void setNote(String note) {
        // The note is stored as given, without the normalization that setName applies.
        this.note = note;
        changes.put("note", getNote());
    }

    /**
     * Get product list note.
     *
     * @return Product list note.
     */
    public String getNote() {
        return note;
    }

    /**
     * Set product list note and return itself.
     * Method can be used in chains of methods.
     * this.withNote().method();
     *
     * @param note Product list note.
     * @return ProductList
     */
    public ProductList withNote(String note) {
        setNote(note);
        return this;
    }

    /**
     * Get product list image url.
     *
     * @return Product list image url.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Set product list image url.
     *
     * @param imageUrl Product list image url.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        changes.put("imageUrl", getImageUrl());
    }

    /**
     * Is list image set?
     * @return True if list image is set.
     */
    public boolean hasImageUrl() {
        // An empty or absent URL counts as no image, as decided by Strings.isEmpty.
        return !Strings.isEmpty(imageUrl);
    }

    /**
     * Set rank for list and return itself.
     * Method can be used in chains of methods like this.withRank().method();
     * @param r New list rank.
     * @return ProductList
     */
    public ProductList withRank(double r) {
        setRank(r);
        return this;
    }

    /**
     * Get list color.
     * @return List color.
     */
    public int getColor() {
        return color;
    }

    /**
     * Set list color.
     * @param c List color.
     */
    public void setColor(int c) {
        color = c;
        changes.put("color", getColor());
    }

    /**
     * Set color for list and return itself.
     * Method can be used in chains of methods like this.withColor().method();
     * @param c New list color.
     * @return ProductList
     */
    public ProductList withColor(int c) {
        setColor(c);
        return this;
    }

    /**
     * Set image url and return itself.
     * Method can be used in chains of methods like this.withImageUrl().method();
     * @param url Image url.
     * @return ProductList
     */
    public ProductList withImageUrl(String url) {
        setImageUrl(url);
        return this;
    }

    /**
     * Set uid of the list in marketlist.
     * @param uid List uid in ml.
     */
    public void setMarketUid(String uid) {
        // Tracked in changes under the key "marketUid".
        marketUid = uid;
        changes.put("marketUid", getMarketUid());
    }

    /**
     * Get uid of the list in marketlist.
     * @return List uid in ml.
     */
    public String getMarketUid() {
        return marketUid;
    }
}
