/*
 * Exercises SocketManager against a real loopback server. The first test connects it, checks that
 * a command arrives as its text plus a newline, then disconnects and expects both end of stream at
 * the server and a call to the listener given as the third constructor argument. The second test
 * points managers at a port where nothing listens and expects the same listener call when connect
 * fails and when a command is sent without a connection.
 */
package com.quaralia.vlcremoteserver;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

public class SocketManagerTest {

    @Test
    public void sendsNewlineTerminatedCommandsAndHearsDisconnect() throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back with getLocalPort.
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            server.setSoTimeout(10000);
            CountDownLatch closed = new CountDownLatch(1);
            SocketManager manager = new SocketManager("127.0.0.1", server.getLocalPort(), closed::countDown);
            manager.connect();
            try (Socket client = server.accept()) {
                client.setSoTimeout(10000);
                Thread.sleep(500); // connect() stores its socket just after the server accepts it
                manager.sendCommand("SPACE");
                // readNBytes(6) waits for exactly the five letters and the newline.
                assertEquals("SPACE\n", new String(client.getInputStream().readNBytes(6), UTF_8));

                manager.disconnect();
                // A read of -1 means the manager has closed its side of the connection.
                assertEquals(-1, client.getInputStream().read());
                assertTrue(closed.await(5, SECONDS));
            }
        }
    }

    @Test
    public void listenerHearsAFailedConnectAndACommandWithoutConnection() throws Exception {
        int freePort;
        // The probe only learns a free port and is closed at once, so a later connect to that port
        // is refused.
        try (ServerSocket probe = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            freePort = probe.getLocalPort();
        }
        CountDownLatch refused = new CountDownLatch(1);
        new SocketManager("127.0.0.1", freePort, refused::countDown).connect();
        assertTrue(refused.await(5, SECONDS));

        CountDownLatch unsent = new CountDownLatch(1);
        new SocketManager("127.0.0.1", freePort, unsent::countDown).sendCommand("UP");
        assertTrue(unsent.await(5, SECONDS));
    }
}
