package com.garranex.ini.domain;

/**
 * The product list edit dialog use cases.
 */
public enum ProductListEditDialogAction {
    /**
     * Adding a new product list use case.
     */
    ADD,

    /**
     * Copying a existing product list to new use case.
     */
    COPY,

    /**
     * Editing a existing product list use case.
     */
    EDIT
}
