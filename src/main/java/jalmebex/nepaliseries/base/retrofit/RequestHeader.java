/*
 * Builds an OkHttp interceptor that adds three authentication headers to each request passing
 * through it: the MD5 of the API key, the MD5 of the stored user id, and the two hashes joined.
 * The stored user id is read again for each request, so an id saved after the client was built is
 * used on the next call. The given Context is kept by the interceptor to read that stored value.
 */
package jalmebex.nepaliseries.base.retrofit;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import jalmebex.nepaliseries.utils.Md5Encoder;
import jalmebex.nepaliseries.utils.SharedValues;

public class RequestHeader {
    public static Interceptor getHeaders(final Context context){
        Interceptor headerAuthorizationInterceptor=new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // addHeader appends rather than replaces, so a header of the same name already on
                // the request would be sent twice.
                Request original=chain.request();
                // the secret key header is the md5 of the api key followed by the md5 of the user id
                Request.Builder requestBuilder=original.newBuilder()
                        .addHeader("api-key", Md5Encoder.md5(SharedValues.APIKEY))
                        .addHeader("api-token",Md5Encoder.md5(SharedValues.getAccountDetails(context, SharedValues.USER_ID)))
                        .addHeader("api-secret-key",Md5Encoder.md5(SharedValues.APIKEY)
                                +Md5Encoder.md5(SharedValues.getAccountDetails(context, SharedValues.USER_ID)));
                Request request=requestBuilder.build();
                // Hands the rebuilt request on down the chain; the original request object is left
                // unchanged.
                return chain.proceed(request);
            }
        };
        return  headerAuthorizationInterceptor;

    }
}
