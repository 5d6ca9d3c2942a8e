/*
 * Checks that an invalid key leaves the framework unauthorized and makes the network manager's
 * shared accessor return null. It then builds the manager directly by reflection, so its
 * connection check can be tested without a licence.
 */
package com.selviza.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.selviza.framework.manager.GPNetworkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;

/** The framework's licence check holds; the network manager's check, behind it, reads the connection. */
@RunWith(RobolectricTestRunner.class)
public class SelviZaTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void unlicensedFrameworkGivesNoManagers() {
        // An arbitrary string is not accepted as a key, so getAuthorized stays false.
        SelviZa.initializeWithKey("not-a-key", app);
        assertFalse(SelviZa.getAuthorized());
        assertNull(GPNetworkManager.sharedManager(app));
    }

    @Test
    public void networkCheckBehindTheLicenceReadsTheConnection() throws Exception {
        // Calling the constructor reflectively skips sharedManager, which returns null while the
        // framework is unlicensed.
        Constructor<GPNetworkManager> c = GPNetworkManager.class.getDeclaredConstructor(android.content.Context.class);
        c.setAccessible(true);
        // Robolectric's default network: mobile data connected, Wi-Fi not.
        assertEquals(GPNetworkManager.NETWORK_3G, c.newInstance(app).checkNetwork());
    }
}
