/*
 * Recycler adapter whose constructor registers three item delegates under view type keys 101, 102
 * and 103. Only the DetailSelfDetectDelegate at key 103 receives the listener passed in.
 */
package com.vivo.website.alsavex.adapter;

import app.alsavex.adapter.AutoDetectItemAdapter;
import app.alsavex.adapter.ErrorTipsAdapter;

import com.vivo.website.alsavex.itemdelegate.DetailSelfDetectDelegate;
import com.vivo.website.alsavex.recycler.SuperRecyclerAdapter;

public class AutoDetectAdapter extends SuperRecyclerAdapter {

    public AutoDetectAdapter(DetailSelfDetectDelegate.DetectDelegateListener listener) {
        registerViewType(101, new AutoDetectItemAdapter());
        registerViewType(102, new ErrorTipsAdapter());
        registerViewType(103,
                new DetailSelfDetectDelegate(listener));
    }

}
