/*
 * The tests put product lists into a ClassifyPageBean, hand it to
 * DeviceAiProductSorter.DeviceAiCallback with a fixed model output, and read back each list's SKU
 * order. sorted calls onResult directly with output 0 holding the ranking {5, 4, 2}, so no model
 * runs. It also checks that the continuation receives the very page it was given.
 */
package device.intelligence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.vivo.website.unit.shop.recommend.ClassifyPageBean;
import com.vivo.website.unit.shop.recommend.ClassifyPageComponentBean.ClassifyPageProductBean;
import com.vivo.website.unit.shop.recommend.ClassifyPageComponentBean.ClassifyProductBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.modeldownload.InferenceIO;

/**
 * The rules of the on-device ordering of a product list, given the model's ranking: products the
 * server placed (from 2) stay first, those the model did not rank come next, then the ranked ones
 * in rank order, and products out of stock go last; a list with the smart switch off, or a failed
 * run, is left as it came.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopProductOrderingTest {

    private static ClassifyProductBean product(int sku, int from, int stock) {
        ClassifyProductBean product = new ClassifyProductBean();
        product.setMSkuId(sku);
        product.setMFrom(from);
        product.setMStock(stock);
        return product;
    }

    /**
     * Every list has the same five products: SKU 1 placed by the server (from 2), SKU 2 out of
     * stock (stock 0), and SKUs 3, 4 and 5 in stock with from 0.
     */
    private static ClassifyPageProductBean list(boolean smart) {
        ClassifyPageProductBean list = new ClassifyPageProductBean();
        list.setMSmartSwitch(smart);
        list.getMProducts().add(product(1, 2, 5));
        list.getMProducts().add(product(2, 0, 0));
        list.getMProducts().add(product(3, 0, 5));
        list.getMProducts().add(product(4, 0, 5));
        list.getMProducts().add(product(5, 0, 5));
        return list;
    }

    private static List<Integer> skus(ClassifyPageProductBean list) {
        List<Integer> skus = new ArrayList<>();
        for (ClassifyProductBean product : list.getMProducts()) {
            skus.add(product.getMSkuId());
        }
        return skus;
    }

    private static ClassifyPageBean sorted(boolean run, ClassifyPageProductBean... lists) {
        ClassifyPageBean page = new ClassifyPageBean();
        for (ClassifyPageProductBean list : lists) {
            page.mComponentList.add(list);
        }
        Map<Integer, Object> outputs = new HashMap<>();
        // The model ranks 5, then 4, then 2; SKUs 1 and 3 get no rank.
        outputs.put(0, new int[][] {{5, 4, 2}});
        ClassifyPageBean[] passed = new ClassifyPageBean[1];
        // The input features are empty because the order comes from the outputs map; the version
        // string is 1 and no exception is passed.
        new DeviceAiProductSorter.DeviceAiCallback(new float[0], page, next -> {
            passed[0] = next;
            return kotlin.Unit.INSTANCE;
        }).onResult(run, new InferenceIO(new Object[0], outputs), "1", null);
        assertSame(page, passed[0]);
        return page;
    }

    @Test
    public void serverPlacedFirstUnrankedThenRankedOutOfStockLast() {
        ClassifyPageProductBean smart = list(true);
        ClassifyPageProductBean fixed = list(false);
        sorted(true, smart, fixed);
        // Traced: SKU 1 stays first as server-placed, unranked SKU 3 comes next, ranked 5 and 4
        // follow in rank order, and SKU 2, though ranked, is out of stock and goes last.
        assertEquals(List.of(1, 3, 5, 4, 2), skus(smart));
        // The sorter also writes from: the server-placed product keeps 2, and the unranked SKU 3
        // comes out with 1.
        assertEquals(2, smart.getMProducts().get(0).getMFrom());
        assertEquals(1, smart.getMProducts().get(1).getMFrom());
        assertEquals(List.of(1, 2, 3, 4, 5), skus(fixed));

        ClassifyPageProductBean notRun = list(true);
        // With run false, the same ranking is ignored and the order stays 1 to 5.
        sorted(false, notRun);
        assertEquals(List.of(1, 2, 3, 4, 5), skus(notRun));
    }
}
