/*
 * Runs GetVersionCode.main with System.out redirected into a buffer and checks that the trimmed
 * output is exactly AIR_BUILD_VERSION.
 */
package air.com.adobe.appentry;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GetVersionCodeTest {

    @Test
    public void mainPrintsTheAirBuildVersion() {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        try {
            GetVersionCode.main(new String[0]);
        } finally {
            // Restoring the stream in finally means later tests print to the real output even if
            // main throws.
            System.setOut(old);
        }
        assertEquals(GetVersionCode.AIR_BUILD_VERSION, out.toString().trim());
    }
}
