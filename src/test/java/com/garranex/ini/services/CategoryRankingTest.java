/*
 * Checks the ranks RankingService gives a category placed at either end or beside another, over an
 * in-memory registry of A (rank 1), B (2) and C (4).
 */
package com.garranex.ini.services;

import static org.junit.Assert.assertEquals;

import com.garranex.ini.db.InMemoryRegistry;
import com.garranex.ini.db.specs.AllSpecification;
import com.garranex.ini.domain.Category;

import java.util.Arrays;

import org.junit.Test;

/** The ranks that adding (J33) and dragging (J35) give a category: fractions between neighbours, a gap at the ends. */
public class CategoryRankingTest {

    private final Category a = new Category(1, "A").withRank(1), b = new Category(2, "B").withRank(2), c = new Category(3, "C").withRank(4);
    private final AllSpecification<Category> all = new AllSpecification<>();

    @Test
    public void theEndsAreOneGapBeyondTheFirstAndTheLast() {
        // The ends are one step beyond the others: last 4 + 1 = 5 and first 1 − 1 = 0. placeAfter
        // the last and placeBefore the first give the same values.
        RankingService<Category> ranking = new RankingService<>(new InMemoryRegistry<>(Arrays.asList(a, b, c)));
        Category added = new Category("D");

        ranking.placeToEnd(added, all);
        assertEquals(5.0, added.getRank(), 0);
        ranking.placeToStart(added, all);
        assertEquals(0.0, added.getRank(), 0);
        ranking.placeAfter(added, c, all);
        assertEquals(5.0, added.getRank(), 0);
        ranking.placeBefore(added, a, all);
        assertEquals(0.0, added.getRank(), 0);

        // In an empty registry the category gets rank 0.
        new RankingService<>(new InMemoryRegistry<Category>()).placeToEnd(added, all);
        assertEquals(0.0, added.getRank(), 0);
    }

    @Test
    public void betweenTwoNeighboursTheRankIsTheirMidpoint() {
        // Neighbours go by rank, not by registry order. A after B lands between B (2) and C (4) at
        // 3. C before A (now 3) then lands between B (2) and A at 2.5.
        RankingService<Category> ranking = new RankingService<>(new InMemoryRegistry<>(Arrays.asList(c, a, b)));

        ranking.placeAfter(a, b, all);
        assertEquals(3.0, a.getRank(), 0);
        ranking.placeBefore(c, a, all);
        assertEquals(2.5, c.getRank(), 0);
    }
}
