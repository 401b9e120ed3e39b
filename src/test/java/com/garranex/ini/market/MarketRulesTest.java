/*
 * Checks without the UI the rules under the market, premium and credit code: market list SKUs,
 * premium kept in settings, the server's status and balance, the video credit arithmetic and the
 * plain text list parser. Everything goes through GlobalFactory's shared instance, so the settings
 * field reads and writes the same store that the code under test uses. The first checks in several
 * tests show each test starts with no premium, a zero balance and no status.
 */
package com.garranex.ini.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garranex.ini.AppTestRunner;
import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.GlobalFactory;
import com.garranex.ini.PlainTextProductLoader;
import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.dto.MarketListDto;
import com.garranex.ini.dto.Status;
import com.garranex.ini.presenters.MarketList;
import com.garranex.ini.presenters.SubscriptionId;
import com.garranex.ini.services.MarketListConverter;
import com.garranex.ini.services.SubscriptionForVideoService;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The rules the market, premium and credit jobs rest on. */
@RunWith(AppTestRunner.class)
public class MarketRulesTest {
    private final GlobalFactory globals = GlobalFactory.instance();
    private final ApplicationSettings settings = globals.getSettings();

    @Test
    public void aMarketListIsSoldUnderItsUidWithUnderscoresAndIsNoSubscription() throws Exception {
        // The JSON goes through the app's serializer into a DTO, then through the converter into a
        // MarketList.
        MarketList list = new MarketListConverter().convert(globals.getSerializer(MarketListDto.class).fromJson(
                new JSONObject("{uid: '7e5d4c3b-2a19-4f08-8e7d-6c5b4a392e03', name: 'Party', price: 1.99, currency: 'USD'}")));

        // The uid's hyphens become underscores in the SKU.
        assertEquals("7e5d4c3b_2a19_4f08_8e7d_6c5b4a392e03", list.getSku());
        // A list SKU maps to no subscription, while a subscription product id maps to its value.
        assertNull(SubscriptionId.valueOfSku(list.getSku()));
        assertEquals(SubscriptionId.YEARLY, SubscriptionId.valueOfSku("com.garranex.ini.premium.yearly.1"));
    }

    @Test
    public void premiumIsKeptUntilRemovedAndTravelsInTheInstance() {
        assertFalse(settings.hasPremium());

        settings.setPremiumSubscription(SubscriptionId.YEARLY, "2030-01-01T00:00:00.000Z");
        assertTrue(settings.hasPremium());
        // The instance's premium flag follows the setting, both after setting it and after
        // removing it.
        assertTrue(settings.getInstance().hasPremium);

        settings.removePremiumSubscription();
        assertFalse(settings.hasPremium());
        assertFalse(settings.getInstance().hasPremium);
    }

    @Test
    public void theStatusAndBalanceFromTheServerAreKept() {
        assertEquals(0f, settings.getBalance(), 0f);
        // With no saved status there are no credits for any subscription.
        assertNull(settings.getStatus().getCreditsForSubscription(SubscriptionId.MONTHLY));

        settings.saveBalance(35f);
        settings.saveStatus(status(100, 10));

        assertEquals(35f, settings.getBalance(), 0f);
        Status status = settings.getStatus();
        assertEquals(100f, status.getCreditsForSubscription(SubscriptionId.MONTHLY), 0f);
        // Only the monthly subscription is in the status; the others give null, not zero.
        assertNull(status.getCreditsForSubscription(SubscriptionId.LIFETIME));
        assertEquals(10f, status.creditsPerVideo, 0f);
        assertFalse(status.hasPremium());
    }

    @Test
    public void theVideosLeftCoverWhatTheBalanceLacksForAMonth() {
        SubscriptionForVideoService videos = globals.newSubscriptionForVideoService();
        // Without a status the credits per video are unknown, so no videos are counted.
        assertFalse(videos.hasVideosLeft()); // no status from the server yet
        assertFalse(videos.isEnoughFor(SubscriptionId.MONTHLY));

        settings.saveStatus(status(100, 10));
        assertTrue(videos.hasVideosLeft());
        // Monthly costs 100 credits, the balance is 0 and a video gives 10: 100 / 10 = 10 videos.
        assertEquals(10, videos.getVideosLeft());
        settings.saveBalance(95f);
        // A balance of 95 is 5 short, which one 10-credit video covers, so the count rounds up to
        // 1.
        assertEquals(1, videos.getVideosLeft());
        assertFalse(videos.isEnoughFor(SubscriptionId.MONTHLY));
        settings.saveBalance(100f);
        // Once the balance reaches the price, no videos are left to watch and it is enough.
        assertEquals(0, videos.getVideosLeft());
        assertTrue(videos.isEnoughFor(SubscriptionId.MONTHLY));
        // The status has no credits for yearly, so it is never enough for it.
        assertFalse(videos.isEnoughFor(SubscriptionId.YEARLY)); // no price for it
    }

