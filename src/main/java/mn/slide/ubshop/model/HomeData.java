/*
 * Holds the searches and stack lists, read-only through Lombok-generated getters.
 */
package mn.slide.ubshop.model;

import java.util.List;

import lombok.Getter;

public class HomeData {

    @Getter
    private List<Search> searches;
    @Getter
    private List<Stack> stack;
}
