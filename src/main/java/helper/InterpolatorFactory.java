package helper;

import com.vivo.website.unit.home.HomeBean;

import java.util.Comparator;

/**
 * Orders the home floors by their position from the server, lowest first (the parser sorts the
 * floors with it under this name).
 */
public class InterpolatorFactory implements Comparator<HomeBean.HomeBaseItemBean> {
    @Override
    public int compare(HomeBean.HomeBaseItemBean first, HomeBean.HomeBaseItemBean second) {
        return Integer.compare(first.mFloorPosition, second.mFloorPosition);
    }
}
