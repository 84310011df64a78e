/*
 * Models a news article, from the list entry with title, thumbnails and date to the full version
 * with its Body and Media list, and moves it between activities as a Parcelable.
 * NewsItemClickListener puts one into an Intent, NewsDetailActivity_ reads it back, and
 * NewsDetailCallback replaces it with the fetched full article.
 */
package mn.slide.ubshop.model.news;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsItem implements Parcelable{
    private int item_id;
    private String
        title,
        subtitle,
        link,
        author,
        thumb,
        sthumb;
    private Date created_at;
    private Body
        body;
    private List<Media> medias;

    public NewsItem() {
    }

    /**
     * Reads in the same sequence writeToParcel writes: int id, six strings, the date as a long,
     * the Body, then the typed Media list.
     */
    NewsItem(Parcel in) {
        item_id = in.readInt();
        title = in.readString();
        subtitle = in.readString();
        link = in.readString();
        author = in.readString();
        thumb = in.readString();
        sthumb = in.readString();
        // -1 stands for a null date, so a Date of exactly -1 ms, one millisecond before the epoch,
        // also reads back as null.
        long tmpCreated_at = in.readLong();
        created_at = tmpCreated_at == -1 ? null : new Date(tmpCreated_at);
        body = in.readParcelable(Body.class.getClassLoader());
        // A fresh list is created and filled here, so after unparceling the medias field holds a
        // list object even when no media were written.
        medias = new ArrayList<Media>();
        in.readTypedList(medias, Media.CREATOR);
    }

    public static final Creator<NewsItem> CREATOR = new Creator<NewsItem>() {
        @Override
        public NewsItem createFromParcel(Parcel in) {
            return new NewsItem(in);
        }

        @Override
        public NewsItem[] newArray(int size) {
            return new NewsItem[size];
        }
    };

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getSthumb() {
        return sthumb;
    }

    public void setSthumb(String sthumb) {
        this.sthumb = sthumb;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public List<Media> getMedias() {
        return medias;
    }

    public void setMedias(List<Media> medias) {
        this.medias = medias;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(item_id);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(link);
        dest.writeString(author);
        dest.writeString(thumb);
        dest.writeString(sthumb);
        // Writes -1 for a missing date; the reading constructor maps -1 back to null.
        dest.writeLong(created_at != null ? created_at.getTime() : -1);
        // writeParcelable records the class along with the value, which is why the reader passes
        // Body's class loader to readParcelable.
        dest.writeParcelable(body, 0);
        dest.writeTypedList(medias);
    }
}
