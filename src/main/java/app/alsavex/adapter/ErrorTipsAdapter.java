/*
 * Builds recycler view holders for the heading shown when auto detection finishes. On bind, the
 * item's isTitleNormal flag picks the normal title text with black colour, or the error title text
 * with the error colour. The title is also marked as an accessibility heading on API 28 and up.
 */
package app.alsavex.adapter;

import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.vivo.website.alsavex.R;
import com.vivo.website.alsavex.data.DetectItemBean;
import com.vivo.website.alsavex.recycler.BaseViewHolder;
import com.vivo.website.alsavex.recycler.ViewHolderFactory;

public class ErrorTipsAdapter implements ViewHolderFactory<ErrorTipsAdapter.ErrorTipsViewHolder> {
    @Override
    public ErrorTipsViewHolder createViewHolder(ViewGroup parent) {
        return new ErrorTipsViewHolder(parent, R.layout.alsavex_error_tips);
    }

    static class ErrorTipsViewHolder extends BaseViewHolder<DetectItemBean> {
        private TextView titleView;

        public ErrorTipsViewHolder(@NonNull ViewGroup parent, @LayoutRes int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void initView(@NonNull View view) {
            titleView = view.findViewById(R.id.tv_detect_title);
        }

        @Override
        public void bindItem(DetectItemBean item, int position) {
            // Without a root view there is no context to get Resources from, so the bind does
            // nothing.
            if (rootView == null) {
                return;
            }
            Resources resources = rootView.getContext().getResources();
            // Text and colour are set together in both branches, so a recycled holder never mixes
            // the error text with the normal colour.
            if (item.isTitleNormal()) {
                titleView.setText(R.string.alsavex_auto_detect_finish_title);
                titleView.setTextColor(resources.getColor(R.color.black));
            } else {
                titleView.setText(R.string.alsavex_auto_detect_finish_title_error);
                titleView.setTextColor(resources.getColor(R.color.alsavex_error_title_color));
            }

            // setAccessibilityHeading exists only from API 28 (P).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                titleView.setAccessibilityHeading(true);
            }
        }
    }
}
