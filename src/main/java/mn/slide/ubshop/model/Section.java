/*
 * Plain holder, not Parcelable, for four maps from String keys to Integer values, named category,
 * condition, is_store and city. Each map starts null, and its setter replaces it as a whole rather
 * than merging into it.
 */
package mn.slide.ubshop.model;

import java.util.Map;

@SuppressWarnings("unused")
public class Section {
    /**
     * Getters return the stored map itself, so any change a caller makes to it is seen here too.
     */
    private Map<String, Integer> category;
    private Map<String, Integer> condition;
    private Map<String, Integer> is_store;
    private Map<String, Integer> city;

    public Section() {
    }

    public Map<String, Integer> getCategory() {
        return category;
    }

    public Map<String, Integer> getCondition() {
        return condition;
    }

    public Map<String, Integer> getIs_store() {
        return is_store;
    }

    public Map<String, Integer> getCity() {
        return city;
    }

    public void setCategory(Map<String, Integer> category) {
        this.category = category;
    }

    public void setCondition(Map<String, Integer> condition) {
        this.condition = condition;
    }

    public void setIs_store(Map<String, Integer> is_store) {
        this.is_store = is_store;
    }

    public void setCity(Map<String, Integer> city) {
        this.city = city;
    }
}
