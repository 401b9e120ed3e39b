/*
 * Callback that receives an IssueAction with the issue entities it affects.
 */
package com.garranex.ini.controllers;

import com.garranex.ini.domain.IssueEntity;

public interface IssueChangeListener {
    void onIssueChange(IssueAction action, IssueEntity... issues);
}
