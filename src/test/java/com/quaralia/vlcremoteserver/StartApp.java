package com.quaralia.vlcremoteserver;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaralia.vlcremoteserver.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here, not a test: Robolectric hosts MainActivity as a phone would, inside the
 * LAN stand-in, and the hosts its scan finds are printed. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        for (String ip : rows(launch())) {
            System.out.println("host: " + ip);
        }
    }

    /** Builds MainActivity from the manifest and runs its main looper until the scan has ended. */
    public static MainActivity launch() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // AsyncTask runs its tasks one after another, so this one runs once the scan is done.
        CountDownLatch scanned = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(scanned::countDown);
        while (!scanned.await(50, TimeUnit.MILLISECONDS)) {
            shadowOf(getMainLooper()).idle();
        }
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** The address that each row of the list shows, top to bottom. */
    public static List<String> rows(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rvIpList);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView ip = list.getChildAt(i).findViewById(R.id.tvIpAddress);
            rows.add(ip.getText().toString());
        }
        return rows;
    }
}
