package com.garranex.ini.domain;

import java.util.Locale;

/**
 * Типы сущностей, которые можно редактировать в приложении.
 */
public enum EntityTypes {
    PRODUCTLIST,
    CATEGORY,
    PRODUCT,
    INVITATION,
    MESSAGE;


    /**
     * Соотносит Entity с соответствующим значением перечисления
     * по имени её класса
     *
     * @param entity Entity, которое нужно соотнести со значением енама
     *
     * @return Соответствующее значение EntityTypes
     */
    public static EntityTypes valueOf(Entity entity) {
        // The upper-cased simple class name must match a constant exactly, for example ProductList
        // gives PRODUCTLIST. Any other class throws IllegalArgumentException.
        return named(entity.getClass().getSimpleName());
    }

    /**
     * The constant for a type name in any case, for example "Product" gives PRODUCT, in any locale.
     * Any other name throws IllegalArgumentException.
     */
    public static EntityTypes named(String name) {
        return EntityTypes.valueOf(name.toUpperCase(Locale.ENGLISH));
    }
}
