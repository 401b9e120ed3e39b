/*
 * Stores a ChangeCommit as separate Change records in the change registry. save turns each
 * ChangeDto into a Change, serializes its delta to JSON with the serializer for EntityDto, and
 * tags it with the commit's uid.
 */
package com.garranex.ini.db.specs;

import android.support.annotation.NonNull;

import com.garranex.ini.JsonSerializerFactory;
import com.garranex.ini.db.Registry;
import com.garranex.ini.domain.Change;
import com.garranex.ini.domain.ChangeActions;
import com.garranex.ini.domain.EntityTypes;
import com.garranex.ini.dto.ChangeCommit;
import com.garranex.ini.dto.ChangeDto;
import com.garranex.ini.dto.EntityDto;

import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

public class CommitRegistry {
    private Registry<Change> changeRegistry;
    private JsonSerializerFactory serializerFactory;

    public CommitRegistry(Registry<Change> changeRegistry, JsonSerializerFactory serializerFactory) {
        this.changeRegistry = changeRegistry;
        this.serializerFactory = serializerFactory;
    }

    public ChangeCommit get(@NonNull UUID uid) {
        return null;
    }

    public void save(@NonNull ChangeCommit commit) {
        for (ChangeDto dto : commit.getChanges()) {
            JSONObject delta = serializerFactory.getSerializer(EntityDto.class)
                    .toJson(dto.delta);

            // The action is upper-cased with the English locale, so lower-case action names still
            // match a ChangeActions constant and the result does not depend on the device locale.
            // An unknown name makes valueOf throw. The entity uid comes from the delta, and a
            // malformed uid makes UUID.fromString throw. Changes saved earlier in the loop stay
            // saved when that happens.
            Change change = new Change(ChangeActions.valueOf(dto.action.toUpperCase(Locale.ENGLISH)),
                    EntityTypes.named(dto.type),
                    UUID.fromString(dto.delta.uid))
                    .withDelta(delta)
                    .withCommitUid(UUID.fromString(commit.getUid()));

            changeRegistry.save(change);
        }
    }

    public void delete(@NonNull UUID uid) {
    }
}
