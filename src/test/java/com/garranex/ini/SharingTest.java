/*
 * Tests sharing a list between two signed-in users. The app on this device is driven through
 * Device and Views, and an OtherDevice plays the second user's client, either watching for the
 * changes it receives or sending its own. An outgoing invitation starts from the People tab's add
 * button and goes through the ShareProductListDialog. Incoming invitations are set up by
 * shareAList, which makes the other user own a Picnic list and invite the given addresses;
 * invitation() then finds the invitation's row in the notifications dialog. Every address comes
 * from unique, so each run signs in with fresh accounts.
 */
package com.garranex.ini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.Specifications;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** J38-J40: sharing a list by invitation, the invitee's answer, and the list's people (J39). */
@RunWith(AppTestRunner.class)
public class SharingTest {

    @Test
    public void anInvitationFromThePeopleTabReachesTheInvitee() throws Exception {
        MainActivity main = Device.launch(null).get();
        String owner = unique("j38-owner");
        String invitee = unique("j38-invitee");
        Device.signIn(main, owner);
        OtherDevice other = new OtherDevice(invitee);

        View list = Device.openList(main, "Weekly groceries");
        // The click goes to the parent of the "People" label, the tab itself, rather than to the
        // text view that withText returns.
        Device.click((View) Views.withText(list, "People").getParent());
        Device.click(list.findViewById(R.id.fab));
        View dialog = Views.dialog(main, "ShareProductListDialog");
        EditText email = dialog.findViewById(R.id.share_email);
        View invite = dialog.findViewById(R.id.button_positive);
        // A partial address keeps the invite button disabled, while the invitee's address typed in
        // upper case enables it.
        email.setText("Jane@");
        assertFalse(invite.isEnabled());
        email.setText(invitee.toUpperCase());
        assertTrue(invite.isEnabled());
        Device.click(invite);

        // The toast quotes the invitee in its original lower case, though the address was typed in
        // upper case.
        assertEquals(main.getString(R.string.msg_invited, invitee), ShadowToast.getTextOfLatestToast());
        // The invitee's client must receive an Invitation change in the PENDING state that carries
        // the owner's email and the list's name.
        JSONObject invitation = other.change("Invitation", delta -> "PENDING".equals(delta.optString("state")));
        assertEquals(owner, invitation.getJSONObject("from").getString("email"));
        assertEquals("Weekly groceries", invitation.getString("listName"));
        other.close();
    }

    @Test
    public void withSyncOffThePeopleTabsAddButtonOpensTheDrawerInsteadOfTheInviteDialog() {
        MainActivity main = Device.launch(null).get();
        View list = Device.openList(main, "Weekly groceries");
        Device.click((View) Views.withText(list, "People").getParent());

        Device.click(list.findViewById(R.id.fab));
        Device.drawFrames(main);
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ShareProductListDialog"));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void anAcceptedInvitationBringsTheSharedListAndItsPeople() throws Exception {
        MainActivity main = Device.launch(null).get();
        String me = unique("j40-me");
        String owner = unique("j40-owner");
        String third = unique("j40-third");
        Device.signIn(main, me);
        OtherDevice other = new OtherDevice(owner);
        // Two invitations go out, to this user and to a third address that never answers, so the
        // people list can show a member who has not accepted.
        shareAList(other, me, third);

        Device.click(invitation(main, owner).findViewById(R.id.invite_accept));
        View home = main.findViewById(R.id.product_lists_layout);
        Device.until(() -> Device.texts(home).contains("Picnic"));
        // invitation() waited for the badge to read 3; accepting removes the invitation, so 3
        // becomes 2.
        assertEquals("2", ((TextView) home.findViewById(R.id.notifications_badge)).getText().toString());
        View list = Device.openList(main, "Picnic");
        assertTrue(Device.texts(list).contains("Blanket"));
        Device.click((View) Views.withText(list, "People").getParent());
        Device.until(() -> Device.texts(list).contains(third));
        // The people shown are the texts under the nearest items container above the third
        // person's row, in screen order.
        List<String> people = Device.texts(Views.ancestorWithId(Views.withText(list, third), R.id.items));
        // The expected order is the owner first, then this user, then the invitee who has not
        // answered, then the invite-again action.
        assertEquals(Arrays.asList(owner, me, third, main.getString(R.string.layout_act_invite_again)), people);
        other.close();
    }

