/* Stand-in for Glide's request options: the three PromoActivity sets, read by com.bumptech.glide.Glide. */
package imaging;

public class ImageOptions {
    public boolean crop;
    public int placeholderId;
    public int errorId;

    public ImageOptions centerCrop() {
        crop = true;
        return this;
    }

    public ImageOptions placeholder(int resId) {
        placeholderId = resId;
        return this;
    }

    public ImageOptions error(int resId) {
        errorId = resId;
        return this;
    }
}
