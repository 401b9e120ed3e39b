/*
 * Fluent batch of change records with a uid and a date string; each with-method changes this
 * object and returns it for chaining. A random uid is assigned at construction and can be replaced
 * through withUid.
 */
package com.garranex.ini.dto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class ChangeCommit {
    public String uid = UUID.randomUUID().toString();
    private String date;

    public ChangeCommit(){}

    public String getUid() {
        return uid;
    }

    public String getDate() {
        return date;
    }

    public ChangeCommit withDate(String lastSync) {
        this.date = lastSync;
        return this;
    }

    private List<ChangeDto> changes;

    public ChangeCommit withChanges(ChangeDto... items) {
        changes = ensure(changes);
        changes.addAll(Arrays.asList(items));
        return this;
    }

    private <T> List<T> ensure(List<T> list){
        return list == null
                ? new ArrayList<T>()
                : list;
    }

    public List<ChangeDto> getChanges() {
        // When no changes were ever added, this returns a new empty list that is not stored, so
        // adding to it does not change the commit.
        return ensure(changes);
    }

    public ChangeCommit clone() {
        // Copies the uid, date and change list, but the new list holds the same ChangeDto objects.
        return new ChangeCommit()
                .withUid(this.uid)
                .withChanges(getChanges().toArray(new ChangeDto[getChanges().size()]))
                .withDate(this.date);
    }

    public ChangeCommit withUid(String uid) {
        this.uid = uid;
        return this;
    }
}