    @Test
    public void aDeclinedInvitationLeavesTheListWithItsOwner() throws Exception {
        MainActivity main = Device.launch(null).get();
        String me = unique("j40-me");
        String owner = unique("j40-owner");
        Device.signIn(main, me);
        OtherDevice other = new OtherDevice(owner);
        String list = shareAList(other, me);

        Device.click(invitation(main, owner).findViewById(R.id.invite_decline));
        View home = main.findViewById(R.id.product_lists_layout);
        // The test waits until the app's change registry holds no changes before it asks the
        // server who the list's members are.
        Device.until(() -> GlobalFactory.instance().getChangeRegistry().get(Specifications.all(), Sorters.unsorted()).isEmpty());
        assertEquals("2", ((TextView) home.findViewById(R.id.notifications_badge)).getText().toString());
        // The other client asks for the list's Members over the "data" event. The list's uid
        // serves as the request's uid, and the reply is matched by that same uid.
        other.emit("data", new JSONObject().put("uid", list).put("type", "Members").put("query", new JSONObject().put("listUid", list)));
        JSONArray members = other.next("data", json -> list.equals(json.optString("uid"))).getJSONArray("items");
        // After the decline, only the owner is a member, and the list never appears on this user's
        // home screen.
        assertEquals(1, members.length());
        assertEquals(owner, members.getJSONObject(0).getString("email"));
        assertFalse(Device.texts(home).contains("Picnic"));
        other.close();
    }

    /** The other device's user shares a list of theirs with these people; returns the list's uid. */
    private static String shareAList(OtherDevice owner, String... invitees) throws Exception {
        // Fresh uids for the list and its category keep each run's Picnic list apart from lists
        // made by earlier runs.
        String list = UUID.randomUUID().toString();
        String category = UUID.randomUUID().toString();
        JSONObject picnic = new JSONObject().put("uid", list).put("name", "Picnic").put("color", -16711936)
                .put("isActive", true).put("rank", 5);
        // A single update carries three changes: the list, an OUTDOORS category, and a Blanket
        // product that points to both through their uids.
        owner.update(OtherDevice.change("update", "ProductList", picnic),
                OtherDevice.change("update", "Category", new JSONObject().put("uid", category).put("name", "OUTDOORS").put("rank", 9)),
                OtherDevice.change("update", "Product", new JSONObject().put("uid", UUID.randomUUID().toString())
                        .put("name", "Blanket").put("list", list).put("category", category).put("state", "IN_LIST")
                        .put("quantity", 1).put("defaultQuantity", 1).put("unit", "pcs").put("rank", 1)));
        // Each invitee gets its own invite event, which carries the address and, as a second
        // argument, the list object.
        for (String invitee : invitees) {
            owner.emit("invite", new JSONObject().put("email", invitee), picnic);
        }
        return list;
    }

    /** The invitation's row in the notifications dialog, opened from HOME once the invitation is there. */
    private static View invitation(MainActivity main, String from) {
        TextView badge = main.findViewById(R.id.product_lists_layout).findViewById(R.id.notifications_badge);
        // Scrolling to the last row and idling lets the RecyclerView bind the rows at its end. The
        // test expects the invitation there, and withText only finds views that are shown.
        Device.until(() -> "3".contentEquals(badge.getText())); // the two news messages and the invitation
        Device.click(main.findViewById(R.id.product_lists_layout).findViewById(R.id.notifications_button));
        RecyclerView notifications = Views.dialog(main, "NotificationsDialog").findViewById(R.id.notifications);
        notifications.scrollToPosition(notifications.getAdapter().getItemCount() - 1);
        Device.idle();
        // The parent of the message text is the row, which holds the accept and decline buttons.
        return (View) Views.withText(notifications, from + " invites you to the list Picnic").getParent();
    }

    private static String unique(String name) {
        // For example, unique("j38-owner") gives "j38-owner-" followed by a random UUID and
        // "@example.com".
        return name + "-" + UUID.randomUUID() + "@example.com";
    }

}
