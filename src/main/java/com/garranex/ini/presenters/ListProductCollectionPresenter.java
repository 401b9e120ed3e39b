/*
 * Presents one product list as a colored header over a three-page pager showing products, note and
 * members. set pushes a list into the header, popup menu, status bar and each child presenter.
 * onProductListChange reloads the list by id and either calls set again or returns home. The
 * floating button acts on the current page and hides while content scrolls down. A picked bitmap
 * arrives from the controller's camera or gallery stream in accept, which stores it locally, saves
 * the list and uploads the file, and onData then swaps in the remote URL.
 */
package com.garranex.ini.presenters;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garranex.ini.DataProvider;
import com.garranex.ini.GlobalFactory;
import com.garranex.ini.R;
import com.garranex.ini.commands.CopyCommand;
import com.garranex.ini.commands.CreateCommand;
import com.garranex.ini.commands.DeleteCommand;
import com.garranex.ini.commands.EditCommand;
import com.garranex.ini.controllers.ImageAsyncProvider;
import com.garranex.ini.controllers.ProductListAction;
import com.garranex.ini.controllers.ProductListChangeListener;
import com.garranex.ini.db.ImageRepository;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.EntitySpecifications;
import com.garranex.ini.db.specs.ListProductsSpecification;
import com.garranex.ini.db.specs.ProductSpecifications;
import com.garranex.ini.domain.Member;
import com.garranex.ini.domain.ProductBlank;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.services.FileUploader;
import com.garranex.ini.services.PickImageService;
import com.garranex.ini.services.State;
import com.garranex.ini.services.StatusBarPaintService;
import com.garranex.util.Colors;
import com.garranex.util.Size;
import com.garranex.util.Urls;

import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;

