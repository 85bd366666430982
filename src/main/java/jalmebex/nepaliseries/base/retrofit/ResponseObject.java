/*
 * Wraps each server reply: a type string that callers compare with "success", a message, and a
 * payload of whatever type the call declares.
 */
package jalmebex.nepaliseries.base.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseObject<T> {
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("response")
    @Expose
    private T response;

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public T getResponse() {
        return response;
    }
}
