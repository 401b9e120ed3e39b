package com.garranex.ini.db;

import com.garranex.ini.DataProvider;
import com.garranex.ini.domain.Entity;

/**
 * Simple interface to access entities over any data source.
 */
public interface Registry<T extends Entity> extends DataProvider<T>, DataModifier<T> {

}
