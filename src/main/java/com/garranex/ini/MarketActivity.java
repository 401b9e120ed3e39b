/*
 * Builds the market screen on creation and tells the controller that shopping has ended when the
 * activity is destroyed.
 */
package com.garranex.ini;

import android.os.Bundle;

public class MarketActivity extends BaseActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be inflated first, or the toolbar setup and the findViewById lookup below
    // find no views.
    setContentView(R.layout.market_activity);
    getTuner().setupToolbar(R.id.market_toolbar);
    getFactory().newMarketListCollectionPresenter(findViewById(R.id.market_lists_layout)).init();
    getFactory().newStatusBarPaintService().setColor(getResources().getColor(R.color.market_action_bar_bg));
  }

  @Override
  protected void onDestroy() {
    getController().shoppingEnd();
    super.onDestroy();
  }
}
