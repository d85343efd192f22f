/*
 * Checks what KNJ Lib writes to standard error when the launcher loads it: the version line on
 * construction, and the client line only on the client dist. log swaps System.err for an in-memory
 * stream while the steps run, then returns the captured text.
 */
package com.ixbetra.knjlib;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.ExampleLauncher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

class KNJLibTest {

    /** Runs the host's steps and returns what was logged meanwhile. */
    private static String log(ThrowingRunnable steps) throws Exception {
        // The previous stream is kept so finally can restore it.
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush makes each write reach the buffer before it is read below.
        System.setErr(new PrintStream(out, true));
        try {
            steps.run();
        } finally {
            // The stream is restored in finally, so a failing step doesn't leave later tests
            // writing into this buffer.
            System.setErr(err);
        }
        return out.toString();
    }

    /**
     * Like Runnable but allowed to throw checked exceptions, since construct throws
     * ReflectiveOperationException.
     */
    private interface ThrowingRunnable {
        void run() throws Exception;
    }

    @Test
    void constructingTheModLogsItsVersion() throws Exception {
        String log = log(() -> ExampleLauncher.construct(Dist.CLIENT, KNJLib.class));
        assertTrue(log.contains("KNJ Lib initialized - version 1.0.0"), log);
    }

    @Test
    void clientSetupLogsOnTheClientOnly() throws Exception {
        String client = log(() -> ExampleLauncher.register(
                ExampleLauncher.construct(Dist.CLIENT, KNJLib.class, KNJLibClient.class), Dist.CLIENT));
        assertTrue(client.contains("KNJ Lib client initialized"), client);

        String server = log(() -> {
            IEventBus modBus = ExampleLauncher.construct(Dist.DEDICATED_SERVER, KNJLib.class, KNJLibClient.class);
            ExampleLauncher.register(modBus, Dist.DEDICATED_SERVER);
            // Even a stray client setup event finds no listener: the class was never registered.
            modBus.post(new FMLClientSetupEvent());
        });
        // Checking the shorter phrase rules out every client line, not only the exact one checked
        // above.
        assertFalse(server.contains("client initialized"), server);
    }
}
