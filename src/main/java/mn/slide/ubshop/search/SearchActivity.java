package mn.slide.ubshop.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mn.slide.ubshop.AppDataHolder;
import mn.slide.ubshop.AppUtils;
import mn.slide.ubshop.R;
import mn.slide.ubshop.adapter.MixedProductAdapter;
import mn.slide.ubshop.adapter.ProductListAdapter;
import mn.slide.ubshop.model.Category;
import mn.slide.ubshop.model.City;
import mn.slide.ubshop.model.Component;
import mn.slide.ubshop.model.ComponentValue;
import mn.slide.ubshop.model.Event;
import mn.slide.ubshop.model.Product;
import mn.slide.ubshop.model.SearchParam;
import mn.slide.ubshop.model.SearchParameters;
import mn.slide.ubshop.model.Section;
import mn.slide.ubshop.model.SelectedComponentValue;
import mn.slide.ubshop.model.StaticData;
import mn.slide.ubshop.parent.BaseActivity;
import mn.slide.ubshop.service.ServiceConstants;
import mn.slide.ubshop.user.ViewType;
import mn.slide.ubshop.view.ItemClickSupport;

/**
 * Product search with filters. Every filter lives in the shared SearchParameters, which the
 * screens that open this one fill in beforehand (text, category, event, special, ...). This
 * screen turns them into a SearchParam, shows the results as a list or a grid, shows each active
 * filter as a chip above the results (unchecking a chip drops that filter), and offers a refine
 * panel: category, city, price, condition, seller type, events and the chosen category's own
 * components. Products announced over the socket while this screen is in front are queued behind
 * the "N шинэ бараа орлоо" button.
 */
public class SearchActivity extends BaseActivity {

    // Bound by SearchActivity_.
    UltimateRecyclerView recyclerView;
    Button loadMoreButton;
    ImageView sortIcon;
    LinearLayout activeFiltersContainer;
    Toolbar toolbar;
    ImageView viewTypeIcon;
    View loadingView;
    AutoCompleteTextView searchInput;
    DrawerLayout drawerLayout;
    View refineButton;
    TextView resultCountText;
    View progressBar;
    LinearLayout refinePanel;
    LinearLayout eventContainer;
    View localShowMoreDivider;
    ViewGroup componentContainer;

    // Created by SearchActivity_ before onCreate. Both show the same item list.
    MixedProductAdapter<Product> gridAdapter;
    ProductListAdapter<Product> listAdapter;

    /**
     * The "isChoiceSameProduct" extra: the screen picks a product for the caller instead of
     * opening it, and the result count is not shown.
     */
    boolean initialized;

    /**
     * Result counts of the last search (category and city counts feed the pickers). Null when the
     * last search failed.
     */
    Section facets;
    List<City> cities;
    String[] cityNames;
    /**
     * The server's total for the current search; more pages are asked for while fewer are shown.
     */
    int currentPage;
    MaterialEditText minPriceEdit;
    MaterialEditText maxPriceEdit;
    final List<Product> pendingProducts = new ArrayList<>();
    ArrayAdapter<String> suggestionAdapter;

