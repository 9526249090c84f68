/*
 * Shows search association words in a RecyclerView through MultiTypeAdapter, and replaces the
 * whole word list it holds on each non-empty update.
 */
package com.vivo.website.unit.search.searchassociate;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public final class SearchItemAssociationWordAdapter extends MultiTypeAdapter {
    private final List<SearchAssociationBean.SearchAssociationalWordListBean.SearchAssociationalWordBean> wordList = new ArrayList<>();

    public SearchItemAssociationWordAdapter(RecyclerView recyclerView, SearchItemAssociationWordViewBinder.WordClickListener wordClickListener) {
        super(recyclerView);

        // The binder built here carries the click listener for each word.
        n(SearchAssociationBean.SearchAssociationalWordListBean.SearchAssociationalWordBean.class, new SearchItemAssociationWordViewBinder(wordClickListener));
    }

    /**
     * A null or empty input is ignored, so the previous words stay in the list; otherwise the
     * replacement is wrapped in a lambda passed to k.
     */
    public final void setSearchWords(List<SearchAssociationBean.SearchAssociationalWordListBean.SearchAssociationalWordBean> wordList) {
        if (wordList != null && !wordList.isEmpty()) {
            k(() -> updateAdapter(this, wordList));
        }
    }

    private static final void updateAdapter(SearchItemAssociationWordAdapter adapter, List<? extends SearchAssociationBean.SearchAssociationalWordListBean.SearchAssociationalWordBean> words) {
        // Clearing before addAll makes each update a full replacement, and the adapter's own list,
        // not the caller's, is handed to p.
        adapter.wordList.clear();
        adapter.wordList.addAll(words);
        adapter.p(adapter.wordList);
    }
}
