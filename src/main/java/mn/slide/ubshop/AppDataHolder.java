/*
 * Process-wide holder for the event, city and category lists, reached through one instance, plus a
 * fixed color table. Setters store the list reference as given and getters hand back that same
 * reference, so a change a caller makes to a list is seen by every other reader.
 */
package mn.slide.ubshop;

import java.util.List;

import mn.slide.ubshop.model.Category;
import mn.slide.ubshop.model.City;
import mn.slide.ubshop.model.Event;

public final class AppDataHolder {
	/**
	 * Created when the class is loaded, so getInstance never returns null.
	 */
	private static AppDataHolder instance = new AppDataHolder();
	
	private List<Event> events;
	private List<City> cities;
	private List<Category> categories;
	
	public static AppDataHolder getInstance() {
		return instance;
	}
	
	/**
	 * 63 color strings in '#rrggbb' form; from the second entry on, the same 31-color run appears
	 * twice.
	 */
	public static final String[] PALETTE = new String[]{"#1769ff", "#1769ff", "#11a861",
			"#00aff0", "#ef4b3e", "#0976b4", "#e52d27",
			"#d5641c", "#007ee5", "#c3000d", "#a0ac48",
			"#1e91d0", "#ef5830", "#4e6252", "#7ab800",
			"#ec008b", "#253b80", "#a4c639", "#0067b2",
			"#ff9900", "#5b9a68", "#eeb111", "#003580",
			"#d1ac59", "#7ac142", "#f86f09", "#96bf48",
			"#E64A19", "#9C27B0", "#7C4DFF", "#303F9F",
			"#448AFF", "#1769ff", "#11a861", "#00aff0",
			"#ef4b3e", "#0976b4", "#e52d27", "#d5641c",
			"#007ee5", "#c3000d", "#a0ac48", "#1e91d0",
			"#ef5830", "#4e6252", "#7ab800", "#ec008b",
			"#253b80", "#a4c639", "#0067b2", "#ff9900",
			"#5b9a68", "#eeb111", "#003580", "#d1ac59",
			"#7ac142", "#f86f09", "#96bf48", "#E64A19",
			"#9C27B0", "#7C4DFF", "#303F9F", "#448AFF"};


	public List<Event> getEvents() {
		return events;
	}
	
	public void setEvents(List<Event> events) {
		this.events = events;
	}
	
	public void setCities(List<City> cities) {
		this.cities = cities;
	}
	
	public List<City> getCities() {
		return cities;
	}
	
	public void setCategories(List<Category> cats) {
		this.categories = cats;
	}
	
	public List<Category> getCategories() {
		return categories;
	}
	
	/**
	 * Returns false both for a list that was never set (null) and for an empty one.
	 */
	public boolean hasCities() {
		return cities != null && cities.size() > 0;
	}
}
