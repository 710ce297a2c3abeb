/*
 * One tappable option row with a letter label and option text inside an inflated layout. Selected
 * state lives on the inner rootView, not on this frame. That is why OptionClickListener and
 * setSelectedState work through rootView. Taps on the root go to OptionClickListener, which
 * reports to the one registered OnOptionSelectedListener.
 */
package com.miratia.mob.learning.widget.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miratia.mob.learning.R;

public class SingleOptionView extends FrameLayout {
	private TextView serialTextView;
	private TextView optionTextView;
	/**
	 * Package-visible so OptionClickListener can read and change its selected state.
	 */
	View rootView;
	/**
	 * Only one listener is kept; setting a new one replaces the old.
	 */
	OnOptionSelectedListener selectedChangeListener;

	public interface OnOptionSelectedListener {
		void onOptionSelected(View view, boolean selected);
	}

	private Context context;

	public SingleOptionView(Context context) {
		super(context);
		initView(context);
	}

	public SingleOptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;

		LayoutInflater.from(this.context).inflate(R.layout.single_item_layout,
				this, true);
		rootView = findViewById(R.id.rootView);
		serialTextView = (TextView) findViewById(R.id.txtInd);
		optionTextView = (TextView) findViewById(R.id.txtOp);
		rootView.setOnClickListener(new OptionClickListener(this));
	}

	public void setOnSelectedChangeListener(
			OnOptionSelectedListener selectedChangeListener) {
		this.selectedChangeListener = selectedChangeListener;
	}

	/**
	 * Changes only the highlight and never calls the listener, so bindQuestion can preset stored
	 * choices without writing answers back.
	 */
	public void setSelectedState(boolean selected) {
		rootView.setSelected(selected);
	}

	public void setOptionText(CharSequence text) {
		optionTextView.setText(text);
	}

	public void setOptionTextSize(int unit, float size) {
		optionTextView.setTextSize(unit, size);
	}

	public void setOptionTextColor(int color) {
		optionTextView.setTextColor(color);
	}

	public void setSerialText(CharSequence text) {
		serialTextView.setText(text);
	}

	/**
	 * Exposes the text view so callers can fill it with rich text and set its movement method
	 * directly.
	 */
	public TextView getOptionView() {
		return optionTextView;
	}

	public interface OnImageSelectedListener {
		void onImageSelected(ImageView imageView);
	}

}
