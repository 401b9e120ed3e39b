/*
 * Records one change to an entity for the change table: the action, the entity type, a JSON delta
 * of changed properties and an optional commit uid. The change takes on the uid of the entity it
 * describes through setUid, which also logs that uid in the inherited change collection. After
 * construction, the change is adjusted through fluent with-methods.
 */
package com.garranex.ini.domain;

import android.support.annotation.NonNull;

import com.garranex.ini.db.JsonToStringConverter;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

import org.json.JSONObject;

@DatabaseTable(tableName = "change")
public class Change extends Entity {
    @DatabaseField(canBeNull = false, columnName = "action", defaultValue = "UPDATE")
    private ChangeActions action;

    @DatabaseField(canBeNull = false, columnName = "type", defaultValue = "PRODUCT")
    private EntityTypes type;

    /**
     * Stored as a string through JsonToStringConverter; setDelta replaces the object by reference,
     * without copying it.
     */
    @DatabaseField(canBeNull = false, columnName = "delta", defaultValue = "{}", persisterClass = JsonToStringConverter.class)
    private JSONObject delta = new JSONObject();

    /**
     * Stays null until setCommitUid or withCommitUid assigns one; the column is indexed.
     */
    @DatabaseField(columnName = "commit_uid", index = true)
    private UUID commitUid = null;


    protected Change() {}


    public Change(int id, @NonNull ChangeActions action, @NonNull EntityTypes type, @NonNull UUID uid) {
        super(id);
        setUid(uid);
        setAction(action);
        setType(type);
    }


    /**
     * Leaves the id at UNKNOWN_ID, since the implicit Entity constructor sets no id.
     */
    public Change(@NonNull ChangeActions action, @NonNull Entity entity) {
        setAction(action);
        // The type comes from the entity's simple class name, so a Category gives CATEGORY; a
        // class with no matching constant throws IllegalArgumentException.
        setType(EntityTypes.valueOf(entity));
        setUid(entity.getUid());
    }


    public Change(@NonNull ChangeActions action, @NonNull EntityTypes type, @NonNull UUID uid) {
        this(UNKNOWN_ID, action, type, uid);
    }


    public void setAction(ChangeActions action) {
        this.action = action;
    }


    public void setType(EntityTypes type) {
        this.type = type;
    }


    public ChangeActions getAction() {
        return action;
    }


    public EntityTypes getType() {
        return type;
    }


    public void setDelta(JSONObject delta) {
        this.delta = delta;
    }


    public JSONObject getDelta() {
        return delta;
    }


    public Change withDelta(JSONObject delta) {
        setDelta(delta);
        return this;
    }


    public Change withAction(ChangeActions action) {
        setAction(action);
        return this;
    }


    public void setCommitUid(UUID uid) {
        commitUid = uid;
    }


    public Change withCommitUid(UUID uid) {
        setCommitUid(uid);
        return this;
    }


    @Override
    public String toString() {
        return String.format("#%1$s Change [%2$s] of %3$s with uid %4$s %5$s", getId(), getAction(), getType(), getUid(), getDelta());
    }


    public UUID getCommitUid() {
        return commitUid;
    }
}
