/*
 * Tests two settings. The server address setting's invalidReason probes an address over HTTP and
 * gives an empty Optional when it accepts the address, or else a message with the reason. The
 * directory setting's getAndCreateDirectory creates a missing directory, gives empty for a path
 * that is a regular file, and resolves a relative path against the user.home property. A local
 * HttpServer that answers only the sign-in page, together with TestServer, gives the probe
 * distinct server states to refuse.
 */
package de.valvarex.ui.setting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solibri.smc.api.SMC;
import com.sun.net.httpserver.HttpServer;

import de.valvarex.TestServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsTest {

  @Test
  void theServerAddressIsProbedAndRefusedWithItsReason() throws Exception {
    ServerAddressSetting address = SMC.getSettings().getSetting(ServerAddressSetting.class);
    // Port 0 lets the system choose a free port, read back later through getAddress. The handler
    // answers 200 only for paths ending in /users/sign_in and 404 otherwise, which gives the case
    // of a sign-in page without the API.
    HttpServer signInOnly = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    signInOnly.createContext("/", exchange -> {
      exchange.sendResponseHeaders(exchange.getRequestURI().toString().endsWith("/users/sign_in") ? 200 : 404, -1);
      exchange.close();
    });
    signInOnly.start();
    try (TestServer server = TestServer.start()) {
      assertEquals(Optional.empty(), address.invalidReason(server.url + "/"));
      assertEquals(Optional.of("No server answers with a sign-in page at this address"),
          address.invalidReason(server.url + "/contexts/"));
      assertEquals(Optional.of("The server at this address offers no sign-in API"),
          address.invalidReason("http://127.0.0.1:" + signInOnly.getAddress().getPort() + "/"));
      // Nothing is expected to listen on port 1, so this checks the message for a failed
      // connection.
      assertEquals(Optional.of("No connection to the server at this address"), address.invalidReason("http://127.0.0.1:1/"));
      // The misspelled scheme gives the URL message rather than the connection message that the
      // same host and port give above.
      assertEquals(Optional.of("The address is not a valid URL"), address.invalidReason("htp://127.0.0.1:1/"));
      // only an address ending in "/" is probed
      assertEquals(Optional.empty(), address.invalidReason("http://127.0.0.1:1"));
    } finally {
      // Stopping the server in finally frees its port even when an assertion fails.
      signInOnly.stop(0);
    }
  }

  @Test
  void theRequirementsDirectoryIsCreatedWhenMissing(@TempDir Path home) throws Exception {
    LocationDirectorySetting directory = new LocationDirectorySetting();
    directory.setValue(home.resolve("requirements").toString());
    assertEquals(Optional.of(home.resolve("requirements").toFile()), directory.getAndCreateDirectory());
    assertTrue(Files.isDirectory(home.resolve("requirements")));

    // Files.writeString returns the path of the empty file it wrote, so the setting now names a
    // regular file and no directory is returned.
    directory.setValue(Files.writeString(home.resolve("file"), "").toString());
    assertEquals(Optional.empty(), directory.getAndCreateDirectory());

    // user.home is pointed at the temporary directory and restored in finally, so later code sees
    // the real home again.
    String userHome = System.getProperty("user.home");
    System.setProperty("user.home", home.toString());
    try {
      directory.setValue("relative");
      assertEquals(Optional.of(new File(home.toFile(), "relative")), directory.getAndCreateDirectory());
    } finally {
      System.setProperty("user.home", userHome);
    }
  }
}
