/*
 * Turns button presses, taps and drags on a touch pad into newline-terminated text commands sent
 * over one TCP socket to the host given in the "ip" extra. onCreate picks a device name and calls
 * connect(0), which opens the socket on its own thread, writes a greeting line and starts a thread
 * that polls the connection. Every command goes through sendCommand's single-thread queue, so
 * commands issued before the socket exists are dropped. onDestroy stops the queue and closes the
 * socket.
 */
package com.quaralia.vlcremoteserver.activities;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quaralia.vlcremoteserver.databinding.ActivityControllerBinding;

import java.io.OutputStreamWriter;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ControllerActivity extends AppCompatActivity {

    /**
     * Static, so every instance of this activity shares it. Each onCreate overwrites it with the
     * "ip" extra.
     */
    private static String serverIp = "";
    /**
     * Base port that connect adds its offset to, so connect(0) dials 5000.
     */
    private static final int SERVER_PORT = 5000;

    /**
     * Null until the connect thread succeeds. After that, the sender thread, the monitor thread
     * and disconnect read it.
     */
    private Socket socket;

    private OutputStreamWriter writer;

    /**
     * One worker thread, so commands reach the stream in the order sendCommand was called. After
     * shutdown in onDestroy it refuses new tasks.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();

    private GestureDetector gestureDetector;

    private ActivityControllerBinding binding;
    private String deviceName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityControllerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        serverIp = getIntent().getStringExtra("ip");

        deviceName = Settings.Global.getString(getContentResolver(), Settings.Global.DEVICE_NAME);

        // Used when the global setting is missing or empty. The name is sent in the greeting line
        // that connect writes.
        if (deviceName == null || deviceName.isEmpty())
            deviceName = Build.MANUFACTURER + " " + Build.MODEL;


        connect(0);

        binding.btUp.setOnClickListener(view -> sendCommand("UP"));

        binding.btDown.setOnClickListener(view -> sendCommand("DOWN"));

        binding.btLeft.setOnClickListener(view -> sendCommand("LEFT"));

        binding.btRight.setOnClickListener(view -> sendCommand("RIGHT"));

        binding.btSpace.setOnClickListener(view -> sendCommand("SPACE"));

        gestureDetector = new GestureDetector(this, new GestureListener());

        // Each touch goes first to the gesture detector, which recognises taps, and then to the
        // drag handler. Returning true keeps the pad receiving the rest of each gesture.
        binding.cvMousePad.setOnTouchListener((view, event) -> {

            // Pass the event to the gesture detector
            gestureDetector.onTouchEvent(event);

            // Dragging logic
            onMousePadTouch(view, event);
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                onMousePadTouch(view, event); // Continue dragging while the touch event is ongoing
            }
            return true;
        });
    }

    /**
     * onSingleTapConfirmed fires only after the double-tap timeout passes with no second tap, so a
     * double tap sends DOUBLE_CLICK with no SINGLE_CLICK before it.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

            sendCommand("SINGLE_CLICK");
            Toast.makeText(ControllerActivity.this, "single Clicked!", Toast.LENGTH_SHORT).show();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            sendCommand("DOUBLE_CLICK");

            Toast.makeText(ControllerActivity.this, "Double Clicked!", Toast.LENGTH_SHORT).show();
            return true;
        }
    }

    /**
     * Runs on a new thread because Android rejects network calls on the main thread. On success it
     * writes "Connected Model <name>" and starts monitorConnection. On any failure it shows a
     * toast through the UI thread.
     */
    public void connect(int offset) {


        new Thread(() -> {
            try {
                socket = new Socket(serverIp, SERVER_PORT + offset);
                writer = new OutputStreamWriter(socket.getOutputStream());
                writer.write("Connected Model " + deviceName + "\n");
                writer.flush();
                monitorConnection();
            } catch (Exception e) {
                try {
                    // Any exception here is ignored, including the case where the socket field was
                    // never assigned.
                    socket.close();
                } catch (Exception ignored) {
                }
                e.printStackTrace();
                runOnUiThread(() -> Toast.makeText(ControllerActivity.this, "Could not connect", Toast.LENGTH_SHORT).show());
            }
        }).start();
    }

    /**
     * Logs once a second until the socket is closed, for example by disconnect. isConnected stays
     * true once a connection has been made, so isClosed decides when the loop exits.
     */
    private void monitorConnection() {

        new Thread(() -> {
            try {
                while (!socket.isClosed() && socket.isConnected()) {
                    Thread.sleep(1000);
                    Log.e("keep", "connected");
                }
                Log.e("dis", "disconnected");
            } catch (Exception e) {
                Log.e("con err 2", e.toString());

            }
        }).start();

    }

    /**
     * Commands are sent in order, one after another, on one background thread. The command is
     * dropped silently while the socket is not yet open or is already closed, and write errors are
     * only logged.
     */
    public void sendCommand(String command) {
        sender.execute(() -> {
            try {
                if (socket!=null&&socket.isConnected() && !socket.isClosed()) {
                    writer.write(command + "\n");
                    writer.flush();
                }
            } catch (Exception e) {
                Log.e("soc sent", e.toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued commands that run after the socket closes fail the isClosed check and are
        // skipped.
        sender.shutdown();
        disconnect();
    }

    public void disconnect() {
        try {
            if (socket != null && !socket.isClosed()) socket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Pad deltas are multiplied by this, so a 10-pixel drag is sent as 17.5.
     */
    private static final float MOVEMENT_SCALE_FACTOR = 1.75f;



    /**
     * Last pad position, reset on ACTION_DOWN so that each drag measures from its own starting
     * point.
     */
    private float lastX, lastY;

    private boolean onMousePadTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();

                // Example: last position (100,200) and current position (104,197) give deltas 4
                // and -3, which are sent as MOVE:7.0:-5.25.
                float deltaX = currentX - lastX;
                float deltaY = currentY - lastY;

                lastX = currentX;
                lastY = currentY;

                // Send movement with scaled values
                sendCommand("MOVE" + ":" + (deltaX * MOVEMENT_SCALE_FACTOR) + ":" + (deltaY * MOVEMENT_SCALE_FACTOR));
                break;

            case MotionEvent.ACTION_UP:
                sendCommand("STOP");
                break;
        }
        return true;
    }

}
