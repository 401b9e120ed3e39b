/*
 * Drives the navigation drawer: opens and closes it at the start edge, sends its menu actions to
 * the Controller, and keeps the default-currency spinner in step with ApplicationSettings. The
 * constructor binds the views, creates the header and sync-button presenters on their sub-layouts,
 * fills the spinner from CurrencyProvider and only then listens for selections.
 */
package com.garranex.ini.presenters;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.R;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.domain.Currency;
import com.garranex.ini.services.CurrencyProvider;

import java.util.List;

public class DrawerLayoutPresenter implements AdapterView.OnItemSelectedListener {

    @InjectView(R.id.drawer_header) protected ViewGroup header;
    @InjectView(R.id.sync_layout) protected ViewGroup syncLayout;
    @InjectView(R.id.default_currency) protected Spinner currency;
    private final DrawerLayout layout;
    private final Controller controller;
    private ApplicationSettings settings;

    public DrawerLayoutPresenter(DrawerLayout drawerLayout, CurrencyProvider currencyProvider, ApplicationSettings settings, ObjectFactory factory) {
        this.layout = drawerLayout;
        this.settings = settings;
        this.controller = factory.getController();
        // Injection must come before the lines below, which read header, syncLayout and currency.
        ButterKnife.inject(this, layout);

        // The header presenter is initialised at once, so it shows the account or sync prompt when
        // the drawer is built. Neither sub-presenter is stored here.
        factory.newDrawerHeaderPresenter(header).init();
        factory.newSyncButtonPresenter(syncLayout);

        layout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            public void onDrawerOpened(View drawerView) {
                layout.requestFocus();
            }
        });

        List<Currency> currencies = currencyProvider.getAll();
        currency.setAdapter(factory.newSpinnerAdapter(Currency.class, currencies));
        // The starting position comes from finding the saved default currency in the provider's
        // list with indexOf.
        currency.setSelection(currencies.indexOf(settings.getDefaultCurrency()));
        currency.setOnItemSelectedListener(this);
    }

    /**
     * open, close and isOpen all use Gravity.START, which follows the layout direction, so a
     * right-to-left layout uses the right-hand drawer.
     */
    public void open() {
        layout.openDrawer(Gravity.START);
    }

    public void close() {
        layout.closeDrawer(Gravity.START);
    }

    public boolean isOpen() {
        return layout.isDrawerOpen(Gravity.START);
    }

    /**
     * Each action method only forwards to the controller. The OnClick annotation links it to its
     * view id.
     */
    @OnClick(R.id.act_open_premium)
    public void openPremium() {
        controller.openPremium();
    }

    @OnClick(R.id.act_recommend)
    public void recommend() {
        controller.recommend();
    }

    @OnClick(R.id.act_rate_on_google_play)
    public void rateOnGooglePlay() {
        controller.rateOnGooglePlay();
    }

    @OnClick(R.id.act_send_feedback)
    public void sendFeedback() {
        controller.sendFeedback();
    }

    @OnClick(R.id.act_open_settings)
    public void openSettings() {
        controller.openSettings();
    }

    @OnClick(R.id.act_complain)
    public void complain() {
        controller.complain();
    }

    @OnClick(R.id.act_privacy)
    public void showPrivacy() {
        controller.showPrivacy();
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The cast holds because the spinner's adapter was built for Currency items. The chosen
        // item is saved as the new default.
        settings.setDefaultCurrency((Currency) currency.getSelectedItem());
    }

    /**
     * Clearing the selection leaves the stored default unchanged.
     */
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
