/*
 * Plain ImageView that keeps its creating context in a field, which AnnotatedImageItemView reads
 * when converting dp to pixels.
 */
package mn.slide.ubshop.adapter;

import android.content.Context;
import android.widget.ImageView;

public class ImageItemView extends ImageView
{

    public ImageItemView(Context context)
    {
        super(context);
        this.context = context;
    }

    Context context;


}
