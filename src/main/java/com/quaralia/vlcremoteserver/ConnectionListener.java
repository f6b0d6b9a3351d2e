/*
 * Callback invoked when the server connection ends or cannot be made.
 */
package com.quaralia.vlcremoteserver;

public interface ConnectionListener {
    void onConnectionClosed();
}
