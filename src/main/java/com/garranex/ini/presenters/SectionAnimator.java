/*
 * Updates an ObjectListAdapter2 in place when a product moves from one state section to another,
 * by comparing section contents instead of replacing the whole list. Flat lists are split into
 * sections: each ProductSection header starts a section, the items after it belong to it, and
 * BlankArea entries are skipped. move removes stale items from the product's old section, drops
 * that section if it empties, and then inserts missing items into the target section, adding its
 * header if needed. The sections field mirrors the adapter layout, and its positions are
 * recomputed after each change.
 */
package com.garranex.ini.presenters;

import com.garranex.ini.domain.BlankArea;
import com.garranex.ini.domain.Product;
import com.garranex.ini.domain.ProductStates;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SectionAnimator {

  private ObjectListAdapter2 adapter;
  private List<Section>  sections = new ArrayList<>();

  public SectionAnimator(ObjectListAdapter2 adapter) {this.adapter = adapter;}

  /**
   * Positions count headers and items but not BlankArea entries. For example, [header A, p1, p2,
   * header B, p3] gives A at 0 with two items and B at 3 with one item.
   */
  private List<Section> toSections(List source) {
    List<Section> out = new ArrayList<>();
    int currIndex = -1;
    int itemIndex = 0;
    for (Object object : source) {
      if (object instanceof BlankArea) continue;
      if (object instanceof ProductSection) {
        out.add(new Section(((ProductSection) object).getState()).withPosition(itemIndex));
        currIndex = out.size() - 1;
      } else {
        // Each item joins the section of the most recent header.
        out.get(currIndex).items.add(object);
      }
      itemIndex ++;
    }
    return out;
  }
  
  public void move(Product product, ProductSection productSection, List newList) {
    sections.clear();
    sections.addAll(toSections(adapter.get()));
    List<Section> newSections = toSections(newList);
    // The product is looked up in the adapter snapshot, so it must be present there for the
    // following lookups to work.
    Section oldProductSection = getSectionOf(product);
    Section oldSection = getSection(oldProductSection.state, sections);
    Section newSection = getSection(oldProductSection.state, newSections);
    List oldItemsList = oldSection == null ? new ArrayList<>() : oldSection.items;
    List newItemsList = newSection == null ? new ArrayList<>() : newSection.items;

    // Old and new items are compared index by index. An item that differs at its index is removed
    // from both the adapter and the section, and index is stepped back so the item that shifted
    // into its place is checked too. The adapter index is header position + 1 + item index, so
    // header 4 with item 2 gives 7.
    for (int index = 0; index < oldItemsList.size(); index++) {
      boolean exists = index < newItemsList.size() && oldItemsList.get(index).equals(newItemsList.get(index));
      if (!exists && !(oldItemsList.get(index) instanceof BlankArea)) {
        adapter.remove(oldSection.position + index + 1);
        oldSection.items.remove(index);
        index --;
      }
    }
    calcSectionPositions(sections);

    // A section left with no items loses its header row as well.
    if (oldSection.items.isEmpty()) {
      adapter.remove(oldSection.position);
      sections.remove(oldSection);
    }
    calcSectionPositions(sections);
    calcSectionPositions(newSections);

    oldSection = getSection(productSection.getState(), sections);
    newSection = getSection(productSection.getState(), newSections);
    // If the target state has no section in the new list, there is nothing to insert.
    if (newSection == null) return;

    oldItemsList = oldSection == null ? new ArrayList<>() : oldSection.items;
    newItemsList = newSection.items;

    // A missing target section gets a header at the new list's position for it. The sections are
    // then sorted by state, so positions follow state order.
    if (oldSection == null) {
      oldSection = new Section(productSection.getState()).withPosition(newSection.position);
      adapter.add(oldSection.position, new ProductSection(productSection.getState(), productSection.getSpec()));
      sections.add(oldSection);
      Collections.sort(sections, new Comparator<Section>() {
        @Override
        public int compare(Section lhs, Section rhs) {
          return lhs.state.compareTo(rhs.state);
        }
      });
      calcSectionPositions(sections);
    }
    // Inserts each item of the new section that differs from the old section at the same index.
    // Because inserted items are also added to oldSection.items, later comparisons see the updated
    // list.
    for (int index = 0; index < newItemsList.size(); index++) {
      boolean exists = index < oldItemsList.size() && newItemsList.get(index).equals(oldItemsList.get(index));
      if (!exists && !(newItemsList.get(index) instanceof BlankArea)) {
        adapter.add(oldSection.position + index + 1, newItemsList.get(index));
        oldSection.items.add(index, newItemsList.get(index));
      }
    }
    calcSectionPositions(sections);
  }

  private Section getSectionOf(Product product) {
    for (Section s : sections) {
      for (Object object : s.items) {
        if (product.equals(object)) return s;
      }
    }
    return null;
  }

  private Section getSection(ProductStates state, List<Section> list) {
    for (Section section : list) {
      if (section.state.equals(state)) return section;
    }
    return null;
  }

  /**
   * Each section takes one row for its header plus one per item, so sections holding 2 and 1 items
   * get positions 0 and 3.
   */
  private void calcSectionPositions(List<Section> list) {
    int position = 0;
    for (Section section : list) {
      section.position = position;
      position += 1 + section.items.size();
    }
  }

  //-----------------------------------------------------------------------------------------------

  class Section {

    /**
     * Adapter index of the section's header row.
     */
    int position;
    ProductStates state;
    /**
     * Items following the header, in adapter order.
     */
    List items = new ArrayList<>();

    Section(ProductStates state) {this.state = state;}

    Section withPosition(int position) {
      this.position = position;
      return this;
    }
  }
}
