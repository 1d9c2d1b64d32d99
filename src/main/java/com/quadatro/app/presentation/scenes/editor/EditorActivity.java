package com.quadatro.app.presentation.scenes.editor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.os.BundleKt;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.quadatro.app.R;
import com.quadatro.app.domain.model.CollectionType;

import java.util.List;

import adapter.TemplateSelectedListener;
import app.editor.TemplateListener;
import app.editor.background.BackgroundOptionsView;
import app.editor.continuations.ButtonFactory;
import app.editor.continuations.EditorAction;
import app.editor.continuations.EditorBaseActivity;
import app.editor.continuations.EditorClickListener;
import app.editor.continuations.EditorDragListener;
import app.editor.continuations.EditorEvent;
import app.editor.continuations.EditorInsetsAnimationCallback;
import app.editor.continuations.EditorPageChangeCallback;
import app.editor.continuations.EditorResultListener;
import app.editor.continuations.EditorStateObserver;
import app.editor.continuations.EditorTabListener;
import app.editor.continuations.EditorViewModel;
import app.editor.continuations.EditorViewModelFactory;
import app.editor.continuations.RedoVisibilityFunction;
import app.editor.continuations.TemplatesAdapter;
import app.editor.continuations.TransformController;
import app.editor.continuations.UndoVisibilityFunction;
import app.editor.items.ItemType;
import app.layers.OnDoneListener;
import app.model.Collection2;
import app.model.Template;
import app.preview.contract.TextToolsView;
import app.sheet.BottomSheetContainer;
import app.shape.ContainersBottomsheetView;
import app.editor.items.EditorItem;
import app.editor.items.MediaItem;
import app.media2.FilterOptionsDialog;
import app.media2.FiltersHost;
import app.media2.MediaOptionsRequirements;
import app.media2.MediaPathOptions;
import app.media.MediaFile;
import app.media3.MediaItemView;
import app.model.GalleryFile;
import com.quadatro.app.presentation.scenes.gallery.GalleryActivity;
import com.quadatro.filters.model.Filter;
import app.template.renderer.ItemClickListener;
import app.template.renderer.SelectionState;
import app.templatelayout.CanvasFormat;
import app.templatelayout.Dimensions;
import app.textedit.CydaNoEditText;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The editing screen of one collection: its pages in a pager, the toolbar (close or back, title,
 * undo, redo, preview, share), the tool tabs, and the sheets for text, background and shapes.
 * The screen's state comes from EditorViewModel: the collection (EditorStateObserver case 0), the
 * current action (case 1), a changed page (case 2) and the end of a gesture on an item (case 4).
 */
