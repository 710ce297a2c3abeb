/*
 * Asks for a course rating of one to five stars; the confirm listener receives this dialog and
 * reads getRating().
 */
package com.miratia.mob.learning.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.RatingBar;

public class RatingDialog extends AlertDialog {

    private final RatingBar ratingBar;

    /**
     * Package-private; dialogs come from Builder.create, which adds the buttons.
     */
    RatingDialog(Context context) {
        super(context);
        ratingBar = new RatingBar(context);
        // Five stars with a step of 1, so getRating returns a whole number of stars as a float.
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        setTitle("课程评价");
        setView(ratingBar);
    }

    public float getRating() {
        return ratingBar.getRating();
    }

    public static class Builder {
        private final Context context;
        private DialogInterface.OnClickListener confirmListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The listener may stay null, in which case confirm runs no action of its own.
         */
        public Builder setOnConfirmListener(DialogInterface.OnClickListener listener) {
            confirmListener = listener;
            return this;
        }

        public RatingDialog create() {
            RatingDialog dialog = new RatingDialog(context);
            dialog.setButton(BUTTON_POSITIVE, "确定", confirmListener);
            // The cast picks the setButton overload that takes an OnClickListener; a bare null
            // would also match the Message overload.
            dialog.setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
            return dialog;
        }
    }
}
