package cz.dorroro.StarTaxi;

import dispatch.DispatchServer;

import org.junit.After;
import org.junit.Before;

/** Tests of main: process globals as the start runs them, config._apiurl on the dispatch stand-in. */
abstract class StandInTest {
    DispatchServer server;

    @Before
    public void setUp() throws Exception {
        server = DispatchServer.start();
        main._processglobalsrun = false;
        main.initializeProcessGlobals();
        config._apiurl = server.url();
    }

    @After
    public void tearDown() {
        server.stop();
    }
}
