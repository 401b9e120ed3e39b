/*
 * Hides the first Group in a list and makes every later Group visible, then returns the indices it
 * changed.
 */
package com.garranex.ini.presenters;

import java.util.ArrayList;
import java.util.List;

public class FirstGroupHideService {

    public List<Integer> process(List items) {
        List<Integer> changed = new ArrayList<>();
        int pos = 0;

        for (Object item : items) {
            if(item instanceof Group) {
                ((Group) item).setVisible(false);
                changed.add(pos);
                break;
            }
            pos ++;
        }

        // With no Group, pos equals the list size and this loop does nothing. Example: Groups at
        // 1, 3 and 4 give [1, 3, 4], and only 1 is hidden.
        for (int p = pos + 1; p < items.size(); p++)
            if(items.get(p) instanceof Group) {
                ((Group) items.get(p)).setVisible(true);
                changed.add(p);
            }

        return changed;
    }

}
