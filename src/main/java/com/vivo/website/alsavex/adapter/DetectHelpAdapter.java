/*
 * Recycler adapter whose constructor registers one AlsaVexServerAdapter delegate under view type
 * key 101.
 */
package com.vivo.website.alsavex.adapter;

import app.alsavex.adapter.AlsaVexServerAdapter;

import com.vivo.website.alsavex.recycler.SuperRecyclerAdapter;

public class DetectHelpAdapter extends SuperRecyclerAdapter {

    public DetectHelpAdapter() {
        registerViewType(101,
                new AlsaVexServerAdapter());
    }

}
