/*
 * Wraps Google Sign-In for a login screen. init builds a client that asks for an ID token, a
 * server auth code and the email. signIn launches the account chooser with request code 100, and
 * the hosting activity must forward its onActivityResult here so the outcome is unpacked and
 * reported to the listener given to init. One shared instance holds the client and the listener,
 * so init must run before signIn or GoogleSingOut, and a later init replaces both.
 */
package com.yc.gloryfitpro.ui.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.yc.gloryfitpro.log.IMIKIUteLog;

public class GoogleSignInHelper {
    private static final String TAG = "GooglePlusSignInHelper";
    /**
     * Tags the sign-in launch; onActivityResult ignores results carrying any other request code.
     */
    private static final int RC_SIGN_IN = 100;

    private static GoogleSignInHelper sInstance;

    private Context mContext;
    private GoogleSignInClient mGoogleSignInClient;
    private OnGoogleSignInListener loginResultCallback;

    private GoogleSignInHelper() {

    }

    /**
     * Creates the shared helper on first call and returns that same object afterwards, so the
     * client and listener set by init stay available to later callers.
     */
    public static GoogleSignInHelper getInstance() {
        if (sInstance == null) {
            sInstance = new GoogleSignInHelper();
        }

        return sInstance;
    }

    /**
     * Stores the callback and builds the client; signIn and GoogleSingOut dereference
     * mGoogleSignInClient, so this must come first.
     */
    public void init(final Activity activity, OnGoogleSignInListener loginResultCallback) {
        this.loginResultCallback = loginResultCallback;

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestServerAuthCode("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
    }

    /**
     * The chooser's result arrives in the activity's onActivityResult, which must pass it to this
     * helper's onActivityResult.
     */
    public void signIn(Activity activity) {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();

        activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * 退出谷歌账号
     */
    public void GoogleSingOut(Context context, String account, final OnGoogleSignOutListener mListener) {
        // The context is cast to Activity, so a non-Activity context throws ClassCastException.
        // onSignOutSuccess is called when the task completes, whatever the task's outcome.
        mGoogleSignInClient.signOut()
                .addOnCompleteListener((Activity) context, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        mListener.onSignOutSuccess();
                    }
                });
    }

    /**
     * 退出谷歌账号监听器
     */
    interface OnGoogleSignOutListener {
        void onSignOutSuccess();
    }

    /**
     * Logs every result, then handles only RC_SIGN_IN; resultCode is not checked, so the task's
     * outcome alone decides between success and error.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IMIKIUteLog.i("谷歌 requestCode=" + requestCode + ",resultCode=" + resultCode + ",data=" + data);
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    /**
     * getResult(ApiException.class) returns the account or rethrows the task's failure as
     * ApiException. Success passes the account to the callback; failure logs the status code and
     * calls OnGSignError with null.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            IMIKIUteLog.i("谷歌 account=" + account);
            IMIKIUteLog.i("谷歌 getId=" + account.getId());
            if (loginResultCallback != null) {
                loginResultCallback.OnGSignSuccess(account);
            }
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            IMIKIUteLog.i("谷歌 signInResult:failed code=" + e.getStatusCode());
            if (loginResultCallback != null) {
                loginResultCallback.OnGSignError(null);
            }
        }
    }

    /**
     * Receives outcomes from handleSignInResult; from this helper OnGSignError's argument is
     * always null.
     */
    public interface OnGoogleSignInListener {
        void OnGSignSuccess(GoogleSignInAccount account);

        void OnGSignError(GoogleSignInResult result);
    }

    interface OnLoginSuccessListener {
        void onSuccessResult(String token);
    }
}
