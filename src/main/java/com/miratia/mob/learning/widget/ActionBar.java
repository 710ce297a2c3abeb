/*
 * Provides a custom title bar that inflates one layout holding a back icon, a back title, a title,
 * a progress bar and a row of actions. Actions are objects implementing ActionItemContract:
 * insertAction numbers each one, createActionView turns it into a row view tagged with the action,
 * and onClick finds the action again through that tag and runs it. Helper action types cover plain
 * callbacks, activity launches, a drop-down popup list, and countdown and progress displays that
 * receive the row's text view. The title and back text can also be set from XML attributes.
 */
package com.miratia.mob.learning.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miratia.mob.learning.R;

import java.util.LinkedList;

public class ActionBar extends ViewGroup implements View.OnClickListener {
    private static final int KIND_TEXT = 0;
    private static final int KIND_ICON = 1;
    private static final int KIND_BADGE = 2;

    private LayoutInflater inflater;
    private View backButton;
    private TextView titleView;
    private TextView backTitleView;
    private LinearLayout actionsContainer;
    private ProgressBar progressBar;
    /**
     * Id counter for added actions; it only ever grows, so clearing or removing actions never
     * frees an id for reuse.
     */
    private int nextActionId;

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating without attaching and then adding makes the layout the bar's single child,
        // which onLayout places at the top-left corner.
        View container = inflater.inflate(R.layout.actionbar, this, false);
        addView(container);

        backButton = container.findViewById(R.id.actionbar_back_icon);
        backTitleView = (TextView) container.findViewById(R.id.actionbar_back_title);
        actionsContainer = (LinearLayout) container.findViewById(R.id.actionbar_actions);
        titleView = (TextView) container.findViewById(R.id.actionbar_title);
        progressBar = (ProgressBar) container.findViewById(R.id.actionbar_progress);

