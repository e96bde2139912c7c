/*
 * Acts as a radio group over RadioButtons at any depth of nested layouts, keeping at most one
 * checked. A hierarchy listener on the group hands each added direct child to track, which walks
 * that child's subtree as it is at that moment and gives every RadioButton one shared listener.
 * That listener unchecks the previous button when another is checked and reports the new id. A
 * flag silences the shared listener while the group itself toggles a button, so those changes
 * neither recurse nor get reported.
 */
package com.welvozo.speed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A RadioGroup that is a plain LinearLayout, so its RadioButtons may sit inside nested layouts.
 * It keeps one of them checked, reports each newly checked id to OnCheckedChangeListener (also
 * when setChecked(true) is called from code) and passes setEnabled on to all of them.
 */
public class XRadioGroup extends LinearLayout {

    /**
     * Id of the checked button, or NO_ID when none is checked.
     */
    private int mCheckedId = View.NO_ID;
    /**
     * True only while the group itself calls setChecked on a button, so the shared listener
     * ignores that change.
     */
    private boolean mProtectFromCheckedChange;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // This ignores changes made by setCheckedStateForView and by track, which
                    // would otherwise re-enter this listener and clear mCheckedId.
                    if (mProtectFromCheckedChange) {
                        return;
                    }
                    int id = buttonView.getId();
                    if (isChecked) {
                        // Example: A is checked and B gets checked. A is unchecked silently,
                        // mCheckedId becomes B, and only B is reported. Checking the already
                        // checked id again skips the uncheck.
                        if (mCheckedId != View.NO_ID && mCheckedId != id) {
                            setCheckedStateForView(mCheckedId, false);
                        }
                        setCheckedId(id);
                    } else if (id == mCheckedId) {
                        // Unchecked from code: nothing is checked now.
                        mCheckedId = View.NO_ID;
                    }
                }
            };

    public XRadioGroup(Context context) {
        this(context, null);
    }

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only views added directly to this group fire these callbacks. Buttons inside an added
        // layout are reached by walking that layout's subtree.
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                track(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                untrack(child);
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Walks nested layouts as well, so buttons below intermediate containers are enabled or
        // disabled too.
        setButtonsEnabled(this, enabled);
    }

    private void setButtonsEnabled(ViewGroup group, boolean enabled) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                child.setEnabled(enabled);
            } else if (child instanceof ViewGroup) {
                setButtonsEnabled((ViewGroup) child, enabled);
            }
        }
    }

    /**
     * Takes over a RadioButton, or every RadioButton inside an added layout.
     */
    private void track(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // Ids are required because the checked button is stored and found again only by id.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            // A button added already checked takes over from the previous one, which is unchecked
            // silently. Neither change is reported to the listener.
            if (button.isChecked()) {
                mProtectFromCheckedChange = true;
                if (mCheckedId != View.NO_ID) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                mCheckedId = button.getId();
            }
            button.setOnCheckedChangeListener(mChildOnCheckedChangeListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                track(group.getChildAt(i));
            }
        }
    }

    private void untrack(View view) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(null);
            // Removing the checked button leaves nothing checked, so a stale id cannot be
            // unchecked later.
            if (view.getId() == mCheckedId) {
                mCheckedId = View.NO_ID;
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                untrack(group.getChildAt(i));
            }
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById searches the whole subtree, so nested buttons are found. If the id is no
        // longer present, nothing changes.
        View checkedView = findViewById(viewId);
        if (checkedView instanceof RadioButton) {
            mProtectFromCheckedChange = true;
            ((RadioButton) checkedView).setChecked(checked);
            mProtectFromCheckedChange = false;
        }
    }

    private void setCheckedId(int id) {
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            // Reached only from the shared child listener, so only button checks (by tap or
            // setChecked(true)) are reported, never unchecks.
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(XRadioGroup group, int checkedId);
    }
}
