/*
 * Holds a reference to one progress dialog at a time: show and showDelayed first try to close the
 * held dialog, then build a new ProgressDialog, show it, and swap in the custom layout on a
 * transparent window background. showDelayed also schedules that same dialog to close after the
 * given delay. dismiss clears the reference so the next call starts fresh.
 */
package app.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;

import com.zenrizo.R;

public class ProgressDialogHelper {
    /**
     * Null whenever no dialog is held; a dismiss that completes resets it to null.
     */
    private ProgressDialog progressDialog = null;

    public void show(final Context context, final boolean isCancelable) {
        this.dismiss();

        progressDialog = new ProgressDialog(context);
        progressDialog.show();
        // Set after show(), because the dialog installs its own layout when it is first shown and
        // would replace a layout set earlier.
        progressDialog.setContentView(R.layout.progress_dialog);
        progressDialog.setCancelable(isCancelable);

        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    public void showDelayed(final Context context, final boolean isCancelable, final int delay) {
        this.dismiss();

        progressDialog = new ProgressDialog(context);
        progressDialog.show();
        progressDialog.setContentView(R.layout.progress_dialog);
        progressDialog.setCancelable(isCancelable);

        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Uses the calling thread's Looper. When it runs, it closes the dialog only if it is still
        // the one held at that moment.
        final ProgressDialog shownDialog = progressDialog;
        // The delay is in milliseconds. Example: showDelayed(ctx, false, 2000), then show() at
        // 1000 ms; at 2000 ms the held dialog differs from shownDialog, so the newer dialog stays
        // open.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog == shownDialog) {
                    ProgressDialogHelper.this.dismiss();
                }
            }
        }, delay);
    }

    public void dismiss() {
        Dialog dialog = progressDialog;
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // If dismiss() throws, this line is skipped and the reference stays, so a later
                // dismiss tries again.
                progressDialog = null;
            } catch (Exception e) {
                // failures while dismissing are ignored
            }
        }
    }
}
