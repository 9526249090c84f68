package app.container;

import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.turbo.core.template.WebTemplate;

import java.util.ArrayList;

/**
 * Stand-in for the web-turbo SDK: a view-less fragment of the activity that holds templates
 * attached to its content view, and takes their web views out again when the activity goes.
 */
public class TemplateContainerFragment extends Fragment {
    private final ArrayList<View> attached = new ArrayList<>();
    private ViewGroup container;

    public void attach(ViewGroup container, WebTemplate<?> template) {
        this.container = container;
        attached.add(template.getWebView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (container != null) {
            for (View view : attached) {
                container.removeView(view);
            }
        }
        attached.clear();
    }
}
