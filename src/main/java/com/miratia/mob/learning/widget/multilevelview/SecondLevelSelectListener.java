/*
 * Refills the third level with the list keyed by the first adapter's selected position, a dash,
 * and the reported second-level position; first row 1 and second row 2 read key "1-2".
 */
package com.miratia.mob.learning.widget.multilevelview;

import android.view.View;

class SecondLevelSelectListener implements LevelAdapter.OnLevelItemSelectedListener {
    final MultiLevelView owner;

    SecondLevelSelectListener(MultiLevelView owner){
        this.owner = owner;
    }

    @Override
    public void onLevelItemSelected(View currentView, int position, boolean empty) {
        if(empty)
            owner.thirdAdapter.setItems(owner.levelData.get(String.valueOf(owner.firstAdapter.getSelectedPosition()) + "-"
                    + String.valueOf(position)));
        else
            owner.thirdAdapter.setItems(owner.levelData.get(String.valueOf(owner.firstAdapter.getSelectedPosition()) + "-"
                    + String.valueOf(position)));
    }
}
