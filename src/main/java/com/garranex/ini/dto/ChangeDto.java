/*
 * One change record: the action name in lower case, an entity type name taken from the delta's
 * class, and the delta itself.
 */
package com.garranex.ini.dto;

import com.garranex.ini.domain.ChangeActions;

public class ChangeDto {
    public ChangeDto(ChangeActions action, EntityDto delta) {
        this.action = action.toString().toLowerCase();
        // Drops "Dto" from the simple class name, so a ProductDto delta gives type "Product";
        // action and delta must be non-null.
        this.type = delta.getClass().getSimpleName().replace("Dto","");
        this.delta = delta;
    }

    public final String action;
    public final String type;

    public EntityDto delta;

    public String toString() {
        return String.format("{action: '%s', type: '%s', delta: %s}", action, type, delta);
    }
}
