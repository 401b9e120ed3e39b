/*
 * Static factories that match entities by integer id or by uid. The String overload parses the uid
 * first and throws on a malformed string.
 */
package com.garranex.ini.db.specs;

import java.util.UUID;

public class EntitySpecifications {
    public static ByIdSpecification byId(int id) {
        return new ByIdSpecification(id);
    }

    public static ByUidSpecification byUid(UUID uid) {
        return new ByUidSpecification(uid);
    }

    public static ByUidSpecification byUid(String uid) {
        return new ByUidSpecification(UUID.fromString(uid));
    }
}
