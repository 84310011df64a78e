package mn.slide.ubshop.view.tag;

/**
 * Told which tag of a TagView was tapped and at which position it was added.
 */
public interface OnTagClickListener {
    void onTagClick(Tag tag, int position);
}
