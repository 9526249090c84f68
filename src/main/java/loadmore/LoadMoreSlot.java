package loadmore;

import android.view.View;
import android.view.ViewGroup;

import com.vivo.website.general.core.R;

/**
 * The list adapter's load-more slot: the common load-more footer layout, whose loading row shows
 * while a load is asked (state 1).
 */
public class LoadMoreSlot implements LoadMoreController {
    private int state;
    private View view;

    public LoadMoreSlot(ViewGroup parent) {
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setState(int state) {
        this.state = state;
        showState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ui_layout_common_load_more_footer;
    }

    @Override
    public void setView(View view) {
        this.view = view;
        showState();
    }

    private void showState() {
        if (view == null) {
            return;
        }
        View loading = view.findViewById(R.id.loading_layout);
        if (loading != null) {
            loading.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
