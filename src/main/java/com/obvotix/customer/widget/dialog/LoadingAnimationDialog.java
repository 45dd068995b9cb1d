package com.obvotix.customer.widget.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.obvotix.customer.R;

/**
 * The loading dialog of every screen: a spinning wheel and a word, shown while a request runs.
 */
public class LoadingAnimationDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        dialog.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.loading_animation_dialog, null));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
