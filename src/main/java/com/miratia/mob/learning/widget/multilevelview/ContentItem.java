/*
 * Supplies the text that LevelAdapter shows in each list row.
 */
package com.miratia.mob.learning.widget.multilevelview;

/**
 * 层级内容接口
 */
public interface ContentItem {
	String getContent();
}
