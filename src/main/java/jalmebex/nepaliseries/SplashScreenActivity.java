/*
 * On launch it initializes Mobile Ads, checks connectivity, asks the server whether the installed
 * version is accepted, then opens the navigation screen or the login screen depending on saved
 * login status. Offline tries are counted: each one shows a dialog whose OK retries, and once the
 * count reaches two, a dialog closes the activity instead. A success reply of "1" lets the user
 * continue; any other value brings up the update dialog, and a non-success type shows the server's
 * own message.
 */
package jalmebex.nepaliseries;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import jalmebex.nepaliseries.auth.LoginActivity;
import jalmebex.nepaliseries.base.AppController;
import jalmebex.nepaliseries.base.retrofit.ResponseObject;
import jalmebex.nepaliseries.landing.NavActivity;
import jalmebex.nepaliseries.utils.AppVersionChecker;
import jalmebex.nepaliseries.utils.ConnectionManager;
import jalmebex.nepaliseries.utils.CustomDialogs;
import jalmebex.nepaliseries.utils.SharedValues;
import jalmebex.nepaliseries.utils.customviews.okdialog.CustomOkDialog;
import jalmebex.nepaliseries.utils.customviews.yesnodialog.onSelect;

public class SplashScreenActivity extends AppCompatActivity {
    // number of connection attempts that found no network
    int offlineAttempts=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        MobileAds.initialize(this,SharedValues.ADMOB_ID);

        sendRequest();
    }
    private void sendRequest(){
        // Trace from zero: offline makes it 1 and shows a dialog, OK retries, offline again makes
        // it 2, OK retries, and this check then shows the final dialog. A connected retry at any
        // point moves on to the version check.
        if(offlineAttempts!=2) {
            ConnectionManager connectionManager = new ConnectionManager(this);
            if (connectionManager.isNetworkConnected()) {
                initialRequest();
            } else {
                offlineAttempts++;
                new CustomOkDialog(this,"No Internet Connection!", "OK", new onSelect() {
                    @Override
                    public void onSelected() {
                        sendRequest();
                    }
                });
            }
        }
        else{
            new CustomOkDialog(this,"Failed to connect to internet! Please comeback later.", "OK", new onSelect() {
                @Override
                public void onSelected() {
                    finish();
                }
            });
        }
    }
    private void initialRequest(){
        // The installed version string is sent as the version form field.
        Call<ResponseObject<String>> call= AppController.get(this).getService().checkAppVersion(AppVersionChecker.getCurrentAppVersion(this));
        call.enqueue(new Callback<ResponseObject<String>>() {
            @Override
            public void onResponse(Call<ResponseObject<String>> call, Response<ResponseObject<String>> response) {
                // Retrofit leaves body null for non-2xx replies, so those are turned into a
                // failure and get the generic alert.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if(response.body().getType().equals("success")){
                    // Only the exact string "1" lets the user continue; any other value shows the
                    // update dialog.
                    if(response.body().getResponse().equals("1")) {
                        intentConditions();
                    }
                    else{
                        AppVersionChecker.showAppUpdateDialog(SplashScreenActivity.this);
                    }
                }
                else{
                    CustomDialogs.showAlertDialog(SplashScreenActivity.this,response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseObject<String>> call, Throwable t) {
                CustomDialogs.showAlertDialog(SplashScreenActivity.this,"Something went wrong.");
            }
        });

    }
    private void intentConditions(){
        // Only a stored value of exactly "true" counts as logged in. In both branches finish()
        // removes the splash screen so Back does not return to it.
        if(SharedValues.getAccountDetails(this,SharedValues.LOGIN_STATUS).equals("true")){
            Intent in=new Intent(getApplicationContext(), NavActivity.class);
            startActivity(in);
            finish();
        }
        else{
            Intent in=new Intent(getApplicationContext(), LoginActivity.class);
            startActivity(in);
            finish();
        }

    }

}
