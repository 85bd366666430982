/*
 * Lets a user type feedback and send it to the server along with the email and first name kept in
 * SharedValues. The send handler checks for text and a network connection, then starts at most one
 * request at a time through feedback_progress, which both callbacks reset. A successful reply
 * shows a thank-you dialog whose OK button closes the screen; other replies show the server's
 * message in a snack bar.
 */
package jalmebex.nepaliseries.feedback;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.base.AppController;
import jalmebex.nepaliseries.base.retrofit.ResponseObject;
import jalmebex.nepaliseries.utils.ConnectionManager;
import jalmebex.nepaliseries.utils.SharedValues;
import jalmebex.nepaliseries.utils.customviews.CustomSnackBar;

public class FeedbackActivity extends AppCompatActivity {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.et_feedback)
    EditText et_feedback;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.tv_send)
    TextView tv_send;

    /**
     * True from when a send begins until either callback runs; taps in between send nothing.
     */
    boolean feedback_progress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        toolbar_title.setText("Feedback");
        sendButtonClick();
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void sendButtonClick(){
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input puts an error on the field and focuses it instead of sending; text
                // of only spaces has nonzero length and is sent.
                if(et_feedback.getText().toString().length()!=0){
                    ConnectionManager connectionManager = new ConnectionManager(FeedbackActivity.this);
                    if(connectionManager.isNetworkConnected()){
                        // Checked after the network test, so a tap while offline shows the
                        // no-connection message even when a send is pending.
                        if(!feedback_progress){
                            CustomSnackBar.showProgressSnackBar(et_feedback, "Sending Feedback..");
                            feedback_progress = true;
                            sendReqeuest();
                        }
                    }
                    else{
                        CustomSnackBar.showSnackBar(et_feedback, "No Internet Connection!");
                    }
                }
                else{
                    et_feedback.setError("Please write something.");
                    et_feedback.requestFocus();
                }
            }
        });
    }

    /**
     * Sends the stored email, the stored first name and the field's text, read when the call is
     * built, so later edits do not change what is sent.
     */
    private void sendReqeuest(){
        Call<ResponseObject<String>> call = AppController.get(this).getService().sendFeedback(SharedValues.getAccountDetails(this, SharedValues.USER_EMAIL), SharedValues.getAccountDetails(this, SharedValues.FIRST_NAME), et_feedback.getText().toString());
        call.enqueue(new Callback<ResponseObject<String>>() {
            @Override
            public void onResponse(Call<ResponseObject<String>> call, Response<ResponseObject<String>> response) {
                // A missing body, as with an HTTP error code, is routed to onFailure so the
                // progress snack is dismissed and the flag reset.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                CustomSnackBar.dismissProgressSnack();
                feedback_progress = false;
                if(response.body().getType().equals("success")){
                    AlertDialog.Builder adb = new AlertDialog.Builder(FeedbackActivity.this);
                    adb.setMessage("Thank you for you feedback.");
                    adb.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    // Skips the dialog when the activity is already finishing, since the reply can
                    // arrive after the user has left the screen.
                    if(!isFinishing()){
                        adb.show();
                    }
                }
                else{
                    CustomSnackBar.showSnackBar(et_feedback, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseObject<String>> call, Throwable t) {
                CustomSnackBar.dismissProgressSnack();
                feedback_progress = false;
                CustomSnackBar.showSnackBar(et_feedback, "An Error Occured");
            }
        });
    }
}
