/*
 * Runs a Google sign-in flow inside an almost invisible activity and reports the result to a Unity
 * game object. onCreate shrinks the window, builds the client and launches the sign-in intent at
 * once. onActivityResult passes the RC_SIGN_IN reply to handleSignInResult, which sends the joined
 * account fields or the string "null" through UnitySendMessage. The target names come from
 * GoogleSignHelper's static fields, so StartSignIn must set them before this activity starts.
 */
package com.zenbevio.signingoogle;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.unity3d.player.UnityPlayer;

public class DefaultScreen extends FragmentActivity {
    /**
     * Request code that links the reply in onActivityResult back to signIn; any other code skips
     * result parsing.
     */
    private static final int RC_SIGN_IN = 10001;
    /**
     * Built in onCreate before signIn runs; signIn dereferences it, so the order matters.
     */
    private GoogleSignInClient mGoogleSignInClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shrink the activity window to a single pixel in the top-left corner
        Window window = this.getWindow();
        window.setGravity(Gravity.TOP | Gravity.LEFT);

        WindowManager.LayoutParams params = window.getAttributes();

        params.x = 0;
        params.y = 0;

        params.height = 1;
        params.width = 1;

        window.setAttributes(params);

        // Configure sign-in to request the user's ID, email address, and basic
// profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

// Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        // Sign-in begins immediately, with no user interaction in this activity itself.
        signIn();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else {
            finish();
            // Any other request code is reported to Unity as the string "null".
            UnityPlayer.UnitySendMessage(GoogleSignHelper.objectName, GoogleSignHelper.objectName, "null");
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult rethrows a failed sign-in as ApiException, which sends control to the
            // catch branch.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            String email = account.getEmail();
            String displayname = account.getDisplayName();
            // String.valueOf turns a missing photo URL into the text "null" instead of throwing.
            String avatarUri = String.valueOf(account.getPhotoUrl());

            Log.w("cjw", "email : " + account.getEmail());
            Log.w("cjw", "displayname : " + account.getDisplayName());
            Log.w("cjw", "avatar uri : " + account.getPhotoUrl());

            Log.w("cjw", "GoogleSignHelper.objectName" + GoogleSignHelper.objectName);
            Log.w("cjw", "GoogleSignHelper.methodName" + GoogleSignHelper.methodName);

            UnityPlayer.UnitySendMessage(GoogleSignHelper.objectName, GoogleSignHelper.methodName, email + "998998" + displayname + "998998" + avatarUri);
            finish();
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            Log.w("cjw", "signInResult:failed code=" + e.getStatusCode());

            finish();
            // The literal "null" is the failure signal the Unity receiver gets when sign-in fails.
            UnityPlayer.UnitySendMessage(GoogleSignHelper.objectName, GoogleSignHelper.methodName, "null");
        }
    }
}
