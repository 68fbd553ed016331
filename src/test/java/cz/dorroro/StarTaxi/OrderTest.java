/*
 * Robolectric tests of the ride order, from address suggestions through pricing, sending and
 * confirmation to online payment. startAuthorised() goes through xmainc the way an earlier run
 * would (guid, profile, SMS, code) and only then launches main, so every form starts with a
 * verified phone. The helpers pick(), priceARide() and send() are chained in that order by the
 * tests. Some tests first stop the inherited server, start one whose settings text is altered, and
 * point config._apiurl at it before the launch. Static values such as main._cena and
 * config._kmshow are shared with the app.
 */
package cz.dorroro.StarTaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import anywheresoftware.b4a.BA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OrderTest extends StandInTest {
    /**
     * The controller is kept so that the payment test can pause and resume the same activity.
     */
    ActivityController<main> controller;
    main m;

    /** An authorised profile with this phone, as an earlier run would leave it, then the app on home. */
    void startAuthorised(String phone) throws Exception {
        BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "test");
        xmainc x = new xmainc();
        x._initialize(ba);
        // The app guid is fetched before anything is saved, since the SMS and authorisation calls
        // below identify the install to the server.
        x._getappguid();
        x._ulozitnastaveni("Jan", phone, "", "", "");
        Await.complete(ba, x._sendsms(phone));
        // The code is read back from the last SMS the server got for this phone, so _sendsms must
        // finish first.
        Await.complete(ba, x._autorizovat(phone, server.lastSms(phone).replaceAll("\\D", "")));
        controller = Robolectric.buildActivity(main.class).setup();
        m = controller.get();
        Await.until(() -> m._lastridepnl != null);
        MainTest.idle();
    }

    /** Types into the suggestions and picks the first one for the pickup or the destination. */
    void pick(boolean pickup, String text) throws Exception {
        (pickup ? m._nastup : m._vystup).getObject().performClick();
        m._adresaac._et.setText(text);
        ListView lv = m._adresaac._lv.getObject();
        // Typing sends the suggestion query; the wait ends on the first listed item, which is then
        // clicked at position 0 with id 0.
        Await.until(() -> lv.getAdapter().getCount() > 0);
        lv.performItemClick(null, 0, 0);
    }

    /** A new ride from home, priced, with its first tariff chosen. */
    void priceARide() throws Exception {
        m._novajizdabtn.getObject().performClick();
        pick(true, "hlavni nadrazi");
        pick(false, "andel");
        m._spocitatbtn.getObject().performClick();
        // _cenalbl is set only once the price layout has loaded, which marks that the server's
        // calculation came back.
        Await.until(() -> m._cenalbl != null);
        m._tarifypnl.getObject().getChildAt(0).performClick();
    }

    void send() throws Exception {
        m._odeslatscenoubtn.getObject().performClick();
        // Either a confirmation or any alert ends the wait, so a refused order does not block
        // until the 15-second timeout.
        Await.until(() -> m._confirmationtitlelbl != null || MainTest.dialog() != null);
    }

    @Test
    public void aPickedSuggestionFillsThePickupAndItsPosition() throws Exception {
        startAuthorised("777123456");
        // Seeding the price with 12 shows that choosing a new pickup resets it to 0.
        main._cena = 12;
        m._novajizdabtn.getObject().performClick();
        m._nastup.getObject().performClick();
        View content = m.findViewById(android.R.id.content);
        // Halving the content height acts like an open keyboard; the suggestion panel must then
        // stretch from its top to the new bottom.
        content.layout(0, 0, content.getWidth(), content.getHeight() / 2);
        assertEquals(content.getHeight() - m._adresaac._mbase.getTop(), m._adresaac._mbase.getHeight());
        m._adresaac._et.setText("nadrazi");
        ListView lv = m._adresaac._lv.getObject();
        // The server's data gives exactly two places for "nadrazi"; clearing the text then hides
        // the list.
        Await.until(() -> lv.getAdapter().getCount() == 2);
        m._adresaac._et.setText("");
        assertFalse(m._adresaac._lv.getVisible());
        pick(true, "Hlavní");
        assertEquals("Hlavní nádraží", m._nastup.getText());
        // The picked place fills its coordinates into the form as text, e.g. "50.0833".
        assertEquals("50.0833", m._formular.Get("nastupLat"));
        assertEquals("14.4353", m._formular.Get("nastupLng"));
        assertEquals(0, main._cena, 0);
    }

    @Test
    public void thePriceListsTheTariffsAndOneIsChosen() throws Exception {
        startAuthorised("777123456");
        priceARide();
        // The server offers three tariffs; the first is chosen, and its price is copied into
        // main._cena.
        assertEquals(3, m._tarifypnl.getObject().getChildCount());
        assertEquals("Taxi - Standard", m._selectedtariflbl.getText());
        assertTrue(m._trasacenalbl.getText().contains(m._vybranytarif.countedPriceString));
        assertTrue(m._vybranytarif.countedPrice > 60);
        assertEquals(m._vybranytarif.countedPrice, main._cena, 0);
        assertTrue(m._paymentpnl.getVisible());
        assertTrue(m._trasacenalbl.getText().contains(" km, "));
        config._kmshow = false;
        m._tarifypnl.getObject().getChildAt(1).performClick();
        // The route line is rebuilt on each tariff click, so turning off _kmshow and picking the
        // second tariff drops the distance.
        assertFalse(m._trasacenalbl.getText().contains("km"));
    }

    /** Types an address that the suggestions don't list and takes it with the back key. */
    void typeAPickupAndGoBack() throws Exception {
        m._novajizdabtn.getObject().performClick();
        m._nastup.getObject().performClick();
        m._adresaac._et.setText("Obchodna 12, Bratislava");
        // The back key keeps the typed text as the pickup but leaves its position empty.
        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Obchodna 12, Bratislava", m._nastup.getText());
        assertEquals("", m._formular.Get("nastupLat"));
    }

    @Test
    public void aTypedPickupHasNoPositionAndIsRefusedWhenTheSuggestionsAreRequired() throws Exception {
        startAuthorised("777123456");
        typeAPickupAndGoBack();
        m._nastup.getObject().performClick();
        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Obchodna 12, Bratislava", m._nastup.getText());
        m._spocitatbtn.getObject().performClick();
        // With the default settings requiring a picked suggestion, the pickup without a position
        // is refused with _f29.
        assertEquals(config._fin._f29, MainTest.dialog());
    }

    @Test
    public void aTypedPickupIsSentWithoutAPriceWhenTheSuggestionsAreNotRequired() throws Exception {
        server.stop();
        // The replacements turn off the suggestion requirement and allow sending without a price;
        // _apiurl must change before startAuthorised so the app talks to the new server.
        server = Await.serverWith("\"klientPovNaseptavac\": true", "\"klientPovNaseptavac\": false", "\"odeslatBezCeny\": false",
                "\"odeslatBezCeny\": true");
        config._apiurl = server.url();
        startAuthorised("777123456");
        typeAPickupAndGoBack();
        m._odeslatbtn.getObject().performClick();
        Await.until(() -> m._confirmationtitlelbl != null || MainTest.dialog() != null);
        assertEquals(config._fin._f20, m._confirmationtitlelbl.getText());
    }

    @Test
    public void aFormWithoutPhoneOrWithATimeTooSoonIsRefused() throws Exception {
        startAuthorised("777123456");
        m._novajizdabtn.getObject().performClick();
        pick(true, "anděl");
        m._telefon.setText("");
        m._spocitatbtn.getObject().performClick();
        // An empty phone is refused with _h71 before any time check.
        assertEquals(config._fin._h71, MainTest.dialog());
        m._telefon.setText("777123456");
        m._termin.setText(DateTimeText(System.currentTimeMillis() + 5 * 60000));
        m._spocitatbtn.getObject().performClick();
        // A time five minutes ahead is refused with a message naming a 30-minute lead.
        assertEquals(config._fin._h38 + " 30 " + config._fin._h78, MainTest.dialog());
        m._termin.setText("2030-02-30 10:00:00");
        m._spocitatbtn.getObject().performClick();
        // A day that does not exist is refused with _f43, and sending without a price is refused
        // with _f44 under the default settings.
        assertEquals(config._fin._f43, MainTest.dialog());
        m._odeslatbtn.getObject().performClick();
        assertEquals(config._fin._f44, MainTest.dialog());
    }

    static String DateTimeText(long ticks) {
        // Uses the default time zone and the same pattern the time field parses.
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(ticks));
    }

    @Test
    public void aSentOrderIsConfirmedThenShownAsTheLastRideAndNotSentTwice() throws Exception {
        startAuthorised("777123456");
        priceARide();
        send();
        assertEquals(config._fin._f20, m._confirmationtitlelbl.getText());
        m._zavritconfirmationbtn.getObject().performClick();
        // Closing the confirmation shows the ride on home, starting with _h37 and naming its
        // pickup.
        assertTrue(m._lastridelbl.getText().startsWith(config._fin._h37));
        assertTrue(m._lastridelbl.getText().contains("Hlavní nádraží"));
        assertTrue(m._lastridelbl.getText().contains(config._fin._h40));
        // Repeat fills the form from the last ride, so the destination is back without a new pick.
        m._zopakovatbtn.getObject().performClick();
        assertEquals("Anděl", m._vystup.getText());
        m._spocitatbtn.getObject().performClick();
        Await.until(() -> m._cenalbl != null && m._cenalbl.getObject().isShown());
        m._tarifypnl.getObject().getChildAt(0).performClick();
        send();
        // Sending the same ride again is refused with _h72.
        Await.until(() -> config._fin._h72.equals(MainTest.dialog()));
    }

    @Test
    public void anOrderWithoutTheRequiredEmailAsksForTheEmail() throws Exception {
        server.stop();
        server = Await.serverWith("\"emailKlientaPovinny\": false", "\"emailKlientaPovinny\": true");
        config._apiurl = server.url();
        startAuthorised("777123456");
        priceARide();
        send();
        // The profile was saved with an empty email, so a server that requires one makes the order
        // ask for it with _h68.
        assertEquals(config._fin._h68, MainTest.dialog());
        assertTrue(MainTest.dialog().contains("email"));
    }

    @Test
    public void aCardRideIsPaidOnlineAndThePanelGoesWhenPaid() throws Exception {
        startAuthorised("777123456");
        priceARide();
        m._cardrb.setChecked(true);
        send();
        m._zavritconfirmationbtn.getObject().performClick();
        // A card ride stays unpaid after confirmation, so home shows the unpaid panel with the
        // configured text.
        Await.until(() -> m._unpaidpnl.getVisible());
        assertEquals(config._onlineunpaidtext, m._unpaidlbl.getText());
        m._unpaidpaybtn.getObject().performClick();
        Intent[] started = new Intent[1];
        // The assignment inside the lambda keeps the intent that ended the wait, since polling
        // consumes it.
        Await.until(() -> (started[0] = shadowOf(m).getNextStartedActivity()) != null);
        String enigma = m._poslednijizda.Get("enigma").toString();
        // The pay link is the server URL plus "pay/" and the ride's enigma value.
        assertEquals(server.url() + "pay/" + enigma, started[0].getDataString());
        // Resuming makes the app check the payment again; before markPaid the panel stays, and
        // after it the _h79 alert comes and the panel hides.
        controller.pause().resume();
        MainTest.idle();
        assertTrue(m._unpaidpnl.getVisible());
        server.markPaid(enigma);
        controller.pause().resume();
        Await.until(() -> config._fin._h79.equals(MainTest.dialog()));
        assertFalse(m._unpaidpnl.getVisible());
    }
}
