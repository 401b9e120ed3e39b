/*
 * Presents the content objects held inside Issue records as a registry of IssueEntity. get runs
 * the query on the Issue registry and unwraps each result with getContent. save and delete first
 * look up the Issue with the same uid: save wraps new content in a fresh Issue or stores the found
 * Issue with its content replaced, while delete removes the found Issue and does nothing when none
 * matches.
 */
package com.garranex.ini.db;

import android.support.annotation.NonNull;

import com.garranex.ini.db.sorters.Sorter;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.EntitySpecifications;
import com.garranex.ini.db.specs.Specification;
import com.garranex.ini.domain.Issue;
import com.garranex.ini.domain.IssueEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Оборачивает запросы к таблице Issue, возвращая контент (неперсистентную часть Entity).
 */
public class IssueContentRegistryDecorator implements Registry<IssueEntity>
{
    private Registry<Issue> original;

    public IssueContentRegistryDecorator(Registry<Issue> original) {
        this.original = original;
    }

    @Override
    public List<IssueEntity> get(Specification spec, Sorter sorter) {
        // The spec and sorter are passed through raw, so they are applied to Issue records, not to
        // their content.
        List<Issue> issues = original.get(spec, sorter);
        List<IssueEntity> res = new ArrayList<>();
        for (Issue issue : issues)
            res.add(issue.getContent());
        return res;
    }

    private Issue findBy(IssueEntity entity) {
        List<Issue> issues = original.get(EntitySpecifications.byUid(entity.getUid()), Sorters.unsorted());
        // When several Issues share a uid, only the first returned is used.
        return issues.isEmpty() ? null : issues.get(0);
    }

    @Override
    public void save(@NonNull IssueEntity entity) {
        Issue issue = findBy(entity);

        if (issue == null) {
            original.save(new Issue(entity));
        } else {
            original.save(issue.withContent(entity));
        }
    }

    @Override
    public void delete(@NonNull IssueEntity entity) {
        Issue issue = findBy(entity);

        if (issue != null) {
            original.delete(issue);
        }
    }
}
