/*
 * Adds title and quantity text setters to the base dialog view.
 */
package com.garranex.ini.presenters;

public interface ProductsDeleteDialogView extends BaseDialogView
{
  void setTitle (String title);
  void setQuantity (String quantity);
}
