/*
 * Row contract: getView returns the built view, and bind fills it from data.
 */
package com.miratia.mob.learning.adapter.item;

import android.view.View;

public interface ItemView {
	public View getView();
	public void bind(Object object);
}
