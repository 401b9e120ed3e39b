/*
 * Factory for the specification matching issues whose actual flag is true.
 */
package com.garranex.ini.db.specs;

public class IssueSpecifications {
    public static IssueActualSpecification actual() {
        return new IssueActualSpecification(true);
    }
}
