/*
 * Checks how product edits become a sync commit, and how a commit received as JSON changes the
 * registries. Both tests share the registries, serializer and builders of one factory instance,
 * and start from the products those registries already hold. The first test edits and deletes
 * products through the product registry, then reads what the change registry collected. It builds
 * a commit from those changes and serializes it. The second test turns JSON commits into commit
 * objects with the same serializer, passes them to the updater, and reads the result back through
 * the registries by uid.
 */
package com.garranex.ini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garranex.ini.controllers.SyncAction;
import com.garranex.ini.db.ChangesRegistryDecorator;
import com.garranex.ini.db.Registry;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.EntitySpecifications;
import com.garranex.ini.db.specs.Specifications;
import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.Change;
import com.garranex.ini.domain.Entity;
import com.garranex.ini.domain.Product;
import com.garranex.ini.dto.ChangeCommit;

import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The rules of sync's commits: what the registries collect and merge, how a commit is built, and applied. */
@RunWith(AppTestRunner.class)
public class ChangeCommitsTest {

    /**
     * One shared factory instance, so a save made through its product registry lands in the same
     * change registry that changes() reads.
     */
    private final GlobalFactory globals = GlobalFactory.instance();

    @Test
    public void changesAreCollectedOnceSyncStartsOnePerEntityAndMergedIntoTheCommit() throws Exception {
        Registry<Product> products = globals.getProductRegistry();
        // The test needs at least two stored products; with no sorting, which two become apples
        // and bananas is whatever order the registry returns.
        List<Product> all = products.get(Specifications.all(), Sorters.unsorted());
        Product apples = all.get(0);
        Product bananas = all.get(1);
        apples.setNote("before sync");
        products.save(apples);
        // The note saved before the sync event leaves the change registry empty, so collection is
        // off until then.
        assertTrue(changes().isEmpty());

        ((ChangesRegistryDecorator<Product>) products).onSyncEvent(SyncAction.AUTH_LOG_IN);
        apples.setNote("red");
        products.save(apples);
        apples.setFavorite(true);
        products.save(apples);
        bananas.setNote("ripe");
        products.save(bananas);
        products.delete(bananas);

        // Five registry calls give two changes: apples' two saves merge into one update, and
        // bananas' save followed by its delete leaves only the delete.
        List<Change> changes = changes();
        assertEquals(2, changes.size());
        JSONObject commit = globals.getSerializer(ChangeCommit.class).toJson(
                globals.newCommitBuilder().append(changes).withDate("2024-01-01T00:00:00.000Z").build().withUid("c1"));
        assertEquals("2024-01-01T00:00:00.000Z", commit.getString("date"));
        JSONArray sent = commit.getJSONArray("changes");
        assertEquals(2, sent.length());
        JSONObject update = sent.getJSONObject(0);
        assertEquals("update", update.getString("action"));
        assertEquals("Product", update.getString("type"));
        // The merged delta holds both later edits and the uid, and not the note saved before sync
        // started; the model's favorite flag goes out as "isFavorite".
        assertEquals(new JSONObject().put("note", "red").put("isFavorite", true).put("uid", apples.getUid().toString()).toString(),
                update.getJSONObject("delta").toString());
        JSONObject delete = sent.getJSONObject(1);
        assertEquals("delete", delete.getString("action"));
        // The delete's delta carries only the uid; bananas' "ripe" note is dropped with its
        // update.
        assertEquals(new JSONObject().put("uid", bananas.getUid().toString()).toString(), delete.getJSONObject("delta").toString());

        // A commit with nothing appended serializes with no "changes" key at all, not as an empty
        // array.
        assertFalse(globals.getSerializer(ChangeCommit.class).toJson(globals.newCommitBuilder().build().withUid("c2")).has("changes"));
    }

    @Test
    public void aCommitAppliesUpdatesByTypeBeforeDeletesInReverseTypeOrder() throws Exception {
        // Fresh random uids keep these entities apart from the data the registries already hold.
        String list = uid(), tent = uid(), snack = uid(), gear = uid(), snacks = uid(), camp = uid();
        // Both products come first and point at a list and categories that only later changes in
        // the same commit create; the tent product can only show "Trip" and "GEAR" if the updater
        // orders the changes itself instead of following the array.
        apply(change("update", "Product", product(tent, "Tent", list, gear)),
                change("update", "Product", product(snack, "Nuts", list, snacks)),
                change("update", "Category", new JSONObject().put("uid", gear).put("name", "GEAR")),
                change("update", "Category", new JSONObject().put("uid", snacks).put("name", "SNACKS")),
                change("update", "ProductList", new JSONObject().put("uid", list).put("name", "Trip")));
        Product product = one(globals.getProductRegistry(), tent);
        assertEquals("Trip", product.getList().getName());
        assertEquals("GEAR", product.getCategory().getName());

        // Categories are deleted while products still point at them, and tent is moved to camp, a
        // category created only by the last change; afterwards tent must show CAMP, and both old
        // categories and the nuts product must be gone.
        apply(change("delete", "Category", new JSONObject().put("uid", snacks)),
                change("delete", "Product", new JSONObject().put("uid", snack)),
                change("delete", "Category", new JSONObject().put("uid", gear)),
                change("update", "Product", new JSONObject().put("uid", tent).put("category", camp)),
                change("update", "Category", new JSONObject().put("uid", camp).put("name", "CAMP")));
        assertEquals("CAMP", one(globals.getProductRegistry(), tent).getCategory().getName());
        Registry<Category> categories = globals.getCategoryRegistry();
        assertTrue(categories.get(EntitySpecifications.byUid(gear), Sorters.unsorted()).isEmpty());
        assertTrue(categories.get(EntitySpecifications.byUid(snacks), Sorters.unsorted()).isEmpty());
        assertTrue(globals.getProductRegistry().get(EntitySpecifications.byUid(snack), Sorters.unsorted()).isEmpty());
    }

    /**
     * Every change collected so far, in no particular order.
     */
    private List<Change> changes() {
        return globals.getChangeRegistry().get(Specifications.all(), Sorters.unsorted());
    }

    /**
     * The commit has a fixed date and no uid, and goes through fromJson so the updater gets what
     * JSON from the server would produce.
     */
    private void apply(JSONObject... changes) throws Exception {
        JSONObject json = new JSONObject().put("date", "2024-01-01T00:00:00.000Z").put("changes", new JSONArray(changes));
        globals.newUpdater().apply((ChangeCommit) globals.getSerializer(ChangeCommit.class).fromJson(json));
    }

    private static JSONObject change(String action, String type, JSONObject delta) throws Exception {
        return new JSONObject().put("action", action).put("type", type).put("delta", delta);
    }

    /**
     * The list and category fields hold uids of other entities, not names.
     */
    private static JSONObject product(String uid, String name, String list, String category) throws Exception {
        return new JSONObject().put("uid", uid).put("name", name).put("list", list).put("category", category)
                .put("state", "IN_LIST").put("quantity", 1);
    }

    /**
     * Fails unless exactly one entity has this uid.
     */
    private static <T extends Entity> T one(Registry<T> registry, String uid) {
        List<T> found = registry.get(EntitySpecifications.byUid(uid), Sorters.unsorted());
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static String uid() {
        return UUID.randomUUID().toString();
    }
}
