/*
 * A layout offering a shortcut out of a deep stack of fragments. At construction it inflates its
 * content, shows itself only when the hosting FragmentActivity's back stack holds more than four
 * entries, and on a tap pops every entry. The view sets its own visibility only during
 * construction; canShowReturn is public so a caller can check again later.
 */
package com.vivo.website.faq.unit.question.detail.viewbinder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.module.faq.R;

public class FaqFastReturnView extends RelativeLayout {
    private View contentView;

    public FaqFastReturnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public FaqFastReturnView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout and returns this view itself, so the
        // click listener covers the whole FaqFastReturnView.
        contentView = inflate(this.getContext(), R.layout.faq_item_fast_return, this);
        ClickEffectUtils.clearClickEffect(this.contentView);
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FaqFastReturnView.this.getContext() instanceof FragmentActivity) {
                    FaqFastReturnView.this.popAllBackStack((FragmentActivity) FaqFastReturnView.this.getContext());
                }
            }
        });

        // Outside a FragmentActivity, visibility stays as the layout declared.
        if (this.getContext() instanceof FragmentActivity) {
            boolean canShowReturn = this.canShowReturn((FragmentActivity) this.getContext());
            if (canShowReturn) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }
    }

    // Only offered once more than four entries are on the back stack.
    public boolean canShowReturn(FragmentActivity activity) {
        // A finishing or destroyed activity never shows it, and its fragment manager is not
        // touched.
        if (activity == null) {
            return false;
        } else if (!activity.isFinishing() && !activity.isDestroyed()) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // Four entries keep it hidden; five show it.
            return fragmentManager.getBackStackEntryCount() > 4;
        } else {
            return false;
        }
    }

    /**
     * Does nothing for a null, finishing or destroyed activity.
     */
    public void popAllBackStack(FragmentActivity activity) {
        if (activity == null) {
            return;
        } else if (!activity.isFinishing() && !activity.isDestroyed()) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            int i = 0;

            // The count is read once and popBackStack only queues a pop, so the loop queues
            // exactly one pop per entry present at the start.
            for (int backStackEntryCount = fragmentManager.getBackStackEntryCount(); i < backStackEntryCount; ++i) {
                fragmentManager.popBackStack();
            }

        }
    }
}
