/*
 * Translates a Specification tree into the where clause of an ORMLite query, update or delete
 * builder. make picks a build strategy for the root spec. The And and Or strategies recurse by
 * converting each child spec through toStrategy and writing into the same shared Where, so the
 * whole tree becomes one clause. If nothing ends up in the Where, make removes it, so the
 * statement matches every row.
 */
package com.garranex.ini.db;

import com.garranex.ini.db.specs.AllSpecification;
import com.garranex.ini.db.specs.AndSpecification;
import com.garranex.ini.db.specs.FieldEqualsSpecification;
import com.garranex.ini.db.specs.FieldLikeSpecification;
import com.garranex.ini.db.specs.FieldMatchesSpecification;
import com.garranex.ini.db.specs.JoinedFieldEqualsSpecification;
import com.garranex.ini.db.specs.OrSpecification;
import com.garranex.ini.db.specs.Specification;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ORMLiteQueryFactory implements QueryFactory {
    /**
     * Supplies the DAOs for joined entity types.
     */
    private final OrmLiteSqliteOpenHelper helper;

    public ORMLiteQueryFactory(OrmLiteSqliteOpenHelper helper) {

        this.helper = helper;
    }

    private class FieldMatchesQuery implements QueryBuildStrategy {
        private final String name;
        private final List values = new ArrayList();

        protected FieldMatchesQuery(String name, Object... values) {

            this.name = name;
            this.values.addAll(Arrays.asList(values));
        }

        public FieldMatchesQuery(FieldMatchesSpecification spec) {
            this(spec.getFieldName(), spec.getFieldValues());
        }

        /**
         * Chains equality tests with OR: values a, b, c produce name = a OR name = b OR name = c.
         * With no values nothing is added, so a Where that was empty stays empty.
         */
        public void build(StatementBuilder builder, Where where) throws SQLException {
            if (values.isEmpty())
                return;

            where.eq(name, values.get(0));

            for (int i = 1; i < values.size(); i++) {
                where.or().eq(name, values.get(i));
            }
        }
    }

    /**
     * Single-value case of FieldMatchesQuery: the one value becomes the whole list, which yields a
     * plain name = value.
     */
    private class FieldEqualsQuery extends FieldMatchesQuery {

        public FieldEqualsQuery(FieldEqualsSpecification spec) {
            super(spec.getFieldName(), spec.getFieldValue());
        }
    }

    private class FieldLikeQuery implements QueryBuildStrategy {

        private final String name;
        private final String value;

        protected FieldLikeQuery(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public FieldLikeQuery(FieldLikeSpecification spec) {
            this(spec.getFieldName(), spec.getFieldValue());
        }

        @Override
        public void build(StatementBuilder builder, Where where) throws SQLException {
            // A null pattern adds no clause, so the spec places no restriction.
            if (value == null)
                return;

            where.like(name, value);
        }
    }

    private class JoinedFieldEqualsQuery implements QueryBuildStrategy {
        private JoinedFieldEqualsSpecification spec;

        public JoinedFieldEqualsQuery(JoinedFieldEqualsSpecification spec) {
            this.spec = spec;
        }

        @Override
        public void build(StatementBuilder step, Where where) throws SQLException {
            // Subquery over the joining entity's table, built from that entity's DAO.
            QueryBuilder builder = helper.getDao(spec.getJoiningEntityType()).queryBuilder();

            // Only a QueryBuilder can join, and it combines the other table's where clause through
            // joinOr. Other builders, such as update or delete, get an EXISTS subquery instead.
            // That subquery also compares the inner joined field with the outer joined field to
            // tie the two tables together.
            if (step instanceof QueryBuilder) {
                builder.where().eq(spec.getFieldName(), spec.getFieldValue());
                ((QueryBuilder) step).joinOr(builder);
            } else {
                builder.where().eq(spec.getFieldName(), spec.getFieldValue()).and()
                        .eq(spec.getInnerJoinedField(), spec.getOuterJoinedField());
                where.exists(builder);
            }
        }
    }

    /**
     * When a spec is an instance of several listed types, the first match wins, so
     * JoinedFieldEquals is tried before FieldEquals and FieldEquals before FieldMatches. Unknown
     * types yield null, which make turns into an exception.
     */
    private QueryBuildStrategy toStrategy(Specification spec) {
        if (spec instanceof AllSpecification)
            return new AllQuery();
        else if (spec instanceof OrSpecification)
            return new OrQuery(((OrSpecification) spec).toArray());
        else if (spec instanceof AndSpecification)
            return new AndQuery(((AndSpecification) spec).toArray());
        else if (spec instanceof JoinedFieldEqualsSpecification)
            return new JoinedFieldEqualsQuery((JoinedFieldEqualsSpecification) spec);
        else if (spec instanceof FieldEqualsSpecification)
            return new FieldEqualsQuery((FieldEqualsSpecification) spec);
        else if (spec instanceof FieldMatchesSpecification)
            return new FieldMatchesQuery((FieldMatchesSpecification) spec);
        else if (spec instanceof FieldLikeSpecification)
            return new FieldLikeQuery((FieldLikeSpecification) spec);

        return null;
    }

    /**
     * Detects a Where that has no clauses yet by the text ORMLite's toString gives for that state.
     */
    private static boolean isEmpty(Where where) {
        return where.toString().equals("empty where clause");
    }

    private class AndQuery implements QueryBuildStrategy {

        private final List<Specification> specs;

        public AndQuery(Specification... specs) {
            this.specs = Arrays.asList(specs);
        }

        @Override
        public void build(StatementBuilder builder, Where where)
                throws SQLException {

            if (specs.isEmpty())
                return;

            toStrategy(specs.get(0)).build(builder, where);

            // and() is inserted only once an earlier child has added a clause, so children that
            // add nothing, such as AllQuery, leave no trace. For [All, a = 1, b like x] the result
            // is a = 1 AND b like x, with no leading AND.
            for (int i = 1; i < specs.size(); i++) {
                toStrategy(specs.get(i))
                        .build(builder, isEmpty(where) ? where : where.and());
            }
        }
    }

    private class OrQuery implements QueryBuildStrategy {

        private final List<Specification> specs;

        public OrQuery(Specification... specs) {
            this.specs = Arrays.asList(specs);
        }

        @Override
        public void build(StatementBuilder builder, Where where)
                throws SQLException {

            if (specs.isEmpty())
                return;

            toStrategy(specs.get(0)).build(builder, where);

            for (int i = 1; i < specs.size(); i++) {
                // Same joining rule as AndQuery, but with or(), so no OR is written before the
                // first real clause.
                toStrategy(specs.get(i)).build(builder, isEmpty(where) ? where : where.or());
            }
        }
    }

    /**
     * Matches everything by adding no clause.
     */
    private class AllQuery implements QueryBuildStrategy {
        @Override
        public void build(StatementBuilder step, Where where) throws SQLException {
        }
    }

    @Override
    public <R extends StatementBuilder> R make(R builder, Specification spec) throws SQLException {
        QueryBuildStrategy strategy = toStrategy(spec);
        // Unsupported specification types raise an exception instead of matching all rows.
        if (strategy == null)
            throw new SpecificationStatementConvertException(spec);

        Where where = builder.where();
        strategy.build(builder, where);

        // Without a clause the builder would still carry an empty Where; clearing it leaves the
        // statement unfiltered.
        if (isEmpty(where)) {
            builder.setWhere(null);
        }

        return builder;
    }

    private interface QueryBuildStrategy {
        void build(StatementBuilder step, Where where) throws SQLException;
    }
}
