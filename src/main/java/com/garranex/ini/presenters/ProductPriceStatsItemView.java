/*
 * What a price stats item view must show: a stats string and a text colour resource.
 */
package com.garranex.ini.presenters;

public interface ProductPriceStatsItemView {
    public void setStats(String stats);
    public void setTextColor(int color);
}
