package com.miratia.mob.learning.model;

/**
 * 带有位置的文本
 */
public class PositionedText {
    private int position = 0;
    private String label = "";

    public PositionedText(int position, String label) {
        this.position = position;
        this.label = label;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
