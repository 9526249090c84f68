/*
 * Shows manual search results of the mode kind: each row inflates the mode layout, and its first
 * child shows the mode's text.
 */
package binder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.manual.R;
import com.vivo.website.manual.mvp.model.bean.SearchResultBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One entry of a manual search answered with a list of modes: the mode's text.
 */
public class ModeBeanBinder extends ItemViewBinder<SearchResultBean.ModeBean, ModeBeanBinder.ModeViewHolder> {

    @NonNull
    @Override
    protected ModeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The view is cast to LinearLayout because the holder finds its text view by child
        // position.
        return new ModeViewHolder((LinearLayout) inflater.inflate(R.layout.manual_result_mode_view, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ModeViewHolder holder, @NonNull SearchResultBean.ModeBean item) {
        holder.mode.setText(item.mModeStr);
    }

    static class ModeViewHolder extends RecyclerView.ViewHolder {
        final TextView mode;

        ModeViewHolder(@NonNull LinearLayout itemView) {
            super(itemView);
            // The text view must stay the layout's first child; otherwise the cast fails or the
            // holder binds the wrong view.
            mode = (TextView) itemView.getChildAt(0);
        }
    }
}
