package com.renvanex.ymnsdk.huawei.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.os.Bundle;

/**
 * A progress dialog with an optional title and a message that can be changed while it shows.
 */
public class ProgressDialogFragment extends DialogFragment {

    private static final String TITLE = "title";
    private static final String MESSAGE = "message";

    public static ProgressDialogFragment show(FragmentManager manager, String title, String message) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        fragment.setArguments(args);
        manager.beginTransaction().add(fragment, ProgressDialogFragment.class.getSimpleName())
                .commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        String title = getArguments().getString(TITLE);
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.setMessage(getArguments().getString(MESSAGE));
        return dialog;
    }

    public void updataMessage(String message) {
        // Kept in the arguments too, so a dialog not created yet shows it.
        getArguments().putString(MESSAGE, message);
        if (getDialog() instanceof ProgressDialog) {
            ((ProgressDialog) getDialog()).setMessage(message);
        }
    }
}
