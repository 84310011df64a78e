/*
 * Keeps one shared set of search filters in an eagerly created singleton, so every caller of
 * getInstance reads and changes the same state. Filters are set through setters, or added to and
 * removed from the component and event maps, which are created on the first add. Two flags,
 * categoryChanged and eventChanged, record that a selection moved. The class raises them itself
 * but clears them only through their setters. clearData returns the filters to their defaults.
 */
package mn.slide.ubshop.model;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SearchParameters {

    /**
     * Created when the class loads and never reassigned; every getInstance call returns this same
     * object.
     */
    private static SearchParameters ourInstance = new SearchParameters();

    public static SearchParameters getInstance() {
        return ourInstance;
    }

    private City city;
    private int sort = 1;
    /**
     * Starts at 0 and becomes 20 only once clearData runs, unless setLimit is called first.
     */
    private int limit;
    private StaticData condition;
    /**
     * Both maps start null; lookups and removals use the key objects' equals and hashCode.
     */
    private Map<Component, Object> component;
    private Category category;
    private Map<Event, Integer> events;
    private long min_price;
    private long max_price;
    private StaticData is_store;
    private boolean eventChanged;
    private String str;

    private boolean isSpecial;
    private int selectedCondition;
    private int selectedImporterPosition;
    private boolean categoryChanged;

    /**
     * Creates the map if needed; adding a component that is already present replaces its value.
     */
    public void addComponent(Component component, Object val) {
        if (this.component == null) this.component = new HashMap<>();
        this.component.put(component, val);

    }

    public void addEvent(Event event) {
        if (this.events == null) this.events = new HashMap<>();
        // The stored value is the event's own id, keyed by the event. Unlike removeEvent, adding
        // an event does not set eventChanged.
        this.events.put(event, event.getId());
    }

    public void removeComponent(Component component) {
        if (this.component != null && this.component.containsKey(component))
            this.component.remove(component);
    }

    public void removeEvent(Event event) {
        // eventChanged is set only when an event was actually present and removed; removing an
        // absent event leaves the flag alone.
        if (this.events != null && this.events.containsKey(event)) {
            this.eventChanged = true;
            this.events.remove(event);
        }
    }

    public void clearEvent() {
        if (this.events != null){
            this.events.clear();
        }
    }

    public void clearComponent() {
        if (this.component != null){
            this.component.clear();
        }
    }

    /**
     * Resets every filter to its default (limit 20, sort 1, prices 0) and marks the category as
     * changed, since the category becomes null. eventChanged is not touched here.
     */
    public void clearData() {
        this.isSpecial = false;
        this.events = null;
        this.categoryChanged = true;
        this.category = null;
        this.city = null;
        this.component = null;
        this.is_store = null;
        this.limit = 20;
        this.selectedCondition = 0;
        this.selectedImporterPosition = 0;
        this.sort = 1;
        this.max_price = 0;
        this.min_price = 0;
        this.condition = null;
        this.str = null;
        this.clearComponent();
        this.clearEvent();;

    }


    public boolean isEventChanged() {
        return eventChanged;
    }

    public void setEventChanged(boolean eventChanged) {
        this.eventChanged = eventChanged;
    }

    public void setIsSpecial(boolean isSpecial) {

        this.isSpecial = isSpecial;
    }

    public boolean isCategoryChanged() {
        return categoryChanged;
    }

    public void setCategoryChanged(boolean categoryChanged) {
        this.categoryChanged = categoryChanged;
    }

    public int getSelectedImporterPosition() {

        return selectedImporterPosition;
    }

    public void setSelectedImporterPosition(int selectedImporterPosition) {
        this.selectedImporterPosition = selectedImporterPosition;
    }

    public boolean isSpecial() {

        return isSpecial;
    }

    public int getSelectedCondition() {
        return selectedCondition;
    }

    public void setSelectedCondition(int selectedCondition) {
        this.selectedCondition = selectedCondition;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public StaticData getCondition() {
        return condition;
    }

    public void setCondition(StaticData condition) {
        this.condition = condition;
    }

    public Map<Component, Object> getComponent() {
        return component;
    }

    public void setComponent(Map<Component, Object> component) {
        this.component = component;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        // A null on either side always counts as a change. Otherwise the ids are compared: old id
        // 5 and new id 5 leaves the flag as it was, while old 5 and new 7 sets it. The flag is
        // only ever raised here, never lowered.
        if (this.category == null || category == null) categoryChanged = true;
        else {
            Log.e("bla", this.category.getId() + " " + category.getId());
            if (!(this.category.getId() == category.getId()) && !categoryChanged) categoryChanged = true;
        }
        this.category = category;
    }

    public Map<Event, Integer> getEvents() {
        return events;
    }

    public void setEvents(Map<Event, Integer> events) {
        this.events = events;
    }

    public long getMin_price() {
        return min_price;
    }

    public void setMin_price(long min_price) {
        this.min_price = min_price;
    }

    public long getMax_price() {
        return max_price;
    }

    public void setMax_price(long max_price) {
        this.max_price = max_price;
    }

    public StaticData getIs_store() {
        return is_store;
    }

    public void setIs_store(StaticData is_store) {
        this.is_store = is_store;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    /**
     * Returns null both when no component map exists and when the component has no entry.
     */
    public Object getValue(Component component) {
        return this.component != null ? this.component.get(component) : null;
    }
}
