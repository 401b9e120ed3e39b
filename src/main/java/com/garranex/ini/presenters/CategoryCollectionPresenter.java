/*
 * Shows all categories in a grid ordered by rank, with an empty-state label and a floating add
 * button that hides while scrolling down. update() reloads from the registry and feeds the
 * adapter; init() and every category change except a focus change call it. Drag-and-drop reorders
 * the list: the dropped category is ranked after the item before it, or at the start, and is then
 * saved through the controller.
 */
package com.garranex.ini.presenters;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.garranex.ini.GlobalFactory;
import com.garranex.ini.R;
import com.garranex.ini.controllers.CategoryAction;
import com.garranex.ini.controllers.CategoryChangeListener;
import com.garranex.ini.controllers.Controller;
import com.garranex.ini.db.Registry;
import com.garranex.ini.db.sorters.SortByRank;
import com.garranex.ini.db.specs.AllSpecification;
import com.garranex.ini.domain.Category;
import com.garranex.ini.services.RankingService;

import java.util.List;

public class CategoryCollectionPresenter implements DragAndDropListener, CategoryChangeListener {

  @InjectView(R.id.empty)
  protected TextView empty;

  @InjectView(R.id.category_list)
  protected RecyclerView itemsView;

  @InjectView(R.id.fab)
  protected FloatingActionButton fab;

  private final Registry<Category> reg;
  private final ObjectListAdapter2 adapter;
  private final Controller controller;
  private final GlobalFactory globals;

  public CategoryCollectionPresenter(ViewGroup layout, ObjectListAdapter2 adapter, Registry<Category> reg, ObjectFactory factory, GlobalFactory globals) {
    this.globals = globals;
    this.controller = factory.getController();
    this.reg = reg;
    this.adapter = adapter;
    // Views must be injected before the lines below touch itemsView and fab, or those fields are
    // still null.
    ButterKnife.inject(this, layout);

    itemsView.setLayoutManager(factory.newGridLayoutManager(4));
    itemsView.setAdapter(adapter);
    itemsView.addOnScrollListener(new RecyclerView.OnScrollListener() {

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Positive dy means the content moves toward the end, so the button hides; negative dy
        // shows it, and zero leaves it as it is.
        if (dy > 0)
          fab.hide();
        if (dy < 0)
          fab.show();
      }
    });

    // Passing this makes canDrag, canDrop and drop the callbacks for reordering.
    factory.newDragAndDropTouchHelper(itemsView, adapter, true, this);
  }

  @OnClick(R.id.fab)
  void addCategory() {
    controller.add(new Category(""));
  }

  public void update() {
    List<Category> cats = reg.get(new AllSpecification<Category>(), new SortByRank<Category>());
    // An empty registry shows the empty label; otherwise it is set to GONE so it takes no space in
    // the layout.
    if (cats.size() == 0) {
      empty.setVisibility(View.VISIBLE);
    } else {
      empty.setVisibility(View.GONE);
    }
    adapter.set(cats);
  }

  public void init() {
    update();
  }

  @Override
  public boolean canDrag(Object object) {
    return true;
  }

  @Override
  public boolean canDrop(Object object) {
    return true;
  }

  @Override
  public void drop(Object previous, Object next) {
    // A drop whose next is not a Category, or whose previous is neither null nor a Category, is
    // ignored and nothing is saved.
    if ((next instanceof Category) &&
            ((previous == null) || (previous instanceof Category))) {
      Category cat = (Category) next;
      Category prev = (Category) previous;

      RankingService rs = globals.newCategoryRankingService();
      // A null previous puts the category at the start; otherwise it goes directly after prev,
      // ranked against all categories.
      if (prev == null) {
        rs.placeToStart(cat, new AllSpecification<Category>());
      } else {
        rs.placeAfter(cat, prev, new AllSpecification<Category>());
      }
      controller.save(cat, CategoryAction.MOVED);
    }

  }

  @Override
  public void onCategoryChange(CategoryAction action, Category... categories) {
    // FOCUS_CHANGED alone skips the reload; any other action re-reads the registry.
    if (action != CategoryAction.FOCUS_CHANGED)
      update();
  }
}
