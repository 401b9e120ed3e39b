package com.garranex.ini.domain;

/**
 * Products statistics.
 */
public class ProductsStats {
    /**
     * Total count of products.
     */
    public final long totalCount;

    /**
     * Total count of products in state {@see ProductStates#IN_LIST}.
     */
    public final long inListCount;

    /**
     * Total count of products in state {@see ProductStates#IN_CART}.
     */
    public final long inCartCount;

    /**
     * Total count of products in state {@see ProductStates#PENDING}.
     */
    private final long pendingCount;

    private ProductsStats() {
        // All counts are zero, so pendingCount is zero as well.
        this(0l, 0l, 0l);
    }

    public ProductsStats(long totalCount, long inListCount, long inCartCount) {
        this.totalCount = totalCount;
        this.inListCount = inListCount;
        this.inCartCount = inCartCount;
        // Pending is derived, not stored separately. For example, 10 total with 4 in list and 3 in
        // cart gives 3 pending. There is no check, so counts above the total make it negative.
        this.pendingCount = totalCount - inListCount - inCartCount;
    }

    public ProductsStats(ProductsStats stats) {
        // Copies the three stored counts. The pending count is re-derived and comes out the same.
        this(stats.totalCount, stats.inListCount, stats.inCartCount);
    }

    public static ProductsStats empty() {
        return new ProductsStats();
    }

    public boolean hasProducts() {
        return totalCount > 0;
    }

    public boolean hasInList() {
        return inListCount > 0;
    }

    public boolean hasInCart() {
        return inCartCount > 0;
    }

    public boolean hasPending() {
        return pendingCount > 0;
    }

    public ProductsStats concat(ProductsStats stats) {
        // Sums each count. The pending count of the result equals the sum of both pending counts.
        return new ProductsStats(
                totalCount + stats.totalCount,
                inListCount + stats.inListCount,
                inCartCount + stats.inCartCount);
    }
}
