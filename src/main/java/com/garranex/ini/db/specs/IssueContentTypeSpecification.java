/*
 * Matches issues whose content type equals the given string exactly, and exposes the same test as
 * content_type = value.
 */
package com.garranex.ini.db.specs;

import com.garranex.ini.domain.Issue;

public class IssueContentTypeSpecification extends SimpleFieldEqualsSpecification<Issue, String> {
    private String type;

    public IssueContentTypeSpecification(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return getClass().getName();
    }

    @Override
    public boolean perform(Issue issue) {
        return issue.getContentType().equals(type);
    }

    @Override
    public String getFieldName() {
        return "content_type";
    }

    @Override
    public String getFieldValue() {
        return type;
    }
}
