/*
 * Matches issues whose actual flag equals the value given at construction, which may be true or
 * false, and exposes the test as actual = value.
 */
package com.garranex.ini.db.specs;

import com.garranex.ini.domain.IssueEntity;

public class IssueActualSpecification extends SimpleFieldEqualsSpecification<IssueEntity, Boolean> {
    private boolean isActual;

    public IssueActualSpecification(boolean isActual) {
        this.isActual = isActual;
    }

    @Override
    public boolean perform(IssueEntity issue) {
        return issue.getActual() == isActual;
    }

    @Override
    public String getFieldName() {
        return "actual";
    }

    @Override
    public Boolean getFieldValue() {
        return isActual;
    }
}
