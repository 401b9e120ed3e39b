/*
 * Computes fractional ranks that place an item among others selected by a Specification and sorted
 * by rank. Each placement loads the sorted items and picks a target position. The item's rank
 * becomes the midpoint between the target and its neighbour, or one GAP beyond the target when
 * there is no neighbour on that side. The rank is only set on the item, never saved here.
 */
package com.garranex.ini.services;

import com.garranex.ini.DataProvider;
import com.garranex.ini.db.sorters.SortByRank;
import com.garranex.ini.db.specs.Specification;
import com.garranex.ini.domain.Rankable;

import java.util.List;

public class RankingService<T extends Rankable> {

    /**
     * Distance used past the first or last rank, where no neighbour exists to average with.
     */
    public static double GAP = 1.0d;

    private final SortByRank sorter;
    private final DataProvider<T> provider;

    /**
     * One snapshot of the sorted items, recording the target and its neighbours at one position.
     */
    private class Bounds {

        private T before;
        private T after;
        private T target;
        private List<T> items;

        public Bounds(int index, Specification<T> spec) {
            items = provider.get(spec, sorter);
            init(index);
        }


        public Bounds(Specification<T> spec) {
            items = provider.get(spec, sorter);
            // Targets the last item, for placing at the end. An empty list gives index -1, so
            // target is null.
            init(items.size()-1);
        }

        public Bounds(Rankable item, Specification<T> spec) {
            items = provider.get(spec, sorter);
            // The item must be in the filtered list, matched with equals. Otherwise the scan runs
            // past the end and get throws IndexOutOfBoundsException.
            int index = 0;
            while (!items.get(index).equals(item)) index++;

            init(index);
        }

        private void init(int index) {
            // An out-of-range index leaves target null, which makes both getters return 0.
            this.target = (index >= 0 && index < items.size()) ? items.get(index) : null;
            this.before = index > 0 ? items.get(index - 1) : null;
            this.after = index < (items.size() - 1) ? items.get(index + 1) : null;
        }

        public double getBefore() {
            if (target == null) return 0;
            // Example: before rank 2 and target 3 give 2.5. With no item before, target 3 gives 3
            // - 1 = 2.
            return before == null ? target.getRank() - GAP : (before.getRank() + target.getRank()) / 2.0d;
        }

        public double getAfter() {
            if (target == null) return 0;
            // Example: target 3 and after 5 give 4. With no item after, target 3 gives 4.
            return after == null ? target.getRank() + GAP : (target.getRank() + after.getRank()) / 2.0d;
        }
    }

    public RankingService(DataProvider<T> provider) {
        this.provider = provider;
        sorter = new SortByRank<>();
    }

    public void placeBefore(T item, Rankable target, Specification<T> filter) {
        item.setRank(new Bounds(target, filter).getBefore());
    }

    public void placeAfter(T item, Rankable target, Specification<T> filter) {
        item.setRank(new Bounds(target, filter).getAfter());
    }

    public void placeToStart(T item, Specification<T> filter) {
        // Index 0 is the first item, so with no item before it this yields that item's rank minus
        // GAP.
        item.setRank(new Bounds(0, filter).getBefore());
    }

    public void placeToEnd(T item, Specification<T> filter) {
        item.setRank(new Bounds(filter).getAfter());
    }
}
