/*
 * Dialog view that can also show a list of issues.
 */
package com.garranex.ini.presenters;

import com.garranex.ini.domain.IssueEntity;

import java.util.List;

public interface NotificationsView extends BaseDialogView {
    void showNotifications(List<IssueEntity> entities);
}
