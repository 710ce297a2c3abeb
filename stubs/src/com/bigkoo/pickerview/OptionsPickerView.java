/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview), holding only what
 * the app sets on it: a title and the listener for the chosen options. The app never fills or
 * shows the picker, so no wheel views are drawn.
 */
package com.bigkoo.pickerview;

import android.content.Context;

public class OptionsPickerView<T> {

    private String title;
    private OnOptionsSelectListener optionsSelectListener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    public OptionsPickerView(Context context) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }
}
