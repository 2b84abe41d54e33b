/*
 * Checks how ConvertUtil.refreshRatio turns the Hawk keys device_dpi and device_print_mode into a
 * millimetre-to-dot ratio, read back through mm2pxWithScale and px2mmWithScale. Hawk is set up
 * without encryption and emptied first, so the first refresh sees no stored settings.
 */
package com.lanlatra.ezlabel.util;

import static org.junit.Assert.assertEquals;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The print resolution and print mode stored in Hawk decide how millimetres become printer dots. */
@RunWith(RobolectricTestRunner.class)
public class ConvertUtilTest {

    @Before
    public void setUp() {
        Hawk.init(RuntimeEnvironment.getApplication()).setEncryption(new NoEncryption()).build();
        Hawk.deleteAll();
        // Scale 1 so the results show the bare ratio.
        ConvertUtil.setScale(1f);
    }

    @Test
    public void resolutionAndPrintModeSetTheDotsPerMillimetre() {
        ConvertUtil.refreshRatio();
        // 80 / 10 = 8 dots per millimetre.
        assertEquals(80, ConvertUtil.mm2pxWithScale(10f));   // 203 dpi by default

        Hawk.put("device_dpi", 2);
        ConvertUtil.refreshRatio();
        // 120 / 10 = 12 dots per millimetre.
        assertEquals(120, ConvertUtil.mm2pxWithScale(10f));  // 300 dpi

        Hawk.put("device_print_mode", 4);
        ConvertUtil.refreshRatio();
        // Print mode 4 gives 3.5 dots per millimetre even with device_dpi still 2.
        assertEquals(35, ConvertUtil.mm2pxWithScale(10f));   // impact printer
        // The inverse: 35 / 3.5 = 10 mm.
        assertEquals(10f, ConvertUtil.px2mmWithScale(35f), 0.001f);
    }
}
