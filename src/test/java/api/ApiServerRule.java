/*
 * Works as a JUnit rule: before() starts the server and after() stops it, and tests may also call
 * start and stop themselves. start writes the data file only when records were given, takes a free
 * port, and launches the server source file with the current JVM's java launcher. It then polls
 * the port until a connection succeeds, and only then sets ApiConfig.BASE_URL.
 */
package api;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.rules.ExternalResource;

/**
 * Starts the backend stand-in (stubs/server/ApiServer.java) as a child `java` process on a free
 * localhost port with its own data file, points ApiConfig.BASE_URL at it, and stops it afterwards.
 * With dataLines given, the data file starts with those records instead of the server's defaults.
 */
public class ApiServerRule extends ExternalResource {
    /**
     * Null leaves the data file unwritten, so the server is handed a path that does not exist yet.
     */
    private final List<String> dataLines;
    private Process process;
    private Path dir;
    /**
     * Public so tests can build URLs or connect to the port themselves.
     */
    public int port;

    public ApiServerRule() {
        this(null);
    }

    public ApiServerRule(List<String> dataLines) {
        this.dataLines = dataLines;
    }

    @Override
    protected void before() throws Throwable {
        start();
    }

    public void start() throws Exception {
        dir = Files.createTempDirectory("apiserver");
        Path data = dir.resolve("ApiServer.data.json");
        if (dataLines != null) {
            Files.write(data, dataLines, StandardCharsets.UTF_8);
        }
        port = freePort();
        // The java binary of the running JVM, so the child runs on the same Java as the tests.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // The source path is relative to the working directory; the port and data file path go to
        // the server as its two arguments.
        process = new ProcessBuilder(java, "stubs/server/ApiServer.java", String.valueOf(port), data.toString())
                .redirectErrorStream(true)
                .redirectOutput(dir.resolve("server.log").toFile())
                .start();
        // Gives the child up to 30 seconds to accept a connection.
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            // A successful connect means the server listens; the socket is closed at once.
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                break;
            } catch (IOException e) {
                // Stops waiting early when the child has already exited, and puts its whole log,
                // stdout and stderr together, in the message.
                if (!process.isAlive() || System.currentTimeMillis() > deadline) {
                    throw new IllegalStateException("ApiServer did not start: "
                            + new String(Files.readAllBytes(dir.resolve("server.log")), StandardCharsets.UTF_8));
                }
                Thread.sleep(50);
            }
        }
        // Set only after the server accepts connections, so no request goes out before it is up.
        ApiConfig.BASE_URL = "http://127.0.0.1:" + port;
    }

    @Override
    protected void after() {
        stop();
    }

    public void stop() {
        if (process != null) {
            // Waits for the process to end, so a following start does not overlap it; an interrupt
            // is put back on the thread.
            process.destroy();
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** A localhost port nothing listens on. */
    public static int freePort() throws IOException {
        // Port 0 lets the OS pick a free port; the socket closes on return, which frees the port
        // for the child.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
