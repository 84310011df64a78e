/*
 * Public mutable fields for an image's URLs, upload state and ProductImage.
 */
package mn.slide.ubshop.model;

public class ProductImageParam {
    public String imageUrl;
    public String thumbImageUrl;
    public boolean isUploading;
    public ProductImage productImage;
    public boolean isMain;
}
