/*
 * Adapts the message-center footer widget to LoadMoreCallback by mapping each callback onto a
 * visibility or footer-state call, and hands back itself as the footer view.
 */
package loadmore;

import android.content.Context;
import android.view.View;

import com.vivo.website.core.widget.MessageCenterFooterView;
import footer.LoadMoreCallback;

public class LoadMoreFooter extends MessageCenterFooterView implements LoadMoreCallback {
    public LoadMoreFooter(Context context) {
        super(context);
    }

    @Override
    public void startLoading() {
        // Starting a load hides the footer; only resetFooter makes it visible again.
        setVisibility(View.GONE);
    }

    @Override
    public void finishLoading() {
        showProgress();
    }

    @Override
    public void onComplete() {
        setFooterViewLoadMore(false);
    }

    @Override
    public void resetFooter() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public View getFootView() {
        // Returns this instance, so the caller attaches the same object that receives the
        // callbacks.
        return this;
    }
}
