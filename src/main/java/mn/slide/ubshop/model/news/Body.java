/*
 * Holds the HTML body text of a news item and its id, and carries them through an Android Parcel
 * so NewsItem can nest it; NewsDetailCallback reads its content into the detail WebView.
 */
package mn.slide.ubshop.model.news;

import android.os.Parcel;
import android.os.Parcelable;

public class Body implements Parcelable{
    private int body_id;
    private String content;

    /**
     * Reads fields in the exact order writeToParcel writes them, int first then string; changing
     * one side without the other shifts every later value.
     */
    Body(Parcel in) {
        body_id = in.readInt();
        content = in.readString();
    }

    public static final Creator<Body> CREATOR = new Creator<Body>() {
        @Override
        public Body createFromParcel(Parcel in) {
            return new Body(in);
        }

        @Override
        public Body[] newArray(int size) {
            return new Body[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(body_id);
        dest.writeString(content);
    }

    public Body() {
    }

    public int getBody_id() {
        return body_id;
    }

    public void setBody_id(int body_id) {
        this.body_id = body_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
