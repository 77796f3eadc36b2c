/*
 * Checks ComboLab's coupon store, which keys each coupon by id and mobile. Id 7 lives separately
 * under two mobiles, and lookups, updates and deletes touch only the row for the given pair.
 */
package com.pelvivan.saas.e_account;

import com.pelvivan.saas.e_account.bean.Combo;
import com.pelvivan.saas.e_account.utils.ComboLab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ComboLabTest {

    /** Stores coupons per mobile: add, find, update only the count, list and delete, each kept to its own mobile. */
    @Test
    public void couponStore() {
        ComboLab lab = ComboLab.get(RuntimeEnvironment.getApplication(), 1);
        lab.addCombo(combo(7, 3, "13800000001"));
        lab.addCombo(combo(8, 1, "13800000001"));
        lab.addCombo(combo(7, 9, "13900000009"));
        Combo c = lab.getCombo(7, "13800000001");
        // show prints the id, count, image, date millis, company id and mobile, so one string
        // compares every field.
        assertEquals("7 3 a7.png 1500000000000 42 13800000001", show(c));
        // Id 8 was added only under the first mobile, so the other mobile finds nothing.
        assertNull(lab.getCombo(8, "13900000009"));

        // Both the count and the image change on the object, but after updateCombo only the count
        // change from 3 to 5 is stored. The image read back is still a7.png.
        c.setComboNum(5);
        c.setComboImage("b.png");
        lab.updateCombo(c);
        assertEquals("7 5 a7.png 1500000000000 42 13800000001", show(lab.getCombo(7, "13800000001")));
        assertEquals(9, lab.getCombo(7, "13900000009").getComboNum());
        assertEquals(2, lab.getCombos("13800000001").size());

        lab.deleteCombo(7, "13800000001");
        assertNull(lab.getCombo(7, "13800000001"));
        // After id 7 is deleted, id 8 is the only coupon left for this mobile. Id 7 under the
        // other mobile keeps its count of 9.
        assertEquals(8, lab.getCombos("13800000001").get(0).getComboId());
        assertEquals(1, lab.getCombos("13800000001").size());
        assertEquals(9, lab.getCombo(7, "13900000009").getComboNum());
    }

    /**
     * The image name comes from the id, so 7 gives a7.png. The date and company are fixed so show
     * has known values.
     */
    private static Combo combo(int id, int num, String mobile) {
        Combo c = new Combo();
        c.setComboId(id);
        c.setComboNum(num);
        c.setComboImage("a" + id + ".png");
        c.setDate(new Date(1500000000000L));
        c.setCompanyId(42);
        c.setMobile(mobile);
        return c;
    }

    private static String show(Combo c) {
        return c.getComboId() + " " + c.getComboNum() + " " + c.getComboImage() + " " + c.getDate().getTime() + " "
                + c.getCompanyId() + " " + c.getMobile();
    }
}
