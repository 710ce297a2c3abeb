/*
 * Backs one list column with ContentItem rows and tracks one selected position, which it
 * highlights in blue and reports to a select listener. setSelectedPosition stores the position and
 * asks the list to redraw. The listener is called from getView each time the selected row is
 * bound, not at the moment of the click. setItems swaps the data and calls the listener with
 * position 0 and empty set to true before the swap.
 */
package com.miratia.mob.learning.widget.multilevelview;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miratia.mob.learning.R;

import java.util.ArrayList;
import java.util.List;

public class LevelAdapter<T extends ContentItem> extends BaseAdapter {

	private Context context;
	private List<T> items = new ArrayList<T>();
	private boolean selectable = true;

	public LevelAdapter(Context context) {
		this.context = context;
	}

	public LevelAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the element; callers wanting the element use
		// getSelectedItem.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates only when no recycled view is given; the holder is stored in the view's tag so a
	 * reused row finds its text view without another lookup.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.multi_level_item, null);
			viewHolder = new ItemViewHolder();
			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.txtContent);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ItemViewHolder) convertView.getTag();
		}

		// With selectable false, nothing here touches the row's selected state or text color.
		if (selectable) {
			if (position == selectedPosition) {
				convertView.setSelected(true);
				viewHolder.contentView.setTextColor(Color
						.parseColor("#3F9EEB"));
				// Runs on every bind of the selected row, so one selection can call the listener
				// several times, for instance when the row scrolls back into view.
				if (selectListener != null) {
					selectListener.onLevelItemSelected(convertView, position,
							false);
				}
			} else {
				convertView.setSelected(false);
				viewHolder.contentView.setSelected(false);
				viewHolder.contentView.setTextColor(Color.BLACK);
			}
		}

		viewHolder.contentView.setText(items.get(position).getContent());
		return convertView;
	}

	/**
	 * Defaults to 0, so row 0 counts as selected before any click.
	 */
	private int selectedPosition;

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		selectable = true;
		notifyDataSetChanged();
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setItems(List<T> items){
		if(items != null){
			// If the old selection is past the end of the new list, or the list is empty, it
			// resets to 0. Then the listener fires with position 0 and empty=true, before the
			// items are replaced, so an empty list also clears the next level.
			if(selectedPosition >= items.size() || items.size() == 0){
				selectedPosition = 0;
			}
			if(selectListener != null){
				selectListener.onLevelItemSelected(null, 0, true);
			}
			
			this.items = items;
		}else {
			if(selectListener != null){
				selectListener.onLevelItemSelected(null, 0, true);
			}
			this.items = new ArrayList<T>();
		}
		notifyDataSetChanged();
	}
	
	public T getSelectedItem() {
		// Precondition: selectedPosition must be below the item count, or get throws; it returns
		// null when selection is off or the list is empty.
		return selectable && items != null && !items.isEmpty() ? items.get(selectedPosition): null;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	private OnLevelItemSelectedListener selectListener;

	public void setSelectListener(OnLevelItemSelectedListener selectListener) {
		this.selectListener = selectListener;
	}

	public interface OnLevelItemSelectedListener {
		void onLevelItemSelected(View currentView, int position, boolean empty);
	}

}
