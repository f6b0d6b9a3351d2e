/*
 * Finds hosts whose IPv4 address shares the phone's first three octets and that accept a TCP
 * connection on port 5000, then lists them for selection. onCreate connects an IpListAdapter to
 * the ipAddress list and starts FastNetworkScannerTask. That task probes the 254 candidate hosts
 * on a pool of 20 threads and publishes each match, and onProgressUpdate appends the match to the
 * list on the UI thread. The Connect button opens ControllerActivity with the selected address as
 * the "ip" extra and does nothing while no row is selected.
 */
package com.quaralia.vlcremoteserver.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quaralia.vlcremoteserver.adaptes.IpListAdapter;
import com.quaralia.vlcremoteserver.databinding.ActivityMainBinding;
import com.quaralia.vlcremoteserver.models.IpModel;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity {
    private static final int SERVER_PORT = 5000;
    private ActivityMainBinding binding;

    /**
     * Shared by reference with the adapter, and only onProgressUpdate adds to it.
     */
    private ArrayList<IpModel> ipAddress = new ArrayList<>();

    private IpListAdapter ipListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ipListAdapter = new IpListAdapter(ipAddress, this);
        binding.rvIpList.setAdapter(ipListAdapter);

        binding.rvIpList.setLayoutManager(new LinearLayoutManager(this));

        new FastNetworkScannerTask(SERVER_PORT).execute();


        Log.e("build", Build.BRAND + " " + Build.MODEL);


        // This name is only logged here.
        String deviceName = Settings.Global.getString(getContentResolver(), Settings.Global.DEVICE_NAME);

        if (deviceName == null || deviceName.isEmpty()) {
            deviceName = Build.MANUFACTURER + " " + Build.MODEL;
            Log.e("build", deviceName);

        }

        Log.e("build", deviceName);

        binding.btConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Null until the user taps a row.
                if (ipListAdapter.getSelectedIpAddress() != null) {


                    Intent intent = new Intent(MainActivity.this, ControllerActivity.class)
                            .putExtra("ip", ipListAdapter.getSelectedIpAddress());

                    startActivity(intent);

                }

            }
        });


    }

    /**
     * Returns the first non-loopback address whose text contains a dot, which in practice picks an
     * IPv4 address, since IPv6 text uses colons. Interface enumeration order decides which one
     * wins. Returns null if none is found or enumeration fails.
     */
    private String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces(); enNetI.hasMoreElements(); ) {
                NetworkInterface netI = enNetI.nextElement();
                for (Enumeration<InetAddress> enumIpAddress = netI.getInetAddresses(); enumIpAddress.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddress.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress.getHostAddress().contains(".")) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes no input, publishes one IpModel per host found and returns the list of all hosts
     * found.
     */
    private class FastNetworkScannerTask extends AsyncTask<Void, IpModel, List<IpModel>> {
        private int port;

        public FastNetworkScannerTask(int port) {
            this.port = port;
        }

        @Override
        protected List<IpModel> doInBackground(Void... voids) {
            List<IpModel> activeIpAddresses = new ArrayList<>();
            // This local string shadows the list field of the same name that onProgressUpdate
            // uses.
            String ipAddress = getLocalIpAddress();
            if (ipAddress == null) return activeIpAddresses;

            // For an address a.b.c.d this keeps a.b.c, so the probed hosts are a.b.c.1 through
            // a.b.c.254.
            String subnet = ipAddress.substring(0, ipAddress.lastIndexOf("."));
            ExecutorService executor = Executors.newFixedThreadPool(20);

            for (int i = 1; i <= 254; i++) {
                String host = subnet + "." + i;
                executor.execute(() -> {
                    try {
                        // A host counts only if it answers within 100 ms and then accepts a TCP
                        // connection on the port. The socket closes at once, and any failure just
                        // skips the host.
                        if (InetAddress.getByName(host).isReachable(100)) {
                            try (Socket socket = new Socket(host, port)) {
                                // Pool threads add to this ArrayList concurrently, so adding and
                                // publishing are serialized on it.
                                synchronized (activeIpAddresses) {
                                    IpModel ipModel = new IpModel(host, false);
                                    activeIpAddresses.add(ipModel);
                                    publishProgress(ipModel); // Update UI as IPs are found
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                });
            }

            executor.shutdown();
            try {
                // Waits at most 10 seconds, so probes still running after that are not awaited
                // before the list is returned.
                executor.awaitTermination(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return activeIpAddresses;
        }

        @Override
        protected void onProgressUpdate(IpModel... values) {
            super.onProgressUpdate(values);
            // Only the first value is read, because each publishProgress call passes exactly one
            // model.
            ipAddress.add(values[0]);
            ipListAdapter.notifyItemInserted(ipAddress.size() - 1);
        }

        @Override
        protected void onPostExecute(List<IpModel> ipAddresses) {
            // The result is only logged, because rows were already added as each host was found.
            if (ipAddresses.isEmpty()) Log.e("no device", "no devide found");
            else Log.e("device foudn", "" + ipAddresses.size());
        }
    }
}
