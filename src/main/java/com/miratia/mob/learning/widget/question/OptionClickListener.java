/*
 * On a tap, marks the option selected and notifies its listener. This happens only when the option
 * is enabled and not yet selected, so repeat taps and taps on disabled review-mode options do
 * nothing.
 */
package com.miratia.mob.learning.widget.question;

import android.view.View;

class OptionClickListener implements View.OnClickListener {
	final SingleOptionView owner;
	OptionClickListener(SingleOptionView owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		if (owner.isEnabled() && !owner.rootView.isSelected()) {
			owner.setSelectedState(true);
			if (owner.selectedChangeListener != null) {
				owner.selectedChangeListener.onOptionSelected(owner,
						owner.rootView.isSelected());
			}
		}
	}
}
