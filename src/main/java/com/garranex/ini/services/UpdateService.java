package com.garranex.ini.services;

import com.garranex.ini.domain.Entity;

/**
 * Applies updates and deletions described by data of type D to entities of type T.
 */
public interface UpdateService<T extends Entity, D> {

    void update(D data);

    void delete(D data);
}
