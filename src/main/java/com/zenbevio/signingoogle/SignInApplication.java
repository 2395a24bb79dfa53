/*
 * Exposes the application context statically once created, for GoogleSignHelper and Utils.
 */
package com.zenbevio.signingoogle;

import android.app.Application;
import android.content.Context;

public class SignInApplication extends Application {
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }
}
