/*
 * Each instance owns a fresh temporary data folder and a server started on it at port 0, and puts
 * the server's base URL in the server.url property. A test writes answers with put and reads what
 * the app posted with read. close stops the server and clears the property, so using the instance
 * in try-with-resources keeps the setting out of later tests.
 */
package testsupport;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import replacementserver.ReplacementServer;

/**
 * Starts the replacement server on a free port, on a fresh data folder that the test fills, and points
 * the app's server setting at it (the system property server.url, read before R.string.server_url).
 */
public final class TestServer implements AutoCloseable {
    public final File dir;
    public final ReplacementServer server;

    private TestServer(File dir) throws IOException {
        this.dir = dir;
        server = ReplacementServer.start(dir, 0);
        System.setProperty("server.url", server.baseUrl());
    }

    public static TestServer start() throws IOException {
        return new TestServer(Files.createTempDirectory("server-data").toFile());
    }

    /** Writes one data file (path inside the data folder). */
    public TestServer put(String path, String json) throws IOException {
        File file = new File(dir, path);
        // Missing parent folders are created, so a nested path such as a/b/c.json works;
        // Files.write overwrites an existing file.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    /** Reads a data file, for what the app posted; null when there is none. */
    public String read(String path) throws IOException {
        File file = new File(dir, path);
        // Gives null whenever no regular file is there, so a folder at that path also reads as
        // null.
        return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }

    @Override
    public void close() {
        server.stop();
        System.clearProperty("server.url");
    }
}
