package com.garranex.ini.presenters;

/**
 * Entry group presentation
 */
public interface Group {
    /**
     * Whether this group is currently shown.
     */
    boolean isVisible();
    void setVisible(boolean visible);
}
