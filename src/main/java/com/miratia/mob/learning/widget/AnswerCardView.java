/*
 * Builds a vertical layout with a title line and a six-column BaseGridView fed by the inner
 * CardAdapter. The adapter and the click handler read the same questions list, and a cell's
 * position is the list index. Question flags changed elsewhere show only after refresh, which
 * makes the grid rebind every visible cell. setOnCardItemClickListener has to be called before any
 * number is tapped, because onItemClick calls the listener without a check.
 */
package com.miratia.mob.learning.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.imagecache.DensityUtil;
import com.miratia.mob.learning.listener.ItemClickListener;
import com.zenlara.greendao.dao.Question;

import java.util.List;

/**
 * One block of the answer card: the name of a question type over a grid of its question numbers,
 * coloured as marked, answered or unanswered. Tapping a number reports its question.
 */
public class AnswerCardView extends LinearLayout implements AdapterView.OnItemClickListener {

    /**
     * Held by reference as passed in; grid position N is questions.get(N) for both drawing and
     * clicks.
     */
    private List<Question> questions;
    private ItemClickListener listener;
    /**
     * Created at field initialisation, so it exists before the constructor hands it to the grid.
     */
    private CardAdapter adapter = new CardAdapter();

    public AnswerCardView(Context context, String questionType, List<Question> questions) {
        super(context);
        this.questions = questions;
        setOrientation(VERTICAL);
        // 10dp in pixels, used for the outer padding, the gap under the title and both grid
        // spacings.
        int space = DensityUtil.dip2px(context, 10);
        setPadding(space, space, space, space);

        TextView titleView = new TextView(context);
        titleView.setText(typeName(questionType));
        titleView.setPadding(0, 0, 0, space);
        addView(titleView);

        BaseGridView grid = new BaseGridView(context);
        // Six numbers per row; for example, 14 questions fill two full rows and two cells of a
        // third.
        grid.setNumColumns(6);
        grid.setHorizontalSpacing(space);
        grid.setVerticalSpacing(space);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        addView(grid);
    }

    public void setOnCardItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws the numbers after answers or marks changed.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid has no header rows, so position indexes questions directly.
        listener.onItemClick(questions.get(position));
    }

    /**
     * Returns a string resource id for the title; any type string not matched here falls back to
     * question_type_unknow.
     */
    private int typeName(String type) {
        if (type.equals("shortAnswer")) {
            return R.string.question_type_ask;
        } else if (type.equals("singleAnswer")) {
            return R.string.question_type_single;
        } else if (type.equals("multipleChoice")) {
            return R.string.question_type_multi;
        } else if (type.equals("binaryChoice")) {
            return R.string.question_type_binary;
        } else if (type.equals("fillBlankAnswer")) {
            return R.string.question_type_fill;
        }
        return R.string.question_type_unknow;
    }

    private class CardAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public Object getItem(int position) {
            return questions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when given one. Every cell is a TextView created just below,
            // so the cast holds.
            TextView cell = (TextView) convertView;
            if (cell == null) {
                cell = new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 36)));
            }
            Question question = questions.get(position);
            // Numbers are one-based: position 0 shows "1".
            cell.setText(String.valueOf(position + 1));
            // getIsCheck is tested first, so a question that is both checked and answered gets the
            // checked colours. Each branch sets both colours so a recycled cell keeps nothing from
            // its previous question.
            if (question.getIsCheck()) {
                cell.setBackgroundColor(getResources().getColor(R.color.card_checked));
                cell.setTextColor(getResources().getColor(R.color.card_text_light));
            } else if (question.getIsAnswer()) {
                cell.setBackgroundColor(getResources().getColor(R.color.card_answered));
                cell.setTextColor(getResources().getColor(R.color.card_text_light));
            } else {
                cell.setBackgroundColor(getResources().getColor(R.color.card_unanswered));
                cell.setTextColor(getResources().getColor(R.color.card_text_dark));
            }
            return cell;
        }
    }
}
