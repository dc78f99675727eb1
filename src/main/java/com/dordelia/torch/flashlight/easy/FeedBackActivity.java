/*
 * Shows a feedback form prefilled with the app name, app version, device model and OS release, and
 * sends the message through a mail app. onCreate sets hostContext, binds the views, fills them and
 * then binds the layout roots. SendClickListener reads messageEdit and calls sendFeedbackEmail,
 * which rebuilds the device details into a mailto intent. hostContext must be set before
 * fillDeviceInfo and sendFeedbackEmail run, because both reach the package manager through it.
 */
package com.dordelia.torch.flashlight.easy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordelia.torch.flashlight.easy.util.AppUtils;

public class FeedBackActivity extends Activity {

	/**
	 * Package-private, like messageEdit, because SendClickListener reads both.
	 */
	Context hostContext;
	EditText messageEdit;
	private EditText toEdit;
	private EditText fromEdit;
	private EditText subjectEdit;
	private TextView appNameView;
	private TextView appVersionView;
	private TextView deviceNameView;
	private TextView androidVersionView;
	private TextView androidRegisterIdView;
	private RelativeLayout sendView;
	private RelativeLayout attachView;
	private RelativeLayout rootView;
    private RelativeLayout titleBarView;
	/**
	 * Checked before pendingSubject when choosing the subject text; either one, when non-empty,
	 * replaces the generated subject.
	 */
	private String savedSubject;
	private String pendingSubject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.feedback_layout);

		hostContext = this;
		// bindViews must come before fillDeviceInfo, which writes into the views it looks up.
		bindViews();
		fillDeviceInfo();
		bindLayouts();

	}

	private void bindViews() {
		toEdit = (EditText) findViewById(R.id.to_edittext);
		fromEdit = (EditText) findViewById(R.id.from_edittext);
		subjectEdit = (EditText) findViewById(R.id.subject_edittext);

		appNameView = (TextView) findViewById(R.id.app_name_textview);
		appVersionView = (TextView) findViewById(R.id.app_version_textview);
		deviceNameView = (TextView) findViewById(R.id.device_name_textview);
		androidVersionView = (TextView) findViewById(R.id.android_version_textview);
		androidRegisterIdView = (TextView) findViewById(R.id.android_register_id_textview);
		messageEdit = (EditText) findViewById(R.id.message_edittext);

		sendView = (RelativeLayout) findViewById(R.id.send_view);
		sendView.setOnClickListener(new SendClickListener(this));

		attachView = (RelativeLayout) findViewById(R.id.attach_view);
		attachView.setOnClickListener(new AttachClickListener(this));

	}

	private void fillDeviceInfo() {
		// Each label is a resource string, a space and the value; for example, the os_version text
		// followed by Build.VERSION.RELEASE.
		String app_works_on = getString(R.string.app_name_feedback) + " " + getString(R.string.app_name);
		String device_model = Build.MODEL;
		device_model = getString(R.string.device_name_feedback) + " "
				+ device_model;

		String device_android_version = Build.VERSION.RELEASE;
		device_android_version = getString(R.string.os_version) + " "
				+ device_android_version;

		try {

			PackageManager manager = hostContext.getPackageManager();
			// If getPackageInfo throws, the catch skips every setText below, so all fields,
			// including the device lines built above, stay blank.
			PackageInfo info = manager.getPackageInfo(hostContext.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			String device_appversion = getString(R.string.app_version) + " "
					+ info.versionName;

			String subject = getString(R.string.feedback_about) + " "
					+ getString(R.string.app_name) + " " + device_appversion;

			// TextUtils.isEmpty treats null and empty alike, so an unset saved or pending subject
			// falls through to the generated one.
			if (!TextUtils.isEmpty(savedSubject)) {
				subjectEdit.setText(savedSubject);
			} else if (!TextUtils.isEmpty(pendingSubject)) {
				subjectEdit.setText(pendingSubject);
			} else {
				subjectEdit.setText(subject);
			}

			appNameView.setText(app_works_on);
			appVersionView.setText(device_appversion);
			deviceNameView.setText(device_model);
			androidVersionView.setText(device_android_version);

			toEdit.setText("feedback@mail.example");
			fromEdit.setText(AppUtils.getAccountEmail(hostContext));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Composes and launches the mail intent; message is the trimmed, non-empty text passed in by
	 * SendClickListener.
	 */
	final void sendFeedbackEmail(String message) {
		try {

			String device_appversion = "";
			String msg;

			// If building the details fails, msg becomes empty and device_appversion stays empty,
			// yet the intent still goes out with a subject that lacks the version.
			try {

				String device_model = Build.MODEL;
				String device_android_version = Build.VERSION.RELEASE;

				PackageManager manager = hostContext.getPackageManager();
				PackageInfo info = manager.getPackageInfo(hostContext.getPackageName(),
						PackageManager.GET_ACTIVITIES);
				device_appversion = getString(R.string.app_version) + " "
						+ info.versionName;

				String app_works_on = getString(R.string.app_name_feedback) + " "
						+ getString(R.string.app_name);
				// The body is the app line, version line, device line and OS line, each followed
				// by a blank line, then two more newlines before the your_message label and the
				// user's text.
				msg = app_works_on + " " + "\n\n" + device_appversion
						+ "\n\n" + getString(R.string.device_name_feedback) + " "
						+ device_model + " " + "\n\n"
						+ getString(R.string.os_version) + " " + device_android_version
						+ "\n\n";

				msg = msg + "\n\n" + getString(R.string.your_message) + " "
						+ message;

			} catch (Exception e1) {
				e1.printStackTrace();
				msg = "";
			}

			// ACTION_SENDTO with a mailto URI limits handlers to mail apps; the subject and
			// recipient come from resources and the fixed address, not from the form's edit
			// fields.
			Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
			sendIntent.setData(Uri.parse("mailto:" + "feedback@mail.example"));
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.feedback_about) + " "
							+ getString(R.string.app_name) + " "
							+ device_appversion);
			sendIntent.putExtra(Intent.EXTRA_TEXT, msg);

			// When no mail app is installed, startActivity throws ActivityNotFoundException, which
			// the outer catch prints and logs.
			startActivity(sendIntent);

		} catch (Exception e) {
			e.printStackTrace();
			Log.d("TEST", "Error:" + e.getMessage());
		}

	}

    /**
     * Looks up each root view only while it is still null, so repeated calls keep the first
     * references.
     */
    private void bindLayouts() {
        if (rootView == null) {
            rootView = (RelativeLayout) findViewById(R.id.rootview);
        }

        if (titleBarView == null) {
            titleBarView = (RelativeLayout) findViewById(R.id.title_bar_view);
        }
    }

    /**
     * Finishes the activity only for the back view's id; any other view is ignored.
     */
    public void viewClickHandler(View view) {
        if (view.getId() == R.id.back_view) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {

        if (hostContext != null) {

            rootView = null;
            toEdit = null;
            fromEdit = null;
            messageEdit = null;
            subjectEdit = null;

            appNameView = null;
            appVersionView = null;
            deviceNameView = null;
            androidVersionView = null;

            sendView = null;
            hostContext = null;

            super.onDestroy();

        }

    }
}
