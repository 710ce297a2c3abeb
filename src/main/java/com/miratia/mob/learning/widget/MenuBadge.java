/*
 * Supplies a custom view for a menu item, an icon view and a badge text view, built through
 * onCreateActionView. Taps on the whole view go to one optional listener, and the badge can be
 * shown with new text or hidden.
 */
package com.miratia.mob.learning.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ActionProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miratia.mob.learning.R;

public class MenuBadge extends ActionProvider implements View.OnClickListener {
    private Context context;
    private TextView badgeView;
    private ImageView iconView;
    private View.OnClickListener clickListener;

    public MenuBadge(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateActionView() {
        // The action bar's default height is used for both sides, which makes the view a square
        // the size of the bar.
        int menuIconWidth = this.context.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(menuIconWidth, menuIconWidth);
        // Inflated with no parent, so the layout params are set by hand just below.
        View customView = LayoutInflater.from(this.context).inflate(R.layout.menu_badge_layout, null, false);
        customView.setLayoutParams(layoutParams);

        this.iconView = (ImageView) customView.findViewById(R.id.iv_icon);
        this.badgeView = (TextView) customView.findViewById(R.id.tv_badge);
        customView.setOnClickListener(this);
        return customView;
    }

    /**
     * Setting text always shows the badge. The views exist only after onCreateActionView() has built them, so
     * calling this earlier fails.
     */
    public void setBadgeText(String text) {
        this.badgeView.setText(text);
        this.badgeView.setVisibility(View.VISIBLE);
    }

    public void hideBadge() {
        // Like setBadgeText, this needs the views built by onCreateActionView.
        this.badgeView.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        // When no listener is set, taps are ignored.
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    public void setOnBadgeClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setIconResource(@DrawableRes int resId) {
        // Needs the icon view built by onCreateActionView, as setBadgeText does.
        this.iconView.setImageResource(resId);
    }
}
