/*
 * Robolectric tests that drive the main activity through home, settings, SMS authorisation, the
 * menu and every layout. start() builds the activity and waits until home has loaded, and idle()
 * pumps the main looper so that queued work and the server's replies run. dialog() reads the
 * message of the newest alert, which the tests compare with the config._fin or xprekladytexty
 * texts. store() writes a profile through xmainc before start(), so the launch reads it. The
 * dispatch number and URLs come from the settings served by the inherited server.
 */
package cz.dorroro.StarTaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@SuppressWarnings("deprecation")
@RunWith(RobolectricTestRunner.class)
public class MainTest extends StandInTest {

    /** Starts main and waits for home with its status line. */
    main start() throws Exception {
        // setup() runs create, start and resume, but the activity fills its view fields later from
        // queued work, so they are not ready on return.
        main m = Robolectric.buildActivity(main.class).setup().get();
        // A non-null _lastridepnl marks that the home layout is loaded; Await.until fails with
        // "timed out" after 15 seconds.
        Await.until(() -> m._lastridepnl != null);
        // The extra pumping lets the status line and the settings reply settle after home appears.
        idle();
        return m;
    }

    /** Lets the queued work and the stand-in's answers run. */
    static void idle() throws Exception {
        // Fifteen rounds of idling with a 20 ms sleep give about 300 ms; this waits a fixed time
        // rather than for a condition.
        for (int i = 0; i < 15; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Stores a profile value as a previous run of the app would have. */
    static void store(String phone, String language) throws Exception {
        xmainc x = new xmainc();
        x._initialize(new BA(RuntimeEnvironment.getApplication(), null, null, "test"));
        // The arguments are name, phone, two empty fields and language; empty strings leave those
        // values unset, and a run must call this before start() for the launch to see it.
        x._ulozitnastaveni("", phone, "", "", language);
    }

    static String dialog() {
        // Gives null when no alert has been shown yet, which lets Await.until poll for a dialog
        // that is still coming.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    @Test
    public void startReachesHomeWithTheServersSettings() throws Exception {
        main m = start();
        // Without a stored language, home shows the _fin texts.
        assertEquals(config._fin._b14, m._novajizdabtn.getText());
        assertEquals(config._fin._h42, m._lastridelbl.getText());
        assertEquals("+420601234567", config._cislodispecink);
        assertTrue(m._cenikbtn.getVisible());
        // The VIP button stays hidden with the default server settings, and the menu stays hidden
        // until its button is pressed.
        assertFalse(m._vipbtn.getVisible());
        assertFalse(m._menu.getVisible());
        m._menubutton.getObject().performClick();
        assertTrue(m._menu.getVisible());
    }

    @Test
    public void storedGermanGivesGermanTexts() throws Exception {
        // Storing "de" before the launch makes the whole home screen use the German table.
        store("", "de");
        main m = start();
        assertEquals(xprekladytexty._de._b14, m._novajizdabtn.getText());
        assertEquals(xprekladytexty._de._b2, m._objednavkabtn.getText());
    }

    @Test
    public void settingsCheckTheEmailAndTheConsentThenSave() throws Exception {
        main m = start();
        m._nastavenibtn.getObject().performClick();
        m._nastelefon.setText("777123456");
        // The email check runs first: a malformed address gives _h62 before the consent box is
        // even looked at.
        m._nasemail.setText("spatny@mail");
        m._nastavenisavebtn.getObject().performClick();
        assertEquals(config._fin._h62, dialog());
        m._nasemail.setText("jan@example.cz");
        m._nastavenisavebtn.getObject().performClick();
        // A valid email with the consent box unchecked is refused with _h67; only with consent is
        // the profile saved (_h61) and the phone kept.
        assertEquals(config._fin._h67, dialog());
        m._gdprbox.setChecked(true);
        m._nastavenisavebtn.getObject().performClick();
        assertEquals(config._fin._h61, dialog());
        assertEquals("777123456", m._xmain._getusertelefon());
        // Index 2 of the language spinner is English: the confirmation _h60 already comes in
        // English, and home is retranslated at once.
        m._jazykspinner.setSelectedIndex(2);
        m._nastavenisavebtn.getObject().performClick();
        assertEquals(xprekladytexty._en._h60, dialog());
        assertEquals(xprekladytexty._en._b14, m._novajizdabtn.getText());
    }

    @Test
    public void smsCodeAuthorisesThePhone() throws Exception {
        store("777123456", "");
        main m = start();
        // A stored but unauthorised phone gives the _h69 prompt; the label text is compared
        // trimmed.
        assertEquals(config._fin._h69.trim(), m._statuslbl.getText());
        m._nastavenibtn.getObject().performClick();
        m._nasautorizovatbtn.getObject().performClick();
        m._autsmsbtn.getObject().performClick();
        // _h48 confirms that the SMS was sent; a code of "x" is refused with _h52.
        Await.until(() -> config._fin._h48.equals(dialog()));
        m._autkod.setText("x");
        m._autorizovatbtn.getObject().performClick();
        Await.until(() -> config._fin._h52.equals(dialog()));
        // \D strips every non-digit, so an SMS reading "Kod: 4821" gives "4821".
        m._autkod.setText(server.lastSms("777123456").replaceAll("\\D", ""));
        m._autorizovatbtn.getObject().performClick();
        Await.until(() -> config._fin._h50.equals(dialog()));
        idle();
        // After the _h50 success, the status line is hidden once the queued updates run.
        assertFalse(m._statuslbl.getVisible());
    }

    @Test
    public void statusLineAsksForThePhoneAndOpensSettings() throws Exception {
        main m = start();
        assertTrue(m._statuslbl.getVisible());
        // With no phone stored, the status line asks for one (_h66), and tapping it opens
        // settings.
        assertEquals(config._fin._h66.trim(), m._statuslbl.getText());
        m._statuslbl.getObject().performClick();
        assertNotNull(m._nastavenisavebtn);
        assertTrue(m._nastavenisavebtn.getObject().isShown());
    }

    @Test
    public void menuOpensPagesAndDialsTheDispatch() throws Exception {
        main m = start();
        m._cenikbtn.getObject().performClick();
        Intent i = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // The price list opens in a browser through ACTION_VIEW, and the call button only prefills
        // the dialer with the dispatch number from the server.
        assertEquals(config._cenikurl, i.getDataString());
        m._volatbtn.getObject().performClick();
        i = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        assertEquals("tel:+420601234567", i.getDataString());
    }

    /**
     * The layouts place their views at absolute x and y, so the cast holds for them; any other
     * parent gives a ClassCastException.
     */
    static AbsoluteLayout.LayoutParams lp(PanelWrapper p, int id) {
        return (AbsoluteLayout.LayoutParams) p.getObject().findViewById(id).getLayoutParams();
    }

    @Test
    public void everyLayoutLoadsAndItsScriptPlacesItsViews() throws Exception {
        main m = start();
        // A fixed 1000 by 1600 panel lets the designer scripts compute known sizes, e.g. the
        // loading image is 900 wide there.
        int w = 1000, h = 1600;
        float s = m.getResources().getDisplayMetrics().density;
        String[] names = {"loading", "hlavicka", "default", "menu", "nastaveni", "autorizace", "objednavka", "objednavkaform",
                "objednavkaform2", "naseptavac", "kalkulaceceny", "kalkulaceservice", "odesilaniobjednavky",
                "objednavkaconfirmation", "parametritem"};
        for (String name : names) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(m.ba, "");
            m._activity.AddView(p.getObject(), 0, 0, w, h);
            p.LoadLayout(name, m.ba);
            switch (name) {
                case "loading":
                    assertEquals(900, lp(p, R.id.imageview1).width);
                    break;
                case "hlavicka":
                    assertEquals(w, lp(p, R.id.hlavicka).width);
                    break;
                case "default":
                    // The new-ride button sits 24 dp below the last-ride panel: at density 2 with
                    // the panel at y 100 and height 300, it sits at 448.
                    assertEquals(lp(p, R.id.lastridepnl).y + lp(p, R.id.lastridepnl).height + (int) (24 * s), lp(p, R.id.novajizdabtn).y);
                    break;
                case "menu":
                    assertEquals(700, lp(p, R.id.menu).width);
                    assertEquals(700, lp(p, R.id.closemenupnl).x);
                    break;
                case "nastaveni":
                    assertEquals(lp(p, R.id.nastavenisavebtn).y, lp(p, R.id.nasclosebtn).y);
                    break;
                case "autorizace":
                    assertEquals(lp(p, R.id.autsmsbtn).x, lp(p, R.id.autzpetbtn).x);
                    break;
                case "objednavkaform":
                case "objednavkaform2":
                    assertEquals(50, lp(p, R.id.spocitatbtn).x);
                    assertEquals(lp(p, R.id.poznamka).y + lp(p, R.id.poznamka).height + (int) (8 * s), lp(p, R.id.odeslatbtn).y);
                    break;
                case "kalkulaceceny":
                    assertEquals(lp(p, R.id.paymentpnl).width - lp(p, R.id.cardrb).width, lp(p, R.id.cardrb).x);
                    break;
                case "odesilaniobjednavky":
                    assertEquals(640, lp(p, R.id.loadingspinner).y);
                    break;
                case "objednavkaconfirmation":
                    assertEquals(100, lp(p, R.id.zavritconfirmationbtn).x);
                    break;
                // The layouts with no case here (naseptavac, kalkulaceservice, parametritem) only
                // have to load at least one view.
                default:
                    assertTrue(p.getObject().getChildCount() > 0);
            }
            // Removing each panel keeps the panels from stacking on the activity as the loop goes
            // on.
            m._activity.getObject().removeView(p.getObject());
        }
    }
}
