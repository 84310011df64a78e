/*
 * Public-field set of search criteria with defaults of limit 20, sort 1, offset 1 and isLoadmore
 * true; the boxed fields stay null until set.
 */
package mn.slide.ubshop.model;

import java.util.Collection;
import java.util.Map;

public class SearchParam {
    public String string;
    public int limit = 20;
    public Integer user_id;
    public Integer sort = 1;
    public int offset = 1;

    public Collection<Integer> events;

    public Integer city_id;
    public Integer relation_id;
    public Boolean is_store;

    public String condition;
    public Long min_price;
    public Long max_price;

    public Map<String, String> component;

    public Boolean top;
    public boolean isLoadmore = true;
}
