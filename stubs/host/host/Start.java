package host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Starts the app headless: `mvn -q test-compile exec:java` runs StartRun under Robolectric. */
public class Start {
  public static void main(String[] args) {
    if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
      System.setProperty("robolectric.usePreinstrumentedJars", "false");
    }
    Result result = JUnitCore.runClasses(StartRun.class);
    for (Failure f : result.getFailures()) {
      System.err.println(f.getTestHeader() + "\n" + f.getTrace());
    }
    // Robolectric's main thread is not a daemon: exit, or exec:java waits on it for ever
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}