    private ViewType viewType = ViewType.LIST;
    private View categoryRow;
    private View cityRow;
    private View priceRow;
    private View conditionRow;
    private View importerRow;
    /**
     * The category the shown results (and the loaded components) belong to. The category picker
     * changes SearchParameters while browsing, so it is put back when the picker is cancelled.
     */
    private Category shownCategory;
    /**
     * True while the search field is filled in code, so that this does not ask for suggestions.
     */
    private boolean fillingSearchInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setupViews();
    }

    final void setupViews() {
        toolbar.setNavigationIcon(R.drawable.ic_chevron_left_black_24dp);
        setSupportActionBar(toolbar);
        // The search field stands in the toolbar, so only the subtitle (the result count) is shown.
        setTitle("");
        if (initialized) {
            getSupportActionBar().setSubtitle("Төстэй бараа сонгох");
        }
        toolbar.setNavigationOnClickListener(new SearchBackClickListener(this));

        viewType = AppUtils.getPrefInt(this, "VIEWTYPE") == ViewType.GRID.ordinal() ? ViewType.GRID : ViewType.LIST;
        applyViewType();
        ItemClickSupport.addTo(recyclerView.mRecyclerView).setOnItemClickListener(new SearchResultItemClickListener(this));
        loadMoreButton.setVisibility(View.GONE);

        if (SearchParameters.getInstance().getStr() != null) {
            fillingSearchInput = true;
            searchInput.setText(SearchParameters.getInstance().getStr());
            searchInput.setSelection(searchInput.getText().length());
            fillingSearchInput = false;
        }

        LayoutInflater inflater = getLayoutInflater();
        categoryRow = addRefineRow(inflater, "Ангилал", new CategoryClickListener(this), new ClearCategoryListener(this));
        cityRow = addRefineRow(inflater, "Байршил", new SearchActionListener(this), new CityFilterClearListener(this));
        priceRow = addRefineRow(inflater, "Үнэ", new SearchRefreshListener(this), new MinMaxPriceClearListener(this));
        conditionRow = addRefineRow(inflater, "Төлөв", new FilterClickListener(this), new ClearConditionListener(this));
        importerRow = addRefineRow(inflater, "Борлуулагч", new SearchRefreshClickListener(this), new StoreFilterClearListener(this));
        localShowMoreDivider.setVisibility(View.GONE);

        // Event checkboxes come from the app-wide cache when it has entries; otherwise they are
        // fetched, and CategoriesCallback fills the cache.
        if (AppDataHolder.getInstance().getEvents() != null && AppDataHolder.getInstance().getEvents().size() > 0) {
            populateEventCheckboxes(AppDataHolder.getInstance().getEvents());
        } else {
            connection.eventForProduct(new CategoriesCallback(this));
        }
        performSearch();
    }

    /**
     * Adds one fixed row (title, value, clear icon) to the refine panel.
     */
    private View addRefineRow(LayoutInflater inflater, String title, View.OnClickListener open, View.OnClickListener clear) {
        View row = inflater.inflate(R.layout.search_refine_detail_summary, refinePanel, false);
        ((TextView) row.findViewById(R.id.row_title)).setText(title);
        row.setOnClickListener(open);
        row.findViewById(R.id.clearFilter).setOnClickListener(clear);
        refinePanel.addView(row);
        refinePanel.addView(inflater.inflate(R.layout.refine_panel_item_divider, refinePanel, false));
        return row;
    }

    private static void setRowValue(View row, String value) {
        if (row == null) {
            return;
        }
        ((TextView) row.findViewById(R.id.row_value)).setText(value == null ? "" : value);
        row.findViewById(R.id.clearFilter).setVisibility(value == null ? View.GONE : View.VISIBLE);
    }

    final void openRefinePanel() {
        if (drawerLayout != null) {
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Runs a fresh search (first page) from the current SearchParameters, after bringing the chips
     * and the refine panel up to date. A new category reloads the component rows, and the old
     * category's component filters are dropped.
     */
    public final void performSearch() {
        SearchParameters params = SearchParameters.getInstance();
        if (params.isCategoryChanged()) {
            params.setCategoryChanged(false);
            params.clearComponent();
            componentContainer.removeAllViews();
            localShowMoreDivider.setVisibility(View.GONE);
            if (params.getCategory() != null) {
                connection.getComponentAll(params.getCategory().getId(), new RefineSearchCallback(this));
            }
        }
        shownCategory = params.getCategory();
        // The new results come from the server, so the queued products are not needed any more.
        pendingProducts.clear();
        loadMoreButton.setVisibility(View.GONE);
        refreshFilterChips();
        setRowValue(categoryRow, params.getCategory() != null ? params.getCategory().getAlias() : null);
        setRowValue(cityRow, params.getCity() != null ? params.getCity().getName() : null);
        setRowValue(priceRow, params.getMin_price() != 0 || params.getMax_price() != 0 ? priceLabel() : null);
        setRowValue(conditionRow, params.getCondition() != null ? params.getCondition().getName() : null);
        setRowValue(importerRow, params.getIs_store() != null ? params.getIs_store().getName() : null);
        // A page of the previous search must not be appended to the new one.
        recyclerView.disableLoadmore();
        searchProducts(buildSearchParam());
    }

    /**
     * Turns SearchParameters into a first-page request, with null for each unset filter. A price
     * of 0 counts as unset.
     */
    final SearchParam buildSearchParam() {
        SearchParameters params = SearchParameters.getInstance();
        SearchParam searchParam = new SearchParam();
        searchParam.relation_id = params.getCategory() != null ? Integer.valueOf(params.getCategory().getId()) : null;
        searchParam.top = params.isSpecial() ? Boolean.TRUE : null;
        searchParam.condition = params.getCondition() != null ? params.getCondition().getType() : null;
        searchParam.city_id = params.getCity() != null ? Integer.valueOf(params.getCity().getId()) : null;
        // A copy, because LoadMoreListener reuses this request after the filters may have changed.
        searchParam.events = params.getEvents() != null && params.getEvents().size() > 0
                ? new ArrayList<>(params.getEvents().values()) : null;
        searchParam.is_store = params.getIs_store() != null ? Boolean.valueOf("t".equalsIgnoreCase(params.getIs_store().getType())) : null;
        searchParam.min_price = params.getMin_price() != 0L ? Long.valueOf(params.getMin_price()) : null;
        searchParam.max_price = params.getMax_price() != 0L ? Long.valueOf(params.getMax_price()) : null;
        if (params.getStr() != null && params.getStr().length() > 0) {
            searchParam.string = params.getStr();
        }
        searchParam.component = buildComponentParam(params);
        searchParam.sort = params.getSort() > 0 ? params.getSort() : 1;
        if (params.getLimit() > 0) {
            searchParam.limit = params.getLimit();
        }
        searchParam.offset = 1;
        return searchParam;
    }

    /**
     * Component filters by component id: the chosen value's id for select/radio, "min,max" (either
     * side may be empty) for number/float, "true" for a checked checkbox.
     */
    private static Map<String, String> buildComponentParam(SearchParameters params) {
        if (params.getComponent() == null || params.getComponent().size() == 0) {
            return null;
        }
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<Component, Object> entry : params.getComponent().entrySet()) {
            Object value = entry.getValue();
            String text = null;
            if (value instanceof SelectedComponentValue) {
                ComponentValue componentValue = ((SelectedComponentValue) value).componentValue;
                text = componentValue != null ? String.valueOf(componentValue.getId()) : null;
            } else if (value instanceof String) {
                text = (String) value;
            } else if (value instanceof CheckBox) {
                text = ((CheckBox) value).isChecked() ? "true" : null;
            }
            if (text != null) {
                values.put(String.valueOf(entry.getKey().getId()), text);
            }
        }
        return values.size() > 0 ? values : null;
    }

    /**
     * Asks for one page. Only the first page covers the list with the loading view; every page
     * shows the small progress in place of the result count until SearchResultCallback is done.
     */
    public final void searchProducts(SearchParam param) {
        if (!AppUtils.isNetworkAvailable(this)) {
            showErrorToast(getString(R.string.check_internet));
            loadingView.setVisibility(View.GONE);
            return;
        }
        if (param.offset == 1) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (resultCountText != null) {
            resultCountText.setVisibility(View.GONE);
        }
        connection.searchProduct(param, new SearchResultCallback(this, param));
    }

    /**
     * Shows the active filters as checked chips; unchecking a chip drops that filter and searches
     * again.
     */
    public final void refreshFilterChips() {
        if (activeFiltersContainer == null) {
            return;
        }
        activeFiltersContainer.removeAllViews();
        SearchParameters params = SearchParameters.getInstance();
        if (params.getCategory() != null) {
            addChip(params.getCategory().getAlias()).setOnClickListener(new ClearCategoryListener(this));
        }
        if (params.getCity() != null) {
            addChip(params.getCity().getName()).setOnClickListener(new CityFilterClearListener(this));
        }
        if (params.getMin_price() != 0 || params.getMax_price() != 0) {
            addChip(priceLabel()).setOnClickListener(new PriceRangeClearListener(this));
        }
        if (params.getCondition() != null) {
            addChip(params.getCondition().getName()).setOnClickListener(new ClearConditionListener(this));
        }
        if (params.getIs_store() != null) {
            addChip(params.getIs_store().getName()).setOnClickListener(new StoreFilterClearListener(this));
        }
        if (params.isSpecial()) {
            addChip("Онцлох").setOnCheckedChangeListener(new SpecialCheckedListener(this));
        }
        if (params.getEvents() != null) {
            for (Event event : params.getEvents().keySet()) {
                addChip(event.getName()).setOnCheckedChangeListener(new EventCheckedListener(this, event));
            }
        }
        if (params.getComponent() != null) {
            for (Map.Entry<Component, Object> entry : params.getComponent().entrySet()) {
                Component component = entry.getKey();
                Object value = entry.getValue();
                if (value instanceof CheckBox) {
                    addChip(component.getName()).setOnCheckedChangeListener(new ComponentCheckedListener(this, component));
                } else if (value instanceof SelectedComponentValue) {
                    SelectedComponentValue selected = (SelectedComponentValue) value;
                    String name = selected.componentValue != null ? selected.componentValue.getName() : "";
                    addChip(component.getName() + ": " + name).setOnClickListener(new ComponentFilterRemoveListener(this, selected, component));
                } else if (value instanceof String) {
                    addChip(component.getName() + ": " + rangeLabel(component, (String) value)).setOnClickListener(new ClearFilterClickListener(this, component));
                }
            }
        }
        activeFiltersContainer.setVisibility(activeFiltersContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private CompoundButton addChip(String text) {
        CheckBox chip = new CheckBox(this);
        chip.setText(text);
        chip.setChecked(true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = AppUtils.dpToPx(this, 5);
        layoutParams.setMargins(margin, 0, margin, 0);
        chip.setLayoutParams(layoutParams);
        activeFiltersContainer.addView(chip);
        return chip;
    }

    private String priceLabel() {
        long min = SearchParameters.getInstance().getMin_price();
        long max = SearchParameters.getInstance().getMax_price();
        if (min != 0 && max != 0) {
            return AppUtils.formatAmount(min) + " - " + AppUtils.formatAmount(max);
        } else if (min != 0) {
            return AppUtils.formatAmount(min) + " - с их";
        }
        return AppUtils.formatAmount(max) + " - с бага";
    }

    /**
     * "100,500" reads "100 - 500", "100," reads "100 - с их" and ",500" reads "500 - с бага",
     * each number followed by the component's unit.
     */
    private static String rangeLabel(Component component, String value) {
        String[] parts = value.split(",", -1);
        String min = parts.length > 0 ? parts[0].trim() : "";
        String max = parts.length > 1 ? parts[1].trim() : "";
        if (min.length() > 0 && max.length() > 0) {
            return min + getUnitSuffix(component) + " - " + max + getUnitSuffix(component);
        } else if (min.length() > 0) {
            return min + getUnitSuffix(component) + " - с их";
        }
        return max + getUnitSuffix(component) + " - с бага";
    }

    /**
     * The component's unit, after a space, for the number fields and their labels; empty without
     * a unit.
     */
    static String getUnitSuffix(Component component) {
        if (component == null || component.getUnit() == null || component.getUnit().trim().length() == 0) {
            return "";
        }
        return " " + component.getUnit().trim();
    }

    /**
     * Same suffix, under the name the range rows use.
     */
    static String getTag(Component component) {
        return getUnitSuffix(component);
    }

    /**
     * One checkbox per event in the refine panel, with the event's icon. A selected event may be
     * another object with the same id (for example the one from a home section); the panel's own
     * object takes its place, so that unchecking the box removes it.
     */
    public final void populateEventCheckboxes(List<Event> events) {
        if (isFinishing() || eventContainer == null || events == null) {
            return;
        }
        eventContainer.removeAllViews();
        Map<Event, Integer> selected = SearchParameters.getInstance().getEvents();
        for (Event event : events) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(event.getName());
            if (event.getIcon() != null && event.getIcon().length() > 0) {
                Glide.with(this).load(ServiceConstants.serverUrl + event.getIcon()).asBitmap().into(new ImageLoadTarget(this, checkBox));
            }
            if (selected != null) {
                Event match = null;
                for (Event key : selected.keySet()) {
                    if (key.getId() == event.getId()) {
                        match = key;
                        break;
                    }
                }
                if (match != null) {
                    if (match != event) {
                        selected.remove(match);
                        SearchParameters.getInstance().addEvent(event);
                    }
                    checkBox.setChecked(true);
                }
            }
            event.setCheckBox(checkBox);
            checkBox.setOnCheckedChangeListener(new EventCheckChangeListener(this, event));
            eventContainer.addView(checkBox);
        }
        // The event chips now refer to the panel's objects.
        refreshFilterChips();
    }

    /**
     * Switches between the list and the two-column grid and keeps the choice in "VIEWTYPE".
     */
    public final void toggleViewType() {
        viewType = viewType == ViewType.LIST ? ViewType.GRID : ViewType.LIST;
        AppUtils.setPrefInt(this, "VIEWTYPE", viewType.ordinal());
        applyViewType();
    }

    private void applyViewType() {
        if (viewType == ViewType.GRID) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setAdapter(gridAdapter);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(listAdapter);
        }
    }

    /**
     * Sort codes start at 1: newest first, cheapest first, dearest first.
     */
    public final void showSortDialog() {
        new MaterialDialog.Builder(this)
                .title("Эрэмбэлэх")
                .items("Шинэ нь эхэндээ", "Үнэ өсөхөөр", "Үнэ буурахаар")
                .itemsCallbackSingleChoice(SearchParameters.getInstance().getSort() - 1, new SortSelectListener(this))
                .show();
    }

    public final void showConditionDialog() {
        List<StaticData> conditions = new ArrayList<>();
        conditions.add(new StaticData("new", "Шинэ"));
        conditions.add(new StaticData("used", "Хуучин"));
        int selected = SearchParameters.getInstance().getCondition() != null ? SearchParameters.getInstance().getSelectedCondition() : -1;
        new MaterialDialog.Builder(this)
                .title("Төлөв")
                .items(withCounts(conditions, facets != null ? facets.getCondition() : null))
                .itemsCallbackSingleChoice(selected, new ConditionSelectListener(this, conditions))
                .show();
    }

    /**
     * Seller type: a shop ("t") or a private person ("f").
     */
    public final void showImporterDialog() {
        List<StaticData> importers = new ArrayList<>();
        importers.add(new StaticData("t", "Дэлгүүр"));
        importers.add(new StaticData("f", "Хувь хүн"));
        int selected = SearchParameters.getInstance().getIs_store() != null ? SearchParameters.getInstance().getSelectedImporterPosition() : -1;
        new MaterialDialog.Builder(this)
                .title("Борлуулагч")
                .items(withCounts(importers, facets != null ? facets.getIs_store() : null))
                .itemsCallbackSingleChoice(selected, new ImporterSelectListener(this, importers))
                .show();
    }

    /**
     * The names, each with its result count when the last search gave one: "Шинэ (12)".
     */
    private static CharSequence[] withCounts(List<StaticData> items, Map<String, Integer> counts) {
        CharSequence[] names = new CharSequence[items.size()];
        for (int i = 0; i < items.size(); i++) {
            StaticData item = items.get(i);
            Integer count = counts != null ? counts.get(item.getType()) : null;
            names[i] = count != null ? item.getName() + " (" + count + ")" : item.getName();
        }
        return names;
    }

    /**
     * The city list comes from the server; CityLoadCallback adds the counts of the last search
     * and opens the dialog.
     */
    public final void showLocationDialog() {
        if (!AppUtils.isNetworkAvailable(this)) {
            showErrorToast(getString(R.string.check_internet));
            return;
        }
        connection.getCities(new CityLoadCallback(this));
    }

    /**
     * Price range dialog; PriceFilterListener applies it.
     */
    public final void showPriceDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title("Үнэ")
                .customView(R.layout.view_price_limit, true)
                .positiveText(R.string.done)
                .negativeText(R.string.cancel)
                .onPositive(new PriceFilterListener(this))
                .build();
        minPriceEdit = (MaterialEditText) dialog.getCustomView().findViewById(R.id.minEditText);
        maxPriceEdit = (MaterialEditText) dialog.getCustomView().findViewById(R.id.maxEditText);
        minPriceEdit.setHint("Бага үнэ");
        minPriceEdit.setFloatingLabelText("Бага үнэ");
        maxPriceEdit.setHint("Их үнэ");
        maxPriceEdit.setFloatingLabelText("Их үнэ");
        if (SearchParameters.getInstance().getMin_price() != 0) {
            minPriceEdit.setText(String.valueOf(SearchParameters.getInstance().getMin_price()));
        }
        if (SearchParameters.getInstance().getMax_price() != 0) {
            maxPriceEdit.setText(String.valueOf(SearchParameters.getInstance().getMax_price()));
        }
        dialog.show();
    }

    /**
     * Suggestions from two typed characters on; without network nothing is asked.
     */
    public final void autoCompleteSearch(Editable editable) {
        if (fillingSearchInput || editable == null || editable.length() <= 1) {
            return;
        }
        if (AppUtils.isNetworkAvailable(this)) {
            connection.autoComplete(editable.toString(), new SuggestionCallback(this));
        }
    }

    /**
     * Enter, done or search on the keyboard starts a new search for the typed text, as picking a
     * suggestion does: the other filters are reset. At least two characters are needed.
     */
    public final boolean handleEditorAction(int actionId, KeyEvent event) {
        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                String text = searchInput.getText().toString().trim();
                if (text.length() > 1) {
                    searchInput.dismissDropDown();
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                    SearchParameters.getInstance().clearData();
                    SearchParameters.getInstance().setStr(text);
                    if (AppDataHolder.getInstance().getEvents() != null && AppDataHolder.getInstance().getEvents().size() > 0) {
                        populateEventCheckboxes(AppDataHolder.getInstance().getEvents());
                    }
                    performSearch();
                    return true;
                } else {
                    showErrorToast("Та 1 үсгээс дээш үсгээр хайна уу");
                }
            }
        }
        return false;
    }

    /**
     * Puts the queued products at the top of the results and scrolls up to them.
     */
    public final void flushPendingProducts() {
        if (pendingProducts.size() > 0) {
            listAdapter.prependItems(new ArrayList<>(pendingProducts));
            // The grid shows the same list object.
            gridAdapter.setItems(listAdapter.getItems());
            currentPage += pendingProducts.size();
            pendingProducts.clear();
            recyclerView.mRecyclerView.scrollToPosition(0);
        }
        loadMoreButton.setVisibility(View.GONE);
    }

    /**
     * Posted by SocketProductListener on the socket's thread while this screen is in front.
     */
    public void onEvent(Product product) {
        if (product != null) {
            runOnUiThread(new AddProductRunnable(this, product));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the call made in onResume, so the two calls must stay paired.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20000) {
            // The category picker stores its choice in SearchParameters.
            if (resultCode == RESULT_OK) {
                performSearch();
            } else {
                SearchParameters.getInstance().setCategory(shownCategory);
                SearchParameters.getInstance().setCategoryChanged(false);
            }
        } else if (requestCode == 10000 && resultCode == RESULT_OK && data != null) {
            // Choice mode: the product picked in ComponentActivity_ goes back to the caller.
            Intent result = new Intent();
            result.putExtra("product", (Parcelable) data.getParcelableExtra("product"));
            setResult(RESULT_OK, result);
            finish();
        } else if (requestCode == 40000 && resultCode == RESULT_OK) {
            // The detail screen returns "data" when the product was deleted; other changes reload.
            Product removed = data != null ? (Product) data.getParcelableExtra("data") : null;
            if (removed == null) {
                performSearch();
            } else if (listAdapter.getItems() != null) {
                for (Product product : listAdapter.getItems()) {
                    if (product.getId() == removed.getId()) {
                        listAdapter.remove(product);
                        gridAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }
}
