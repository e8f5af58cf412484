/*
 * Shows a non-cancelable dialog holding a spinner and a message, built in code. Each dialog is
 * kept in a static list so that stopLoading can dismiss them all at once.
 */
package com.valreza.base.ui.loader;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A dialog with a spinner and a text while something loads.
 */
public class LatteLoader {

    private static final ArrayList<AppCompatDialog> LOADERS = new ArrayList<>();

    public static void showLoading(Context context, String text) {
        final AppCompatDialog dialog = new AppCompatDialog(context);
        LinearLayout content = new LinearLayout(context);
        content.setPadding(48, 48, 48, 48);
        content.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText(text);
        content.addView(message);
        dialog.setContentView(content);
        // Back presses and outside taps do not close it, so it stays up until stopLoading.
        dialog.setCancelable(false);
        LOADERS.add(dialog);
        dialog.show();
    }

    public static void stopLoading() {
        for (AppCompatDialog dialog : LOADERS) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // The list is cleared after dismissing, so a second call finds nothing. Dialogs that were
        // already hidden are dropped as well.
        LOADERS.clear();
    }
}
