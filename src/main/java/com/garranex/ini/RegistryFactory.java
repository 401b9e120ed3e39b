/*
 * Supplies a registry typed to the given entity class.
 */
package com.garranex.ini;

import com.garranex.ini.db.Registry;
import com.garranex.ini.domain.Entity;

public interface RegistryFactory {

    public <T extends Entity> Registry<T> get(Class<T> clazz);

}
