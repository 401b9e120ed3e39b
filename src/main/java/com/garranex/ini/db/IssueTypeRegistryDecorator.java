/*
 * Exposes the contents of one type of Issue as a typed registry. get loads every Issue whose
 * content type matches the simple name of type, refills the given in-memory cache with their
 * contents and answers the query from that cache, so filtering and sorting run in memory on each
 * call. save and delete find the Issue by uid and then update, create or remove it in the Issue
 * registry; this class rewrites the cache only in get.
 */
package com.garranex.ini.db;

import android.support.annotation.NonNull;

import com.garranex.ini.db.sorters.Sorter;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.EntitySpecifications;
import com.garranex.ini.db.specs.IssueContentTypeSpecification;
import com.garranex.ini.db.specs.Specification;
import com.garranex.ini.domain.Entity;
import com.garranex.ini.domain.Issue;
import com.garranex.ini.domain.IssueEntity;

import java.util.List;

/**
 * Позволяет выбирать данные из таблицы Issue, но учитывает только тот тип контента,
 * который указан в параметре type.
 */
public class IssueTypeRegistryDecorator<T extends IssueEntity> implements Registry<T>
{
    private Registry<Issue> original;
    private InMemoryRegistry<T> cache;
    private Class<T> type;

    public IssueTypeRegistryDecorator(Registry<Issue> original, InMemoryRegistry<T> cache, Class<T> type) {
        this.original = original;
        this.cache = cache;
        this.type = type;
    }

    @Override
    public List<T> get(Specification<T> spec, Sorter<T> sorter) {
        List<Issue> issues = original.get(new IssueContentTypeSpecification(type.getSimpleName()), Sorters.<Issue>unsorted());

        // Cleared first so contents from an earlier call or from since-removed Issues do not
        // linger; cache.save also drops earlier entries sharing an id.
        cache.clear();
        for (Issue issue : issues)
            cache.save((T)issue.getContent());

        return cache.get(spec, sorter);
    }

    private Issue findBy(Entity entity) {
        List<Issue> issues = original.get(EntitySpecifications.byUid(entity.getUid()), Sorters.unsorted());
        return issues.isEmpty() ? null : issues.get(0);
    }

    @Override
    public void save(@NonNull T entity) {
        Issue issue = findBy(entity);

        if (issue == null) {
            original.save(new Issue(entity));
        } else {
            original.save(issue.withContent(entity));
        }
    }

    @Override
    public void delete(@NonNull T entity) {
        Issue issue = findBy(entity);

        if (issue != null) {
            original.delete(issue);
        }
    }
}
