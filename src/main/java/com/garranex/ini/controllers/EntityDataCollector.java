/*
 * Returns the entities that match a specification over the given type.
 */
package com.garranex.ini.controllers;

import com.garranex.ini.db.specs.Specification;
import com.garranex.ini.domain.Entity;

import java.util.List;

public interface EntityDataCollector<T> {

    List<Entity> get(Specification<T> specification);

}
