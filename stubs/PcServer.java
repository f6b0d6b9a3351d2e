// Stand-in for the PC program the app drives: listens for TCP on port 5000 on every address,
// takes several clients at once, and prints each line it receives with the client's address,
// and when a client closes. Run as `java stubs/PcServer.java`.

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

public class PcServer {
    public static void main(String[] args) throws Exception {
        try (ServerSocket server = new ServerSocket(5000)) {
            System.out.println("PC stand-in listening on port 5000");
            while (true) {
                Socket client = server.accept();
                new Thread(() -> serve(client)).start();
            }
        }
    }

    private static void serve(Socket client) {
        String address = client.getInetAddress().getHostAddress();
        try (client; BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()))) {
            for (String line; (line = in.readLine()) != null; ) {
                System.out.println(address + ": " + line);
            }
        } catch (Exception e) {
            System.out.println(address + ": " + e);
        }
        System.out.println(address + " closed");
    }
}
