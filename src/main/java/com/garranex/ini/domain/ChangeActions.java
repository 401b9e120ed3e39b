package com.garranex.ini.domain;

/**
 * Действие, которое было произведено с сущностью,
 * и было зафиксировано.
 *
 * @see Change
 * @see Entity
 */
public enum ChangeActions {
    /**
     * UPDATE is also the column default for Change.action.
     */
    UPDATE,
    DELETE
}
