/*
 * Checks MainActivity's scan and selection. scanWhileListening opens a ServerSocket on port 5000
 * for each given host, launches the activity, waits for its scan and then closes the servers, so
 * the rows show which hosts accepted the port. The tests then tap rows through the RecyclerView
 * and press the connect button, checking each row's highlight, the adapter's selected address and
 * the Intent that starts ControllerActivity.
 */
package com.quaralia.vlcremoteserver.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaralia.vlcremoteserver.R;
import com.quaralia.vlcremoteserver.StartApp;
import com.quaralia.vlcremoteserver.adaptes.IpListAdapter;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs inside the LAN stand-in (stubs/lan), whose two hosts are 10.77.0.1 and 10.77.0.2. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String PC_1 = "10.77.0.1";
    private static final String PC_2 = "10.77.0.2";

    /** Starts MainActivity while the given hosts accept TCP on port 5000, until its scan ends. */
    private static MainActivity scanWhileListening(String... hosts) throws Exception {
        List<ServerSocket> servers = new ArrayList<>();
        // The finally closes every server already opened, even when a bind or the launch throws,
        // so port 5000 is free for the next scan.
        try {
            for (String host : hosts) {
                servers.add(new ServerSocket(5000, 50, InetAddress.getByName(host)));
            }
            return StartApp.launch();
        } finally {
            for (ServerSocket server : servers) {
                server.close();
            }
        }
    }

    private static void tap(RecyclerView list, int row) {
        list.getChildAt(row).performClick();
        // Idling the main looper lets the click's effect reach the list before rows are read.
        shadowOf(getMainLooper()).idle();
    }

    private static int background(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.ivBackground).getVisibility();
    }

    @Test
    public void scanListsEachHostThatAcceptsPort5000() throws Exception {
        // Compared as a set because the scan may list the hosts in either order.
        Set<String> both = new HashSet<>(StartApp.rows(scanWhileListening(PC_1, PC_2)));
        assertEquals(Set.of(PC_1, PC_2), both);
        // PC_1 answers the ping but refuses the port.
        assertEquals(List.of(PC_2), StartApp.rows(scanWhileListening(PC_2)));
    }

    @Test
    public void tappingARowSelectsThatRowAlone() throws Exception {
        MainActivity activity = scanWhileListening(PC_1, PC_2);
        RecyclerView list = activity.findViewById(R.id.rvIpList);
        // Tapping row 1 after row 0 must clear row 0's background, so only one row stays selected.
        tap(list, 0);
        tap(list, 1);
        assertEquals(View.GONE, background(list, 0));
        assertEquals(View.VISIBLE, background(list, 1));
        assertEquals(StartApp.rows(activity).get(1),
                ((IpListAdapter) list.getAdapter()).getSelectedIpAddress());
    }

    @Test
    public void connectOpensTheControllerForTheSelectedHostOnly() throws Exception {
        MainActivity activity = scanWhileListening(PC_1, PC_2);
        View connect = activity.findViewById(R.id.btConnect);
        // With no row selected, connect starts no activity.
        connect.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        tap(activity.findViewById(R.id.rvIpList), 1);
        connect.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ControllerActivity.class.getName(), started.getComponent().getClassName());
        // The started Intent carries the selected row's address under the "ip" extra.
        assertEquals(StartApp.rows(activity).get(1), started.getStringExtra("ip"));
    }
}
