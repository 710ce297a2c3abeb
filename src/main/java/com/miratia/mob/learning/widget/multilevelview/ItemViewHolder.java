/*
 * Holds a row's text view so a recycled row skips the lookup by id.
 */
package com.miratia.mob.learning.widget.multilevelview;

import android.widget.TextView;

public class ItemViewHolder {
	public TextView contentView;
}
