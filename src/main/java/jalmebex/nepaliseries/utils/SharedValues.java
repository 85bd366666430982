/*
 * Stores the signed-in user's profile in the private "user" SharedPreferences file and reads
 * values back by key. The public static strings name the keys. setupAcccount writes all fields of
 * a Google account at once, and setupAccountFb writes a single key/value pair. Both
 * getAccountDetails overloads return an empty string when a key is missing. The static editor
 * field is reassigned on every write.
 */
package jalmebex.nepaliseries.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class SharedValues {

    public static String USER_PROFILE="user";
    public static String USER_EMAIL="email";
    public static String FIRST_NAME="firstname";
    public static String LAST_NAME="lastname";
    public static String USER_IMAGE="img";
    public static String DISPLAY_NAME="display_name";
    public static String USER_ID="user_id";
    public static String LOGIN_STATUS="login_status";
    public static String ADMOB_ID="YOUR_ADMOB_APP_ID";
    public static String APIKEY="YOUR_API_KEY";

    public static SharedPreferences.Editor prefs;

    public static void setupAcccount(Activity activity, GoogleSignInAccount gAcccount){
        Log.d("checker", "setupAcccount: "+gAcccount.getDisplayName()+", "+gAcccount.getEmail()+" , "+gAcccount.getPhotoUrl()+" , "+gAcccount.getId());
        prefs=activity.getSharedPreferences(USER_PROFILE,activity.MODE_PRIVATE).edit();
        prefs.putString(USER_EMAIL,gAcccount.getEmail());
        prefs.putString(DISPLAY_NAME,gAcccount.getDisplayName());
        prefs.putString(FIRST_NAME,gAcccount.getGivenName());
        prefs.putString(LAST_NAME,gAcccount.getFamilyName());
        // String.valueOf turns a null photo Uri into the text "null", so this key always holds a
        // string.
        prefs.putString(USER_IMAGE, String.valueOf(gAcccount.getPhotoUrl()));
        prefs.putString(USER_ID,gAcccount.getId());
        // apply queues the write to disk, and commit then writes synchronously on the calling
        // thread.
        prefs.apply();
        prefs.commit();
    }

    public static String getAccountDetails(Activity activity,String key){
        SharedPreferences sp=activity.getSharedPreferences(USER_PROFILE,activity.MODE_PRIVATE);
        return sp.getString(key,"");
    }

    /**
     * This overload lets callers with only a Context read the same file. MODE_PRIVATE here is the
     * static Context constant.
     */
    public static String getAccountDetails(Context activity,String key){
        SharedPreferences sp=activity.getSharedPreferences(USER_PROFILE,activity.MODE_PRIVATE);
        return sp.getString(key,"");
    }

    //for login user from facebook
    public static void setupAccountFb(Activity activity,String key,String value){
        Log.d("checker", "setupAccountFb: "+key+" "+value);
        prefs=activity.getSharedPreferences(USER_PROFILE,activity.MODE_PRIVATE).edit();
        prefs.putString(key,value);
        prefs.apply();
        prefs.commit();
    }


}