public class ListProductCollectionPresenter extends FrameProductCollectionPresenter
    implements PopupMenu.OnMenuItemClickListener, ProductListChangeListener, AsyncUploadListener, ImagePickerListener, Consumer<Bitmap> {

    private final ObjectFactory factory;
    private final DataProvider<ProductList> listProvider;
    private final Resources res;
    private final FileUploader uploadService;
    private final ImageRepository imageRepository;
    private final PickImageService pickImageService;
    private final Activity activity;
    private final ImageAsyncProvider imageAsyncProvider;
    private final StatusBarPaintService statusBarService;
    private final ListNotePresenter note;
    private final ListMembersPresenter members;
    private final CategorySectionColorProcessor categoryColorer;
    private final ProductCollectionPresenter items;
    private final View more;
    private final PopupMenu menu;

    /**
     * Null until the first set. update and onProductListChange check for that; the other actions
     * assume set has already run.
     */
    private ProductList list;

    public ListProductCollectionPresenter(ViewGroup layout, int emptyResId,
                                          DataProvider<ProductList> listProvider,
                                          ObjectFactory factory,
                                          GlobalFactory globals) {
        super(layout, factory);

        this.factory = factory;
        this.listProvider = listProvider;
        this.res = factory.getResources();
        this.uploadService = globals.getFileUploader();
        this.imageRepository = globals.newImageRepository();
        this.pickImageService = factory.newPickImageService(this);
        this.activity = factory.getActivity();
        this.imageAsyncProvider = globals.newImageAsyncProvider();
        this.statusBarService = factory.newStatusBarPaintService();

        // Runs before the child presenters are created, because their scroll listeners capture the
        // current value of the fab field.
        ButterKnife.inject(this, layout);

        LayoutInflater inf = factory.getInflater();

        // Each child layout is inflated without a parent and is placed into the pager as a page
        // through setupPagerAdapter.
        this.note = factory.newListNotePresenter((ViewGroup) inf.inflate(R.layout.list_note, null));
        this.note.addOnScrollListener(newScrollViewScrollListener(fab));

        this.members = factory.newListMembersPresenter((ViewGroup) inf.inflate(R.layout.list_members, null));
        this.members.addOnScrollListener(newRecyclerViewScrollListener(fab));

        // light grey (#BDBDBD) until a list color is set
        this.categoryColorer = new CategorySectionColorProcessor(Colors.DEFAULT_TEXT_COLOR);
        this.items = factory.newProductCollectionPresenter(
                (ViewGroup) inf.inflate(R.layout.list_products, null),
                emptyResId);
        // Label hiding is registered before category coloring. categoryColorer is kept as a field
        // so that set can recolor it for each list.
        this.items.addPostProcess(new ProductListLabelHideProcessor());
        this.items.addPostProcess(categoryColorer);
        this.items.addOnScrollListener(newRecyclerViewScrollListener(fab));

        this.more = layout.findViewById(R.id.more);
        this.more.bringToFront();
        this.menu = factory.newPopupMenu(more, R.menu.list_more_popup);
        this.menu.setOnMenuItemClickListener(this);
    }

    /**
     * Maps the note page's scroll direction onto the fab. Going from scrollY 100 to 140 hides it,
     * going from 140 to 100 shows it, and equal values change nothing.
     */
    private NestedScrollView.OnScrollChangeListener newScrollViewScrollListener(FloatingActionButton fab) {
        return new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(
                    NestedScrollView v,
                    int scrollX,
                    int scrollY,
                    int oldScrollX,
                    int oldScrollY
            ) {
                if (scrollY > oldScrollY) {
                    fab.hide();
                } else if (scrollY < oldScrollY) {
                    fab.show();
                }
            }
        };
    }

    /**
     * Applies the same rule to the recycler pages using the per-event delta: dy of 12 hides the
     * fab, dy of -12 shows it, and 0 leaves it as it is.
     */
    private RecyclerView.OnScrollListener newRecyclerViewScrollListener(FloatingActionButton fab) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(
                    RecyclerView recyclerView,
                    int dx,
                    int dy
            ) {
                if (dy > 0) {
                    fab.hide();
                } else if (dy < 0) {
                    fab.show();
                }
            }
        };
    }

    public void set(ProductList list) {
        // View state is reset only when switching from one list to a different one: the header
        // collapses without animation, the first tab is selected, products scroll to the top and
        // the fab is shown. The first call, and re-sets with an equal list, keep the user's
        // position.
        if (this.list != null && ! this.list.equals(list)) {
            header.setExpanded(false, false);

            if (tabs.getTabCount() > 0) {
                tabs.getTabAt(0).select();
            }

            items.scrollUp();

            fab.show();
        }

        this.list = list;
        // The popup entry is labelled with the action it will perform: hiding an active list or
        // showing an inactive one.
        menu.getMenu().findItem(R.id.toggle_is_active_list).setTitle(list.isActive()
                ? R.string.act_hide_list
                : R.string.act_show_list);

        int color = list.getColor();
        header.setBackgroundColor(color);
        categoryColorer.setColor(color);
        fab.setBackgroundTintList(ColorStateList.valueOf(color));

        title.setText(list.getName());

        note.set(list);

        titleNote.setText(list.isActive()
                ? R.string.msg_list_title_note_is_active
                : R.string.msg_list_title_note_not_active);

        ListProductsSpecification spec = ProductSpecifications.listProducts(list);
        items.enableGroupByState(spec);
        items.set(spec);

        members.set(list);

        // Runs first so that a previous list's image, scrim and header background do not linger
        // when the new list has no image.
        clearImage();

        // With an image, the header gets a scrim and the status bar turns dark grey. Without one,
        // the status bar takes the list color.
        if (list.hasImageUrl()) {
            collapsingLayout.setContentScrimResource(R.color.header_content_scrim);
            headerLayout.setBackgroundResource(R.drawable.header_bg);
            imageAsyncProvider.load(list.getImageUrl(), new Size(factory.getActivityMetrics().widthPixels), image);
            statusBarService.setColor(res.getColor(R.color.DarkGrey));
        } else {
            statusBarService.setColor(list.getColor());
        }
    }

    @Override
    public void update() {
        if (list != null) { set(list); }
    }

    /**
     * The page order fixes the indexes that action checks: 0 is products, 1 is note and 2 is
     * members.
     */
    @Override
    protected ProductListPagerAdapter setupPagerAdapter(ProductListPagerAdapter adapter) {
        adapter.addPage(new Page(
                items.getView(),
                res.getString(R.string.title_list_items),
                R.drawable.ic_add_white_24dp));
        adapter.addPage(new Page(
                note.getView(),
                res.getString(R.string.title_list_notes),
                R.drawable.ic_edit_white_24dp));
        adapter.addPage(new Page(
                members.getView(),
                res.getString(R.string.title_list_people),
                R.drawable.ic_person_add_white_24dp));
        return adapter;
    }

    /**
     * The title note is updated at once, but the popup menu label only changes when set runs
     * again.
     */
    public void toggle() {
        list.setActive(! list.isActive());
        titleNote.setText(list.isActive()
                ? R.string.msg_list_title_note_is_active
                : R.string.msg_list_title_note_not_active);
        controller.save(list, ProductListAction.ACTIVE_CHANGED);
    }

    /**
     * 0 opens a create dialog for a new product in this list, 1 opens note editing, and 2 starts
     * an invite with a member tied to the list. Any other index does nothing.
     */
    @OnClick(R.id.fab) public void action() {
        if (getCurrentPage() == 0) { factory.newProductEditDialog().receive(new CreateCommand<>(new ProductBlank(list))); }
        else if (getCurrentPage() == 1) { controller.editNote(list); }
        else if (getCurrentPage() == 2) { controller.invite(new Member().withList(list)); }
    }

    @OnClick(R.id.title) public void edit() {
        factory.newProductListEditDialog().receive(new EditCommand<>(list));
    }

    /**
     * Stores a State carrying the list id in the controller before the picker opens. The picker
     * service was created with this presenter as its listener.
     */
    @OnClick(R.id.header_toolbar) public void showImageDialog() {
        State state = new State();
        state.listId = list.getId();
        controller.store(state);
        pickImageService.pick();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.toggle_is_active_list:
                toggle();
                break;
            case R.id.image_list:
                showImageDialog();
                break;
            case R.id.copy_list:
                factory.newProductListEditDialog().receive(new CopyCommand<>(list));
                break;
            case R.id.delete_list:
                factory.newProductListDeleteDialog().receive(new DeleteCommand<>(list));
                break;
        }
        return true;
    }

    @Override
    public void onProductListChange(ProductListAction action, ProductList... lists) {
        // Reacts only when the shown list is among the changed ones, matched with equals. The list
        // is then re-read by id so the screen shows the stored version. An empty result means no
        // stored list has that id, and the controller is sent to the home page.
        if (list != null && Arrays.asList(lists).indexOf(list) >= 0) {
            List<ProductList> items = listProvider.get(EntitySpecifications.byId(list.getId()), Sorters.unsorted());

            if (items.isEmpty()) {
                controller.select(com.garranex.ini.controllers.Page.HOME);
            } else {
                this.set(items.get(0));
            }
        }
    }

    private void clearImage() {
        image.setImageDrawable(null);
        collapsingLayout.setContentScrimResource(android.R.color.transparent);
        headerLayout.setBackgroundColor(res.getColor(android.R.color.transparent));
    }

    /**
     * If the image currently set is a local file, that file is deleted before the list points at
     * the uploaded URL and is saved as EDITED.
     */
    @Override
    public void onData(String url) {
        if (Urls.isLocal(list.getImageUrl())) { imageRepository.delete(list.getImageUrl()); }
        list.setImageUrl(url);
        controller.save(list, ProductListAction.EDITED);
    }

    @Override
    public void startCamera() {
        // This presenter subscribes as the Consumer, so a captured or chosen bitmap arrives in
        // accept.
        controller.openCamera().subscribe(this);
    }

    @Override
    public void startGallery() {
        controller.openGallery().subscribe(this);
    }

    @Override
    public void removeImage() {
        // Deletes the stored image by its current URL, whether local or not, before clearing the
        // URL and saving.
        imageRepository.delete(list.getImageUrl());
        list.setImageUrl("");
        controller.save(list, ProductListAction.EDITED);
    }

    @Override
    public void accept(Bitmap bitmap) throws Exception {
        // The new bitmap is saved locally, shown and persisted first, then uploaded. onData later
        // swaps in the uploaded URL and deletes this local file, if the list shown then still has
        // it; otherwise the next sync uploads it.
        if (Urls.isLocal(list.getImageUrl())) { imageRepository.delete(list.getImageUrl()); }
        final String url = imageRepository.save(bitmap);

        list.setImageUrl(url);

        // Shows the local copy right away, sized to the activity's width in pixels, without
        // waiting for the upload.
        imageAsyncProvider.load(url, new Size(factory.getActivityMetrics().widthPixels), image);

        // Saved before the upload starts, so the local URL is persisted even if the upload never
        // reports back.
        controller.save(list, ProductListAction.EDITED);
        uploadService.upload(imageRepository.getFile(url), new AsyncUploadListener() {
            @Override
            public void onData(String source) {
                if (url.equals(list.getImageUrl())) ListProductCollectionPresenter.this.onData(source);
            }
        });
    }
}
