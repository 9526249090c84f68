/*
 * Feeds raw JSON to ClassifyParser and checks how nested floors are flattened and when no bean
 * results. The first test expects the top-level list to keep the nesting while mNormalClassifyList
 * holds only leaves, in order. The second expects null both for a non-200 code and for data
 * without floors.
 */
package com.vivo.website.unit.shop.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop tab's category floors: nested floors and what a refusal gives. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyParserTest {

    /**
     * Two top-level floors, the second with two children. That gives 2 top entries and 3 leaves
     * (11, 131, 132), which the assertions count.
     */
    private static final String FLOORS = "{\"code\":200,\"msg\":\"success\",\"data\":{\"useNewData\":true,\"floors\":["
            + "{\"floorId\":11,\"floorType\":0,\"displayName\":\"Phones\"},"
            + "{\"floorId\":13,\"floorType\":1,\"displayName\":\"Offers\",\"childFloors\":["
            + "{\"floorId\":131,\"floorType\":0,\"displayName\":\"Flash sale\"},"
            + "{\"floorId\":132,\"floorType\":0,\"displayName\":\"Trade-in\"}]}]}}";

    @Test
    public void nestedFloorsKeepTheirChildrenAndTheTabListHoldsEveryLeaf() {
        ClassifyBean bean = new ClassifyParser().parseRaw(FLOORS);

        assertTrue(bean.isDataValid());
        assertTrue(bean.mUseNewData);
        assertEquals(2, bean.mClassifyList.size());
        ClassifyFloorItemBean.NestedFloorItem offers = (ClassifyFloorItemBean.NestedFloorItem) bean.mClassifyList.get(1);
        assertEquals(2, offers.mChildren.size());
        // Offers is not a leaf, so the three leaves are Phones, Flash sale and Trade-in, and index
        // 2 is Trade-in with id 132.
        assertEquals(3, bean.mNormalClassifyList.size());
        assertEquals("Phones", bean.mNormalClassifyList.get(0).mFloorName);
        assertEquals(132L, bean.mNormalClassifyList.get(2).mFloorId);
    }

    @Test
    public void refusalOrMissingFloorsGiveNoBean() {
        assertNull(new ClassifyParser().parseRaw("{\"code\":500,\"msg\":\"busy\"}"));
        assertNull(new ClassifyParser().parseRaw("{\"code\":200,\"msg\":\"success\",\"data\":{}}"));
    }
}