    @Test
    public void aMarketListsTextBecomesAListWithCategoriesAndProducts() {
        // An existing Dairy with rank 4 is passed in, so "#dairy" reuses it despite the lower
        // case.
        Category dairy = new Category(7, "Dairy").withRank(4);
        // The first line is the name, then [..] an image URL, {#..} a colour and note lines up to
        // the first #category; each product line has a name, a colon, a quantity and unit, and a
        // note in brackets.
        PlainTextProductLoader loader = globals.newPlainTextProductLoader()
                .init(Collections.<ProductList>emptyList(), Collections.singletonList(dairy))
                .parseText("Party\n[https://img.example/p.jpg]\n{#FFFF0000}\nFor twelve\npeople\n"
                        + "#dairy\nMilk: 2 l (cold)\n#Snacks\nChips: some bags\nNuts: 500\n\n");

        List<ProductList> lists = loader.getNewEntities().listOf(ProductList.class);
        assertEquals(1, lists.size());
        ProductList list = lists.get(0);
        assertEquals("Party", list.getName());
        assertEquals("https://img.example/p.jpg", list.getImageUrl());
        assertEquals(0xFFFF0000, list.getColor());
        assertEquals("For twelve\npeople", list.getNote());

        List<Category> categories = loader.getNewEntities().listOf(Category.class);
        assertEquals(1, categories.size()); // "#dairy" is the Dairy there is
        assertEquals("Snacks", categories.get(0).getName());
        // The new category is ranked 5, one after the existing Dairy at 4.
        assertEquals(5, categories.get(0).getRank(), 0);

        List<Product> products = loader.getNewEntities().listOf(Product.class);
        assertEquals(3, products.size());
        assertProduct(products.get(0), dairy, "Milk", 2, "l", "cold");
        // "some bags" has no number, so the quantity is 1 and the unit is "bags".
        assertProduct(products.get(1), categories.get(0), "Chips", 1, "bags", ""); // no number: one
        assertProduct(products.get(2), categories.get(0), "Nuts", 500, "", "");
        assertSame(list, products.get(2).getList());
        // The product points at the same list object that was parsed, and the third product has
        // rank 30.
        assertEquals(30, products.get(2).getRank(), 0);

        // Braces around no colour are note text; a closing bracket alone is part of the name.
        loader = globals.newPlainTextProductLoader().init(Collections.<ProductList>emptyList(), Collections.singletonList(dairy))
                .parseText("Errands\n{Friday}\n#dairy\n1) Milk\n");
        // Braces whose content is not a colour are kept as note text.
        assertEquals("{Friday}", loader.getNewEntities().listOf(ProductList.class).get(0).getNote());
        // "1)" at the start of a product line is kept as part of its name.
        assertEquals("1) Milk", loader.getNewEntities().listOf(Product.class).get(0).getName());
    }

    private static void assertProduct(Product product, Category category, String name, double quantity, String unit, String note) {
        // assertSame checks identity, so a product must point at the given Category object and not
        // at a new one with the same name.
        assertSame(category, product.getCategory());
        assertEquals(name, product.getName());
        assertEquals(quantity, product.getQuantity(), 0);
        assertEquals(unit, product.getUnit());
        assertEquals(note, product.getNote());
    }

    private Status status(int monthlyCredits, int creditsPerVideo) {
        // Builds a status whose only subscription is monthly, with the given credits and credits
        // per video.
        return globals.getSerializer(Status.class).fromJson("{subscriptions: [{id: 'com.garranex.ini.premium.monthly.1', credits: "
                + monthlyCredits + "}], creditsPerVideo: " + creditsPerVideo + "}");
    }
}
