/*
 * Parses a plain-text shopping list into one new ProductList, any Category entities it needs and
 * its Product entries. loadAndClose reads a title line, an optional [image] line, an optional
 * {colour} line and note lines, then '#' category headers mixed with product lines. Ranks are set
 * above those of the lists and categories passed to init, and categories are reused by name. The
 * existing lists grow with each created list and category, so repeated loads on one instance keep
 * ranking above earlier ones; init should come before loading.
 */
package com.garranex.ini;

import android.graphics.Color;
import android.util.Log;

import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.domain.Rankable;
import com.garranex.ini.domain.util.EntityCollection;
import com.garranex.util.Strings;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class PlainTextProductLoader {
    private static final String TAG = "PlainTextProductLoader";

    public static final String UNKNOWN_CATEGORY = "UNKNOWN";

    /**
     * Entities created by parsing; these are the ones getNewEntities returns.
     */
    private List<Category> categories = new ArrayList<>();
    private List<Product> products = new ArrayList<>();
    private List<ProductList> lists = new ArrayList<>();
    /**
     * Seeded by init and extended with every list and category created here, used for rank and
     * name lookup.
     */
    private List<ProductList> existingLists = new ArrayList<>();
    private List<Category> existingCategories = new ArrayList<>();

    /**
     * Products are ranked 10, 20, 30 and so on in file order, counted across every load into this
     * instance since the rank uses the running size of products.
     */
    public static final int PRODUCT_RANK_STEP = 10;
    public static final int LIST_RANK_STEP = 1;
    public static final int CATEGORY_RANK_STEP = 1;

    public PlainTextProductLoader init(List<ProductList> existingLists, List<Category> existingCategories) {
        this.existingLists.addAll(existingLists);
        this.existingCategories.addAll(existingCategories);
        return this;
    }

    /**
     * Case-insensitive, so '#fruits' reuses an existing 'Fruits'; returns null on no match.
     * Categories created earlier in this parse are searched too.
     */
    private Category findCategoryByName(String name) {
        for (Category category : existingCategories) {
            if (category.getName().equalsIgnoreCase(name))
                return category;
        }
        return null;
    }

    /**
     * Highest rank in the list, or 0 when it is empty, so the first list over no existing lists
     * gets rank 1. Each element must be Rankable or the cast throws ClassCastException.
     */
    private double getMaxRank(List entities) {
        double rank = 0;
        for (Object object : entities) {
            Rankable rankable = (Rankable) object;
            if (rank < rankable.getRank()) {
                rank = rankable.getRank();
            }
        }
        return rank;
    }

    /**
     * Sample formatting:
     * <code>
     Weekly groceries
     [https://images.example/list.jpg]
     {#FFAAFF}
     additional shopping list comment
     #Fruits & Vegetables
     Apple: 10 kg (best of the best fruit)
     Banana
     #Coffee & Teas
     Nescafe: 2 jar
     Tchibo
     </code>
     */
    public PlainTextProductLoader loadAndClose(InputStream inputStream) {
        // The reader decodes with the platform default charset.
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));

        try {
            String line = br.readLine();
            // An empty stream creates nothing; otherwise the trimmed first line becomes the list
            // name, even if it is blank.
            if (line != null) {
                ProductList productList = new ProductList(line.trim());
                productList.setRank(getMaxRank(existingLists) + LIST_RANK_STEP);
                lists.add(productList);
                existingLists.add(productList);

                line = br.readLine();

                if (line != null) {
                    // Only exactly empty lines are skipped here; a line holding just spaces falls
                    // through to the note.
                    while (line != null && line.equals(""))
                        line = br.readLine();
                    // Text between the first '[' and the first ']' is trimmed and used, so '[
                    // list.jpg ]' gives 'list.jpg'.
                    if (line != null && !line.startsWith("#") && line.contains("[") && line.contains("]")) {
                        String imgUrl = line.substring(line.indexOf("[") + 1, line.indexOf("]")).trim();
                        productList.setImageUrl(imgUrl);
                        line = br.readLine();
                    }

                    while (line != null && line.equals(""))
                        line = br.readLine();
                    if (line != null && !line.startsWith("#") && line.contains("{") && line.contains("}")) {
                        // Braces around anything but a colour leave the line to the note.
                        try {
                            // The text inside the braces is not trimmed, so '{#FFAAFF}' parses
                            // while '{ #FFAAFF }' does not.
                            int color = Color.parseColor(line.substring(line.indexOf("{") + 1, line.indexOf("}")));
                            productList.setColor(color);
                            line = br.readLine();
                        } catch (IllegalArgumentException ignored) {
                        }
                    }

                    String note = "";

                    // Every line up to the first '#' header is joined into the note with newlines,
                    // then trimmed.
                    while (line != null && !line.startsWith("#")) {
                        note = Strings.join("\n", note, line);
                        line = br.readLine();
                    }

                    productList.setNote(note.trim());

                    if (line != null) {
                        // Products before any header go into this UNKNOWN category, which is
                        // created new and never matched by name.
                        Category unknownCategory = new Category(UNKNOWN_CATEGORY);
                        Category category = unknownCategory;

                        do {
                            if (line.startsWith("#")) {
                                line = line.substring(1);

                                line = line.trim();

                                // A bare '#' keeps the current category, so the products after it
                                // stay where they were.
                                if (!"".equalsIgnoreCase(line)) {
                                    category = findCategoryByName(line);
                                    //create non existing category
                                    if (category == null) {
                                        // A new category ranks one above the highest known one,
                                        // e.g. ranks 1 and 3 give 4.
                                        double categoryRank = getMaxRank(existingCategories) + CATEGORY_RANK_STEP;
                                        category = new Category(line).withRank(categoryRank);
                                        categories.add(category);
                                        existingCategories.add(category);
                                    }
                                }
                            } else {
                                line = line.trim();

                                String name;

                                double defaultQuantity = 0;
                                String unit = "";
                                String productNote = "";

                                int bracketOpen = line.indexOf("(");
                                int bracketClose = line.indexOf(")");

                                // "Apple: 10 kg (best)" gives note "best" and leaves "Apple: 10 kg
                                // ". A missing "(" or ")" gives -1, so nothing is removed.
                                if (bracketOpen != -1 && bracketOpen < bracketClose) {
                                    productNote = line.substring(bracketOpen + 1, bracketClose).trim();
                                    line = line.substring(0, bracketOpen).concat(line.substring(bracketClose + 1));
                                }

                                // Only the first colon splits name from amount: 'Nescafe: 2 jar'
                                // gives name 'Nescafe', quantity 2, unit 'jar', while 'Tchibo'
                                // gives quantity 0 and an empty unit.
                                int colon = line.indexOf(":");

                                if (colon != -1) {
                                    String quantityEntry = line.substring(colon + 1).trim();

                                    int space = quantityEntry.indexOf(" ");

                                    if (space != -1)
                                        unit = quantityEntry.substring(space).trim();

                                    // A non-numeric amount still keeps the unit: 'Salt: a lot'
                                    // gives quantity 0 and unit 'lot'.
                                    try {
                                        if (quantityEntry.length() != 0) {
                                            if (space != -1)
                                                quantityEntry = quantityEntry.substring(0, space);
                                            defaultQuantity = Double.parseDouble(quantityEntry);
                                        }
                                    } catch (NumberFormatException ignored) {
                                    }

                                    name = line.substring(0, colon).trim();
                                } else {
                                    name = line.trim();
                                }

                                // A line that is blank or holds only a note or an amount creates
                                // no product.
                                if (!"".equalsIgnoreCase(name)) {
                                    Product product = new Product(name, category, productList)
                                            .withRank((products.size() + 1) * PRODUCT_RANK_STEP)
                                            .withUnit(unit)
                                            .withQuantity(defaultQuantity)
                                            .withDefaultQuantity(defaultQuantity)
                                            .withNote(productNote);

                                    products.add(product);
                                }
                            }

                            line = br.readLine();
                        } while (line != null);

                        br.close();
                        inputStream.close();

                        // UNKNOWN is returned as a new category, placed first, only when the first
                        // product uses it.
                        if (products.size() > 0 && products.get(0).getCategory() == unknownCategory) {
                            categories.add(0, unknownCategory);
                        }
                    }
                }
            }
        } catch (IOException e) {
            // Read errors are only logged; entities parsed before the error stay and are still
            // returned.
            Log.wtf(TAG, e);
        } finally {
            try {
                br.close();
            } catch (IOException ignored) {
            }
        }

        return this;
    }

    /**
     * Encodes the text as UTF-8 bytes and parses those; an encoding failure is logged and leaves
     * the loader unchanged.
     */
    public PlainTextProductLoader parseText(String text) {
        try {
            InputStream stream = new ByteArrayInputStream(text.getBytes("utf-8"));
            return loadAndClose(stream);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.getMessage());
        }
        return this;
    }

    /**
     * Categories come first, then lists, then products, each in creation order.
     */
    public EntityCollection getNewEntities() {
        EntityCollection entities = new EntityCollection();

        entities.addAll(Category.class, categories);
        entities.addAll(ProductList.class, lists);
        entities.addAll(Product.class, products);

        return entities;
    }

    /**
     * existingLists is kept while existingCategories is emptied, so later lists still rank above
     * earlier ones but categories are no longer matched by name.
     */
    public PlainTextProductLoader clear() {
        lists.clear();
        existingCategories.clear();
        categories.clear();
        products.clear();

        return this;
    }
}
