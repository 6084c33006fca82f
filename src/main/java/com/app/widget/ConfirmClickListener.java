/*
 * Dialog button listener that, on click, hands the message given at construction to the owner's
 * showMessage; a null message makes the click do nothing.
 */
package com.app.widget;

import android.content.DialogInterface;

/**
 * Dialog Click Listener
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final String message;
    final EventReporter owner;

    ConfirmClickListener(EventReporter reference, String message) {
        this.owner = reference;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if(message != null) this.owner.showMessage(message);
    }
}
