/*
 * Checks the feedback form: the fields it fills in when it opens and what its send and back
 * buttons do. An account is added to the shadow AccountManager before the activity is set up,
 * because the form is expected to take the sender address from it. Sending is expected to build an
 * ACTION_SENDTO mail intent. Its body lists the app, version, device and Android version before
 * the trimmed message.
 */
package com.dordelia.torch.flashlight.easy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * The subject is expected both in the form and in the sent mail, so both tests share it.
     */
    private static final String SUBJECT = "Feedback about Easy Torch Version: 1.0";

    private FeedBackActivity form;

    @Before
    public void open() {
        // This must run before setupActivity, since the From field is expected to hold this
        // account's name.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                .addAccount(new Account("reader@mail.example", "com.example"));
        form = Robolectric.setupActivity(FeedBackActivity.class);
    }

    @Test
    public void formOpensPrefilled() {
        assertEquals("feedback@mail.example", text(R.id.to_edittext));
        assertEquals("reader@mail.example", text(R.id.from_edittext));
        assertEquals(SUBJECT, text(R.id.subject_edittext));
        assertEquals("App: Easy Torch", text(R.id.app_name_textview));
        assertEquals("Version: 1.0", text(R.id.app_version_textview));
        assertEquals("Device: " + Build.MODEL, text(R.id.device_name_textview));
        assertEquals("Android version: " + Build.VERSION.RELEASE, text(R.id.android_version_textview));
    }

    @Test
    public void sendMailsTheMessageWithTheDetailsAndCloses() {
        ((EditText) form.findViewById(R.id.message_edittext)).setText("  The strobe is great ");
        // The message has spaces around it. The body must end with the trimmed text, and the form
        // must finish after starting the mail intent.
        form.findViewById(R.id.send_view).performClick();

        Intent mail = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals(SUBJECT, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // Fields are separated by blank lines, and the app line keeps a space before its line
        // break.
        assertTrue(body.startsWith("App: Easy Torch \n\nVersion: 1.0\n\nDevice: " + Build.MODEL));
        assertTrue(body.contains("Android version: " + Build.VERSION.RELEASE));
        assertTrue(body.endsWith("Message: The strobe is great"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void blankMessageOnlyShowsAToast() {
        ((EditText) form.findViewById(R.id.message_edittext)).setText("   ");
        // A message of only spaces counts as empty: the form shows a toast, starts no intent and
        // stays open.
        form.findViewById(R.id.send_view).performClick();
        assertEquals(form.getString(R.string.compose_email_msg_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());

        // Back finishes the form without sending anything.
        form.findViewById(R.id.back_view).performClick();
        assertTrue(form.isFinishing());
    }

    private String text(int id) {
        // Reads any TextView, EditText included, as a plain string.
        return ((TextView) form.findViewById(id)).getText().toString();
    }
}
