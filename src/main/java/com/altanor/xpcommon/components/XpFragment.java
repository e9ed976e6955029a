/*
 * Subclasses call initContext, initFragmentManager and initProgressDialog, context first, then
 * show and hide the dialog around their requests.
 */
package com.altanor.xpcommon.components;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Base fragment holding the context, the fragment manager and a modal progress dialog.
 */
public class XpFragment extends Fragment {

    protected Context context;
    protected FragmentManager fM;
    private ProgressDialog progressDialog;

    protected void initContext(Context context) {
        this.context = context;
    }

    protected void initFragmentManager() {
        fM = getFragmentManager();
    }

    protected void initProgressDialog(String message) {
        // Without a context no dialog is made, and show and hide then do nothing.
        if (context != null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(message);
            // Neither back nor an outside touch closes it; only hideProgressDialog does.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    protected void showProgressDialog() {
        // The isShowing checks make repeated show or hide calls harmless.
        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();
    }

    protected void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
