/*
 * Robolectric tests that drive the running app through the Screen and Device helpers. One types
 * into the search field and checks what the results show. The other prices stored products, taps
 * their states and checks the totals and the two badge counts. Both expect the list "Weekly
 * groceries" with Milk, Bread and Cheese to exist already. Each test changes the product registry
 * held by GlobalFactory before calling Screen.start, so the screens read the changed data.
 */
package com.garranex.ini.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.garranex.ini.AppTestRunner;
import com.garranex.ini.Device;
import com.garranex.ini.GlobalFactory;
import com.garranex.ini.MainActivity;
import com.garranex.ini.R;
import com.garranex.ini.db.Registry;
import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductList;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** J30 and J31: searching products across lists as the user types; the totals and badges. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SearchAndTotalsJobsTest {

    @Test
    public void typingSearchesProductsOfAllListsAndOffersToAddTheText() {
        GlobalFactory globals = GlobalFactory.instance();
        // A second category and list whose products must show up in search beside those of Weekly
        // groceries.
        Category sweets = new Category("Sweets");
        globals.getCategoryRegistry().save(sweets);
        ProductList party = new ProductList("Party", true);
        globals.getListsRegistry().save(party);
        // These are saved before the app starts, one with a Latin name and one with a Cyrillic
        // name.
        globals.getProductRegistry().save(new Product("Milk chocolate", sweets, party));
        globals.getProductRegistry().save(new Product("Молоко", sweets, party));
        MainActivity main = Screen.start();
        View results = main.findViewById(R.id.search);

        // Opens the search bar, whose field sits in the bottom toolbar.
        Device.click(main.findViewById(R.id.search_menu_btn));
        Screen.type(main.findViewById(R.id.toolbar_bottom), R.id.search_edit, "mil");
        assertTrue(results.isShown());
        List<String> found = Device.texts(results);
        // "mil" finds Milk under WEEKLY GROCERIES and Milk chocolate under PARTY, with list names
        // shown in capitals, and offers to add the typed text with its first letter made capital
        // ("Add Mil").
        assertTrue(found.toString(), found.containsAll(Arrays.asList("Milk", "WEEKLY GROCERIES", "Milk chocolate", "PARTY", "Add Mil")));
        // Every word must match: "milk ch" keeps Milk chocolate and drops plain Milk, which has no
        // word starting with "ch".
        Screen.type(main.findViewById(R.id.toolbar_bottom), R.id.search_edit, "milk ch");
        found = Device.texts(results);
        assertTrue(found.contains("Milk chocolate"));
        assertFalse(found.contains("Milk"));
        // Case is ignored in any alphabet, and | is a plain character.
        Screen.type(main.findViewById(R.id.toolbar_bottom), R.id.search_edit, "молоко");
        assertTrue(Device.texts(results).contains("Молоко"));
        // "milk|" must begin a word exactly as typed, so Milk chocolate drops out.
        Screen.type(main.findViewById(R.id.toolbar_bottom), R.id.search_edit, "milk|");
        assertFalse(Device.texts(results).contains("Milk chocolate"));
        // Closing the search hides both the results and the search bar and shows the lists screen
        // again.
        Device.click(main.findViewById(R.id.search_close_button));
        assertFalse(results.isShown());
        assertFalse(main.findViewById(R.id.search_view).isShown());
        assertTrue(main.findViewById(R.id.product_lists_layout).isShown());
    }

    @Test
    public void totalsPerCurrencyAndTheBadgesFollowTheProductsStates() {
        Registry<Product> products = GlobalFactory.instance().getProductRegistry();
        // The prices are Milk $1.50, Bread €2.00 and Cheese €0.02, each saved before the app
        // starts.
        price(products, "Milk", 1.5, "USD");
        price(products, "Bread", 2.0, "EUR");
        price(products, "Cheese", 0.02, "EUR");
        MainActivity main = Screen.start();
        View list = Device.openList(main, "Weekly groceries");

        // Taps on the state area go from pending to "to buy" on the first tap and into the cart on
        // the second. So Milk and Cheese end up to buy and Bread ends up in the cart.
        for (String tap : new String[] {"Milk", "Bread", "Bread", "Cheese"}) {
            Device.click(Screen.row(list, tap).findViewById(R.id.product_state_layout));
        }

        // Worked: Milk 2 × $1.50 gives $0.00 bought of $3.00. Bread's €2.00 is in the cart and
        // Cheese adds 300 × €0.02 = €6.00 to buy, giving €2.00 / €8.00. Sets are compared because
        // the order of the currency rows is not checked.
        assertEquals(new HashSet<>(Arrays.asList("$0.00 / $3.00", "€2.00 / €8.00")), new HashSet<>(Device.texts(list.findViewById(R.id.prices))));
        // 2 matches the products left to buy, Milk and Cheese.
        assertEquals("2", ((TextView) main.findViewById(R.id.shopping_badge)).getText().toString());
        Device.click(main.findViewById(R.id.lists_menu_layout));
        // The list's tile on the lists screen shows the same count.
        View tile = Device.tile(main, "Weekly groceries");
        assertEquals("2", ((TextView) tile.findViewById(R.id.product_list_badge)).getText().toString());

        // Search results show no totals, even once a product there changes state.
        Device.click(main.findViewById(R.id.search_menu_btn));
        Screen.type(main.findViewById(R.id.toolbar_bottom), R.id.search_edit, "milk");
        View results = main.findViewById(R.id.search);
        // A product's state can still be switched from a search result row.
        Device.click(Screen.row(results, "Milk").findViewById(R.id.product_state_layout));
        assertFalse(results.findViewById(R.id.total_container).isShown());
    }

    /**
     * Finds the stored product by name, sets its price and currency and saves it, so the registry
     * holds the change when the app starts.
     */
    private static void price(Registry<Product> products, String name, double price, String currency) {
        Product product = Screen.product(name);
        product.setPrice(price);
        product.setCurrency(currency);
        products.save(product);
    }
}