public final class EditorActivity extends EditorBaseActivity implements TemplateListener, OnDoneListener,
        ItemClickListener, SelectionState, TemplateSelectedListener, FiltersHost {

    public static final String ARGUMENT_COLLECTION_ID = "argument.collection_id";
    public static final String ARGUMENT_COLLECTION_TYPE = "argument.collection_type";

    public static final Companion launcher = new Companion();
    /** The same launcher, under the name Kotlin-style callers use. */
    public static final Companion Companion = launcher;

    public static final class Companion {
        /** The intent that opens the editor on the collection with this id and type. */
        public final Intent createIntent(Context context, String collectionId, CollectionType collectionType) {
            Intent intent = new Intent(context, EditorActivity.class);
            intent.putExtra(ARGUMENT_COLLECTION_ID, collectionId);
            intent.putExtra(ARGUMENT_COLLECTION_TYPE, collectionType.ordinal());
            return intent;
        }
    }

    /** Set through bindEditor by the activity component; the view model factory reads it. */
    public EditorViewModel.EditorCallback editorCallback;

    public String collectionId;
    public CollectionType collectionType;
    /** Set when a page is added, so the next load shows the last page. */
    public boolean hasLoaded;

    public final Lazy previewButton = LazyKt.lazy(new ButtonMaker(R.drawable.ic_preview_eye, new PreviewClickHandler(this)));
    public final Lazy undoButton = LazyKt.lazy(new ButtonMaker(R.drawable.ic_undo, new Function0<kotlin.Unit>() {
        @Override public kotlin.Unit invoke() { return (kotlin.Unit) new UndoHandler(getEditorViewModel()).invoke(); }
    }));
    public final Lazy redoButton = LazyKt.lazy(new ButtonMaker(R.drawable.ic_redo, new Function0<kotlin.Unit>() {
        @Override public kotlin.Unit invoke() { return (kotlin.Unit) new RedoHandler(getEditorViewModel()).invoke(); }
    }));
    public final Lazy shareButton = LazyKt.lazy(new ButtonMaker(R.drawable.ic_share, new ExportClickHandler(this)));
    public final Lazy layersButton = LazyKt.lazy(new ButtonMaker(R.drawable.ic_layers, new LayersClickHandler(this)));
    /**
     * Shown in the tab area while an item is dragged: dropping the item there deletes it. The tab
     * area's drag listener (EditorDragListener) shows it and takes the drop.
     */
    public final Lazy deleteOverlay = LazyKt.lazy(new Function0<View>() {
        @Override public View invoke() {
            ImageView overlay = new ImageView(EditorActivity.this);
            overlay.setId(R.id.iv_editor_delete_overlay);
            overlay.setImageResource(R.drawable.ic_delete);
            overlay.setScaleType(ImageView.ScaleType.CENTER);
            overlay.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            return overlay;
        }
    });

    public final ActivityResultLauncher<Intent> fileLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new EditorResultListener(this, 0));
    public final ActivityResultLauncher<String> fontPickerLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), new EditorResultListener(this, 1));
    public final ActivityResultLauncher<Intent> galleryLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new EditorResultListener(this, 2));
    /** The gallery opened from an empty media container: the file picked goes into that container. */
    public final ActivityResultLauncher<Intent> mediaLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onMediaPicked);
    /** The item id of the media container the gallery was opened for. */
    private long galleryItemId = -1L;

    private EditorViewModel editorViewModel;
    private TemplatesAdapter pagerAdapter;
    private TransformController transformController;
    private PageController pageController;
    private View viewInFocus;
    private BackgroundOptionsView doneSheet;
    private TextToolsView textToolsSheet;
    private app.editor.continuations.TextEditorPresenter textEditorPresenter;
    private ContainersBottomsheetView containerSheet;
    private boolean tabListenerAdded;

    /** Makes one toolbar button, built on first use. */
    private final class ButtonMaker implements Function0<ImageView> {
        private final int drawableId;
        private final Function0<kotlin.Unit> listener;

        ButtonMaker(int drawableId, Function0 listener) {
            this.drawableId = drawableId;
            this.listener = listener;
        }

        @Override public ImageView invoke() {
            return ButtonFactory.createButton(EditorActivity.this, drawableId, listener);
        }
    }

    /**
     * Passes each action to the transform controller (locked in a premium collection, known once
     * the collection has loaded); pages swipe only in the default state.
     */
    public final class PageController {
        public final void updateState(EditorAction action) {
            TransformController controller = getTransformController();
            controller.setLocked(isPremiumCollection());
            controller.setTargetView(viewInFocus);
            controller.updateMode(action);
            getPagesPager().setUserInputEnabled(action instanceof EditorAction.Loading);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        Intent intent = getIntent();
        collectionId = intent.getStringExtra(ARGUMENT_COLLECTION_ID);
        collectionType = CollectionType.values()[intent.getIntExtra(ARGUMENT_COLLECTION_TYPE, 0)];

        ViewPager2 pager = getPagesPager();
        pager.setAdapter(getPagerAdapter());
        pager.registerOnPageChangeCallback(new EditorPageChangeCallback(this));
        getLeftButton().setOnClickListener(new EditorClickListener(this, 1));
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override public void handleOnBackPressed() { handleBackNavigation(); }
        });
        getSupportFragmentManager().setFragmentResultListener("result.sync_template_id", this, new EditorResultListener(this, 0));
        ViewCompat.setWindowInsetsAnimationCallback(findViewById(R.id.fl_editor_root), new EditorInsetsAnimationCallback(this));

        EditorViewModel viewModel = getEditorViewModel();
        viewModel.collectionState.observe(this, new EditorStateObserver(this, 0));
        viewModel.saveState.observe(this, new EditorStateObserver(this, 1));
        viewModel.getIntegerState().observe(this, new EditorStateObserver(this, 2));
        getTransformController().getSelectedLayers().observe(this, new EditorStateObserver(this, 4));
        FlowKt.launchIn(FlowKt.onEach(viewModel.revertHelper.canUndo, new UndoVisibilityFunction(this)), LifecycleOwnerKt.getLifecycleScope(this));
        FlowKt.launchIn(FlowKt.onEach(viewModel.revertHelper.canRedo, new RedoVisibilityFunction(this)), LifecycleOwnerKt.getLifecycleScope(this));
        // An undo or a redo stored another state of the collection: the pages are loaded again.
        androidx.lifecycle.FlowLiveDataConversions.asLiveData(viewModel.revertHelper.currentCollection).observe(this, reverted -> {
            if (reverted != null) viewModel.getCollection();
        });
        setupTabs();
        getTabContainer().setOnDragListener(new EditorDragListener(this));
        viewModel.getCollection();
    }

    /**
     * Two-finger gestures go to the selected item while the editor is in an item mode. The detector
     * follows every event from the first finger down, in the coordinates of the item's page; the
     * events with two fingers are its alone (the views under the first finger are cancelled).
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View target = transformController == null ? null : transformController.getTargetView();
        if (target != null && target.getParent() instanceof View
                && !(getEditorViewModel().saveState.getValue() instanceof EditorAction.Loading)) {
            int[] page = new int[2];
            ((View) target.getParent()).getLocationInWindow(page);
            MotionEvent local = MotionEvent.obtain(event);
            local.offsetLocation(-page[0], -page[1]);
            transformController.getGestureDetector().onTouchEvent(local);
            local.recycle();
            if (event.getPointerCount() > 1) {
                if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    // region View model and pages

    public final EditorViewModel getEditorViewModel() {
        if (editorViewModel == null) {
            EditorViewModelFactory factory = new EditorViewModelFactory(editorCallback, collectionId, collectionType, getContainerDimensions());
            editorViewModel = new ViewModelProvider(this, factory).get(EditorViewModel.class);
        }
        return editorViewModel;
    }

    /** The page size on screen: the collection's canvas shape, as wide as the screen. */
    public final Dimensions getContainerDimensions() {
        Dimensions canvas = CanvasFormat.Companion.forCollectionType(collectionType).pixelSize;
        float width = getResources().getDisplayMetrics().widthPixels;
        return new Dimensions(width, width * canvas.height / canvas.width);
    }

    public final TemplatesAdapter getPagerAdapter() {
        if (pagerAdapter == null) {
            pagerAdapter = new TemplatesAdapter(getContainerDimensions(), getEditorViewModel().templatesCoordinator);
        }
        return pagerAdapter;
    }

    public final TransformController getTransformController() {
        if (transformController == null) {
            transformController = new TransformController(this, isPremiumCollection(),
                    getEditorViewModel().templatesCoordinator.mirrorHelper, getContainerDimensions());
        }
        return transformController;
    }

    public final PageController getPageController() {
        if (pageController == null) {
            pageController = new PageController();
        }
        return pageController;
    }

    public final ViewPager2 getPagesPager() {
        return findViewById(R.id.vp_editor_pages);
    }

    /** Adds a page copied from the template with this id after the last page, then shows it. */
    public final void loadTemplate(String templateId) {
        Collection2 collection = getEditorViewModel().collectionState.getValue();
        int index = collection == null ? 0 : collection.templates.size();
        hasLoaded = true;
        getEditorViewModel().addNewPage(templateId, index);
    }

    /**
     * Premium collections keep their media in place: such items cannot be dragged away. A
     * collection is premium when it carries a product or one of its pages was made from a template
     * of a collection sold as a product (the page's track data names that product), bought or not.
     */
    public final boolean isPremiumCollection() {
        Collection2 collection = getEditorViewModel().collectionState.getValue();
        if (collection == null) return false;
        if (collection.product != null) return true;
        for (Template page : collection.templates) {
            app.model.TemplateTrackData track = page.id == null ? null
                    : getEditorViewModel().templateTrackerDataCoordinator.templatesCache.get(page.id);
            if (track != null && track.product != null && track.product.id != null) return true;
        }
        return false;
    }

    public final void onNotEnoughPages() {
        Toast.makeText(this, R.string.editor_not_enough_pages, Toast.LENGTH_SHORT).show();
    }

    // endregion

    // region Toolbar

    public final TextView getTitleView() {
        return findViewById(R.id.tv_editor_title);
    }

    public final ImageView getLeftButton() {
        return findViewById(R.id.iv_editor_left_button);
    }

    public final LinearLayout getRightButtons() {
        return findViewById(R.id.ll_editor_right_buttons);
    }

    public final ImageView getShareButton() {
        return (ImageView) shareButton.getValue();
    }

    /** The share button is dimmed on a page that cannot be exported without a purchase. */
    public static final void refreshShareButton(EditorActivity activity) {
        EditorViewModel viewModel = activity.getEditorViewModel();
        boolean enabled = viewModel.isPageEnabled(activity.getPagesPager().getCurrentItem());
        activity.getShareButton().setAlpha(enabled ? 1.0f : 0.5f);
    }

    /** Shows the button at the given slot of the right buttons, or takes it away. */
    public final void addToolbarButton(ImageView button, boolean visible, int slot) {
        LinearLayout buttons = getRightButtons();
        ViewGroup parent = (ViewGroup) button.getParent();
        if (!visible) {
            if (parent != null) parent.removeView(button);
            return;
        }
        if (parent == buttons) return;
        if (parent != null) parent.removeView(button);
        buttons.addView(button, Math.min(slot, buttons.getChildCount()));
    }

    /** The layers button, shown while an item is being edited. */
    public final void addImageButton() {
        addToolbarButton((ImageView) layersButton.getValue(), true, getRightButtons().getChildCount());
    }

    /** The left button becomes a back arrow that returns to the default state. */
    public final void resetToolbarToBack() {
        getLeftButton().setImageDrawable(getResources().getDrawable(R.drawable.ic_back, null));
        getRightButtons().removeAllViews();
        addImageButton();
    }

    /** Media mode (the ShowPages tab): nothing is selected and the shapes sheet opens for a new media container. */
    public final void w() {
        getLeftButton().setImageDrawable(getResources().getDrawable(R.drawable.ic_back, null));
        getPagesPager().setUserInputEnabled(true);
        showContainerSheet();
    }

    public final void handleBackNavigation() {
        EditorAction state = getEditorViewModel().saveState.getValue();
        if (state == null || state instanceof EditorAction.Loading) {
            finish();
        } else {
            getEditorViewModel().saveState.postValue(EditorAction.Loading.INSTANCE);
        }
    }

    // endregion

    // region Tabs

    public final FrameLayout getTabContainer() {
        return findViewById(R.id.fl_editor_tab_container);
    }

    public final TabLayout getCollectionTypeTabs() {
        return findViewById(R.id.tl_editor_tools);
    }

    /** The tool tabs, each tagged with the event EditorTabListener runs. */
    public final void setupTabs() {
        TabLayout tabs = getCollectionTypeTabs();
        tabs.setVisibility(View.VISIBLE);
        if (tabs.getTabCount() > 0) return;
        addTab(tabs, R.drawable.ic_tab_edit_pages, EditorEvent.ToolTab.EditPages.INSTANCE);
        addTab(tabs, R.drawable.ic_tab_pages, EditorEvent.ToolTab.ShowPages.INSTANCE);
        addTab(tabs, R.drawable.ic_tab_text, EditorEvent.ToolTab.AddText.INSTANCE);
        addTab(tabs, R.drawable.ic_tab_background, EditorEvent.ToolTab.Background.INSTANCE);
        addTab(tabs, R.drawable.ic_tab_stickers, EditorEvent.ToolTab.Stickers.INSTANCE);
        if (!tabListenerAdded) {
            tabListenerAdded = true;
            tabs.addOnTabSelectedListener(new EditorTabListener(this));
        }
    }

    private void addTab(TabLayout tabs, int drawableId, EditorEvent event) {
        ImageView icon = new ImageView(this);
        icon.setImageDrawable(getResources().getDrawable(drawableId, null).mutate());
        icon.getDrawable().setAlpha(204);
        TabLayout.Tab tab = tabs.newTab().setCustomView(icon);
        tab.setTag(event);
        tabs.addTab(tab, false);
    }

    // endregion

    // region Selection

    public final View getViewInFocus() {
        return viewInFocus;
    }

    public final View getViewInFocus2() {
        return viewInFocus;
    }

    public final void setViewInFocus(View view) {
        if (viewInFocus != null && viewInFocus != view) viewInFocus.setSelected(false);
        viewInFocus = view;
        if (view != null) view.setSelected(true);
        if (transformController != null) transformController.setTargetView(view);
        // Typing in the focused text is saved through the text presenter's watcher.
        app.editor.continuations.TextEditorPresenter presenter = getTextEditorPresenter();
        presenter.viewInFocusDelegate.setValue(presenter, app.editor.continuations.TextEditorPresenter.PROPERTIES[0],
                view instanceof CydaNoEditText ? view : null);
    }

    /** Applies the text tools to the focused text and saves typing in it. */
    public final app.editor.continuations.TextEditorPresenter getTextEditorPresenter() {
        if (textEditorPresenter == null) {
            textEditorPresenter = new app.editor.continuations.TextEditorPresenter(getEditorViewModel());
        }
        return textEditorPresenter;
    }

    public final void clearSelection() {
        setViewInFocus(null);
    }

    /** Ends typing in the focused text: the keyboard and the text tools go away. */
    public final void closeCydaNoEditor() {
        View view = viewInFocus;
        if (view instanceof CydaNoEditText) {
            view.clearFocus();
            android.view.inputmethod.InputMethodManager imm =
                    (android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        if (textToolsSheet != null) {
            textToolsSheet.setShouldSkipNextCallback(true);
            textToolsSheet.setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /**
     * A click on an item selects it and puts the editor in that item's mode: text, media or
     * sticker. A second click on the selected text opens its tools, on the selected media container
     * its media options (not the first: a long press that starts a drag selects it the same way).
     */
    @Override
    public void onItemClicked(View view) {
        EditorAction action;
        if (view instanceof CydaNoEditText) {
            action = view == viewInFocus ? EditorAction.ApplyAction.Discard.INSTANCE : EditorAction.ApplyAction.Apply.INSTANCE;
        } else if (view instanceof MediaItemView) {
            action = EditorAction.ToolAction.ShowSearch.INSTANCE;
        } else {
            action = EditorAction.Dismiss.INSTANCE;
        }
        boolean selectedAgain = view != null && view == viewInFocus;
        setViewInFocus(view);
        getEditorViewModel().saveState.setValue(action);
        if (selectedAgain && view instanceof MediaItemView) showMediaOptions((MediaItemView) view);
    }

    /** A tap on an empty media container opens the gallery; its pick is put into this container. */
    @Override
    public void onEmptyMediaClicked(View view) {
        galleryItemId = ((MediaItemView) view).getItemId();
        mediaLauncher.launch(new Intent(this, GalleryActivity.class));
    }

    /** The gallery's pick (a GalleryFile under "gallery_file_result") goes into the container it was opened for. */
    private void onMediaPicked(ActivityResult result) {
        GalleryFile file = result.getResultCode() == RESULT_OK && result.getData() != null
                ? result.getData().getParcelableExtra("gallery_file_result") : null;
        MediaItemView view = file == null ? null : findMediaView(getPagesPager(), galleryItemId);
        if (view == null) return;
        String thumbPath = file.thumbPath == null || file.thumbPath.isEmpty() ? file.path : file.thumbPath;
        getEditorViewModel().applyMedia(new MediaFile(file.id, file.displayName, file.dateModified, file.mimeType,
                file.path, thumbPath, file.size), view);
    }

    /** The media container on the pages that shows the item with this id. */
    private static MediaItemView findMediaView(View view, long itemId) {
        if (view instanceof MediaItemView && ((MediaItemView) view).getItemId() == itemId) return (MediaItemView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            MediaItemView found = findMediaView(((ViewGroup) view).getChildAt(i), itemId);
            if (found != null) return found;
        }
        return null;
    }

    /** A media container was dropped on another (the drop target's and the dragged one's view ids): they swap their media. */
    @Override
    public void onSizeChanged(int targetId, int sourceId) {
        View target = getPagesPager().findViewById(targetId);
        View source = getPagesPager().findViewById(sourceId);
        if (target instanceof MediaItemView && source instanceof MediaItemView) {
            getEditorViewModel().swapMedia((MediaItemView) target, (MediaItemView) source);
        }
    }

    @Override
    public boolean isSelected() {
        return viewInFocus != null;
    }

    @Override
    public boolean isExpanded() {
        return textToolsSheet != null && textToolsSheet.getBottomSheetState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    // endregion

    // region Sheets

    private <T extends View> T addSheet(T sheet) {
        FrameLayout root = findViewById(R.id.fl_editor_root);
        root.addView(sheet, new FrameLayout.LayoutParams(-1, -1, Gravity.BOTTOM));
        return sheet;
    }

    /** The background sheet: colours, textures and the picker. */
    public final BackgroundOptionsView getDoneSheet() {
        if (doneSheet == null) {
            doneSheet = addSheet(new BackgroundOptionsView(this));
            doneSheet.setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN);
            doneSheet.setOnDoneClickLister(new Function0<kotlin.Unit>() {
                @Override public kotlin.Unit invoke() {
                    // Done applies the selection: the page's background, as picked (a colour typed or
                    // picked in the picker is only shown until then), is saved.
                    if (viewInFocus instanceof views.BackgroundView) {
                        getEditorViewModel().selectItemById(((views.BackgroundView) viewInFocus).getItemId());
                    }
                    getEditorViewModel().saveState.postValue(EditorAction.Loading.INSTANCE);
                    return kotlin.Unit.INSTANCE;
                }
            });
        }
        return doneSheet;
    }

    public final void hideDoneSheet() {
        if (doneSheet != null) {
            doneSheet.setShouldSkipNextCallback(true);
            doneSheet.setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    public final TextToolsView getTextToolsSheet() {
        if (textToolsSheet == null) {
            textToolsSheet = addSheet(new TextToolsView(this));
            textToolsSheet.setTextToolsListener(getTextEditorPresenter());
            textToolsSheet.setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN);
        }
        return textToolsSheet;
    }

    /** The shapes sheet for a new or the selected media container. */
    public final ContainersBottomsheetView getContainerSheet() {
        if (containerSheet == null) {
            containerSheet = addSheet(new ContainersBottomsheetView(this));
            containerSheet.setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN);
            containerSheet.setOnContainerSelected(new ContainerSelectedHandler(this));
        }
        return containerSheet;
    }

    public final void showContainerSheet() {
        getContainerSheet().setBottomSheetState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /** Hides the shapes sheet; skipCallback keeps its swipe-down action from running. */
    public final void hideContainerSheet(boolean skipCallback) {
        if (containerSheet != null) {
            containerSheet.setShouldSkipNextCallback(skipCallback);
            containerSheet.setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /** Lifts the sheet above the keyboard. */
    public final void setBottomMargin(BottomSheetContainer sheet, int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) sheet.getLayoutParams();
        params.bottomMargin = margin;
        sheet.setLayoutParams(params);
    }

    public final void showExportDialog() {
        String templateId = getEditorViewModel().getPageIdAt(getPagesPager().getCurrentItem());
        app.sharing.ExportFragment.Companion.newInstance(collectionId, templateId, collectionType).show(getSupportFragmentManager(), "Export");
    }

    /** The media options of a container holding media: gallery, crop, filters (its saved ones restored), shape. */
    public final void showMediaOptions(MediaItemView view) {
        EditorItem item = getEditorViewModel().getItem(view.getItemId());
        if (!(item instanceof MediaItem) || ((MediaItem) item).path == null) return;
        MediaItem media = (MediaItem) item;
        boolean filtersEnabled = !Boolean.FALSE.equals(getEditorViewModel().getBooleanState().getValue());
        MediaOptionsRequirements requirements = new MediaOptionsRequirements(new MediaPathOptions(media.path,
                media.thumbPath != null ? media.thumbPath : media.path), media.appliedFilters, true, filtersEnabled, true);
        FilterOptionsDialog dialog = new FilterOptionsDialog();
        dialog.setArguments(BundleKt.bundleOf(new kotlin.Pair<>("ARGS_MEDIA", requirements)));
        dialog.show(getSupportFragmentManager(), "MediaOptions");
    }

    // endregion

    // region Hosts of the sheets

    /** The pages sheet's "add page" row: the select-template sheet opens for this collection type. */
    @Override
    public void onTemplateSelected() {
        adapter.SelectTemplateBottomSheetFragment sheet = new adapter.SelectTemplateBottomSheetFragment();
        sheet.setArguments(BundleKt.bundleOf(new kotlin.Pair<>(adapter.SelectTemplateBottomSheetFragment.ARG_COLLECTION_TYPE, collectionType.ordinal())));
        sheet.show(getSupportFragmentManager(), "SelectTemplate");
    }

    /** The pages sheet changed the pages: they are loaded again. */
    @Override
    public void onTemplateDismissed() {
        getEditorViewModel().getCollection();
    }

    /** The select-template sheet picked a template: it is added as a new page. */
    @Override
    public void onTemplateSelected(String templateId) {
        loadTemplate(templateId);
    }

    /** The media options' shape button: the options close and the shapes sheet opens for the selected container. */
    @Override
    public void changeContainer() {
        onFiltersApplied();
        showContainerSheet();
    }

    /** The media options' save button: the sheet closes. */
    @Override
    public void onFiltersApplied() {
        androidx.fragment.app.DialogFragment options = (androidx.fragment.app.DialogFragment) getSupportFragmentManager().findFragmentByTag("MediaOptions");
        if (options != null) options.dismiss();
    }

    /** The chosen filter and adjustments are stored on the selected container's item. */
    @Override
    public void onFiltersChanged(List<Filter> filters) {
        if (viewInFocus instanceof MediaItemView) getEditorViewModel().applyFilters(filters, (MediaItemView) viewInFocus);
    }

    /** The media options closed: the toolbar shows the media mode again (the filters picker had changed it). */
    @Override
    public void onFiltersClosed() {
        if (viewInFocus instanceof MediaItemView) getEditorViewModel().saveState.setValue(EditorAction.ToolAction.ShowSearch.INSTANCE);
    }

    /** The layers sheet changed the order of the items: the page is loaded again. */
    @Override
    public void onDone() {
        getEditorViewModel().getCollection();
    }

    // endregion
}
