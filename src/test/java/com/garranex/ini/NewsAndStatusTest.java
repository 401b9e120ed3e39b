/*
 * Checks what MainActivity does with the server's answers at start. The first test waits for the
 * notifications badge to count the news, then marks each message read in the dialog and watches
 * the badge count down until it hides and the dialog closes. The second test stores a premium
 * subscription before launch and waits until the status from the server ends it.
 */
package com.garranex.ini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.garranex.ini.presenters.SubscriptionId;

import org.junit.Test;
import org.junit.runner.RunWith;

/** J6, J7 and J41: the server's status and news at start, and reading the news. */
@RunWith(AppTestRunner.class)
public class NewsAndStatusTest {

    @Test
    public void theNewsAtStartShowInTheNotificationsUntilRead() {
        MainActivity main = Device.launch(null).get();
        View home = main.findViewById(R.id.product_lists_layout);
        TextView badge = home.findViewById(R.id.notifications_badge);
        // The badge counts unread news; "2" means both messages arrived.
        Device.until(() -> "2".contentEquals(badge.getText()));
        // The stored news date is set while the news arrive at start, before any message is read.
        assertEquals("2024-02-20T09:00:00.000Z", GlobalFactory.instance().getSettings().getLastNewsDate());

        Device.click(home.findViewById(R.id.notifications_button));
        View dialog = dialog(main).getDialog().getWindow().getDecorView();
        // The read button sits in the same row as the message's title, reached through the title's
        // parent.
        View welcome = (View) Views.withText(dialog, "Welcome").getParent();
        Device.click(welcome.findViewById(R.id.message_read));
        assertEquals("1", badge.getText().toString());
        assertFalse(Device.texts(dialog).contains("Welcome"));

        Device.click(((View) Views.withText(dialog, "New in the market").getParent()).findViewById(R.id.message_read));
        assertEquals(View.GONE, badge.getVisibility());
        // Once the last message is read, the dialog fragment is gone.
        assertNull(dialog(main));
    }

    @Test
    public void theStatusAtStartEndsAPremiumTheServerDidNotGrantAndKeepsItsFigures() {
        ApplicationSettings settings = GlobalFactory.instance().getSettings();
        // The stored expiry is far in the future, so only the server's status can end this
        // premium.
        settings.setPremiumSubscription(SubscriptionId.MONTHLY, "2099-01-01T00:00:00.000Z");

        Device.launch(null);
        Device.until(() -> !settings.hasPremium());
        // Ending premium does not drop the credit figures the same status brought.
        assertEquals(10f, settings.getStatus().creditsPerVideo, 0);
        assertEquals(100f, settings.getStatus().getCreditsForSubscription(SubscriptionId.MONTHLY), 0);
    }

    private static DialogFragment dialog(MainActivity main) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("NotificationsDialog");
    }
}
