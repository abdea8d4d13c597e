package clientbuild;

import org.junit.Test;

public class ClientFactoryTest {
    @Test(expected = NullPointerException.class)
    public void buildsNoClientFromItsOptions() {
        new ClientFactory().a(null, null, null, new ClientOptions(), null, null);
    }

    @Test(expected = ClassCastException.class)
    public void refusesOtherOptions() {
        new ClientFactory().a(null, null, null, "options", null, null);
    }
}
