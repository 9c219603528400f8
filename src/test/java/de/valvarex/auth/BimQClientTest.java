package de.valvarex.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.valvarex.TestServer;
import de.valvarex.api.BimQActor;
import de.valvarex.api.BimQMapping;
import de.valvarex.api.BimQModel;
import de.valvarex.api.BimQPhase;
import de.valvarex.api.BimQProcess;
import de.valvarex.api.BimQProject;
import de.valvarex.specification.ComponentSpecification;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BimQClientTest {

  private static TestServer server;
  private static BimQClient client;
  private static BimQProject tower;

  @BeforeAll
  static void signIn() throws Exception {
    server = TestServer.start();
    client = new BimQClient("tester", server.url);
    client.authorize();
    // tower is project 1, the first entry of the list sorted by id.
    tower = client.getProjects().get(0);
  }

  @AfterAll
  static void stop() {
    server.close();
  }

  @Test
  void commandLineClientSignsInAndPrintsProjectsOrRequirements() throws Exception {
    // The real console is kept so the replacement stream can echo each line to it, and so finally
    // can restore it. Without the restore, later output would go into this buffer.
    PrintStream console = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // Only println(String) is overridden, so only lines printed that way are also echoed to the
    // console.
    System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8) {
      @Override
      public void println(String line) {
        super.println(line);
        console.println(line);
      }
    });
    try {
      BimQClient.main(new String[] {server.url});
      String projects = printed.toString(StandardCharsets.UTF_8);
      assertTrue(projects.contains("Authorized as planner@example.org"));
      assertTrue(projects.contains("1: Tower @ http://127.0.0.1/contexts/1\n2: Tower @ http://127.0.0.1/contexts/2"));

      // Clearing the buffer lets the second run's check see only the project-detail output.
      printed.reset();
      BimQClient.main(new String[] {server.url, "1"});
      String details = printed.toString(StandardCharsets.UTF_8);
      assertTrue(details.contains("2: Actor Architecture (22), Model Architecture model (31) Schema IFC4 (12), Phase Design (41)"));
      assertTrue(details.contains("2.1: Fire door (D-01)\n2.2: External wall (W-01)"));
    } finally {
      System.setOut(console);
    }
  }

  @Test
  void listsComeBackSortedWithModelsLinkedToTheirActor() throws Exception {
    // Each project prints as id:release, and the list arrives ordered by id.
    assertEquals("[1:2024, 2:2025]", client.getProjects().stream().map(p -> p.id + ":" + p.release)
        .collect(Collectors.toList()).toString());
    assertEquals("[IFC2x3, IFC4]", client.getIfcSchemas(tower).stream().map(s -> s.target)
        .collect(Collectors.toList()).toString());

    List<BimQActor> actors = client.getActors(tower);
    assertEquals("ARC", actors.get(0).code);
    // Each model's actor field must be the very actor object that lists it, which assertSame
    // checks by identity.
    assertEquals("[AM, IM]", Arrays.stream(actors.get(0).models).map(m -> m.code).collect(Collectors.toList()).toString());
    for (BimQModel model : actors.get(0).models) {
      assertSame(actors.get(0), model.actor);
    }
    assertEquals(2, actors.size());
    // Two actors exist, but only ARC has models, so getActorsWithModels drops the other.
    assertEquals(List.of("ARC"), client.getActorsWithModels(tower).stream().map(a -> a.code).collect(Collectors.toList()));

    List<BimQPhase> phases = client.getPhases(tower);
    assertEquals("P1", phases.get(0).code);
    assertEquals("[CMO-01, CMO-20, CMO-75]", Arrays.stream(phases.get(0).processes).map(p -> p.code)
        .collect(Collectors.toList()).toString());
  }

  @Test
  void requirementsAreThoseOfTheGivenProcesses() throws Exception {
    BimQModel model = client.getModels(tower).get(0);
    BimQMapping ifc4 = client.getIfcSchemas(tower).get(1);
    BimQPhase design = client.getPhases(tower).get(0);
    // The mandatory processes of the design phase yield only W-01, all of its processes add D-01,
    // and an empty process list yields no requirements.
    List<BimQProcess> mandatory = List.copyOf(design.getMandatoryProcesses());

    assertEquals(List.of("W-01"), codes(client.getRequirements(model.actor, model, mandatory, ifc4)));
    List<BimQProcess> all = Arrays.asList(design.processes);
    assertEquals(List.of("D-01", "W-01"), codes(client.getRequirements(model.actor, model, all, ifc4)));
    assertEquals(List.of(), codes(client.getRequirements(model.actor, model, List.of(), ifc4)));
  }

  private static List<String> codes(List<ComponentSpecification> requirements) {
    return requirements.stream().map(ComponentSpecification::getCode).collect(Collectors.toList());
  }

  @Test
  void aStoredCredentialSignsInSilentlyUntilItIsDeleted() throws Exception {
    BimQClient later = new BimQClient("tester", server.url);
    assertTrue(later.hasExistingCredentials());
    // The sign-in count is unchanged after authorizeSilent, which shows it used the stored
    // credential without opening a sign-in address.
    int browserSignIns = TestServer.BROWSER_SIGN_INS.get();
    later.authorizeSilent();
    assertEquals("planner@example.org", later.getRemoteUser().email);
    assertEquals(browserSignIns, TestServer.BROWSER_SIGN_INS.get());

    // The stored credential is found by user name, so another name on the same server finds none.
    assertFalse(new BimQClient("someone else", server.url).hasExistingCredentials());
    later.deleteCredential();
    assertFalse(new BimQClient("tester", server.url).hasExistingCredentials());
  }
}
