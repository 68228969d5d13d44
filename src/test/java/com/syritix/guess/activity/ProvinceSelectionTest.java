/*
 * Opens AddressActivity directly while a StubServerRule server runs, taps the area row, and picks
 * a province, city and district in the dialog that opens. It then checks that the dialog closed
 * and that the three names were written into the area text view. Screens.destroyAll in the @After
 * method closes the opened screen after the test.
 */
package com.syritix.guess.activity;

import static com.syritix.guess.Screens.click;
import static com.syritix.guess.Screens.pickFromList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.syritix.guess.R;
import com.syritix.guess.Screens;
import com.syritix.guess.StubServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The delivery-address screen: the area row opens the province / city / district picker fed from
 * assets/district.json, and the chosen area is written into the form.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvinceSelectionTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private final Screens mScreens = new Screens();

    @After
    public void closeScreens() {
        mScreens.destroyAll();
    }

    @Test
    public void pickedAreaFillsTheAddressForm() {
        AddressActivity activity = mScreens.open(AddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class));
        // Idles the main looper so that work the screen posts during setup runs before the tap.
        shadowOf(Looper.getMainLooper()).idle();

        click(activity, R.id.ll_address_area_layout);
        // The picker is the latest dialog shown after the tap, and all three picks go through the
        // same dialog's list.
        Dialog dialog = ShadowDialog.getLatestDialog();
        pickFromList(dialog, "广东省");
        pickFromList(dialog, "深圳市");
        pickFromList(dialog, "南山区");

        // Choosing the district closes the picker.
        assertFalse(dialog.isShowing());
        TextView area = activity.findViewById(R.id.tv_address_area);
        // The three names are joined by single spaces.
        assertEquals("广东省 深圳市 南山区", area.getText().toString());
    }
}
