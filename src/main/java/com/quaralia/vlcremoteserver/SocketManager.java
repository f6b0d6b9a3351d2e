/*
 * Opens a TCP connection to the given host and port on a background thread, then starts a second
 * thread that watches the socket, and sends newline-terminated text commands on fresh threads.
 * Every failure, whether in connecting, sending or the watcher ending, is reported to the single
 * listener, which may be null. The socket and writer fields are shared across these threads, and
 * sendCommand only writes once connect has set them.
 */
package com.quaralia.vlcremoteserver;

import java.io.OutputStreamWriter;
import java.net.Socket;

public class SocketManager {
    private String serverIp;
    private int serverPort;
    private Socket socket;
    private OutputStreamWriter writer;
    private ConnectionListener connectionListener;

    public SocketManager(String serverIp, int serverPort, ConnectionListener connectionListener) {
        this.serverIp = serverIp;
        this.serverPort = serverPort;
        this.connectionListener = connectionListener;
    }

    public void connect() {
        new Thread(() -> {
            try {
                // Runs off the calling thread because the Socket constructor blocks on the
                // network; if it throws, no watcher starts and the listener is told at once.
                socket = new Socket(serverIp, serverPort);
                writer = new OutputStreamWriter(socket.getOutputStream());
                monitorConnection();
            } catch (Exception e) {
                e.printStackTrace();
                if (connectionListener != null) {
                    connectionListener.onConnectionClosed();
                }
            }
        }).start();
    }

    // Polls the socket once a second and reports when it is no longer open.
    private void monitorConnection() {
        new Thread(() -> {
            try {
                while (!socket.isClosed() && socket.isConnected()) {
                    Thread.sleep(1000);
                }
                if (connectionListener != null) {
                    connectionListener.onConnectionClosed();
                }
            } catch (Exception e) {
                if (connectionListener != null) {
                    connectionListener.onConnectionClosed();
                }
            }
        }).start();
    }

    public void sendCommand(String command) {
        new Thread(() -> {
            try {
                // A command issued before connect has assigned the socket takes this branch and
                // reports a closed connection instead of writing.
                if (socket != null && socket.isConnected() && !socket.isClosed()) {
                    // Each command goes out as one line, so "play" is sent as "play\n".
                    writer.write(command + "\n");
                    writer.flush();
                } else {
                    if (connectionListener != null) {
                        connectionListener.onConnectionClosed();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (connectionListener != null) {
                    connectionListener.onConnectionClosed();
                }
            }
        }).start();
    }

    /**
     * Runs on the caller's thread; once the socket is closed, the watcher's loop ends and it
     * notifies the listener.
     */
    public void disconnect() {
        try {
            if (socket != null && !socket.isClosed()) {
                socket.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
