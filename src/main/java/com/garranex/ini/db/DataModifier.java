/*
 * Write side of a store: persists or removes a single non-null entity.
 */
package com.garranex.ini.db;

import android.support.annotation.NonNull;

public interface DataModifier<T>
{
    void save(@NonNull T entity);
    void delete(@NonNull T entity);
}
