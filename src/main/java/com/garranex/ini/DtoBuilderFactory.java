/*
 * Returns a DTO builder for the given entity type.
 */
package com.garranex.ini;

import com.garranex.ini.domain.EntityTypes;

public interface DtoBuilderFactory {

    DtoBuilder newDtoBuilder(EntityTypes type);
}
