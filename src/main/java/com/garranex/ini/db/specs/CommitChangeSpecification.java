/*
 * Matches changes whose commit uid, taken as a string, equals the given one.
 */
package com.garranex.ini.db.specs;

import com.garranex.ini.domain.Change;

public class CommitChangeSpecification implements Specification<Change> {
    private String commitUid;

    public CommitChangeSpecification(String uid) {
        commitUid = uid;
    }

    @Override
    public boolean perform(Change change) {
        // A change with no commit uid gives null and is rejected.
        String s = change.getCommitUid() == null ? null : change.getCommitUid().toString();
        return commitUid.equals(s);
    }
}
