/*
 * Feeds search results to a RecyclerView as mixed rows. The constructor pairs
 * SearchResultBean.MenuBean with a MenuBeanBinder built from the language and captcha, and pairs
 * ModeBean with a ModeBeanBinder. Both update methods wrap their work in an e_2 passed to k. Its
 * a() rebuilds the single shared items list and hands that same list to p.
 */
package com.vivo.website.manual.manualSearch;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.mvp.base.BaseBean;
import com.vivo.website.manual.mvp.model.bean.SearchResultBean;

import java.util.ArrayList;
import java.util.List;

import binder.MenuBeanBinder;
import binder.ModeBeanBinder;

import me.drakeet.multitype.MultiTypeAdapter;

public class SearchResultAdapter extends MultiTypeAdapter {
    private List<BaseBean> items = new ArrayList<>();

    public SearchResultAdapter(RecyclerView recyclerView, String language, String captcha) {
        super(recyclerView);
        n(SearchResultBean.MenuBean.class, new MenuBeanBinder(language, captcha));
        n(SearchResultBean.ModeBean.class, new ModeBeanBinder());
    }

    /**
     * 设置搜索内容
     * @param searchResult 搜索内容
     */
    public void setSearchResult(final SearchResultBean searchResult){
        k(new e_2() {
            @Override
            public void a() {
                items.clear();
                // A null or empty mList leaves items empty, so the call then behaves like
                // clearResults.
                if (searchResult.mList != null && !searchResult.mList.isEmpty()) {
                    items.addAll(searchResult.mList);
                }
                p(items);
            }
        });
    }

    /**
     * 清除所有内容
     */
    public void clearResults(){
        k(new e_2() {
            @Override
            public void a() {
                items.clear();
                p(items);
            }
        });
    }
}
