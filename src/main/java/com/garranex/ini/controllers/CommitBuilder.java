/*
 * Collects entity updates and recorded changes into one change commit. Each input becomes a change
 * object built by a type-specific builder and keyed by its id string. A later entry for the same
 * id replaces the earlier one but keeps the first insertion position. build copies the collected
 * changes and the optional date into a new commit.
 */
package com.garranex.ini.controllers;

import com.garranex.ini.DtoBuilderFactory;
import com.garranex.ini.domain.Change;
import com.garranex.ini.domain.ChangeActions;
import com.garranex.ini.domain.Entity;
import com.garranex.ini.domain.EntityTypes;
import com.garranex.ini.dto.ChangeCommit;
import com.garranex.ini.dto.ChangeDto;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommitBuilder {

    private final Map<String, ChangeDto> changes = new LinkedHashMap<>();

    private DtoBuilderFactory dtoFactory;

    private String date;

    public CommitBuilder(DtoBuilderFactory dtoFactory) {
        this.dtoFactory = dtoFactory;
    }

    public CommitBuilder update(Iterable<Entity> objects) {
        if (objects != null) {
            // Entities are always sent as UPDATE with their full state, whereas append uses each
            // change's own action and JSON delta.
            for (Entity o: objects) this.changes.put(o.getUid().toString(),
                new ChangeDto(
                    ChangeActions.UPDATE,
                    dtoFactory.newDtoBuilder(EntityTypes.valueOf(o))
                        .build(o.getUid())
                        .fromEntity(o)
                        .get()
                )
            );
        }
        return this;
    }

    public CommitBuilder append(Iterable<Change> items) {
        if (items != null) {
            for (Change c: items) this.changes.put(c.getUid().toString(),
                new ChangeDto(
                    c.getAction(),
                    dtoFactory.newDtoBuilder(c.getType())
                        .build(c.getUid())
                        .fromJson(c.getDelta())
                        .get()
                )
            );
        }
        return this;
    }

    public CommitBuilder withDate(String date) {
        this.date = date;
        return this;
    }

    public ChangeCommit build() {
        ChangeCommit commit = new ChangeCommit();
        // An empty builder yields a commit with no changes set, rather than an empty array.
        if (!this.changes.isEmpty())
            commit.withChanges(this.changes.values().toArray(new ChangeDto[this.changes.size()]));
        if (this.date != null) commit.withDate(this.date);
        return commit;
    }

}