        // Reads the title and back text from XML; an attribute left out gives null, and the array
        // must be recycled once read.
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.ActionBar);
        setTitle(attributeArray.getString(R.styleable.ActionBar_ab_b_title));
        setNavigationText(attributeArray.getString(R.styleable.ActionBar_ab_zz_navigationText));
        attributeArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measurement is overwritten by setMeasuredDimension below, which uses the
        // sizes from the two helpers.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        // Children get the bar's own specs unchanged, so the inflated layout may take up to the
        // whole size offered.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int childHeight = child.getMeasuredHeight();
            int childWidth = child.getMeasuredWidth();
            // Child bounds are relative to the bar, so they start at zero.
            child.layout(0, 0, childWidth, childHeight);
        }
    }

    private int measureWidth(int pWidthMeasureSpec) {
        int result;
        int widthMode = MeasureSpec.getMode(pWidthMeasureSpec);
        int widthSize = MeasureSpec.getSize(pWidthMeasureSpec);

        // EXACTLY and AT_MOST both yield the spec size, so even wrap_content fills the offered
        // width, and UNSPECIFIED yields 0; for AT_MOST 720 the result is 720.
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                result = widthSize;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    private int measureHeight(int pHeightMeasureSpec) {
        int result;
        int heightMode = MeasureSpec.getMode(pHeightMeasureSpec);
        int heightSize = MeasureSpec.getSize(pHeightMeasureSpec);

        // Same rule as measureWidth, applied to height: EXACTLY 56 or AT_MOST 56 gives 56, and
        // UNSPECIFIED gives 0.
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                result = heightSize;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    /**
     * The listener goes on the back icon only; the back title view gets none here.
     */
    public void setOnBackClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setNavigationText(CharSequence string) {
        backTitleView.setText(string);
    }

    public void setNavigationText(int id) {
        backTitleView.setText(id);
    }

    public void setTitle(CharSequence string) {
        titleView.setText(string);
    }

    public void setTitle(int id) {
        titleView.setText(id);
    }

    public void setProgressBarVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    public int getProgressBarVisibility() {
        return progressBar.getVisibility();
    }

    @Override
    public void onClick(View view) {
        // Action views are tagged with their action in createActionView; a view with any other tag
        // is ignored.
        Object tag = view.getTag();
        if (tag instanceof ActionItemContract) {
            ActionItemContract item = (ActionItemContract) tag;
            item.onActionClick(view);
        }
    }

    /**
     * Appends the actions in the list's iteration order, each one receiving the next id.
     */
    public void addActions(ActionList actionList) {
        for (ActionItemContract action : actionList) {
            addAction(action);
        }
    }

    public void addAction(ActionItemContract action) {
        // Appending uses the current child count as the index; ids follow insertion order from 0.
        insertAction(action, actionsContainer.getChildCount());
    }

    /**
     * index is a position in the action row; views at or after it move one place along.
     */
    public void insertAction(ActionItemContract action, int index) {
        // Each action gets the next id of this bar, so no two actions share one.
        action.setActionId(nextActionId++);
        actionsContainer.addView(createActionView(action), index);
    }

    /**
     * The views leave the row, but the actions keep the ids they were given.
     */
    public void clearActions() {
        actionsContainer.removeAllViews();
    }

    public void removeActionAt(int index) {
        actionsContainer.removeViewAt(index);
    }

    /**
     * Scans the row in order and returns the first view whose tagged action has the given id, or
     * null when none matches, as happens after that action is removed.
     */
    public View findActionView(int id) {
        int n = actionsContainer.getChildCount();
        for (int i = 0; i < n; i++) {
            View v = actionsContainer.getChildAt(i);
            Object tag = v.getTag();

            if ((tag != null) && (tag instanceof ActionItemContract)) {
                if (((ActionItemContract) tag).getActionId() == id) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Each tag is compared with the given action through equals, so unless an action type
     * overrides it, only the same instance matches.
     */
    public void removeAction(ActionItemContract action) {
        int n = actionsContainer.getChildCount();
        for (int i = 0; i < n; i++) {
            View v = actionsContainer.getChildAt(i);
            if (v != null) {
                Object tag = v.getTag();
                if ((tag instanceof ActionItemContract) && (tag.equals(action))) {
                    actionsContainer.removeView(v);
                }
            }
        }

    }

    public int getActionCount() {
        return actionsContainer.getChildCount();
    }

    /**
     * Builds one row view for an action; the item layout is inflated against the row to get its
     * layout params but is not attached, since insertAction adds it at a chosen index.
     */
    private View createActionView(ActionItemContract action) {
        View result = null;

        result = inflater.inflate(R.layout.actionbar_item, actionsContainer, false);
        TextView text = (TextView) result.findViewById(R.id.action_text);

        // Countdown actions also get a countdown background; both they and progress actions keep
        // the text view so their tickers can update it later.
        if (action instanceof CountdownAction) {
            text.setBackground(this.getResources().getDrawable(R.drawable.countdown_bg));
            ((CountdownAction) action).setCountdownView(text);
        } else if (action instanceof ProgressAction) {
            ((ProgressAction) action).setProgressView(text);
        }
        // An empty text leaves whatever the item layout's text view already shows.
        if (!TextUtils.isEmpty(action.getText())) {
            text.setText(action.getText());
        }

        ImageView image = (ImageView) result.findViewById(R.id.action_icon);
        image.setImageResource(action.getIconRes());

        // The tag links the view back to its action for onClick, findActionView and removeAction.
        result.setTag(action);
        // Non-clickable actions, such as the countdown and progress types, get no listener, so
        // tapping them does nothing.
        if (action.isClickable()) {
            result.setOnClickListener(this);
        }

        return result;
    }

    public static class ActionList extends LinkedList<ActionItemContract> {
    }

    /**
     * What a bar needs from an action: an id slot the bar fills, the icon and text used to build
     * its view, whether taps reach it, and what a tap does.
     */
    public interface ActionItemContract {

        public void setActionId(int actionId);

        public int getActionId();

        public void onActionClick(View view);

        public int getIconRes();

        public CharSequence getText();

        public boolean isClickable();
    }

    /**
     * Base action that holds the icon, text and id; by default it is clickable and its text is
     * empty, and createActionView does not apply an empty text.
     */
    public static abstract class ActionItem implements ActionItemContract {
        private final int iconRes;
        private CharSequence text = "";
        private int actionId;

        public ActionItem(int iconRes) {
            this.iconRes = iconRes;
        }

        public ActionItem(int iconRes, CharSequence text) {
            this.iconRes = iconRes;
            this.text = text;
        }

        public void setActionId(int actionId) {
            this.actionId = actionId;
        }

        public int getActionId() {
            return actionId;
        }

        public int getIconRes() {
            return iconRes;
        }

        @Override
        public CharSequence getText() {
            return this.text;
        }

        public boolean isClickable() {
            return true;
        }
    }

    /**
     * Action whose tap drops down a list of other actions, each shown by its text through
     * ActionListAdapter.
     */
    public static class PopupAction extends ActionItem {
        private OnClickListener clickListener;
        private ActionList items;
        private PopupWindow popup;

        public PopupAction(Context context, int iconRes, ActionList items) {
            super(iconRes);
            this.items = items;
            ListView list = new ListView(context);
            list.setAdapter(new ActionListAdapter(context, items));
            // The popup is 200 pixels wide, as tall as its list, and is created non-focusable.
            popup = new PopupWindow(list, 200, LayoutParams.WRAP_CONTENT, false);
        }

        @Override
        public void onActionClick(View view) {
            // The drop-down is anchored below the action's own view.
            popup.showAsDropDown(view);
        }
    }

    /**
     * Adapter that shows an action list as text rows and uses each row's position as its id.
     */
    static class ActionListAdapter extends BaseAdapter {
        private ActionList items;
        private LayoutInflater inflater;

        public ActionListAdapter(Context context, ActionList list) {
            items = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            if (convertView == null) {
                // The platform's simple spinner item is a single TextView, which is why the row
                // view is cast to TextView below.
                view = inflater.inflate(android.R.layout.simple_spinner_item, null);
            } else {
                view = convertView;
            }
            ActionItemContract item = items.get(position);
            TextView text = (TextView) view;
            text.setText(item.getText());
            // A new listener is bound on each call, so a recycled row always points at the item it
            // now shows.
            view.setOnClickListener(new ActionItemClickListener(this, item));
            return view;
        }

    }

    /**
     * Action that forwards its tap to a plain click listener; it is built with either an icon or a
     * text, and the text form uses icon resource 0.
     */
    public static class ClickAction extends ActionItem {
        private OnClickListener clickListener;

        public ClickAction(int iconRes, OnClickListener listener) {
            super(iconRes);
            this.clickListener = listener;
        }

        public ClickAction(CharSequence text, OnClickListener listener) {
            super(0, text);
            this.clickListener = listener;
        }

        @Override
        public void onActionClick(View view) {
            // With a null listener the tap does nothing.
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        }
    }

    /**
     * Action that starts a fixed intent from the given context when tapped, built with either an
     * icon or a text.
     */
    public static class IntentAction extends ActionItem {
        private Context context;
        private Intent intent;

        public IntentAction(Context context, Intent intent, int iconRes) {
            super(iconRes);
            this.context = context;
            this.intent = intent;
        }

        public IntentAction(Context context, Intent intent, String text) {
            super(0, text);
            this.context = context;
            this.intent = intent;
        }

        @Override
        public void onActionClick(View view) {
            try {
                // If no activity can handle the intent, the exception is caught and the tap does
                // nothing.
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    /**
     * Non-clickable action that shows a countdown in its row text view; its ticks run through a
     * CountdownRunnable posted to this action's handler.
     */
    public static class CountdownAction extends ActionItem {
        /**
         * new Handler() binds to the looper of the constructing thread, so the action must be
         * created on a thread that has one, such as the main thread.
         */
        Handler handler = new Handler();

        long countdownMillis = 0;
        Runnable tickRunnable;
        CountdownFinishListener finishListener;
        TextView countdownView;
        boolean running;

        public CountdownAction() {
            super(0);
            initTicker();
        }

        public CountdownAction(long countdown) {
            super(0);
            countdownMillis = countdown;
            initTicker();
        }

        private void initTicker() {
            tickRunnable = new CountdownRunnable(this);
        }

        public void setCountdown(long countdown) {
            // Zero hides the text view only if the view is already attached; before
            // createActionView runs, there is nothing to hide.
            if (countdown == 0 && countdownView != null) {
                countdownView.setVisibility(View.GONE);
            }
            this.countdownMillis = countdown;
        }

        public void setCountdownView(TextView view) {
            this.countdownView = view;
        }

        public void start() {
            running = true;
            // Posts the first tick at once; stop removes any tick still queued.
            handler.post(tickRunnable);
        }

        public void stop() {
            running = false;
            handler.removeCallbacks(tickRunnable);
        }

        public boolean isRunning() {
            return running;
        }

        @Override
        public void onActionClick(View view) {
        }

        public interface CountdownFinishListener {
            void onFinish();
        }

        public void setFinishListener(CountdownFinishListener listener) {
            finishListener = listener;
        }

        @Override
        public boolean isClickable() {
            return false;
        }
    }

    /**
     * Non-clickable action like CountdownAction but without a running flag; a ProgressRunnable is
     * posted to its handler, and createActionView hands it the row's text view.
     */
    public static class ProgressAction extends ActionItem {
        Handler handler = new Handler();

        long progressMillis = 0;
        Runnable tickRunnable;
        ProgressFinishListener finishListener;
        TextView progressView;

        public ProgressAction() {
            super(0);
            initTicker();
        }

        private void initTicker() {
            tickRunnable = new ProgressRunnable(this);
        }

        public void setProgressView(TextView view) {
            this.progressView = view;
        }

        public void start() {
            // start only posts the runnable, so calling it twice queues it twice; stop removes
            // every queued copy.
            handler.post(tickRunnable);
        }

        public void stop() {
            handler.removeCallbacks(tickRunnable);
        }

        @Override
        public void onActionClick(View view) {
        }

        public interface ProgressFinishListener {
            void onFinish();
        }

        public void setFinishListener(ProgressFinishListener listener) {
            finishListener = listener;
        }

        @Override
        public boolean isClickable() {
            return false;
        }
    }
}
