package com.syritix.guess.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.syritix.guess.R;
import com.syritix.guess.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The delivery-address screen: the area row opens the province / city / district picker fed from
 * assets/district.json, and the chosen area is written into the form.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvinceSelectionTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void pickedAreaFillsTheAddressForm() {
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.ll_address_area_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.lv_province);
        pick(list, "广东省");
        pick(list, "深圳市");
        pick(list, "南山区");

        assertFalse(dialog.isShowing());
        TextView area = activity.findViewById(R.id.tv_address_area);
        assertEquals("广东省 深圳市 南山区", area.getText().toString());
    }

    private static void pick(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail(name + " is not offered");
    }
}
