/*
 * Kinds of issue change that are passed to IssueChangeListener.
 */
package com.garranex.ini.controllers;

public enum IssueAction {
    EDITED,
    REMOTE_CHANGE;
}
