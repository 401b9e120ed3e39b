/*
 * Contract for writing a Specification into the where clause of an ORMLite statement builder, with
 * an unchecked exception for specifications that cannot be translated.
 */
package com.garranex.ini.db;

import com.garranex.ini.db.specs.Specification;
import com.j256.ormlite.stmt.StatementBuilder;

import java.sql.SQLException;

public interface QueryFactory {

    class SpecificationStatementConvertException extends RuntimeException {
        public SpecificationStatementConvertException(Specification spec) {
            super(String.format("Can't convert %s to ORMLite statement", spec));
        }
    }

    <R extends StatementBuilder> R make(R step, Specification spec) throws SQLException;
}
