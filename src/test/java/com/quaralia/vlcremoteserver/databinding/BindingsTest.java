/*
 * Inflates each generated view binding with the app theme and checks that its fields point at
 * views of its own layout. It then binds each root to the binding of a different layout and
 * expects a NullPointerException that names the first required view not found.
 */
package com.quaralia.vlcremoteserver.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.quaralia.vlcremoteserver.R;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * The application is wrapped in the app theme so each layout is inflated with that theme.
     */
    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), R.style.Theme_VlcRemoteServer));

    @Test
    public void eachBindingInflatesItsLayout() {
        ActivityMainBinding main = ActivityMainBinding.inflate(inflater);
        // Each parent check shows that the field is a direct child of its layout's root.
        assertEquals(main.getRoot(), main.btConnect.getParent());
        assertEquals(R.id.rvIpList, main.rvIpList.getId());

        RowIpAddressBinding row = RowIpAddressBinding.inflate(inflater);
        assertEquals(row.getRoot(), row.tvIpAddress.getParent());
        assertEquals(R.id.ivBackground, row.ivBackground.getId());

        ActivityControllerBinding controller = ActivityControllerBinding.inflate(inflater);
        assertEquals("Up", controller.btUp.getText().toString());
        assertEquals(controller.getRoot(), controller.cvMousePad.getParent());

        TestBinding test = TestBinding.inflate(inflater);
        assertEquals("Right", test.btRight.getText().toString());
        assertEquals(test.getRoot(), test.btSpace.getParent());
    }

    @Test
    public void bindNamesTheFirstMissingView() {
        View row = RowIpAddressBinding.inflate(inflater).getRoot();
        View main = ActivityMainBinding.inflate(inflater).getRoot();
        assertMissing("btConnect", () -> ActivityMainBinding.bind(row));
        assertMissing("ivBackground", () -> RowIpAddressBinding.bind(main));
        assertMissing("btDown", () -> ActivityControllerBinding.bind(main));
        // Two different bindings report btDown here, because it is the first of their required
        // views that the other layout lacks.
        assertMissing("btDown", () -> TestBinding.bind(row));
    }

    private static void assertMissing(String name, ThrowingRunnable bind) {
        NullPointerException missing = assertThrows(NullPointerException.class, bind);
        // The message gives the view as the package, then ":id/", then the field name.
        assertEquals("Missing required view with ID: com.quaralia.vlcremoteserver:id/" + name,
                missing.getMessage());
    }
}
