/*
 * Opens the contact website when its view is clicked.
 */
package com.miratia.mob.learning.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miratia.mob.learning.R;

class ContactWebClickListener implements View.OnClickListener {
    final AboutActivity activity;

    ContactWebClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://" + activity.getString(R.string.contact_web))));
    }
}
