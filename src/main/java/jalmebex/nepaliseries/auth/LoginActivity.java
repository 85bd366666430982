/*
 * Runs Google sign-in and then a server login. A button click opens the Google sign-in screen,
 * onActivityResult turns its answer into an account, and loginRequest sends that account's id,
 * name, email and photo URL to the server. A 200 reply whose type is "success" opens NavActivity
 * and closes this screen. Any other reply, a network failure or a failed Google sign-in hides the
 * spinner, brings the button back and shows a message.
 */
package jalmebex.nepaliseries.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.base.AppController;
import jalmebex.nepaliseries.base.retrofit.ResponseObject;
import jalmebex.nepaliseries.landing.NavActivity;
import jalmebex.nepaliseries.utils.CustomDialogs;
import jalmebex.nepaliseries.utils.SharedValues;
import jalmebex.nepaliseries.utils.customviews.CustomSnackBar;

/**
 * Signs the user in with Google, stores the account and registers it with the server before
 * opening the home screen.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Request code that tags the sign-in launch, so onActivityResult can pick its answer out from
     * other results.
     */
    private static final int RC_SIGN_IN = 9001;

    @BindView(R.id.spin_kit)
    SpinKitView spin_kit;
    @BindView(R.id.sign_in_button)
    Button sign_in_button;

    /**
     * Holds this activity and the options built in onCreate, and signIn reads both back from it.
     * It is set in onCreate, so it exists before the button can be tapped.
     */
    GoogleSIgnIn googleSIgnIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, because the views are searched for in the window's
        // content.
        ButterKnife.bind(this);
        // DEFAULT_SIGN_IN asks for the id and profile; the email is asked for on top.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        googleSIgnIn = new GoogleSIgnIn(this, gso);
    }

    @OnClick(R.id.sign_in_button)
    public void signIn() {
        // The spinner goes up before the sign-in screen opens and stays until the server reply or
        // a failure takes it down.
        showProgress(true);
        Intent signInIntent = GoogleSignIn.getClient(googleSIgnIn.getActivity(), googleSIgnIn.getGso()).getSignInIntent();
        googleSIgnIn.getActivity().startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are not handled here and get only the superclass call above.
        if (requestCode == RC_SIGN_IN) {
            try {
                // A cancelled or failed sign-in comes back as an ApiException.
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                // The account is saved before the server call, so it is kept even if the login
                // request then fails.
                SharedValues.setupAcccount(this, account);
                loginRequest(account);
            } catch (ApiException e) {
                showProgress(false);
                CustomSnackBar.showSnackBar(sign_in_button, "Sign in failed! Please try again.");
            }
        }
    }

    private void loginRequest(GoogleSignInAccount account) {
        // String.valueOf turns a missing photo URL into the text "null" instead of throwing.
        Call<ResponseObject<String>> call = AppController.get(this).getService().loginRequest(account.getId(),
                account.getDisplayName(), account.getEmail(), String.valueOf(account.getPhotoUrl()));
        call.enqueue(new Callback<ResponseObject<String>>() {
            @Override
            public void onResponse(Call<ResponseObject<String>> call, Response<ResponseObject<String>> response) {
                // Success needs both HTTP 200 and a body type of "success". For example, a 200
                // reply with type "error" falls to the else branch and shows the server's own
                // message.
                if (response.code() == 200 && response.body().getType().equals("success")) {
                    Intent in = new Intent(getApplicationContext(), NavActivity.class);
                    startActivity(in);
                    // finish removes the login screen from the back stack, so pressing back in
                    // NavActivity does not return here.
                    finish();
                } else {
                    showProgress(false);
                    // Only a 200 reply is read for a message. Other codes, such as 404 or 500, get
                    // the fixed text.
                    CustomDialogs.showAlertDialog(LoginActivity.this, response.code() == 200
                            ? response.body().getMessage() : "Something went wrong.");
                }
            }

            @Override
            public void onFailure(Call<ResponseObject<String>> call, Throwable t) {
                showProgress(false);
                CustomSnackBar.showSnackBar(sign_in_button, "Failed to sign in! Please try again.");
            }
        });
    }

    /**
     * Shows the spinner and hides the button, or the reverse. INVISIBLE keeps the button's space
     * in the layout, so nothing shifts while loading.
     */
    private void showProgress(boolean show) {
        spin_kit.setVisibility(show ? View.VISIBLE : View.GONE);
        sign_in_button.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }
}
