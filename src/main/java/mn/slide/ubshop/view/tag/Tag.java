package mn.slide.ubshop.view.tag;

/**
 * One tag of a TagView: the shown text and the id the click listener reads back (a category id,
 * or -1 for a free-text search).
 */
public class Tag {

    public int id;
    public String text;

    public Tag(int id, String text) {
        this.id = id;
        this.text = text;
    }
}
