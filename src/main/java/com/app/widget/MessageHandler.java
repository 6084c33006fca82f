/*
 * Handler that routes each message by its what code: 1 shows obj's text as a long Toast in the
 * owner's context, 2 passes it to the owner's showMessage, and others are ignored.
 */
package com.app.widget;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Message Handler
 */
final class MessageHandler extends Handler {
    final EventReporter owner;

    MessageHandler(EventReporter reference) {
        this.owner = reference;
    }

    @Override
    public final void handleMessage(Message message) {
        if(message.what == 1) {
            Toast.makeText(this.owner.context, message.obj.toString(), Toast.LENGTH_LONG).show();
        } else if(message.what == 2) {
            this.owner.showMessage(message.obj.toString());
        }
    }
}
