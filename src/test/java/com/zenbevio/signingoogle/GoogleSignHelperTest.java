/*
 * Drives sign-in end to end under Robolectric: StartSignIn launches DefaultScreen, which asks for
 * a Google sign-in for result, and the tests feed that request an answer and check what reaches
 * the game through UnityPlayer. A signed-in answer must give one message carrying the account. A
 * cancelled answer, or one for another request code, gives a null message, and the screen finishes
 * either way.
 */
package com.zenbevio.signingoogle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Scope;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignHelperTest {

    @Before
    public void clearMessages() {
        // The list is static and outlives each test, so without this the exact-list checks would
        // also see earlier tests' messages.
        UnityPlayer.messages.clear();
    }

    /** The game's call, then the activity that Android builds from the intent it started. */
    private DefaultScreen startSignIn() {
        GoogleSignHelper.StartSignIn("Player", "OnSignIn");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() runs create, start and resume, so by the time it returns DefaultScreen has
        // already started its sign-in request.
        return Robolectric.buildActivity(DefaultScreen.class, started).setup().get();
    }

    @Test
    public void signedInSendsAccountToMethodAndFinishes() throws Exception {
        DefaultScreen screen = startSignIn();
        // The screen is expected to shrink its window to one pixel wide.
        assertEquals(1, screen.getWindow().getAttributes().width);
        IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(10001, request.requestCode);
        // The options travel as a SignInConfiguration under key "config" inside a bundle extra
        // also named "config", and zba() yields the GoogleSignInOptions it holds.
        GoogleSignInOptions asked = ((SignInConfiguration) request.intent.getBundleExtra("config")
                .getParcelable("config")).zba();
        assertEquals(screen.getString(R.string.default_web_client_id), asked.getServerClientId());
        assertTrue(asked.isIdTokenRequested());
        assertTrue(asked.getScopes().contains(new Scope(Scopes.EMAIL)));

        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"7\",\"email\":\"ann@example.com\","
                + "\"displayName\":\"Ann\",\"photoUrl\":\"https://example.com/ann.png\","
                + "\"expirationTime\":\"4102444800\",\"obfuscatedIdentifier\":\"o7\",\"grantedScopes\":[\"email\"]}");
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account));

        // The account's email, display name and photo URL are joined by "998998" and sent to the
        // OnSignIn method of the Player object that was given to StartSignIn.
        assertEquals(Collections.singletonList(
                "Player.OnSignIn: ann@example.com998998Ann998998https://example.com/ann.png"), UnityPlayer.messages);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cancelledOrOtherAnswerSendsNullAndFinishes() {
        DefaultScreen cancelled = startSignIn();
        IntentForResult request = shadowOf(cancelled).getNextStartedActivityForResult();
        shadowOf(cancelled).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());

        DefaultScreen other = startSignIn();
        // This is called directly with request code 1 rather than 10001, which is an answer the
        // screen did not ask for.
        other.onActivityResult(1, Activity.RESULT_OK, null);
        assertTrue(other.isFinishing());

        // Oldest first: the cancelled answer reaches OnSignIn, while the answer for request code 1
        // is expected under method name Player.
        assertEquals(Arrays.asList("Player.OnSignIn: null", "Player.Player: null"), UnityPlayer.messages);
    }
}
