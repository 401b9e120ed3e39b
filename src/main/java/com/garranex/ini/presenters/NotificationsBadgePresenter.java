/*
 * Keeps a notifications badge equal to the number of actual issues. The constructor fixes the
 * badge background once, and both init and every issue change call update, which re-counts the
 * issues from the provider and writes that count to the badge.
 */
package com.garranex.ini.presenters;

import com.garranex.ini.DataProvider;
import com.garranex.ini.R;
import com.garranex.ini.controllers.Initializable;
import com.garranex.ini.controllers.IssueAction;
import com.garranex.ini.controllers.IssueChangeListener;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.IssueSpecifications;
import com.garranex.ini.domain.IssueEntity;

/**
 * Listens for issue changes and recomputes the badge count from scratch, so the change details
 * passed in are not used.
 */
public class NotificationsBadgePresenter implements IssueChangeListener, Initializable {

    private BadgePresenter badgePresenter;
    private DataProvider<IssueEntity> issueProvider;

    public NotificationsBadgePresenter(BadgePresenter badgePresenter, DataProvider<IssueEntity> issueProvider) {
        this.badgePresenter = badgePresenter;
        this.issueProvider = issueProvider;
        this.badgePresenter.setBackground(R.drawable.abc_badge_warning_bg);
    }

    @Override
    public void init() {
        update();
    }

    public void update() {
        // Sorting is irrelevant to a count, so the unsorted sorter is passed; zero actual issues
        // sets the badge to 0.
        badgePresenter.setValue(issueProvider.get(IssueSpecifications.actual(), Sorters.unsorted()).size());
    }

    @Override
    public void onIssueChange(IssueAction action, IssueEntity... issues) {
        update();
    }

}
