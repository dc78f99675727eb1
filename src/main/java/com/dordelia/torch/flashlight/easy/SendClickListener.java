/*
 * Send button handler for FeedBackActivity. A non-empty message goes to sendFeedbackEmail and the
 * form closes; an empty one shows a long toast and keeps the form open.
 */
package com.dordelia.torch.flashlight.easy;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class SendClickListener implements View.OnClickListener {
    final FeedBackActivity activity;

    SendClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Trimming first means whitespace-only input counts as empty.
        String message = activity.messageEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(message)) {
            activity.sendFeedbackEmail(message);
            // finish runs right after the mail intent is started, so leaving the mail app does not
            // bring the form back.
            activity.finish();
        } else {
            Toast.makeText(activity.hostContext, activity.getString(R.string.compose_email_msg_empty),
                    Toast.LENGTH_LONG).show();
        }
    }
}
