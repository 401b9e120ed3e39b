/*
 * Checks the drawer's actions by reading the intent each one starts, not by what a real app does
 * with it. Each test launches MainActivity once, opens the drawer, taps an item by its visible
 * text, and takes the next started activity from Robolectric's shadow. Beforehand,
 * Device.installApp registers an activity that matches the intent; without one, as the feedback
 * test without a mail app shows, no activity starts and a toast is shown. The last test picks EUR
 * in the drawer's spinner, then checks that the stored setting and a product's quantity dialog
 * both use it.
 */
package com.garranex.ini;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Spinner;

import com.garranex.ini.domain.Currency;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** J51-J56: the drawer's actions, read as the app that receives each one would get it, and its currency spinner. */
@RunWith(AppTestRunner.class)
public class DrawerActionsTest {

    /**
     * Null until openDrawer first runs; JUnit makes a new test object per test, so each test
     * launches its own activity.
     */
    private MainActivity main;

    @Test
    public void recommendSharesTheTextThroughTheChooser() {
        // The chooser intent only starts if some activity resolves ACTION_CHOOSER, so one is
        // registered under package "android".
        Device.installApp("android", Intent.ACTION_CHOOSER, null, null);
        Intent chooser = tap("Recommend to a friend");

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Recommend the app", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the actual ACTION_SEND intent as EXTRA_INTENT, which carries the type
        // and text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(main.getString(R.string.msg_recommend_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedbackAndComplaintGoToAnEmailAppWithTheDeviceSignature() {
        Device.installApp("mail", Intent.ACTION_SENDTO, "mailto", null);
        // The OS part of the signature is built from Build, so it matches whatever the test
        // runtime reports.
        String signature = "--\nApp version: 6.2.5\nAndroid: " + Build.VERSION.SDK_INT + "\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL;

        Intent feedback = tap("Send feedback");
        // The intent's data is a bare "mailto:"; the recipient travels in EXTRA_EMAIL.
        assertEquals("mailto:", feedback.getDataString());
        assertArrayEquals(new String[] {"feedback@example.com"}, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hello! Here is what I think of the app:\n\n" + signature, feedback.getStringExtra(Intent.EXTRA_TEXT));

        Intent complaint = tap("Report a problem");
        assertEquals("Problem report", complaint.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the end of the problem report's body is checked: the signature after a blank line.
        assertTrue(complaint.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n\n" + signature));
    }

    @Test
    public void withoutAnEmailAppFeedbackShowsAToast() {
        // No activity matches mailto here, so nothing starts and tap returns null.
        assertNull(tap("Send feedback"));
        assertEquals("No app on this device can send e-mail", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensThePlayStorePage() {
        Device.installApp("store", Intent.ACTION_VIEW, "market", null);
        assertEquals("market://details?id=com.garranex.ini", tap("Rate on Google Play").getDataString());
    }

    @Test
    public void privacyOpensThePolicyPage() {
        Device.installApp("browser", Intent.ACTION_VIEW, "https", null);
        Intent page = tap("Privacy policy");
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.app.example/privacy", page.getDataString());
    }

    @Test
    public void settingsOpenTheSystemAppDetails() {
        Device.installApp("settings", "android.settings.APPLICATION_DETAILS_SETTINGS", "package", null);
        Intent settings = tap("Settings");
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.garranex.ini", settings.getDataString());
    }

    @Test
    public void theDefaultCurrencyPickedInTheDrawerIsOfferedByTheQuantityDialog() {
        openDrawer();
        Spinner currencies = main.findViewById(R.id.default_currency);
        // Every entry is scanned and EUR selected if present; if it is missing, the selection
        // stays and the assertion below fails.
        for (int i = 0; i < currencies.getCount(); i++) {
            if (((Currency) currencies.getItemAtPosition(i)).code.equals("EUR")) {
                currencies.setSelection(i);
            }
        }
        // Idling lets the spinner's selection callback run before the stored setting is read.
        Device.idle();
        assertEquals("EUR", GlobalFactory.instance().getSettings().getDefaultCurrency().code);

        // Back closes the drawer so the list tile underneath can be tapped.
        main.onBackPressed();
        Device.openList(main, "Weekly groceries");
        // Finds the "Apples" text in the list page, then climbs to its row to reach that row's
        // quantity control.
        View apples = Views.ancestorWithId(Views.withText(main.findViewById(R.id.list), "Apples"), R.id.product_layout);
        Device.click(apples.findViewById(R.id.product_quantity_layout));
        // The dialog is looked up by its fragment tag; its window's decor view holds the currency
        // spinner.
        View dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ProductQuantityEditDialog"))
                .getDialog().getWindow().getDecorView();
        assertEquals("EUR", ((Currency) ((Spinner) dialog.findViewById(R.id.product_amount_currency)).getSelectedItem()).code);
        // The spinner shows the currency as symbol and code, here "€ (EUR)".
        assertTrue(Device.texts(dialog).contains("€ (EUR)"));
    }

    private void openDrawer() {
        // The activity is launched only once per test, so later taps reuse it.
        if (main == null) {
            main = Device.launch(null).get();
        }
        Device.click(main.findViewById(R.id.menu_button_layout));
        // The drawer slides in as frames are drawn, which Robolectric doesn't do by itself.
        Device.drawFrames(main);
    }

    /** Taps the drawer item with this text; returns the intent that left the app, if any. */
    private Intent tap(String item) {
        // The drawer is opened again before each tap, so one test can tap several items in turn.
        openDrawer();
        Device.click(Views.withText(main.findViewById(R.id.drawer_layout), item));
        // Null when the tap started no activity.
        return shadowOf(main).getNextStartedActivity();
    }

}
