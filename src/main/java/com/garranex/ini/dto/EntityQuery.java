/*
 * Base query whose type is the class's simple name without "Dto", so ProductDto gives "Product".
 */
package com.garranex.ini.dto;

public abstract class EntityQuery implements Query {
    private final String type;

    protected EntityQuery(Class type) {
        this.type = type.getSimpleName().replace("Dto", "");
    }

    public String getType() {
        return type;
    }
}
