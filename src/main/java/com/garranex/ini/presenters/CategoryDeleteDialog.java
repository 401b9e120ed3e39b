/*
 * Confirms deleting a category and, when the category has products and other categories exist,
 * lets the user pick a target category from a spinner. The presenter decides which form to show;
 * the dialog inflates the layout, binds the views and, on confirm, hands the spinner's choice back
 * to the presenter before closing.
 */
package com.garranex.ini.presenters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.garranex.ini.Jet;
import com.garranex.ini.R;
import com.garranex.ini.commands.CommandReceiver;
import com.garranex.ini.domain.Category;

import java.util.List;

public class CategoryDeleteDialog extends BaseDialog implements CategoryDeleteDialogView {

  @InjectView(R.id.category_name_edit)
  TextView name;

  @InjectView(R.id.category_empty_message_text)
  TextView empty;

  @InjectView(R.id.category_target_title_text)
  TextView targetTitle;

  @InjectView(R.id.category_target_spinner)
  Spinner target;

  @InjectPresenter
  CategoryDeleteDialogPresenter presenter;

  @Override
  protected View getInnerContentView(LayoutInflater layoutInflater) {
    View innerView = layoutInflater.inflate(R.layout.category_delete_dialog, null);
    // Fields are bound right after inflating so the view methods below can use them.
    ButterKnife.inject(this, innerView);

    return innerView;
  }

  @Override
  protected CommandReceiver getCommandReceiver() {
    // Injects the presenter's dependencies, then returns it as the receiver of the dialog's
    // commands.
    Jet.main().inject(presenter);
    return presenter;
  }

  @Override
  protected void perform() {
    // If the target list was never shown, the spinner has no adapter, so getSelectedItem yields
    // null and null goes to the presenter as the target.
    presenter.perform((Category) target.getSelectedItem());
    dismiss();
  }

  @Override
  public void setTitle(String text) {
    name.setText(text);
  }

  @Override
  public void showEmpty() {
    targetTitle.setVisibility(View.GONE);
    target.setVisibility(View.GONE);
    empty.setVisibility(View.VISIBLE);
  }

  @Override
  public void showTargetCategories(List<Category> categories) {
    target.setAdapter(new SimpleSpinnerAdapter(activity, R.layout.category_in_spinner, categories,
            new SimpleSpinnerAdapter.Tuner<Category>() {
              @Override
              public void tune(Category category, TextView itemText, View itemView) {
                // Names are shown upper-cased, while the Category objects themselves stay in the
                // adapter for getSelectedItem.
                itemText.setText(category.getName().toUpperCase());
              }
            }));
    targetTitle.setVisibility(View.VISIBLE);
    target.setVisibility(View.VISIBLE);
    empty.setVisibility(View.GONE);
  }

  @Override
  public void showCategoryDeletedMessage() {
    new Toaster(getContext()).show(R.string.msg_category_deleted);
  }
}
