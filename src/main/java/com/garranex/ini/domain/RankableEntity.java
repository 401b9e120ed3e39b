package com.garranex.ini.domain;

import com.j256.ormlite.field.DatabaseField;

/**
 * Ranked entities.
 * Entites which can be used in ranked lists.
 */
public class RankableEntity extends Entity implements Rankable {

    /**
     * Used by the OrmLite constructors of subclasses. The rank keeps its default of 0.
     */
    public RankableEntity() {
        // Empty constructor
    }

    public RankableEntity(int id) {
        super(id);
    }

    /**
     * Default rank value for entities.
     */
    public static final double DEFAULT_RANK = 0;

    /**
     * Entity ranking number.
     */
    @DatabaseField(canBeNull = false, columnName = "rank", defaultValue = "0")
    private double rank = DEFAULT_RANK;

    /**
     * {@inheritDoc}
     * @return {@inheritDoc}
     */
    @Override
    public double getRank() {
        return rank;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setRank(double r) {
        rank = r;
        // Recorded in changes under "rank". The withRank methods of subclasses go through here.
        changes.put("rank", getRank());
    }
}
