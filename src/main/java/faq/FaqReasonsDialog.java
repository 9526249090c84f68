/*
 * Sheet dialog that lists reason entries through an adapter supplied by the caller. showReasons
 * does nothing for a null or empty list. Otherwise it builds the content view, copies the entries
 * into its own list, gives that list to the adapter and shows the dialog.
 */
package faq;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.vivo.website.faq.unit.question.detail.FaqCommentReasonAdapter;
import com.vivo.website.faq.unit.question.detail.bean.FaqDetailCommentReasonBean;
import com.vivo.website.module.faq.R;

import java.util.ArrayList;

public class FaqReasonsDialog extends com.torviria.widget.sheet.a_2 {

    private FaqCommentReasonAdapter adapter;
    private ArrayList<FaqDetailCommentReasonBean> reasons = new ArrayList<>();
    private ListView listView;

    public FaqReasonsDialog(Context context, FaqCommentReasonAdapter adapter) {
        super(context);
        this.adapter = adapter;
    }

    public void showReasons(ArrayList<FaqDetailCommentReasonBean> reasonBeans) {
        if (reasonBeans == null || reasonBeans.size() <= 0) return;
        // Builds a full-width view of zero height and passes it to T before the content view is
        // set.
        final View view = new View(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0);
        view.setLayoutParams(layoutParams);
        T(view);
        @SuppressLint("InflateParams")
        final View contentView = getLayoutInflater().inflate(R.layout.faq_dialog_reasons, null);
        listView = contentView.findViewById(R.id.faq_reasons_dialog_listview);
        listView.setAdapter(adapter);
        setContentView(contentView);
        // The caller's list is copied into the dialog's own list, and each call replaces the
        // entries from the previous one.
        reasons.clear();
        reasons.addAll(reasonBeans);
        adapter.setReasons(reasons);
        G();
        show();
    }

}
