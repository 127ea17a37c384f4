package app.scan2;

import android.content.DialogInterface;

/**
 * Finishes the activity when the init failure dialog is confirmed.
 */
public class ExitOnClickListener implements DialogInterface.OnClickListener {
    public final InitRecognizerTask owner;

    public ExitOnClickListener(InitRecognizerTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The failure dialog cannot be cancelled, so this button is its only way out.
        owner.activity.finish();
    }
}
