/*
 * Shows three lists driven by one map: key "-1" holds the first level, key "i" holds the second
 * level under first row i, and key "i-j" holds the third level under first row i and second row j.
 * Redrawing the selected first row fires FirstLevelSelectListener, which refills the second list.
 * Its redraw then fires SecondLevelSelectListener, which refills the third. A click in any list
 * moves that list's selection and passes the current selected item of all three levels to the
 * registered listener.
 */
package com.miratia.mob.learning.widget.multilevelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.bean.MultiLevelItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiLevelView extends FrameLayout implements
		AdapterView.OnItemClickListener {
	private Context context;
	private ListView firstList;
	private ListView secondList;
	private ListView thirdList;
	LevelAdapter<MultiLevelItem> firstAdapter;
	LevelAdapter<MultiLevelItem> secondAdapter;

	private OnMultiLevelItemClickListener itemClickListener;

	/**
	 * Both select listeners keep a reference back to this view so they can reach the adapters and
	 * levelData.
	 */
	private LevelAdapter.OnLevelItemSelectedListener firstSelectListener = new FirstLevelSelectListener(this);

	private LevelAdapter.OnLevelItemSelectedListener secondSelectListener = new SecondLevelSelectListener(this);

	/**
	 * Package-visible so the select listeners can read it; setData replaces it as a whole.
	 */
	Map<String, List<MultiLevelItem>> levelData = new HashMap<String, List<MultiLevelItem>>();

	public MultiLevelView(Context context) {
		this(context, null);
	}

	public MultiLevelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	LevelAdapter<MultiLevelItem> thirdAdapter;

	private void initView(Context context) {
		this.context = context;
		LayoutInflater.from(this.context).inflate(R.layout.multi_level_view,
				this);

		firstList = (ListView) findViewById(R.id.firstList);
		secondList = (ListView) findViewById(R.id.secondList);
		thirdList = (ListView) findViewById(R.id.thirdList);

		firstAdapter = new LevelAdapter<MultiLevelItem>(context);
		firstAdapter.setSelectable(true);
		firstAdapter.setSelectListener(firstSelectListener);
		secondAdapter = new LevelAdapter<MultiLevelItem>(context);
		secondAdapter.setSelectable(true);
		secondAdapter.setSelectListener(secondSelectListener);
		thirdAdapter = new LevelAdapter<MultiLevelItem>(context);

		firstList.setAdapter(firstAdapter);
		secondList.setAdapter(secondAdapter);
		thirdList.setAdapter(thirdAdapter);

		firstList.setOnItemClickListener(this);
		secondList.setOnItemClickListener(this);
		thirdList.setOnItemClickListener(this);

		// These tags, 0 to 2, let onItemClick tell which list was clicked.
		firstList.setTag(0);
		secondList.setTag(1);
		thirdList.setTag(2);
	}

	public void setData(Map<String, List<MultiLevelItem>> data) {
		levelData = data;
		// A map without key "-1" passes null, and setItems then leaves the first list empty.
		firstAdapter.setItems(levelData.get("-1"));
		firstAdapter.notifyDataSetChanged();

	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Unboxes the Integer tag set in initView; for example, a click in the second list takes
		// case 1.
		switch ((int) parent.getTag()) {
		case 0:
			firstAdapter.setSelectedPosition(position);
			break;
		case 1:
			secondAdapter.setSelectedPosition(position);
			break;
		case 2:
			thirdAdapter.setSelectedPosition(position);
			break;
		}

		// The three items are read from each adapter's state right now; lower levels refill only
		// once their parent's selected row is redrawn.
		if (itemClickListener != null) {
			itemClickListener.onItemClick(parent, view,
					firstAdapter.getSelectedItem(),
					secondAdapter.getSelectedItem(),
					thirdAdapter.getSelectedItem());
		}
	}
	
	public void setOnMultiLevelViewItemClick(OnMultiLevelItemClickListener listener) {
		this.itemClickListener = listener;
	}
	
	public interface OnMultiLevelItemClickListener {
		void onItemClick(AdapterView<?> parent, View view,
				MultiLevelItem firstItem, MultiLevelItem secondItem,
				MultiLevelItem thirdItem);
	}

}
