/*
 * The app's message dialog: an optional title, a message and up to two buttons, each present only
 * when the Builder was given it. Button listeners receive this dialog.
 */
package com.miratia.mob.learning.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ConfirmDialog extends AlertDialog {

    /**
     * Package-private, so code outside this package gets a ConfirmDialog only through
     * Builder.create.
     */
    ConfirmDialog(Context context) {
        super(context);
    }

    /**
     * Collects values without touching a dialog until create, so setters can run in any order and
     * a repeated setter replaces the earlier value.
     */
    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each int overload resolves a string resource id through the builder's context and
         * delegates to its String version.
         */
        public Builder setTitle(int title) {
            return setTitle(context.getString(title));
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int message) {
            return setMessage(context.getString(message));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(text), listener);
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(text), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public ConfirmDialog create() {
            // Each call makes a new dialog from the current values, so one Builder can produce
            // several dialogs.
            ConfirmDialog dialog = new ConfirmDialog(context);
            // The title is set only when given, while the message is passed on even when it is
            // null.
            if (title != null) {
                dialog.setTitle(title);
            }
            dialog.setMessage(message);
            // A button is added only when its text was set. A listener set with null text is
            // dropped; a listener left null is passed through as is.
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            return dialog;
        }
    }
}
