/*
 * Extends LinkMovementMethod to detect taps on images in a TextView. The down point is kept in
 * fields until the up event. If the finger moved less than 10 pixels on each axis, the up point is
 * mapped to a text offset. When a TagImageSpan covers that offset, the span is selected and passed
 * to the subclass's onImageClick. Every event still goes to the default link handling.
 */
package com.miratia.mob.learning.imagecache;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 图片点击监听
 */
public abstract class ImageLinkMovementMethod extends LinkMovementMethod {
		
		private int downX;
		private int downY;
		private int upX;
        private int upY;

		@Override
		public boolean onTouchEvent(TextView widget, Spannable buffer,MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				downX = (int) event.getX();
				downY = (int) event.getY();
			}
			
			if (event.getAction() == MotionEvent.ACTION_UP) {
				upX = (int) event.getX();
	            upY = (int) event.getY();
	            
	            // A down at (100,50) and an up at (108,55) count as a tap; an up at (112,50) does
	            // not.
	            if(Math.abs(downX - upX) < 10 && Math.abs(downY - upY) < 10) {
	            	int x = upX;
	                int y = upY;

	                // Subtracting padding and adding scroll turns view coordinates into layout
	                // coordinates.
	                x -= widget.getTotalPaddingLeft();
	                y -= widget.getTotalPaddingTop();

	                x += widget.getScrollX();
	                y += widget.getScrollY();

	                Layout layout = widget.getLayout();
	                int line = layout.getLineForVertical(y);
	                int off = layout.getOffsetForHorizontal(line, x);
	                
	                //点击图片
	                TagImageSpan[] spans = buffer.getSpans(off, off, TagImageSpan.class);
	                // When several spans cover the offset, only the first is selected and
	                // reported.
	                if (spans.length != 0) {
	                	Selection.setSelection(buffer,buffer.getSpanStart(spans[0]),buffer.getSpanEnd(spans[0]));
	                	onImageClick(spans[0]);
	                    return super.onTouchEvent(widget, buffer, event);
	                }
	            }
			}
			return super.onTouchEvent(widget, buffer, event);
		}
		
		/**
		 * 图片点击操作
		 * @param span			
		 */
		public abstract void onImageClick(TagImageSpan span);
	}
