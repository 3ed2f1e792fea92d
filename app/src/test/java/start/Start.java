/*
 * Entry point that runs Session through JUnitCore, prints the trace of each failure, and exits
 * with 0 on success or 1 otherwise.
 */
package start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start (README): runs {@link Session} under Robolectric, the Android host here. It is no
 * test; surefire doesn't pick it up.
 */
public class Start {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
