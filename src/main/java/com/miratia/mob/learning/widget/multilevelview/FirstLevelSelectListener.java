/*
 * Refills the second level whenever the first level reports a selection, looking up the owner's
 * level data under the position as a string: position 2 reads key "2", and the empty report from
 * setItems (position 0) reads key "0".
 */
package com.miratia.mob.learning.widget.multilevelview;

import android.view.View;

class FirstLevelSelectListener implements LevelAdapter.OnLevelItemSelectedListener {
    final MultiLevelView owner;
    FirstLevelSelectListener(MultiLevelView owner){
        this.owner = owner;
    }
    @Override
    public void onLevelItemSelected(View currentView, int position, boolean empty) {
        owner.secondAdapter.setItems(owner.levelData.get(String.valueOf(position)));
    }
}
