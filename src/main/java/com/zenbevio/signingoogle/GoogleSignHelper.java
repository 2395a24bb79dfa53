/*
 * Stores the Unity reply target names, then launches DefaultScreen from the application context.
 */
package com.zenbevio.signingoogle;

import android.content.Intent;

public class GoogleSignHelper {

    public static String objectName, methodName;

    public static void StartSignIn(String object, String method) {
        objectName = object;
        methodName = method;

        Intent intent = new Intent(SignInApplication.mContext, DefaultScreen.class);
        // Needed because the start comes from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        SignInApplication.mContext.startActivity(intent);

    }
}
