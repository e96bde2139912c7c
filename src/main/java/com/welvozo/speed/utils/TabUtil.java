package com.welvozo.speed.utils;

import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * Narrows the tab indicator of support 28's TabLayout to the width of each tab's text. The tab
 * strip and the tab's text view are private (slidingTabIndicator, TabView.textView), hence the
 * reflection.
 */
public class TabUtil {

    private static final String TAG = "TabUtil";

    private static TabUtil instance;

    private TabUtil() {
    }

    public static synchronized TabUtil getInstance() {
        if (instance == null) {
            instance = new TabUtil();
        }
        return instance;
    }

    /**
     * Runs after the tabs are laid out: each tab keeps its place but becomes as wide as its text,
     * the rest of its old width turned into equal side margins, so the indicator under it is as
     * wide as the text.
     */
    public void reflex(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Field stripField = TabLayout.class.getDeclaredField("slidingTabIndicator");
                    stripField.setAccessible(true);
                    LinearLayout tabStrip = (LinearLayout) stripField.get(tabLayout);
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        View tabView = tabStrip.getChildAt(i);
                        Field textField = tabView.getClass().getDeclaredField("textView");
                        textField.setAccessible(true);
                        TextView textView = (TextView) textField.get(tabView);
                        int textWidth = textView.getWidth();
                        if (textWidth == 0) {
                            textView.measure(0, 0);
                            textWidth = textView.getMeasuredWidth();
                        }
                        int tabWidth = tabView.getWidth();
                        if (tabWidth <= textWidth) {
                            continue;
                        }
                        tabView.setPadding(0, 0, 0, 0);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = textWidth;
                        params.weight = 0;
                        params.leftMargin = (tabWidth - textWidth) / 2;
                        params.rightMargin = tabWidth - textWidth - params.leftMargin;
                        tabView.setLayoutParams(params);
                    }
                    tabStrip.requestLayout();
                } catch (NoSuchFieldException | IllegalAccessException | ClassCastException e) {
                    Log.w(TAG, "reflex: tab internals not found", e);
                }
            }
        });
    }
}
