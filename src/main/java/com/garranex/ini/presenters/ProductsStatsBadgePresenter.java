/*
 * Shows one product count on a TextView badge, picking the count and the background drawable from
 * a ProductsStats value. The in-list count wins over the in-cart count, and when neither is above
 * zero the badge is hidden. The isColored flag fixed at construction selects between two
 * background palettes. For example, inListCount 0 and inCartCount 3 gives a visible badge reading
 * "3".
 */
package com.garranex.ini.presenters;

import android.view.View;
import android.widget.TextView;

import com.garranex.ini.R;
import com.garranex.ini.domain.ProductsStats;

public class ProductsStatsBadgePresenter {

  private TextView badge;
  private boolean isColored = true;

  public ProductsStatsBadgePresenter(TextView badge, boolean isColored) {
    this.badge = badge;
    this.isColored = isColored;
  }

  public void set(ProductsStats stats) {
    // Colored mode uses the alert background for in-list counts and the success background for
    // in-cart counts.
    if (isColored) {
      if (stats.inListCount > 0) {
        //primary
        badge.setVisibility(View.VISIBLE);
        badge.setText(String.valueOf(stats.inListCount));
        badge.setBackgroundResource(R.drawable.abc_badge_alert_bg);
      } else if (stats.inCartCount > 0) {
        //secondary
        badge.setVisibility(View.VISIBLE);
        badge.setText(String.valueOf(stats.inCartCount));
        badge.setBackgroundResource(R.drawable.abc_badge_success_bg);
      } else {
        // Text and default background are still set while hidden, so the badge already shows the
        // total count if something else makes it visible.
        badge.setVisibility(View.GONE);
        badge.setText(String.valueOf(stats.totalCount));
        badge.setBackgroundResource(R.drawable.abc_badge_default_bg);
      }
    } else {
      // Uncolored mode uses the info background for in-list counts and the default background for
      // in-cart counts.
      if (stats.inListCount > 0) {
        //primary
        badge.setVisibility(View.VISIBLE);
        badge.setText(String.valueOf(stats.inListCount));
        badge.setBackgroundResource(R.drawable.abc_badge_info_bg);
      } else if (stats.inCartCount > 0) {
        //secondary
        badge.setVisibility(View.VISIBLE);
        badge.setText(String.valueOf(stats.inCartCount));
        badge.setBackgroundResource(R.drawable.abc_badge_default_bg);
      } else {
        badge.setVisibility(View.GONE);
        badge.setText(String.valueOf(stats.totalCount));
        badge.setBackgroundResource(R.drawable.abc_badge_default_bg);
      }
    }
  }
}
