package velletor.main;

import java.io.IOException;

import org.junit.Test;

/**
 * Runs in src/test/missing-data-file, whose settings.sur names a data file that is not there.
 */
public class StartupTest {

    @Test(expected = IOException.class)
    public void reportsAMissingDataFile() throws IOException {
        new Startup();
    }
}
