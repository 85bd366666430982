/*
 * Shows an offer passed in through the launching intent (offer id, image URL and text) and lets
 * the user register a phone number for it. Both the Continue view and the keyboard's send action
 * run submitprocess. It checks connectivity and a ten-character number, then shows an interstitial
 * ad and a progress dialog. sendContactRequest then posts the number, the stored user id and the
 * offer id through the app's Retrofit service. The shared pd field is created in submitprocess and
 * dismissed by the request callbacks or by the interstitial's load failure. A success response
 * shows a confirmation dialog whose button closes the screen, and any other outcome shows an
 * alert.
 */
package jalmebex.nepaliseries.contest;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.base.AppController;
import jalmebex.nepaliseries.base.retrofit.ResponseObject;
import jalmebex.nepaliseries.utils.ConnectionManager;
import jalmebex.nepaliseries.utils.CustomDialogs;
import jalmebex.nepaliseries.utils.SharedValues;
import jalmebex.nepaliseries.utils.customviews.CustomSnackBar;

public class ContestSubmitActivity extends AppCompatActivity {

    @BindView(R.id.et_contact)
    EditText et_contact;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_continue)
    TextView tv_continue;
    /**
     * Loaded once in onCreate and shown on each valid submission; its listener also dismisses pd
     * if loading fails.
     */
    InterstitialAd interstitialAd;
    /**
     * Stays null until the first valid submission, then is replaced by a new dialog on every later
     * one, so callbacks only ever dismiss the latest dialog.
     */
    ProgressDialog pd;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.tv_offer)
    TextView tv_offer;
    @BindView(R.id.img_offer)
    ImageView img_offer;
    /**
     * Read from the "offerid" extra in onCreate and sent with the request; it is null if the
     * launching intent has no such extra.
     */
    String offerid;
    @BindView(R.id.adView)
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest_submit);
        ButterKnife.bind(this);

        setupAdView();
        offerid = getIntent().getStringExtra("offerid");

        Log.d("hello", "onCreate: " + getIntent().getStringExtra("offerid"));

        // The image URL and the offer text come from the "image" and "text" extras of the same
        // intent.
        Glide.with(getApplicationContext()).load(getIntent().getStringExtra("image")).centerCrop().into(img_offer);
        title.setText("Offer");
        tv_offer.setText(getIntent().getStringExtra("text"));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
        // Loading starts here, before any submission, so the ad has time to arrive before
        // submitprocess calls show().
        interstitialAd.loadAd(new AdRequest.Builder().build());

        tv_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submitprocess();
            }
        });

        interstitialAd.setAdListener(new AdListener() {


            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // the ad may fail before any submission created the dialog
                if (pd != null) {
                    pd.dismiss();
                }
                CustomSnackBar.showSnackBar(et_contact, "Please try again in a moment!");
            }
        });


        et_contact.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the send action submits; returning false means no action is reported as
                // handled, including after a submission.
                if (actionId == EditorInfo.IME_ACTION_SEND) {

                    submitprocess();


                }
                return false;
            }
        });

    }

    /**
     * Loads the banner once; the listener makes it visible only after an ad loads and just logs
     * the error code on failure.
     */
    private void setupAdView() {

        AdRequest adRequest =
                new AdRequest.Builder().build();

        // Start loading the ad.
        adView.loadAd(adRequest);

        // Show the banner once an ad has loaded.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);

                Log.d("ad success", "onAdFailedToLoad: ");

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                Log.d("ad failure", "onAdFailedToLoad: " + errorCode);

            }
        });
    }

    /**
     * No network shows a snackbar. Text whose length is not exactly 10 (for example 9 or 11
     * characters) marks the field with an error and focuses it. Only a 10-character entry shows
     * the ad and dialog and sends the request.
     */
    private void submitprocess() {
        ConnectionManager connectionManager = new ConnectionManager(ContestSubmitActivity.this);
        if (connectionManager.isNetworkConnected()) {
            // Only the length of the text is tested here, not which characters it holds.
            if (et_contact.getText().toString().length() == 10) {
                interstitialAd.show();
                pd = new ProgressDialog(ContestSubmitActivity.this);
                pd.setMessage("Loading please wait...");
                pd.show();

                // The request is sent right after the ad and dialog are shown, without waiting for
                // the ad to close.
                sendContactRequest();

            } else {
                et_contact.setError("Please enter a valid number!");
                et_contact.requestFocus();
            }

        } else {
            CustomSnackBar.showSnackBar(et_contact, "No Internet Connection!");
        }
    }

    /**
     * Bound to the back image through the annotation and just closes the screen.
     */
    @OnClick(R.id.img_back)
    public void close() {
        finish();
    }

    /**
     * Reads the typed number and the stored user id and enqueues the offer request. Both callbacks
     * dismiss pd, so this relies on submitprocess having created the dialog first.
     */
    public void sendContactRequest() {

        String contact_number = et_contact.getText().toString();
        String user_id = SharedValues.getAccountDetails(ContestSubmitActivity.this, SharedValues.USER_ID);

        Log.d("checking", "contact = " + contact_number + " user_id = " + user_id + " offerid = " + offerid);

        Call<ResponseObject<String>> call = AppController.get(this).getService().sendOfferRequest(et_contact.getText().toString(), SharedValues.getAccountDetails(this, SharedValues.USER_ID), offerid);
        call.enqueue(new retrofit2.Callback<ResponseObject<String>>() {
            @Override
            public void onResponse(Call<ResponseObject<String>> call, Response<ResponseObject<String>> response) {
                // Retrofit gives no body for an HTTP error status, so that case is wrapped in an
                // HttpException and routed to onFailure, ending the same way as a network error.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                pd.dismiss();
                // Only a type of exactly "success" counts as registered; any other type shows the
                // server's message instead.
                if (response.body().getType().equals("success")) {
                    AlertDialog.Builder adb = new AlertDialog.Builder(ContestSubmitActivity.this);
                    adb.setMessage("Thanks, you have been registered.");
                    adb.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ContestSubmitActivity.this.finish();
                        }
                    });
                    // Avoids showing a dialog on an activity that is already closing.
                    if (!isFinishing()) {
                        adb.show();
                    }

                } else {
                    CustomDialogs.showAlertDialog(ContestSubmitActivity.this, response.body().getMessage());
                }


            }

            @Override
            public void onFailure(Call<ResponseObject<String>> call, Throwable t) {
                pd.dismiss();
                CustomDialogs.showAlertDialog(ContestSubmitActivity.this, "Failed");
            }
        });
    }
}
