/*
 * Drives ControllerActivity under Robolectric against a ServerSocket that the test binds at the PC
 * address on port 5000, and reads what the activity sends as newline-terminated lines. Each test
 * calls start, which opens the activity with the PC's address in the "ip" extra, accepts its
 * connection and returns the greeting line. The buttons and touch pad then produce command lines,
 * which linesUntil gathers. The server must be listening before start, which listen ensures, and
 * close destroys any activity still open before it closes the server.
 */
package com.quaralia.vlcremoteserver.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.quaralia.vlcremoteserver.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Runs inside the LAN stand-in (stubs/lan); the PC is a server of the test's own at 10.77.0.1. */
@RunWith(RobolectricTestRunner.class)
public class ControllerActivityTest {
    private static final String PC = "10.77.0.1";

    private ServerSocket server;
    private Socket client;
    private BufferedReader lines;
    private ActivityController<ControllerActivity> controller;

    @Before
    public void listen() throws IOException {
        // This is bound before every test so the activity finds a listener when setup connects.
        // The 10 s accept timeout makes a missing connection fail the test instead of hanging it.
        server = new ServerSocket(5000, 50, InetAddress.getByName(PC));
        server.setSoTimeout(10000);
    }

    @After
    public void close() throws IOException {
        // Null when a test has already destroyed the activity itself, so the activity is not
        // destroyed twice.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.close();
    }

    /** Opens the controller for the PC and returns the first line the PC receives. */
    private String start() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ControllerActivity.class)
                .putExtra("ip", PC);
        // setup runs the activity through create, start and resume, and accept then blocks until
        // the activity connects.
        controller = Robolectric.buildActivity(ControllerActivity.class, intent).setup();
        client = server.accept();
        client.setSoTimeout(10000);
        lines = new BufferedReader(new InputStreamReader(client.getInputStream()));
        return lines.readLine();
    }

    /** Reads lines until each expected one has come and then none comes for a while. */
    private Set<String> linesUntil(String... expected) throws IOException {
        // A set, so repeated lines collapse and their order is ignored; tests check only which
        // lines came.
        Set<String> seen = new HashSet<>();
        while (!seen.containsAll(List.of(expected))) {
            String line = lines.readLine();
            assertNotNull("connection closed after " + seen, line);
            seen.add(line);
        }
        // Once every expected line is in, a 300 ms timeout ends reading at the first quiet gap, so
        // lines that follow closely are still collected. The shorter timeout stays on the socket
        // afterwards.
        client.setSoTimeout(300);
        try {
            for (String line; (line = lines.readLine()) != null; ) {
                seen.add(line);
            }
        } catch (SocketTimeoutException quiet) {
            // no more lines
        }
        return seen;
    }

    private static void awaitLog(String tag) throws InterruptedException {
        // Polls up to 100 times at 50 ms intervals, about 5 s in all, before failing.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag(tag).isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertFalse("no log " + tag, ShadowLog.getLogsForTag(tag).isEmpty());
    }

    private void touch(int action, long downTime, long later, float x, float y) {
        View pad = controller.get().findViewById(R.id.cvMousePad);
        // Every event of one gesture shares downTime, and later is added to it to give the event
        // time.
        pad.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + later, action, x, y, 0));
    }

    private void tap(long downTime) {
        // A tap is a down and an up at the same point, 30 ms apart.
        touch(MotionEvent.ACTION_DOWN, downTime, 0, 50, 50);
        touch(MotionEvent.ACTION_UP, downTime, 30, 50, 50);
    }

    private static void waitOutDoubleTap() {
        // Advances the main looper's clock just past the double-tap timeout, so work scheduled on
        // that timeout runs before lines are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 10));
    }

    @Test
    public void greetsWithTheDeviceNameMonitorsAndClosesWithTheScreen() throws Exception {
        Settings.Global.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Global.DEVICE_NAME, "Den Phone");
        // The greeting is "Connected Model" followed by the device name from global settings.
        assertEquals("Connected Model Den Phone", start());
        awaitLog("keep");

        // Destroying the activity must close its socket, so the server's next read returns end of
        // stream.
        controller.pause().stop().destroy();
        controller = null;
        assertNull(lines.readLine());
        awaitLog("dis");
    }

    @Test
    public void greetsWithManufacturerAndModelWhenTheDeviceNameIsEmpty() throws Exception {
        // With an empty device name, the greeting falls back to the manufacturer and model joined
        // by a space.
        Settings.Global.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Global.DEVICE_NAME, "");
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("Remote 5");
        assertEquals("Connected Model Acme Remote 5", start());
    }

    @Test
    public void keysSendTheirCommands() throws Exception {
        start();
        for (int id : new int[] {R.id.btUp, R.id.btDown, R.id.btLeft, R.id.btRight, R.id.btSpace}) {
            controller.get().findViewById(id).performClick();
        }
        assertEquals(Set.of("UP", "DOWN", "LEFT", "RIGHT", "SPACE"),
                linesUntil("UP", "DOWN", "LEFT", "RIGHT", "SPACE"));
    }

    @Test
    public void dragSendsScaledMovesAndLiftSendsStop() throws Exception {
        start();
        long downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, downTime, 0, 100, 200);
        touch(MotionEvent.ACTION_MOVE, downTime, 20, 104, 198);
        touch(MotionEvent.ACTION_UP, downTime, 40, 104, 198);
        // The drag moves 4 px right and 2 px up, and the expected MOVE:7.0:-3.5 is that delta
        // times 1.75.
        assertTrue(linesUntil("MOVE:7.0:-3.5", "STOP").contains("MOVE:7.0:-3.5"));
    }

    @Test
    public void singleTapClicksOnce() throws Exception {
        start();
        tap(SystemClock.uptimeMillis());
        waitOutDoubleTap();
        assertFalse(linesUntil("SINGLE_CLICK").contains("DOUBLE_CLICK"));
        assertEquals("single Clicked!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void doubleTapClicksTwiceAndNotOnce() throws Exception {
        start();
        long downTime = SystemClock.uptimeMillis();
        tap(downTime);
        // The second tap comes 100 ms after the first, inside the double-tap timeout, so
        // DOUBLE_CLICK is expected and SINGLE_CLICK is not.
        tap(downTime + 100);
        waitOutDoubleTap();
        assertFalse(linesUntil("DOUBLE_CLICK").contains("SINGLE_CLICK"));
        assertEquals("Double Clicked!", ShadowToast.getTextOfLatestToast());
    }
}
