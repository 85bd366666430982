/*
 * Makes the application object the holder of one shared API service. get casts any context's
 * application context to this class. getService builds the Retrofit service on its first call,
 * using an OkHttp client with the interceptor from RequestHeader, Gson for bodies, and a callback
 * executor that posts to the main looper.
 */
package jalmebex.nepaliseries.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import jalmebex.nepaliseries.base.retrofit.ApiInterface;
import jalmebex.nepaliseries.base.retrofit.RequestHeader;
import jalmebex.nepaliseries.base.retrofit.URL_api;

/**
 * The application. Holds the one Retrofit service every screen and presenter uses; each request
 * carries the headers of RequestHeader.
 */
public class AppController extends Application {

    /**
     * Built on first use and then reused for every later call. It is guarded by the lock of
     * getService.
     */
    private ApiInterface service;

    public static AppController get(Context context) {
        // The cast works only when the manifest names this class as the application. Otherwise it
        // throws ClassCastException.
        return (AppController) context.getApplicationContext();
    }

    /**
     * synchronized so that two threads calling at once cannot each build their own client and
     * service.
     */
    public synchronized ApiInterface getService() {
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(RequestHeader.getHeaders(this))
                    .build();
            // Callbacks run on the main thread, as Retrofit does on a device.
            final Handler handler = new Handler(Looper.getMainLooper());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(URL_api.host)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Because callbacks are posted here, they can touch views directly, as
                            // LoginActivity's callbacks do.
                            handler.post(command);
                        }
                    })
                    .build();
            service = retrofit.create(ApiInterface.class);
        }
        return service;
    }
}
