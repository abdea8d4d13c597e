/*
 * Checks that ClientFactory builds a client from ClientOptions even with null for every other
 * argument, and throws ClassCastException for any other options object.
 */
package clientbuild;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class ClientFactoryTest {
    @Test
    public void buildsAClientFromItsOptions() {
        assertNotNull(new ClientFactory().buildClient(null, null, null, new ClientOptions(), null, null));
    }

    @Test(expected = ClassCastException.class)
    public void refusesOtherOptions() {
        new ClientFactory().buildClient(null, null, null, "options", null, null);
    }
}
