/*
 * Checks, without the Android screen, the plain rules under the product jobs: how switchState and
 * resetState move a Product between states, how amounts and quantities are rounded and parsed, how
 * PriceStatsService sums prices per currency, how CategoryDefineService picks a category from
 * stored products, and how StringPatternSpecification matches a pattern against a name. JUnit
 * makes a new instance for each test, so the three fields are fresh every time, and each test
 * builds its own products from them.
 */
package com.garranex.ini.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garranex.ini.CategoryDefineService;
import com.garranex.ini.db.specs.PatternSpecification;
import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.domain.ProductPriceStats;
import com.garranex.ini.domain.ProductStates;
import com.garranex.ini.domain.Quantity;
import com.garranex.ini.services.PriceStatsService;
import com.garranex.util.Money;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The rules the product jobs rest on: state cycle, quantity and price arithmetic, totals, the category guess, search. */
public class ProductRulesTest {
    private final ProductList list = new ProductList(1, "Week", true);
    /**
     * Bakery's rank 1 is below Dairy's 2, and the category test relies on this to put Bakery's
     * products first.
     */
    private final Category dairy = new Category(1, "Dairy").withRank(2);
    private final Category bakery = new Category(2, "Bakery").withRank(1);

    @Test
    public void theStateCycleNeverReturnsToPendingAndAResetRestoresTheDefaultQuantity() {
        Product milk = new Product("Milk", dairy, list).withDefaultQuantity(2);
        List<ProductStates> states = new ArrayList<>();
        // Four switches from PENDING give IN_LIST, IN_CART, IN_LIST, IN_CART, so once a product
        // leaves PENDING, switching only alternates between the two states.
        for (int i = 0; i < 4; i++) {
            milk.switchState();
            states.add(milk.getState());
        }
        assertEquals(Arrays.asList(ProductStates.IN_LIST, ProductStates.IN_CART, ProductStates.IN_LIST, ProductStates.IN_CART), states);

        // The quantity is changed first so that the reset is seen to put back the default 2 rather
        // than keep the 5.
        milk.setQuantity(5);
        milk.resetState();
        assertEquals(ProductStates.PENDING, milk.getState());
        assertEquals(2, milk.getQuantity(), 0);
    }

    @Test
    public void theAmountIsPriceTimesQuantityInCentsAndAQuantityOfNoneFallsBackToTheDefault() {
        Product tea = new Product("Tea", bakery, list).withDefaultQuantity(2);
        // A new product has no price, so its amount is null rather than 0.
        assertNull(tea.getAmount());
        tea.setQuantity(3);
        // The amount is 3 × 0.333 = 0.999, rounded to whole cents as 1.0.
        tea.setPrice(0.333);
        assertEquals(1.0, tea.getAmount(), 0);

        // The text is not a number, so setQuantity falls back to the default quantity of 2.
        tea.setQuantity(Quantity.parse("none"));
        assertEquals(2, tea.getQuantity(), 0);
        // Three decimals are kept and the rest is cut: 2.3456 gives 2.345, where rounding would
        // give 2.346.
        assertEquals(2.345, Quantity.parse("2.3456"), 0);
        assertEquals("2.5", Quantity.toString(2.5));
        // A comma is not taken as the decimal separator, so Money.parse gives null.
        assertNull(Money.parse("1,5"));
        // With quantity 2 and price 0.333 the amount is 0.666, shown as 0.67, so here the value is
        // rounded and not cut.
        assertEquals("0.67", Money.stringOf(tea.getAmount()));
    }

    @Test
    public void totalsGroupByCurrencyCountingOnlyPricedProductsToBuyOrInTheCart() {
        // groupByCurrency takes mixed objects, here a Category among the products, and only the
        // products count toward the totals.
        List<Object> items = new ArrayList<>();
        items.add(dairy);
        items.add(priced("Milk", 1.5, "USD", ProductStates.IN_CART));
        items.add(priced("Cheese", 4.0, "USD", ProductStates.IN_LIST));
        items.add(priced("Bread", 2.0, "EUR", ProductStates.IN_LIST));
        items.add(priced("Cake", 9.0, "EUR", ProductStates.PENDING));
        items.add(priced("Jam", 3.0, null, ProductStates.IN_CART));

        Map<String, String> totals = new HashMap<>();
        for (ProductPriceStats stats : new PriceStatsService().groupByCurrency(items)) {
            // Each group becomes "bought / total", with " all" added when isAllBought holds, which
            // neither group does here.
            totals.put(stats.getCurrency(), stats.getBought() + " / " + stats.getTotal() + (stats.isAllBought() ? " all" : ""));
        }

        // Worked totals: USD has Milk 1.5 in the cart, which counts as bought, and Cheese 4.0 to
        // buy, giving 1.5 / 5.5. EUR has Bread 2.0 to buy, giving 0.0 / 2.0, and the pending Cake
        // is left out. Jam has no currency and forms no group.
        Map<String, String> expected = new HashMap<>();
        expected.put("USD", "1.5 / 5.5");
        expected.put("EUR", "0.0 / 2.0");
        assertEquals(expected, totals);
    }

    @Test
    public void theCategoryIsGuessedFromTheFirstProductWhoseNameMatchesInCategoryThenProductRankOrder() {
        List<Product> stored = Arrays.asList(new Product("Cheese", dairy, list), new Product("Butter", dairy, list),
                new Product("Cheesecake", bakery, list));
        // The lambda plays the registry: it keeps the stored products the spec accepts and sorts
        // them with the sorter that CategoryDefineService passes in.
        CategoryDefineService guess = new CategoryDefineService((spec, sorter) -> {
            List<Product> found = new ArrayList<>();
            for (Product product : stored) {
                if (spec.perform(product)) {
                    found.add(product);
                }
            }
            found.sort(sorter);
            return found;
        });

        // "chee" matches Cheese (Dairy) and Cheesecake (Bakery). Bakery's lower rank puts
        // Cheesecake first, so its category wins even though Cheese is stored first.
        assertEquals("Bakery", guess.getFor("chee").getName());
        assertEquals("Dairy", guess.getFor("butt").getName());
        // "goat" begins no word of any stored name, so no category is found.
        assertNull(guess.getFor("goat cheese"));
    }

    @Test
    public void searchMatchesWordStartsAnywhereInTheNameLooselyAndWithoutCase() {
        // Each pattern word must begin a word of the name. "(milk)" counts as a word start, but
        // "milk" inside "Buttermilk" does not.
        assertTrue(matches("milk", "Fresh milk"));
        assertTrue(matches("milk", "Soy (milk)"));
        assertFalse(matches("milk", "Buttermilk"));
        // The matched words need not be next to each other: "fat" sits between "Whole" and "milk".
        assertTrue(matches("whole milk", "Whole fat milk"));
        // "2*3" matches "2 * 3", so spaces around the star do not count.
        assertTrue(matches("eggs 2*3", "Eggs 2 * 3"));
        // Besides case, the pattern's е matches the name's ё.
        assertTrue(matches("еж", "ёжевика"));
        // An empty pattern matches no name.
        assertFalse(matches("", "Milk"));
    }

    /**
     * Builds a Dairy product on the shared list with a price, a currency (null allowed) and a
     * forced state, for the totals test.
     */
    private Product priced(String name, double price, String currency, ProductStates state) {
        return new Product(name, dairy, list).withPrice(price).withCurrency(currency).inState(state);
    }

    private static boolean matches(String pattern, String name) {
        return new PatternSpecification.StringPatternSpecification(pattern).perform(name);
    }
}
