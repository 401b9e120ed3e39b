package com.garranex.ini.domain;

/**
 * Ranked entities.
 * Entites which can be used in ranked lists.
 */
public interface Rankable extends Identified {

    /**
     * Get entity ranking number.
     * @return Rank.
     */
    public double getRank();

    /**
     * Set entity ranking number.
     */
    public void setRank(double rank);
}
