/*
 * Gson model for list-shaped server replies: a type status that callers compare against "success",
 * a message, and a response list of T, plus optional metadata fields. Each field is filled from
 * the JSON key named in its @SerializedName, and any key missing from the reply leaves its field
 * null. Only fields with setters can be changed after parsing.
 */
package jalmebex.nepaliseries.base.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseArray<T> {
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("activeflag")
    @Expose
    private String activeflag;
    /**
     * Filled from the JSON key sampleimage, not image.
     */
    @SerializedName("sampleimage")
    @Expose
    private String image;
    @SerializedName("requestdate")
    @Expose
    private String requestdate;
    @SerializedName("subjectstatus")
    @Expose
    private String subjectstatus;

    public String getSubjectstatus() {
        return subjectstatus;
    }

    public void setSubjectstatus(String subjectstatus) {
        this.subjectstatus = subjectstatus;
    }

    public String getSubjectmessage() {
        return subjectmessage;
    }

    public void setSubjectmessage(String subjectmessage) {
        this.subjectmessage = subjectmessage;
    }

    @SerializedName("subjectmessage")
    @Expose
    private String subjectmessage;

    public String getActiveflag() {

        return activeflag;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setActiveflag(String activeflag) {

        this.activeflag = activeflag;
    }

    /**
     * Stays null when the reply has no response key, so a caller passing it straight to addAll
     * needs that key present.
     */
    @SerializedName("response")
    @Expose
    private List<T> response = null;

    @SerializedName("date")
    @Expose
    private String date;

    /**
     * Filled from the nextpage key and readable only through getPage.
     */
    @SerializedName("nextpage")
    @Expose
    private String page;

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getResponse() {
        return response;
    }

    public String getDate() {
        return date;
    }

    public String getPage() {
        return page;
    }

    public String getRequestdate() {
        return requestdate;
    }

    public void setRequestdate(String requestdate) {
        this.requestdate = requestdate;
    }
}
