/*
 * Backs a search screen's list. In hot-words mode it shows a single row holding the shared
 * hot-word tag adapter. Otherwise it shows an optional category header, a title row, the matched
 * questions and a trailing space row. Callers fill the category, question and hot-word lists
 * through the package-level methods; only showHotWords and showSearchResults call
 * notifyDataSetChanged. Clicks on tags, categories and questions go back through one
 * SearchListener.
 */
package com.vivo.website.faq.unit.question.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.core.widget.SearchEditText;
import com.vivo.website.core.widget.VivoTextView;
import com.vivo.website.faq.model.bean.FaqItemCategoryBean;
import com.vivo.website.faq.model.bean.FaqItemQuestionBean;
import com.vivo.website.faq.model.bean.HotWordBean;
import com.vivo.website.faq.model.bean.SearchByWordResponse;
import com.vivo.website.faq.widget.SecondCategoryView;
import com.vivo.website.module.faq.R;

import faq.HotKeyAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchQuestionAdapter extends RecyclerView.Adapter {

    private static final int TYPE_CATEGORY_TAB = 0;
    private static final int TYPE_CATEGORY_HEADER = 1;
    private static final int TYPE_QUESTION_TITLE = 2;
    private static final int TYPE_QUESTION = 3;
    private static final int TYPE_SPACE = 4;
    /**
     * When true, getItemCount reports exactly one row, which is built as the hot-word tag row.
     */
    private volatile boolean hotWordsMode;
    /**
     * Shared by every tag row holder; its item positions must match indexes in hotWords for clicks
     * to resolve to the right bean.
     */
    private HotKeyAdapter hotWordTags;
    private List<FaqItemCategoryBean> categories;
    private List<FaqItemQuestionBean> questions;
    private List<HotWordBean> hotWords;
    private SearchListener listener;
    private SearchEditText searchEditText;
    /**
     * Text highlighted inside category names and question titles at bind time.
     */
    private String keyword;
    /**
     * Tells bindCategories to rebuild the category views instead of retexting the existing ones.
     */
    private boolean categoryChanged;

    public SearchQuestionAdapter(SearchEditText editText) {
        hotWordsMode = true;
        hotWords = new ArrayList<>(6);
        categories = new ArrayList<>(6);
        questions = new ArrayList<>(10);
        hotWordTags = new HotKeyAdapter();
        searchEditText = editText;
    }

    /**
     * Maps a position to a row type for result mode. With categories the order is header, title,
     * questions, space. Without them the header is dropped and everything shifts up by one.
     */
    private int getTypeForPosition(int position) {
        if (isNotEmpty(categories)) {
            if (position == 0) {
                return TYPE_CATEGORY_HEADER;
            } else if (position == 1) {
                return TYPE_QUESTION_TITLE;
            } else if (position == getItemCount() - 1) {
                return TYPE_SPACE;
            } else {
                return TYPE_QUESTION;
            }
        } else if (position == 0) {
            return TYPE_QUESTION_TITLE;
        } else if (position == getItemCount() - 1) {
            return TYPE_SPACE;
        } else {
            return TYPE_QUESTION;
        }
    }

    private boolean isNotEmpty(List list) {
        return list != null && !list.isEmpty();
    }

    private int getCategoryHeaderCount(List list) {
        return isNotEmpty(list) ? 1 : 0;
    }

    /**
     * Example: 3 categories and 4 questions give 1 + 4 + 2 = 7 rows. Categories with no questions
     * give just the header row, and two empty lists give 0.
     */
    @Override
    public int getItemCount() {
        // questions are preceded by a title row and followed by a space row
        return hotWordsMode ? 1 : getCategoryHeaderCount(categories) + (isNotEmpty(questions) ? questions.size() + 1 + 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hotWordsMode) {
            // In hot-words mode the count is 1, so only position 0, the tag row, is ever asked
            // for.
            return position == 0 ? TYPE_CATEGORY_TAB : getTypeForPosition(position);
        } else {
            return getTypeForPosition(position);
        }
    }

    /**
     * Drops any search results and republishes the hot-word names to the tag adapter. The list is
     * only refreshed when there are hot words to show.
     */
    void showHotWords() {
        if (!hotWordsMode) {
            hotWordsMode = true;
        }
        categories.clear();
        questions.clear();
        if (hotWords != null && !hotWords.isEmpty()) {
            List<String> names = new ArrayList<>();
            for (HotWordBean hotWord : hotWords) {
                names.add(hotWord.mName);
            }
            hotWordTags.setItems(names);
            notifyDataSetChanged();
        }
    }

    boolean isHotWordsEmpty() {
        return hotWords == null || hotWords.isEmpty();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DividerHolder) {
            // The title row's divider only appears when a category header sits above it.
            if (isNotEmpty(categories)) {
                ((DividerHolder) holder).divider.setVisibility(View.VISIBLE);
            } else {
                ((DividerHolder) holder).divider.setVisibility(View.GONE);
            }
        }
        if (holder instanceof QuestionHolder) {
            // Subtracts the header (0 or 1) and the title row. With categories present, position 2
            // maps to question 0.
            int realPosition = position - getCategoryHeaderCount(categories) - 1;
            bindQuestion(holder, realPosition);
        }
        if (holder instanceof CategoryHolder) {
            // A category row can outlive its data after a rebind, so empty categories leave the
            // row as it was.
            if (!isNotEmpty(categories)) {
                return;
            }
            CategoryHolder categoryHolder = (CategoryHolder) holder;
            bindCategories(categoryHolder);
            categoryHolder.firstCategoryContainer.checkPendingExpand();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * The click listener captures the question index, so it reads whatever bean is at that index
     * when the click happens.
     */
    private void bindQuestion(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (!isNotEmpty(questions)) {
            return;
        }
        VivoTextView fixHeightTextView = ((QuestionHolder) holder).titleView;
        fixHeightTextView.setText(StringUtils.highlightTextWithAttr(
                fixHeightTextView.getContext(), keyword, questions.get(position).mTitle, R.attr.colorPrimary,
                R.color.common_color_456fff));
        ClickEffectUtils.setClickEffect(holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onQuestionClick(questions.get(position));
                }
            }
        });
    }

    /**
     * With categoryChanged set, all child views are recreated. Otherwise the existing child at
     * each index is retexted with the new highlight. This relies on the child count still matching
     * the category count, which setCategories ensures by only clearing the flag when the sizes are
     * equal.
     */
    private void bindCategories(@NonNull CategoryHolder holder) {
        if (categoryChanged) {
            holder.firstCategoryContainer.removeAllViews();
        }
        for (int i = 0; i < categories.size(); i++) {
            if (categoryChanged) {
                final SecondCategoryView categoryView = new SecondCategoryView(holder.firstCategoryContainer.getContext());
                ClickEffectUtils.setClickEffect(categoryView);
                final int index = i;
                categoryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCategoryClick(categories.get(index));
                        }
                    }
                });
                categoryView.setText(StringUtils.highlightTextWithAttr(
                        holder.firstCategoryContainer.getContext(), keyword, categories.get(i).mName,
                        R.attr.colorPrimary, R.color.common_color_456fff));
                holder.firstCategoryContainer.addChildView(categoryView);
            } else {
                // The instanceof check skips indexes that have no matching child view instead of
                // failing.
                if (holder.firstCategoryContainer.getChildAt(i) instanceof SecondCategoryView) {
                    ((SecondCategoryView) holder.firstCategoryContainer.getChildAt(i)).setText(StringUtils.highlightTextWithAttr(
                            holder.firstCategoryContainer.getContext(), keyword, categories.get(i).mName,
                            R.attr.colorPrimary,
                            R.color.common_color_456fff));
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The tag row type is only built while hot-words mode is on. Every other type falls
        // through to the result-mode switch.
        if (hotWordsMode) {
            switch (viewType) {
                case TYPE_CATEGORY_TAB:
                    // The holder is handed the shared hotWordTags, so updates to the tag items
                    // reach it without rebinding.
                    return new CategoryTabHolder(
                            LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_search_category_item, parent, false), hotWordTags);
                default:
            }
        }
        switch (viewType) {
            case TYPE_CATEGORY_HEADER:
                return createCategoryListHolder(parent);
            case TYPE_QUESTION_TITLE:
                return createTitleHolder(parent);
            case TYPE_QUESTION:
                return createQuestionHolder(parent);
            case TYPE_SPACE:
                return createSpaceHolder(parent);
            default:
                return null;
        }
    }

    private RecyclerView.ViewHolder createQuestionHolder(@NonNull final ViewGroup parent) {
        return new QuestionHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_question_item, parent, false));
    }

    private RecyclerView.ViewHolder createTitleHolder(@NonNull ViewGroup parent) {
        return new DividerHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_question_title, parent, false));
    }

    private RecyclerView.ViewHolder createCategoryListHolder(@NonNull ViewGroup parent) {
        CategoryHolder holder = new CategoryHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_search_category_list, parent, false),
                searchEditText);
        // A pending expand check runs both at creation and on every bind of the category row.
        holder.firstCategoryContainer.checkPendingExpand();
        return holder;

    }

    private RecyclerView.ViewHolder createSpaceHolder(@NonNull ViewGroup parent) {
        return new EmptyHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_search_space, parent, false));

    }

    /**
     * A null list leaves the categories as they were. The size comparison must run before the
     * clear, because it compares the old contents with the new.
     */
    private void setCategories(List<FaqItemCategoryBean> categoryBeans) {
        if (categoryBeans == null) {
            return;
        }
        categoryChanged = categories.size() != categoryBeans.size();
        categories.clear();
        categories.addAll(categoryBeans);
    }

    /**
     * Null keeps the previous questions; an empty list clears them.
     */
    private void setQuestions(List<FaqItemQuestionBean> questionBeans) {
        if (questionBeans != null) {
            questions.clear();
            questions.addAll(questionBeans);
        }
    }

    /**
     * The keyword and the search box text are only replaced by a non-empty word. Words are
     * appended to the existing hot words without touching the tag adapter or refreshing the list,
     * so showHotWords is needed afterwards to display them.
     */
    void setHotWords(List<HotWordBean> words, String word) {
        if (!TextUtils.isEmpty(word)) {
            keyword = word;
            searchEditText.setText(word);
        }
        if (hotWords == null) {
            return;
        }
        if (words == null) {
            return;
        }
        hotWords.addAll(words);
    }

    /**
     * Appends to the current results without marking the categories as changed or notifying the
     * list. New categories are therefore only retexted if their views already exist, until a later
     * rebuild.
     */
    void appendResults(SearchByWordResponse response, String word) {
        keyword = word;
        if (response == null) {
            return;
        }
        if (categories != null && response.mCategoryBeans != null) {
            categories.addAll(response.mCategoryBeans);
        }
        if (questions != null && response.mQuestionBeans != null) {
            questions.addAll(response.mQuestionBeans);
        }
    }

    /**
     * An empty or null list is ignored. Otherwise the field takes this list itself and the tag
     * adapter gets the names in the same order. The mode is switched on, but no refresh is issued
     * here.
     */
    void updateHotWords(List<HotWordBean> hotWordBeans) {
        if (isNotEmpty(hotWordBeans)) {
            hotWords = hotWordBeans;
            List<String> names = new ArrayList<>();
            for (HotWordBean hotWord : hotWordBeans) {
                names.add(hotWord.mName);
            }
            hotWordTags.setItems(names);
            hotWordsMode = true;
        }
    }

    /**
     * A null response wipes both lists and forces the category views to be rebuilt. A non-null one
     * replaces only the lists it carries.
     */
    void showSearchResults(SearchByWordResponse response, String word) {
        keyword = word;
        hotWordsMode = false;
        if (response == null) {
            categories.clear();
            questions.clear();
            categoryChanged = true;
        } else {
            setCategories(response.mCategoryBeans);
            setQuestions(response.mQuestionBeans);
        }
        notifyDataSetChanged();
    }

    /**
     * Changes the mode without refreshing, so the row count can differ from what the RecyclerView
     * last saw until the next notify.
     */
    void setHotWordsMode(boolean enable) {
        hotWordsMode = enable;
    }

    void setListener(SearchListener l) {
        listener = l;
        // Tag positions are looked up in hotWords directly, so the tag items must have been built
        // from the current hotWords list.
        hotWordTags.setListener(new HotKeyAdapter.OnHotKeyClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (listener != null) {
                    listener.onHotWordClick(hotWords.get(position));
                }
            }
        });
    }

    /**
     * Implemented by the screen hosting this adapter. Each callback receives the bean behind the
     * row or tag that was tapped.
     */
    interface SearchListener {

        void onQuestionClick(FaqItemQuestionBean bean);

        void onHotWordClick(HotWordBean bean);

        void onCategoryClick(FaqItemCategoryBean bean);
    }


}
