/*
 * Takes a non-null entity to edit.
 */
package com.garranex.ini.presenters;

import android.support.annotation.NonNull;

public interface Editor<T> {
    void edit(@NonNull T entity);
}
