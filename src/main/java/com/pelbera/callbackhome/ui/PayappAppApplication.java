/*
 * Application object that exposes itself through a static accessor, tracks whether an activity is
 * in the foreground through two static calls, and manages one shared progress dialog. progressShow
 * opens the dialog only while activityVisible is true and the given activity is not finishing.
 * show records that activity as owner, and progressDismiss closes the dialog only for that same
 * owner, then drops both references. Screens must call activityResumed and activityPaused
 * themselves for the visibility flag to change.
 */
package com.pelbera.callbackhome.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelbera.callbackhome.R;

public class PayappAppApplication extends Application {

    /**
     * Values for the type argument of progressShow: SEND_MESSAGE picks the sending text, and any
     * other value picks the loading text.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int SEND_MESSAGE = 1;
    private Activity mStartActivity;
    /**
     * Static and set only by activityResumed and activityPaused; it starts false, so progressShow
     * does nothing until some screen reports that it resumed.
     */
    private static boolean activityVisible;
    private Dialog progressDialog;

    private static PayappAppApplication baseApplication;

    // getInstance
    public static PayappAppApplication getInstance() {
        // Null until onCreate has run for the application.
        return baseApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    // progressDialog show
    public void progressShow(Activity startActivity, int type) {
        // Any exception while building or showing the dialog is swallowed, so a failed show leaves
        // the screen running without a dialog.
        try {
            if (activityVisible) {
                if (startActivity != null && !startActivity.isFinishing()) {
                    if (progressDialog != null) {
                        // A dialog already on screen is kept as is: a second call, even from
                        // another activity or with another type, changes neither its text nor its
                        // owner.
                        if (progressShowing()) {
                            return;
                        } else {
                            show(startActivity, type);
                        }
                    } else {
                        show(startActivity, type);
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Each call builds a new Dialog bound to startActivity.
     * startActivity becomes the owner; after this, progressDismiss from any other activity is
     * ignored.
     */
    private void show(Activity startActivity, int type) {
        mStartActivity = startActivity;
        progressDialog = new Dialog(startActivity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.progress_bar);

        final TextView tvContents = (TextView) progressDialog.findViewById(R.id.tv_contents);
        tvContents.setVisibility(View.VISIBLE);

        if (type == SEND_MESSAGE) {
            tvContents.setText(getString(R.string.progress_send_message));
        } else {
            tvContents.setText(getString(R.string.progress_loading));
        }

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(progressDialog.getWindow().getAttributes());
        // A fixed width of 800 pixels replaces the wrap-content width set earlier, while the
        // height stays wrap-content.
        params.width = 800;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        Window window = progressDialog.getWindow();
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        progressDialog.show();
    }

    /**
     * Only the activity whose dialog is shown can close it. The dialog and its activity are then
     * let go.
     */
    public void progressDismiss(Activity activity) {
        try {
            if (mStartActivity != activity) {
                return;
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
            mStartActivity = null;
        } catch (Exception e) {
        }
    }

    public boolean progressShowing() {
        return progressDialog.isShowing();
    }
}
