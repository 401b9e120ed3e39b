/*
 * Opens the ini SQLite database through ORMLite: it builds the schema and seed data on first run,
 * and moves older databases forward one version at a time. The constructor builds the ordered list
 * of migration steps and prepares each one. onCreate creates the five entity tables and loads
 * product lists from raw resources through an EntityInstaller. onUpgrade runs the steps between
 * the stored version and the current version against the open database.
 */
package com.garranex.ini.db;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garranex.ini.PlainTextProductLoader;
import com.garranex.ini.RawResourceListsLoader;
import com.garranex.ini.RegistryFactory;
import com.garranex.ini.db.migrations.Migration_10_11;
import com.garranex.ini.db.migrations.Migration_11_12;
import com.garranex.ini.db.migrations.Migration_12_13;
import com.garranex.ini.db.migrations.Migration_13_14;
import com.garranex.ini.db.migrations.Migration_14_15;
import com.garranex.ini.db.migrations.Migration_15_16;
import com.garranex.ini.db.migrations.Migration_16_17;
import com.garranex.ini.db.migrations.Migration_17_18;
import com.garranex.ini.db.migrations.Migration_18_19;
import com.garranex.ini.db.migrations.Migration_19_20;
import com.garranex.ini.db.migrations.Migration_1_2;
import com.garranex.ini.db.migrations.Migration_20_21;
import com.garranex.ini.db.migrations.Migration_21_22;
import com.garranex.ini.db.migrations.Migration_22_23;
import com.garranex.ini.db.migrations.Migration_23_24;
import com.garranex.ini.db.migrations.Migration_24_25;
import com.garranex.ini.db.migrations.Migration_25_26;
import com.garranex.ini.db.migrations.Migration_26_27;
import com.garranex.ini.db.migrations.Migration_27_28;
import com.garranex.ini.db.migrations.Migration_28_29;
import com.garranex.ini.db.migrations.Migration_2_3;
import com.garranex.ini.db.migrations.Migration_3_4;
import com.garranex.ini.db.migrations.Migration_4_5;
import com.garranex.ini.db.migrations.Migration_5_6;
import com.garranex.ini.db.migrations.Migration_6_7;
import com.garranex.ini.db.migrations.Migration_7_8;
import com.garranex.ini.db.migrations.Migration_8_9;
import com.garranex.ini.db.migrations.Migration_9_10;
import com.garranex.ini.domain.Category;
import com.garranex.ini.domain.Change;
import com.garranex.ini.domain.Entity;
import com.garranex.ini.domain.Issue;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductList;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

public class ORMLiteDbHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "ini";
    /**
     * Current schema version. It must equal the number of migration steps plus one, because the
     * constructor prepares VERSION - 1 entries and onUpgrade indexes the list by version.
     */
    private static final int VERSION = 29;
    private static final String TAG = "DB";
    private final Resources res;
    /**
     * Index i holds the step from version i + 1 to version i + 2, so list order is what ties each
     * migration to its version. Arrays.asList makes the list fixed-size.
     */
    private final List<Migration> migrations;

    public ORMLiteDbHelper(Context context) {

        super(context, DATABASE_NAME, null, VERSION);
        res = context.getResources();
        migrations = Arrays.asList(
                new Migration_1_2(context),
                new Migration_2_3(context),
                new Migration_3_4(context),
                new Migration_4_5(context),
                new Migration_5_6(context),
                new Migration_6_7(context),
                new Migration_7_8(context),
                new Migration_8_9(context),
                new Migration_9_10(context),
                new Migration_10_11(context),
                new Migration_11_12(context),
                new Migration_12_13(context),
                new Migration_13_14(context),
                new Migration_14_15(context),
                new Migration_15_16(context),
                new Migration_16_17(context),
                new Migration_17_18(context),
                new Migration_18_19(context),
                new Migration_19_20(context),
                new Migration_20_21(context),
                new Migration_21_22(context),
                new Migration_22_23(context),
                new Migration_23_24(context),
                new Migration_24_25(context),
                new Migration_25_26(context),
                new Migration_26_27(context),
                new Migration_27_28(context),
                new Migration_28_29(context)
        );

        // Prepares every step: indices 0 to 27 for VERSION 29. If VERSION is raised without
        // appending a step, get throws IndexOutOfBoundsException here, during construction.
        for (int i = 0; i < VERSION - 1; i++)
            migrations.get(i).prepare();
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // onCreate runs only when no database exists yet, so these tables must already match the
        // version-29 schema. Migrations are not applied to a freshly created database.
        try {
            Log.d(TAG, "DB create");
            TableUtils.createTable(connectionSource, ProductList.class);
            TableUtils.createTable(connectionSource, Product.class);
            TableUtils.createTable(connectionSource, Category.class);
            TableUtils.createTable(connectionSource, Change.class);
            TableUtils.createTable(connectionSource, Issue.class);

            // Hands out DaoRegistry instances backed by this helper, so the installer writes seed
            // entities into the tables just created.
            RegistryFactory registryFactory = new RegistryFactory() {
                @Override
                public <T extends Entity> Registry<T> get(Class<T> type) {
                    return new DaoRegistry<>(type, ORMLiteDbHelper.this, null, false);
                }
            };

            // Seed data is product lists read from raw resources with the plain-text product
            // loader and installed as entities. This must run after every createTable call,
            // because it writes into those tables.
            new EntityInstaller(registryFactory).install(
                    new RawResourceListsLoader(
                            res, new PlainTextProductLoader()).load());
            Log.d(TAG, "DB created");
        } catch (SQLException ex) {
            Log.e(TAG, "Can't create database", ex);
            // Rethrown unchecked because onCreate cannot declare SQLException, so opening the
            // database fails instead of carrying on with missing tables or seed data.
            throw new RuntimeException(ex);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        Log.d(TAG, "DB upgrade");
        // Maps versions to list indices. Upgrading from 26 to 29 runs v = 25, 26 and 27, which are
        // Migration_26_27, Migration_27_28 and Migration_28_29, in that order. Each step receives
        // the raw SQLiteDatabase.
        for (int v = oldVersion - 1; v < newVersion - 1; v++)
            migrations.get(v).perform(database);
        Log.d(TAG, "DB upgraded");
    }
}
