/*
 * Gson model of one comment: the author name, the author picture address that the adapter loads
 * with Glide, and the text, each a string under the key of the same name.
 */
package jalmebex.nepaliseries.videoplayer.comments.commentsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentsObject {
    @SerializedName("author")
    @Expose
    private String author;
    @SerializedName("author_image")
    @Expose
    private String author_image;
    @SerializedName("text")
    @Expose
    private String text;

    public String getAuthor() {
        return author;
    }

    public String getAuthor_image() {
        return author_image;
    }

    public String getText() {
        return text;
    }
}
