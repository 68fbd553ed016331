/*
 * Robolectric tests of xmainc against a local dispatch server started for each test. setUp resets
 * the config and xprekladytexty globals, points config._apiurl at the server and builds an xmainc
 * that has read its app GUID. Each test then awaits xmainc's resumable subs through Await.complete
 * and checks what lands in config, main, xmainc fields and the stored key-value settings. tearDown
 * stops the server; a test that replaces it must also repoint config._apiurl before calling again.
 */
package cz.dorroro.StarTaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;

import dispatch.DispatchServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XmaincTest {
    private DispatchServer server;
    private BA ba;
    private xmainc x;

    @Before
    public void setUp() throws Exception {
        config._process_globals();
        xprekladytexty._process_globals();
        // The status-bar test compares against the _h strings of this text set, so it has to be
        // chosen before xmainc is built.
        config._fin = xprekladytexty._cs;
        server = DispatchServer.start();
        config._apiurl = server.url();
        // Building the BA from the Robolectric application also sets BA.applicationContext, which
        // the stubbed keywords read for resources and assets.
        ba = new BA(RuntimeEnvironment.getApplication(), null, null, "test");
        x = newXmainc();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each call makes a fresh instance, so a second one shows what xmainc reads back from storage
     * rather than holds in memory.
     */
    private xmainc newXmainc() throws Exception {
        xmainc m = new xmainc();
        m._initialize(ba);
        m._getappguid();
        return m;
    }

    /**
     * The result arrives through the complete event that ReturnFromResumableSub posts to the main
     * looper, so a sub's value is only known after Await.complete.
     */
    private Object await(anywheresoftware.b4a.keywords.Common.ResumableSubWrapper rs) throws Exception {
        return Await.complete(ba, rs);
    }

    @Test
    public void settingsFromTheServerLandInConfigMainAndXmainc() throws Exception {
        assertEquals(true, await(x._getnastaveni()));
        assertTrue(config._pocitatcenu);
        assertTrue(main._povinnynaseptavac);
        assertEquals(30, x._preorderlimit);
        assertEquals("fastest", x._vypocettrasyzpusob);
        assertEquals("Pes", x._publicparametry.GetKeyAt(0));
        assertEquals("+420601234567", config._cislodispecink);
        assertFalse(config._volatnoshow);
        // Restarting with Await.serverWith("\"CZ\"", "\"SK\"") and fetching again must change
        // config._cislodispecink to the +421 number, so the number follows the latest settings
        // rather than the first fetch.
        server.stop();
        server = Await.serverWith("\"CZ\"", "\"SK\"");
        config._apiurl = server.url();
        await(x._getnastaveni());
        assertEquals("+421601234567", config._cislodispecink);
    }

    @Test
    public void guidIsMadeOnceAndReadAgain() throws Exception {
        // The GUID must be uppercase hex in 8-4-4-4-12 groups.
        assertTrue(x._appguid.matches("[0-9A-F]{8}-[0-9A-F]{4}-[0-9A-F]{4}-[0-9A-F]{4}-[0-9A-F]{12}"));
        assertEquals(x._appguid, newXmainc()._appguid);
    }

    @Test
    public void profileKeepsStoredValuesAndTheFirstConsent() throws Exception {
        // The second save passes empty strings and "false": name, phone and language keep "Jan",
        // "777123456" and "de", the email is replaced, and consent stays "true".
        x._ulozitnastaveni("Jan", "777123456", "jan@example.cz", "true", "de");
        x._ulozitnastaveni("", "", "novy@example.cz", "false", "");
        xmainc again = newXmainc();
        assertEquals("Jan", again._getusername());
        assertEquals("777123456", again._getusertelefon());
        assertEquals("novy@example.cz", again._getfromkvs("Email"));
        assertEquals("true", again._getfromkvs("GdrpSouhlas"));
        assertEquals("de", again._getfromkvs("Jazyk"));
    }

    @Test
    public void smsCodeAuthorisesAndWrongExpiredBlockedAreTold() throws Exception {
        assertEquals(true, await(x._sendsms("777123456")));
        String code = server.lastSms("777123456").replaceAll("\\D", "");
        // The wrong code is "0000" unless the real code is "0000", then "1111", so it can never
        // match.
        String wrong = code.equals("0000") ? "1111" : "0000";
        // Expected results: 2 for a wrong code, 3 once the code is over 16 minutes old, 1 for a
        // fresh correct code and 4 for the other number 777000111.
        assertEquals(2, await(x._autorizovat("777123456", wrong)));
        server.advanceMinutes(16);
        assertEquals(3, await(x._autorizovat("777123456", code)));
        await(x._sendsms("777123456"));
        assertEquals(1, await(x._autorizovat("777123456", server.lastSms("777123456").replaceAll("\\D", ""))));
        assertEquals(4, await(x._autorizovat("777000111", code)));
    }

    @Test
    public void authorisationIsNeededWhenTheServerAsksForIt() throws Exception {
        await(x._getnastaveni());
        // False with no phone stored and again with a phone but no authorisation; true only after
        // a successful SMS code.
        assertEquals(false, await(x._checknastaveniautorizace()));
        x._ulozitnastaveni("", "777123456", "", "", "");
        assertEquals(false, await(x._checknastaveniautorizace()));
        await(x._sendsms("777123456"));
        await(x._autorizovat("777123456", server.lastSms("777123456").replaceAll("\\D", "")));
        assertEquals(true, await(x._checknastaveniautorizace()));
        assertEquals(2, await(x._checkauthklienta("777000111", 1)));
    }

    @Test
    public void userStateCountersAreStored() throws Exception {
        // False while no phone is stored; after that the counters are stored as strings under the
        // User keys.
        assertEquals(false, await(x._getuserstate()));
        x._ulozitnastaveni("", "777123456", "", "", "");
        assertEquals(true, await(x._getuserstate()));
        assertEquals("120", x._getfromkvs("UserBody"));
        assertEquals("2", x._getfromkvs("UserVoucher"));
        assertEquals("0", x._getfromkvs("UserPocetZakazek"));
        assertEquals("false", x._getfromkvs("UserBlackList"));
    }

    @Test
    public void paymentGivesThePayUrlAndTheRideIsUnpaidUntilPaid() throws Exception {
        // The pay URL is the server address plus "pay/ABC", and the ride stays unpaid until the
        // server marks it paid.
        assertEquals(server.url() + "pay/ABC", await(x._payonline("ABC", true)));
        assertEquals(false, await(x._checkrideispaid("ABC")));
        server.markPaid("ABC");
        assertEquals(true, await(x._checkrideispaid("ABC")));
    }

    @Test
    public void tarifsOfTwoServicesAreFlattened() throws Exception {
        JSONParser p = new JSONParser();
        // Three services give three tarifs because "Nic" has no tarifsMini; a tarif's own
        // serviceName ("Taxi XL") wins over the service name, and countedPrice 245.5 is kept both
        // as text and as a float.
        p.Initialize("{\"services\":[{\"name\":\"Taxi\",\"icon\":\"car\",\"tarifsMini\":[{\"name\":\"Standard\",\"guid\":\"T1\",\"countedPrice\":245.5},"
                + "{\"name\":\"Kombi\",\"guid\":\"T2\",\"serviceName\":\"Taxi XL\"}]},{\"name\":\"Bus\",\"tarifsMini\":[{\"name\":\"8\",\"guid\":\"T3\"}]},{\"name\":\"Nic\"}]}");
        List tarifs = x._parsetarifs((List) AbsObjectWrapper.ConvertToWrapper(new List(), p.NextObject().Get("services")));
        assertEquals(3, tarifs.getSize());
        config._tarifclass first = (config._tarifclass) tarifs.Get(0);
        assertEquals("Taxi", first.serviceName);
        assertEquals("245.5", first.countedPriceString);
        assertEquals(245.5f, first.countedPrice, 0.001);
        assertEquals("Taxi XL", ((config._tarifclass) tarifs.Get(1)).serviceName);
        assertEquals("Bus", ((config._tarifclass) tarifs.Get(2)).serviceName);
    }

    @Test
    public void emailDateAndStatusRules() throws Exception {
        // An address without a dot in its domain, or starting with a digit, is refused.
        assertTrue(x._emailaddresscheck("jan.novak@example.cz"));
        assertFalse(x._emailaddresscheck("jan@novak"));
        assertFalse(x._emailaddresscheck("1jan@example.cz"));
        assertTrue(x._validdate("2027-02-28 10:00:00"));
        // February 30 is refused because the stubbed DateTime parses non-leniently.
        assertFalse(x._validdate("2027-02-30 10:00:00"));
        assertEquals(config._fin._h64 + "\n", x._statusbarcontent(false, false, false));
        assertEquals(config._fin._h66 + "\n", x._statusbarcontent(true, false, false));
        assertEquals(config._fin._h69 + "\n", x._statusbarcontent(false, true, false));
        assertEquals(config._fin._h65 + "\n", x._statusbarcontent(false, true, true));
        assertEquals("", x._statusbarcontent(true, true, true));
    }

    @Test
    public void aStoppedServerGivesEachCallItsFailureValue() throws Exception {
        // With a phone stored and _klientauthandroid set, the calls below reach for the server,
        // which is stopped; _getnastaveni still returns true, the rest return 0, false or "error",
        // and the GUID stays set.
        x._ulozitnastaveni("", "777123456", "", "", "");
        x._klientauthandroid = true;
        server.stop();
        assertEquals(true, await(x._getnastaveni()));
        assertEquals(false, await(x._sendsms("777123456")));
        assertEquals(0, await(x._autorizovat("777123456", "1234")));
        assertEquals(0, await(x._checkauthklienta("777123456", 1)));
        assertEquals(false, await(x._getuserstate()));
        assertEquals("error", await(x._payonline("ABC", false)));
        assertEquals(false, await(x._checkrideispaid("ABC")));
        assertNotEquals("", x._appguid);
    }
}
