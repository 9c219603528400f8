package de.valvarex;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the requirements server replacement (stubs/bimq-server) on a free port of 127.0.0.1, keeps
 * credentials in a temporary home, and plays the user's browser: a sign-in address that the OAuth
 * library prints is opened at once.
 */
public final class TestServer implements AutoCloseable {

  private static final Pattern SIGN_IN = Pattern.compile("http://127\\.0\\.0\\.1:\\d+/oauth/authorize\\?\\S+");
  /** How many sign-in addresses were opened in the browser. */
  public static final AtomicInteger BROWSER_SIGN_INS = new AtomicInteger();
  /** Whether the browser opens the sign-in addresses; a test of a pending sign-in turns it off. */
  public static volatile boolean browserOpens = true;

  public final String url;
  private final Process process;

  private TestServer(String url, Process process) {
    this.url = url;
    this.process = process;
  }

  public static TestServer start() throws Exception {
    System.setProperty("user.home", Files.createTempDirectory("bimq-home").toString());
    installBrowser();
    int port;
    try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      port = socket.getLocalPort();
    }
    Process process = new ProcessBuilder("python3", "stubs/bimq-server/server.py", String.valueOf(port))
        .redirectErrorStream(true).start();
    BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
    String started = output.readLine();
    if (started == null || !started.contains("listening")) {
      throw new IllegalStateException("server did not start: " + started);
    }
    Thread drain = new Thread(() -> output.lines().forEach(line -> { }));
    drain.setDaemon(true);
    drain.start();
    return new TestServer("http://127.0.0.1:" + port, process);
  }

  private static synchronized void installBrowser() {
    if (System.out instanceof BrowserOut) {
      return;
    }
    System.setOut(new BrowserOut(System.out));
  }

  @Override
  public void close() {
    process.destroy();
  }

  /** Standard output that opens every sign-in address written to it, as a user would. */
  private static final class BrowserOut extends PrintStream {

    BrowserOut(OutputStream out) {
      super(out, true, StandardCharsets.UTF_8);
    }

    @Override
    public void println(String line) {
      super.println(line);
      Matcher address = SIGN_IN.matcher(line);
      if (address.find() && browserOpens) {
        BROWSER_SIGN_INS.incrementAndGet();
        String signIn = address.group();
        new Thread(() -> open(signIn)).start();
      }
    }

    private static void open(String address) {
      try {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try (InputStream page = connection.getInputStream()) {
          page.readAllBytes();
        }
      } catch (java.io.IOException e) {
        throw new IllegalStateException("sign-in page failed", e);
      }
    }
  }
}
