/*
 * Stand-in for the speed-test server: serves bytes over HTTP on this machine so the network test
 * and the ping measure something real. GET /download sends 1 MiB; any other path sends a small
 * HTML page. Start: java -cp target/classes speedtest.SpeedTestServer [port]
 */
package speedtest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SpeedTestServer implements Runnable {
    public static final int DEFAULT_PORT = 8089;
    private final ServerSocket socket;

    private SpeedTestServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public static SpeedTestServer start(int port) throws IOException {
        SpeedTestServer server = new SpeedTestServer(port);
        Thread thread = new Thread(server, "speed-test-server");
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    public void stop() throws IOException {
        socket.close();
    }

    @Override
    public void run() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                serve(client);
            } catch (IOException e) {
                // A closed server socket ends the loop; a broken client is skipped.
            }
        }
    }

    private static void serve(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII));
        String requestLine = in.readLine();
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
            // headers are not needed
        }
        String path = requestLine == null ? "/" : requestLine.split(" ")[1];
        byte[] body;
        String type;
        if (path.startsWith("/download")) {
            body = new byte[1 << 20];
            type = "application/octet-stream";
        } else {
            body = "<html><body><h1>Games</h1></body></html>".getBytes(StandardCharsets.UTF_8);
            type = "text/html";
        }
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Speed-test server on http://127.0.0.1:" + port + "/download");
        Thread.currentThread().join();
    }
}
