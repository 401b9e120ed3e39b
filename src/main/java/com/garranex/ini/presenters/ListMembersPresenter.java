/*
 * Shows the members of one product list, or a stub message when they cannot be fetched. Members
 * are requested from the data source only while sync is on and a connection is up. The result
 * comes back through onData, is grouped and processed, and then fills the adapter. Sync,
 * connection and list-change events switch between requesting again and showing the stub. set must
 * run first, since every request is built from the stored list.
 */
package com.garranex.ini.presenters;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garranex.ini.ApplicationSettings;
import com.garranex.ini.Converter;
import com.garranex.ini.R;
import com.garranex.ini.controllers.ConnectionAction;
import com.garranex.ini.controllers.ConnectionActionListener;
import com.garranex.ini.controllers.ProductListAction;
import com.garranex.ini.controllers.ProductListChangeListener;
import com.garranex.ini.controllers.SocketConnection;
import com.garranex.ini.controllers.SyncAction;
import com.garranex.ini.controllers.SyncActionListener;
import com.garranex.ini.domain.Account;
import com.garranex.ini.domain.Member;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.dto.MembersQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows list's members
 */
public class ListMembersPresenter implements Presenter, AsyncDataListener<Member>, SyncActionListener, ConnectionActionListener, ProductListChangeListener {

    @InjectView(R.id.items)
    protected RecyclerView members;
    @InjectView(R.id.empty)
    protected TextView stubView;

    private final ApplicationSettings settings;
    private final ViewGroup layout;
    private final Handler handler;
    private final SocketConnection connection;
    private final AsyncDataSource<Member> dataSource;
    private final ObjectListAdapter2 membersAdapter;
    private final Converter<List, List> converter;
    private final FirstGroupHideService groupService;

    private ProductList list;

    public ListMembersPresenter(ApplicationSettings settings, ObjectFactory factory, AsyncDataSource<Member> dataSource,
                                ViewGroup layout, Handler handler, final SocketConnection connection) {
        this.settings = settings;
        this.dataSource = dataSource;
        this.layout = layout;
        this.handler = handler;
        this.connection = connection;

        ButterKnife.inject(this, layout);

        converter = factory.newGroupMembersByStateConverter();
        groupService = factory.newFirstGroupHideService();
        membersAdapter = factory.newMembersAdapter();

        // A grid with one span lays the members out in a single column.
        members.setLayoutManager(factory.newGridLayoutManager(1));
        members.setAdapter(membersAdapter);

        stubView.setText(factory.getResources().getString(R.string.txt_sync_reason));
    }

    private void requestMembers() {
        // Bringing the list above the stub shows it; showStub does the reverse.
        members.bringToFront();
        dataSource.request(new MembersQuery(list), this);
    }

    private void showStub() {
        // Old members are cleared so no stale rows remain behind the stub.
        membersAdapter.clear();
        stubView.bringToFront();
    }

    @Override
    public View getView() {
        return layout;
    }

    public void set(ProductList list) {
        this.list = list;

        if(settings.isSyncOn() && connection.isConnected())
            requestMembers();
        else showStub();
    }

    @Override
    public void onData(final List<Member> members) {
        // Results are handed to handler, so the adapter is updated on the thread that handler runs
        // on rather than on the caller's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                List objects = new ArrayList();
                // Each member is tagged with the current list before grouping, and the grouped
                // list goes through groupService before it reaches the adapter.
                for (Member member : members)
                    objects.add(member.withList(list));
                objects = converter.convert(objects);
                groupService.process(objects);
                membersAdapter.set(objects);
            }
        });
    }

    /**
     * A successful sign-in fetches members again, while a failed sign-in or a log-out shows the
     * stub. Other actions leave the view as it is.
     */
    @Override
    public void onSyncEvent(SyncAction action, Account... accounts) {
        if(action == SyncAction.AUTH_SUCCEED)
            requestMembers();
        else if(action == SyncAction.AUTH_FAILED || action == SyncAction.AUTH_LOG_OUT)
            showStub();
    }

    /**
     * Only RECONNECTING is handled; nothing here fetches again once the connection comes back.
     */
    @Override
    public void onConnectionEvent(ConnectionAction action) {
        if(action == ConnectionAction.RECONNECTING)
            showStub();
    }

    @Override
    public void onProductListChange(ProductListAction action, ProductList... lists) {
        // Only remote changes to the list shown here trigger a refetch, and break stops a list
        // passed more than once from requesting twice.
        if(action == ProductListAction.REMOTE_CHANGE)
            for (ProductList list : lists)
                if(list.equals(this.list)) {
                    requestMembers();
                    break;
                }
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        members.addOnScrollListener(listener);
    }
}
