/*
 * Builds every screen of the activity through _loadscreen, which clears the root panel and loads
 * the header, one body layout and the menu, so view fields are valid only for the screen last
 * loaded. The order in progress lives in the _formular map rather than in the views: _ulozformular
 * copies fields into it before a screen change, and _showobjednavka copies them back through
 * _hodnota. Each step that waits on the server is a BA.ResumableSub state machine that calls an
 * xmainc method, parks on its "complete" event with Common.WaitFor, and continues in the next
 * state with result[0]. The last sent ride is kept as JSON under the key PosledniJizda and read
 * back by _showhome.
 */
package cz.dorroro.StarTaxi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.keywords.DateTime;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The launcher activity: the loading screen while the settings and the user state come from the
 * server, then home with the last ride and its payment, the side menu, the profile settings, the SMS
 * authorisation, and the order: form, address suggestions, price per tariff, sending, confirmation.
 */
public class main extends Activity implements B4AClass {
    /**
     * Static so that the reflected sub table is built by the first instance and reused by every
     * later activity instance in the process.
     */
    private static HashMap<String, Method> htSubs;
    /** True once config, xprekladytexty and main have their process globals. */
    public static boolean _processglobalsrun = false;
    /**
     * Process-wide; _process_globals sets it false and _kontrolaformulare reads it to demand a
     * nastupLat from the suggestions.
     */
    public static boolean _povinnynaseptavac = false;
    /**
     * Process-wide price of the chosen tariff; _tarifrow_click sets it, while _novyformular and
     * _delvystupbtn_click reset it to 0.
     */
    public static double _cena = 0;
    /**
     * Created in onCreate; every LoadLayout, raiseEvent and WaitFor call in this class goes
     * through it.
     */
    public BA ba;
    public Common __c = null;
    public xmainc _xmain = null;
    public IME _ime = null;
    public PanelWrapper _activity = null;
    public LabelWrapper _loadingtextlbl = null;
    public ButtonWrapper _preskocitgpsbtn = null;
    public PanelWrapper _hlavicka = null;
    public ButtonWrapper _menubutton = null;
    public LabelWrapper _statuslbl = null;
    public PanelWrapper _lastridepnl = null;
    public LabelWrapper _lastridelbl = null;
    public ButtonWrapper _zopakovatbtn = null;
    public ButtonWrapper _sledovatbtn = null;
    public ButtonWrapper _hodnititbtn = null;
    public ButtonWrapper _novajizdabtn = null;
    public PanelWrapper _menu = null;
    public PanelWrapper _closemenupnl = null;
    public ButtonWrapper _mapabtn = null;
    public ButtonWrapper _objednavkabtn = null;
    public ButtonWrapper _cenikbtn = null;
    public ButtonWrapper _podminkybtn = null;
    public ButtonWrapper _vipbtn = null;
    public ButtonWrapper _volatbtn = null;
    public ButtonWrapper _nastavenibtn = null;
    public ButtonWrapper _verzebtn = null;
    public LabelWrapper _nasjmenolbl = null;
    public LabelWrapper _nastelefonlbl = null;
    public LabelWrapper _nasemaillbl = null;
    public LabelWrapper _jazyklbl = null;
    public LabelWrapper _gdprlbl = null;
    public EditTextWrapper _nasjmeno = null;
    public EditTextWrapper _nastelefon = null;
    public EditTextWrapper _nasemail = null;
    public SpinnerWrapper _jazykspinner = null;
    public CompoundButtonWrapper.CheckBoxWrapper _gdprbox = null;
    public ButtonWrapper _nastavenisavebtn = null;
    public ButtonWrapper _nasclosebtn = null;
    public ButtonWrapper _nasautorizovatbtn = null;
    public LabelWrapper _autinfolbl = null;
    public EditTextWrapper _autkod = null;
    public ButtonWrapper _autsmsbtn = null;
    public ButtonWrapper _autorizovatbtn = null;
    public ButtonWrapper _autzpetbtn = null;
    public PanelWrapper _unpaidpnl = null;
    public LabelWrapper _unpaidlbl = null;
    public ButtonWrapper _unpaidpaybtn = null;
    public ButtonWrapper _unpaidpaysavedcardbtn = null;
    public ButtonWrapper _unpaidpaynewcardbtn = null;
    public PanelWrapper _objednavkapnl = null;
    public LabelWrapper _telefonlbl = null;
    public EditTextWrapper _telefon = null;
    public LabelWrapper _jmenolbl = null;
    public EditTextWrapper _jmeno = null;
    public LabelWrapper _nastuplbl = null;
    public EditTextWrapper _nastup = null;
    public ButtonWrapper _checkgpsbtn = null;
    public LabelWrapper _terminlbl = null;
    public EditTextWrapper _termin = null;
    public LabelWrapper _vystuplbl = null;
    public EditTextWrapper _vystup = null;
    public ButtonWrapper _delvystupbtn = null;
    public LabelWrapper _pocetosoblbl = null;
    public EditTextWrapper _pocetosob = null;
    public LabelWrapper _kodzakazkylbl = null;
    public EditTextWrapper _kodzakazky = null;
    public LabelWrapper _poznamkalbl = null;
    public EditTextWrapper _poznamka = null;
    public ButtonWrapper _odeslatbtn = null;
    public ButtonWrapper _spocitatbtn = null;
    public PanelWrapper _parametrypnl = null;
    public CompoundButtonWrapper.CheckBoxWrapper _parametrcb = null;
    public xplacesautocompleteview _adresaac = null;
    public LabelWrapper _hlaskalbl = null;
    public PanelWrapper _tarifypnl = null;
    public PanelWrapper _paymentpnl = null;
    public LabelWrapper _platbalbl = null;
    public CompoundButtonWrapper.RadioButtonWrapper _cashrb = null;
    public CompoundButtonWrapper.RadioButtonWrapper _cardrb = null;
    public LabelWrapper _selectedtariflbl = null;
    public LabelWrapper _trasacenalbl = null;
    public ButtonWrapper _odeslatscenoubtn = null;
    public LabelWrapper _servicelbl = null;
    public LabelWrapper _tariflbl = null;
    public LabelWrapper _cenalbl = null;
    public LabelWrapper _odesilanitextlbl = null;
    public LabelWrapper _confirmationtitlelbl = null;
    public LabelWrapper _confirmationinfolbl = null;
    public ButtonWrapper _zavritconfirmationbtn = null;
    public ButtonWrapper _dalsiobjednavkabtn = null;
    public ButtonWrapper _stornobtn = null;
    public ButtonWrapper _volatridicibtn = null;
    /** The order being filled: the fields keep their values while the suggestions or prices show. */
    public Map _formular = null;
    /** The parameter check boxes of the form, each tagged with its value. */
    public java.util.ArrayList<CompoundButtonWrapper.CheckBoxWrapper> _parametrycb = new java.util.ArrayList<>();
    /** Which field the suggestions fill: nastup or vystup. */
    public String _naseptavacpro = "";
    /**
     * Filled from result[0] of _kalkulacecny with config._tarifclass items; a row's tag is its
     * index in this list.
     */
    public List _tarify = null;
    /**
     * Null until a tariff row is clicked; _showkalkulace clears it again, and
     * _odeslatscenoubtn_click refuses to send while it is null.
     */
    public config._tarifclass _vybranytarif = null;
    /** The last ride as stored, or null when there is none. */
    public Map _poslednijizda = null;
    /** True while the customer pays in the browser; coming back asks about the ride again. */
    public boolean _platbaprobiha = false;

    /**
     * Null until onCreate has run.
     */
    public BA getBA() {
        return ba;
    }

    public boolean IsInitialized() {
        return ba != null;
    }

    /** Runs the process globals once per process; the start and the tests call it first. */
    public static void initializeProcessGlobals() throws Exception {
        // A second call, from the start or a test, returns here, so the globals are not reset
        // mid-process.
        if (_processglobalsrun) {
            return;
        }
        // Set before the calls, so a call made again while they run returns at once instead of
        // recursing.
        _processglobalsrun = true;
        config._process_globals();
        xprekladytexty._process_globals();
        _process_globals();
    }

    public static String _process_globals() throws Exception {
        _povinnynaseptavac = false;
        _cena = 0;
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            initializeProcessGlobals();
            // htSubs is still null for the first instance; the BA is created first and the table
            // loaded afterwards.
            ba = new BA(this, this, htSubs, "cz.dorroro.StarTaxi.main");
            // Reflection over the class methods happens once; later instances take the cached map.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            // An AbsoluteLayout root lets layouts and AddView place children at absolute
            // positions, as the parameter and tariff rows are placed.
            AbsoluteLayout root = new AbsoluteLayout(this);
            setContentView(root);
            _activity = new PanelWrapper();
            _activity.setObject(root);
            // Always passes true; the create flow does not look at the flag.
            _activity_create(true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            _activity_resume();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The key presses go to activity_keypress; False leaves the key to Android. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return Boolean.TRUE.equals(ba.raiseEvent(_activity, "activity_keypress", keyCode)) || super.onKeyDown(keyCode, event);
    }

    /** Coming back from the payment page asks about the ride again. */
    public void _activity_resume() throws Exception {
        // Only set by ResumableSub_Zaplatit just before it opens the payment page, so an ordinary
        // resume does nothing.
        if (_platbaprobiha) {
            _checkplatba();
        }
    }

    public void _activity_create(boolean _firsttime) throws Exception {
        // A fresh state machine per call starts at state 0; resume runs it until its first
        // WaitFor.
        ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(this);
        rsub.resume(ba, null);
    }

    /**
     * Shows the loading screen, waits for the settings and then the user state, then shows home.
     */
    public static class ResumableSub_Activity_Create extends BA.ResumableSub {
        public ResumableSub_Activity_Create(main parent) {
            this.parent = parent;
        }

        main parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // The loop lets a state that sets the next state and uses continue run on without
            // waiting; return leaves until WaitFor resumes this object with the event's result.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // The next state is set before WaitFor, so the resume that the "complete"
                        // event triggers lands in case 1.
                        state = 1;
                        // The language is chosen from the store and the loading layout shown
                        // before any server call, so the loading texts are already in the user's
                        // language.
                        parent._xmain = new xmainc();
                        parent._xmain._initialize(ba);
                        parent._xmain._getappguid();
                        parent._ime = new IME();
                        parent._ime.Initialize("ime");
                        parent._ime.AddHeightChangedEvent(ba);
                        parent._nastavjazyk();
                        parent._activity.LoadLayout("loading", ba);
                        parent._loadingtextlbl.setText(config._fin._h1);
                        parent._preskocitgpsbtn.setText(config._fin._b9);
                        // The settings are waited for first and the user state only afterwards;
                        // the two are never in flight together.
                        Common.WaitFor("complete", ba, this, parent._xmain._getnastaveni());
                        return;
                    case 1:
                        state = 2;
                        Common.WaitFor("complete", ba, this, parent._xmain._getuserstate());
                        return;
                    case 2:
                        // State -1 makes the next pass of the loop return, so home is shown
                        // exactly once.
                        state = -1;
                        parent._showhome();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /** Sets config._fin to the texts of the stored language, cs when none is stored. */
    public String _nastavjazyk() throws Exception {
        // An empty or unknown stored code falls to the default, so a first run gets cs.
        switch (_xmain._getfromkvs("Jazyk")) {
            case "sk":
                config._fin = xprekladytexty._sk;
                break;
            case "de":
                config._fin = xprekladytexty._de;
                break;
            case "hu":
                config._fin = xprekladytexty._hu;
                break;
            case "en":
                config._fin = xprekladytexty._en;
                break;
            default:
                config._fin = xprekladytexty._cs;
        }
        return "";
    }

    /** Clears the screen and loads the header, the layout and the (hidden) side menu. */
    public String _loadscreen(String _layout) throws Exception {
        // Views of the previous screen are removed, so their fields still hold views no longer on
        // screen until this load replaces them.
        _activity.RemoveAllViews();
        _activity.LoadLayout("hlavicka", ba);
        _hlavicka.setColor(Colors.ARGB(config._primarnibarvaa, config._primarnibarvar, config._primarnibarvag, config._primarnibarvab));
        _menubutton.setTypeface(Common.Typeface.getFONTAWESOME());
        // A FONTAWESOME glyph code, shown because the typeface is set on the line before.
        _menubutton.setText(BA.ObjectToCharSequence(Common.Chr(0xf0c9)));
        // Order matters: the body sits over the header and the menu is loaded last, so it lies
        // above both when shown.
        _activity.LoadLayout(_layout, ba);
        _activity.LoadLayout("menu", ba);
        _mapabtn.setText(config._fin._b1);
        _objednavkabtn.setText(config._fin._b2);
        _cenikbtn.setText(config._fin._b3);
        _podminkybtn.setText(config._fin._b4);
        _vipbtn.setText(config._fin._b5);
        _volatbtn.setText(config._fin._b6);
        _verzebtn.setText(config._fin._b7);
        _nastavenibtn.setText(config._fin._b8);
        // Each menu entry can be hidden by its config flag; hidden buttons still exist and keep
        // their click handlers.
        _cenikbtn.setVisible(!config._ceniknoshow);
        _podminkybtn.setVisible(!config._podminkynoshow);
        _vipbtn.setVisible(!config._vipnoshow);
        _volatbtn.setVisible(!config._volatnoshow);
        // The menu and its closing overlay start hidden; _menubutton_click shows both and
        // _closemenupnl_click hides both.
        _menu.setVisible(false);
        _closemenupnl.setVisible(false);
        return "";
    }

    public String _showhome() throws Exception {
        _loadscreen("default");
        _zopakovatbtn.setText(config._fin._b13);
        _sledovatbtn.setText(config._fin._b11);
        _hodnititbtn.setText(config._fin._b12);
        _novajizdabtn.setText(config._fin._b14);
        _unpaidpaybtn.setText(config._fin._b23);
        _unpaidpaysavedcardbtn.setText(config._fin._b21);
        _unpaidpaynewcardbtn.setText(config._fin._b22);
        // Cleared first, so an empty store value leaves null and the branch below shows the
        // no-ride text.
        _poslednijizda = null;
        // The value is the JSON written by _ulozjizdu; NextObject turns it back into a Map with
        // the same keys as _formular plus enigma and platba.
        if (!_xmain._getfromkvs("PosledniJizda").equals("")) {
            JSONParser _parser = new JSONParser();
            _parser.Initialize(_xmain._getfromkvs("PosledniJizda"));
            _poslednijizda = _parser.NextObject();
        }
        if (_poslednijizda == null) {
            _lastridelbl.setText(config._fin._h42);
            _zopakovatbtn.setVisible(false);
        } else {
            String _kdy = BA.ObjectToString(_poslednijizda.Get("termin"));
            _lastridelbl.setText(config._fin._h37 + "\n" + config._fin._f3 + ": " + _poslednijizda.Get("nastup") + "\n"
                    + config._fin._f4 + ": " + (_kdy.equals("") ? config._fin._h40 : _kdy) + "\n" + config._fin._f5 + ": "
                    + _poslednijizda.Get("vystup"));
            // Only card rides are checked with the server; cash rides show the summary alone.
            if (BA.ObjectToString(_poslednijizda.Get("platba")).equals("card")) {
                _checkplatba();
            }
        }
        // The status line is refreshed on every home screen, asynchronously, after the layout is
        // ready.
        _updatestatus();
        return "";
    }

    public void _zopakovatbtn_click() throws Exception {
        _novyformular();
        // Only the six address and position keys are copied, so phone and name come from the
        // profile through _novyformular and the time, note and parameters start empty.
        for (String _klic : new String[] {"nastup", "nastupLat", "nastupLng", "vystup", "vystupLat", "vystupLng"}) {
            _formular.Put(_klic, _poslednijizda.Get(_klic));
        }
        _showobjednavka();
    }

    public void _novajizdabtn_click() throws Exception {
        _novyformular();
        _showobjednavka();
    }

    public void _objednavkabtn_click() throws Exception {
        // An order already being filled is kept, so the menu leads back to it; only the first
        // visit creates a new one.
        if (_formular == null) {
            _novyformular();
        }
        _showobjednavka();
    }

    /** Asks whether the last ride, paid by card, is paid; unpaid shows the panel to pay it. */
    public void _checkplatba() throws Exception {
        ResumableSub_CheckPlatba rsub = new ResumableSub_CheckPlatba(this);
        rsub.resume(ba, null);
    }

    public static class ResumableSub_CheckPlatba extends BA.ResumableSub {
        public ResumableSub_CheckPlatba(main parent) {
            this.parent = parent;
        }

        main parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // The enigma key of the last ride identifies it to _checkrideispaid; this
                        // needs _poslednijizda to be set.
                        Common.WaitFor("complete", ba, this,
                                parent._xmain._checkrideispaid(BA.ObjectToString(parent._poslednijizda.Get("enigma"))));
                        return;
                    case 1:
                        state = -1;
                        // result[0] is the Boolean from _checkrideispaid: true means paid.
                        if ((Boolean) result[0]) {
                            parent._unpaidpnl.setVisible(false);
                            // The message shows only on a return from the payment page, and the
                            // flag is cleared so a later resume does not ask again.
                            if (parent._platbaprobiha) {
                                parent._platbaprobiha = false;
                                Common.MsgboxAsync(config._fin._h79, config._fin._b19, ba);
                            }
                        } else {
                            // cs and sk share one text and every other language gets the en text.
                            parent._unpaidlbl.setText(parent._aktualnijazyk().equals("cs") || parent._aktualnijazyk().equals("sk")
                                    ? config._onlineunpaidtext : config._onlineunpaidtexten);
                            parent._unpaidpnl.setVisible(true);
                        }
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public void _unpaidpaybtn_click() throws Exception {
        // Pays without asking for a new card, the same call as the saved-card button below.
        _zaplatit(false);
    }

    public void _unpaidpaysavedcardbtn_click() throws Exception {
        _zaplatit(false);
    }

    public void _unpaidpaynewcardbtn_click() throws Exception {
        // The only path that passes true, asking _payonline for a new card.
        _zaplatit(true);
    }

    public void _zaplatit(boolean _novakarta) throws Exception {
        ResumableSub_Zaplatit rsub = new ResumableSub_Zaplatit(this, _novakarta);
        rsub.resume(ba, null);
    }

    /** Creates the payment and opens its page; the answer comes when the app is back. */
    public static class ResumableSub_Zaplatit extends BA.ResumableSub {
        public ResumableSub_Zaplatit(main parent, boolean _novakarta) {
            this.parent = parent;
            this._novakarta = _novakarta;
        }

        main parent;
        boolean _novakarta;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // The answer comes back as the event's result and is read in case 1.
                        state = 1;
                        Common.WaitFor("complete", ba, this,
                                parent._xmain._payonline(BA.ObjectToString(parent._poslednijizda.Get("enigma")), _novakarta));
                        return;
                    case 1:
                        state = -1;
                        // result[0] is either the string error or the address of the payment page.
                        if (result[0].equals("error")) {
                            Common.MsgboxAsync(config._fin._h80, config._fin._b19, ba);
                        } else {
                            // Set before the browser opens, so onResume of this activity runs
                            // _checkplatba when the customer comes back.
                            parent._platbaprobiha = true;
                            parent._openurl(BA.ObjectToString(result[0]));
                        }
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /** Fills the status line from the profile and the authorisation; an empty text hides it. */
    public void _updatestatus() throws Exception {
        // The label is captured as _statuslbl is now; if another screen is loaded during the wait,
        // the answer goes to that captured label.
        ResumableSub_UpdateStatus rsub = new ResumableSub_UpdateStatus(this, _statuslbl);
        rsub.resume(ba, null);
    }

    public static class ResumableSub_UpdateStatus extends BA.ResumableSub {
        public ResumableSub_UpdateStatus(main parent, LabelWrapper _lbl) {
            this.parent = parent;
            this._lbl = _lbl;
        }

        main parent;
        LabelWrapper _lbl;
        /**
         * Kept on the state machine because it is used after the wait.
         */
        String _text = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Hidden while the authorisation check is pending, so no stale status
                        // shows.
                        _lbl.setVisible(false);
                        Common.WaitFor("complete", ba, this, parent._xmain._checknastaveniautorizace());
                        return;
                    case 1:
                        state = -1;
                        _text = parent._xmain._statusbarcontent(parent._xmain._checknastaveniemail(),
                                parent._xmain._checknastavenitelefon(), (Boolean) result[0]);
                        // _statusbarcontent combines the e-mail check, the phone check and
                        // result[0], the authorisation answer.
                        _lbl.setText(_text.trim());
                        _lbl.setVisible(!_text.equals(""));
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public void _statuslbl_click() throws Exception {
        _shownastaveni();
    }

    public void _menubutton_click() throws Exception {
        _menu.setVisible(true);
        _closemenupnl.setVisible(true);
        _menu.BringToFront();
    }

    public void _closemenupnl_click() throws Exception {
        _menu.setVisible(false);
        _closemenupnl.setVisible(false);
    }

    public void _mapabtn_click() throws Exception {
        _showhome();
    }

    public void _nastavenibtn_click() throws Exception {
        _shownastaveni();
    }

    public void _cenikbtn_click() throws Exception {
        _openurl(config._cenikurl);
    }

    public void _podminkybtn_click() throws Exception {
        _openurl(config._podminkyurl);
    }

    public void _vipbtn_click() throws Exception {
        _openurl(config._vipurl);
    }

    public void _volatbtn_click() throws Exception {
        _volatdispecink();
    }

    public String _openurl(String _url) throws Exception {
        // An ACTION_VIEW intent hands the address to whatever app handles it, usually a browser.
        Common.StartActivity(ba, new Intent(Intent.ACTION_VIEW, Uri.parse(_url)));
        return "";
    }

    public String _volatdispecink() throws Exception {
        // ACTION_DIAL opens the dialer with the number filled in; the user still starts the call.
        Common.StartActivity(ba, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + config._cislodispecink)));
        return "";
    }

    public String _shownastaveni() throws Exception {
        _loadscreen("nastaveni");
        _nasjmenolbl.setText(config._fin._f2);
        _nastelefonlbl.setText(config._fin._f1);
        _nasemaillbl.setText(config._fin._f35);
        _jazyklbl.setText(config._fin._h29);
        _gdprlbl.setText(config._fin._h63);
        _nastavenisavebtn.setText(config._fin._b17);
        _nasclosebtn.setText(config._fin._b18);
        _nasautorizovatbtn.setText(config._fin._b16);
        _nasjmeno.setText(_xmain._getusername());
        _nastelefon.setText(_xmain._getusertelefon());
        _nasemail.setText(_xmain._getfromkvs("Email"));
        _gdprbox.setChecked(!_xmain._getfromkvs("GdrpSouhlas").equals(""));
        // The spinner is filled on each visit from config._jazykyseznam, whose labels carry the
        // code in parentheses.
        _jazykspinner.AddAll(config._jazykyseznam);
        // Every label is compared, and a later match would overwrite an earlier one; with no match
        // the spinner keeps its default index.
        for (int _i = 0; _i < config._jazykyseznam.getSize(); _i++) {
            if (_jazykkod(BA.ObjectToString(config._jazykyseznam.Get(_i))).equals(_aktualnijazyk())) {
                _jazykspinner.setSelectedIndex(_i);
            }
        }
        return "";
    }

    /** The code in a language label, "de" for "Deutsch (de)". */
    public String _jazykkod(String _label) throws Exception {
        // Needs a label with a parenthesised code; without parentheses lastIndexOf gives -1 and
        // substring throws.
        return _label.substring(_label.lastIndexOf("(") + 1, _label.lastIndexOf(")"));
    }

    public String _aktualnijazyk() throws Exception {
        // Same default as _nastavjazyk, so an empty store counts as cs here too.
        return _xmain._getfromkvs("Jazyk").equals("") ? "cs" : _xmain._getfromkvs("Jazyk");
    }

    public void _nastavenisavebtn_click() throws Exception {
        String _email = _nasemail.getText().trim();
        // The e-mail is checked when typed or when it is required; empty and optional passes. For
        // example, an empty field with _emailklientapovinny false skips _emailaddresscheck.
        if ((!_email.equals("") || _xmain._emailklientapovinny) && !_xmain._emailaddresscheck(_email)) {
            Common.MsgboxAsync(config._fin._h62, config._fin._h6, ba);
            return;
        }
        // Saving stops here without writing anything when consent is required and not given.
        if (_xmain._gdprpovinnysouhlas && !_gdprbox.getChecked()) {
            Common.MsgboxAsync(config._fin._h67, config._fin._h6, ba);
            return;
        }
        String _jazyk = _jazykkod(_jazykspinner.getSelectedItem());
        // Computed before saving, so it compares the chosen code with the language stored until
        // now.
        boolean _zmenajazyka = !_jazyk.equals(_aktualnijazyk());
        // Consent is stored as "true" or "", the same non-empty test _shownastaveni uses to check
        // the box.
        _xmain._ulozitnastaveni(_nasjmeno.getText().trim(), _nastelefon.getText().trim(), _email,
                _gdprbox.getChecked() ? "true" : "", _jazyk);
        if (_zmenajazyka) {
            // The texts are switched first and home rebuilt with them, so the message after it is
            // already in the new language.
            _nastavjazyk();
            _showhome();
            Common.MsgboxAsync(config._fin._h60, config._fin._h29, ba);
        } else {
            // Without a language change the settings screen stays open.
            Common.MsgboxAsync(config._fin._h61, config._fin._b8, ba);
        }
    }

    public void _nasclosebtn_click() throws Exception {
        _showhome();
    }

    public void _nasautorizovatbtn_click() throws Exception {
        _loadscreen("autorizace");
        _autinfolbl.setText(config._fin._h74);
        _autkod.setHint(config._fin._h49);
        _autsmsbtn.setText(config._fin._b15);
        _autorizovatbtn.setText(config._fin._b16);
        _autzpetbtn.setText(config._fin._b18);
    }

    public void _autzpetbtn_click() throws Exception {
        _shownastaveni();
    }

    public void _autsmsbtn_click() throws Exception {
        ResumableSub_autsmsbtn_Click rsub = new ResumableSub_autsmsbtn_Click(this);
        rsub.resume(ba, null);
    }

    /** Asks for the SMS code for the profile's phone. */
    public static class ResumableSub_autsmsbtn_Click extends BA.ResumableSub {
        public ResumableSub_autsmsbtn_Click(main parent) {
            this.parent = parent;
        }

        main parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // State -1 first, so the continue after a failed check ends the machine
                        // without sending.
                        state = -1;
                        if (!parent._xmain._checknastavenitelefon()) {
                            Common.MsgboxAsync(config._fin._h71, config._fin._h6, ba);
                            continue;
                        }
                        // The SMS goes to the phone saved in the profile, not to any field on this
                        // screen.
                        state = 1;
                        Common.WaitFor("complete", ba, this, parent._xmain._sendsms(parent._xmain._getusertelefon()));
                        return;
                    case 1:
                        state = -1;
                        // result[0] is the Boolean answer of _sendsms.
                        if ((Boolean) result[0]) {
                            Common.MsgboxAsync(config._fin._h48, config._fin._b15, ba);
                        } else {
                            Common.MsgboxAsync(config._fin._h56, config._fin._h57, ba);
                        }
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public void _autorizovatbtn_click() throws Exception {
        ResumableSub_autorizovatbtn_Click rsub = new ResumableSub_autorizovatbtn_Click(this);
        rsub.resume(ba, null);
    }

    /** Sends the code and tells the result; once authorised, goes home. */
    public static class ResumableSub_autorizovatbtn_Click extends BA.ResumableSub {
        public ResumableSub_autorizovatbtn_Click(main parent) {
            this.parent = parent;
        }

        main parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common.WaitFor("complete", ba, this,
                                parent._xmain._autorizovat(parent._xmain._getusertelefon(), parent._autkod.getText().trim()));
                        return;
                    case 1:
                        state = -1;
                        // result[0] is an Integer code from _autorizovat; 1 to 4 each have their
                        // own message and any other value gets the generic error.
                        switch ((Integer) result[0]) {
                            // Success rebuilds home first, so the status line is refreshed behind
                            // the message.
                            case 1:
                                parent._showhome();
                                Common.MsgboxAsync(config._fin._h50, config._fin._h51, ba);
                                break;
                            case 2:
                                Common.MsgboxAsync(config._fin._h52, config._fin._h53, ba);
                                break;
                            case 3:
                                Common.MsgboxAsync(config._fin._h54, config._fin._h55, ba);
                                break;
                            case 4:
                                Common.MsgboxAsync(config._fin._h75, config._fin._h76, ba);
                                break;
                            default:
                                Common.MsgboxAsync(config._fin._h56, config._fin._h57, ba);
                        }
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /** A new order: phone and name from the profile, the rest empty. */
    public String _novyformular() throws Exception {
        // Every key starts as an empty string, so _hodnota and the checks treat unset as "".
        _formular = Common.createMap(new Object[] {"kliTel", _xmain._getusertelefon(), "kliJmeno", _xmain._getusername(),
                "nastup", "", "nastupLat", "", "nastupLng", "", "termin", "", "vystup", "", "vystupLat", "", "vystupLng", "",
                "pocetOsob", "", "kodZakazky", "", "poznamka", ""});
        List _parametry = new List();
        _parametry.Initialize();
        _formular.Put("parametry", _parametry);
        // A new order drops any price of the previous one.
        _cena = 0;
        return "";
    }

    public String _hodnota(String _klic) throws Exception {
        // A missing key reads as "", the same as an empty value.
        return _formular.Get(_klic) == null ? "" : BA.ObjectToString(_formular.Get(_klic));
    }

    /** The order form: objednavkaform when prices are counted, else objednavkaform2 without the price button. */
    public String _showobjednavka() throws Exception {
        _loadscreen("objednavka");
        // The same field names exist in both layouts; only the price button's visibility differs,
        // set on the next line.
        _objednavkapnl.LoadLayout(config._pocitatcenu ? "objednavkaform" : "objednavkaform2", ba);
        _spocitatbtn.setVisible(config._pocitatcenu);
        // The two arrays are paired by index, so they must keep the same length and order.
        LabelWrapper[] _titulky = {_telefonlbl, _jmenolbl, _nastuplbl, _terminlbl, _vystuplbl, _poznamkalbl};
        String[] _texty = {config._ikony._telefontitle + config._fin._f1, config._ikony._jmenotitle + config._fin._f2,
                config._ikony._nastuptitle + config._fin._f3, config._ikony._termintitle + config._fin._f4,
                config._ikony._vystuptitle + config._fin._f5, config._ikony._poznamkatitle + config._fin._f6};
        // FONTAWESOME is set so the icon prefix of each title renders as a glyph.
        for (int _i = 0; _i < _titulky.length; _i++) {
            _titulky[_i].setTypeface(Common.Typeface.getFONTAWESOME());
            _titulky[_i].setText(_texty[_i]);
        }
        _pocetosoblbl.setText(config._fin._f31);
        _kodzakazkylbl.setText(config._fin._f32);
        _telefon.setHint(config._fin._f7);
        _jmeno.setHint(config._fin._f8);
        _nastup.setHint(config._fin._f9);
        _termin.setHint(config._fin._f10);
        _vystup.setHint(config._fin._f11);
        _poznamka.setHint(config._fin._f12);
        _kodzakazky.setHint(config._fin._f33);
        _odeslatbtn.setText(config._fin._f14);
        _spocitatbtn.setText(config._fin._f21);
        _checkgpsbtn.setTypeface(Common.Typeface.getFONTAWESOME());
        _checkgpsbtn.setText(BA.ObjectToCharSequence(Common.Chr(0xf05b)));
        _delvystupbtn.setTypeface(Common.Typeface.getFONTAWESOME());
        _delvystupbtn.setText(BA.ObjectToCharSequence(Common.Chr(0xf00d)));
        _pocetosoblbl.setVisible(_xmain._pocetosobshow);
        _pocetosob.setVisible(_xmain._pocetosobshow);
        _kodzakazkylbl.setVisible(_xmain._kodzakazkyshow);
        _kodzakazky.setVisible(_xmain._kodzakazkyshow);
        // Values come back from _formular, so returning from the suggestions or a failed send
        // shows what was typed.
        _telefon.setText(_hodnota("kliTel"));
        _jmeno.setText(_hodnota("kliJmeno"));
        _nastup.setText(_hodnota("nastup"));
        _termin.setText(_hodnota("termin"));
        _vystup.setText(_hodnota("vystup"));
        _pocetosob.setText(_hodnota("pocetOsob"));
        _kodzakazky.setText(_hodnota("kodZakazky"));
        _poznamka.setText(_hodnota("poznamka"));
        // one row with a check box per public parameter, below the buttons
        _parametrypnl.setTop(_odeslatbtn.getTop() + _odeslatbtn.getHeight() + Common.DipToCurrent(8));
        // The old boxes belonged to views removed by _loadscreen and are dropped before
        // rebuilding.
        _parametrycb.clear();
        List _vybrane = (List) _formular.Get("parametry");
        for (int _i = 0; _i < _xmain._publicparametry.getSize(); _i++) {
            PanelWrapper _radek = new PanelWrapper();
            _radek.Initialize(ba, "");
            // Rows are 48 dip high and stacked: the third row (index 2) sits at 96 dip.
            _parametrypnl.AddView((android.view.View) _radek.getObject(), 0, _i * Common.DipToCurrent(48), _parametrypnl.getWidth(),
                    Common.DipToCurrent(48));
            // Each load replaces _parametrcb with the new row's box, so the box is configured and
            // stored in the list before the next row loads.
            _radek.LoadLayout("parametritem", ba);
            _parametrcb.setText(BA.ObjectToString(_xmain._publicparametry.GetKeyAt(_i)));
            _parametrcb.setTag(_xmain._publicparametry.GetValueAt(_i));
            // The tag is the parameter's value, and a box starts checked when that value is in the
            // saved list.
            _parametrcb.setChecked(_vybrane.getObject().contains(_xmain._publicparametry.GetValueAt(_i)));
            _parametrycb.add(_parametrcb);
        }
        // For example three parameters give 144 dip, and the form panel grows to end 8 dip below
        // it.
        _parametrypnl.setHeight(_xmain._publicparametry.getSize() * Common.DipToCurrent(48));
        _objednavkapnl.setHeight(_parametrypnl.getTop() + _parametrypnl.getHeight() + Common.DipToCurrent(8));
        _updatestatus();
        return "";
    }

    /** Keeps what the form's fields hold. */
    public String _ulozformular() throws Exception {
        // nastup and vystup are not read from their fields; they change only through the
        // suggestions, the back key or the delete button.
        _formular.Put("kliTel", _telefon.getText().trim());
        _formular.Put("kliJmeno", _jmeno.getText().trim());
        _formular.Put("termin", _termin.getText().trim());
        _formular.Put("pocetOsob", _pocetosob.getText().trim());
        _formular.Put("kodZakazky", _kodzakazky.getText().trim());
        _formular.Put("poznamka", _poznamka.getText().trim());
        List _vybrane = new List();
        _vybrane.Initialize();
        // The saved parameters are rebuilt from scratch, so unchecked values drop out.
        for (CompoundButtonWrapper.CheckBoxWrapper _cb : _parametrycb) {
            if (_cb.getChecked()) {
                _vybrane.Add(_cb.getTag());
            }
        }
        _formular.Put("parametry", _vybrane);
        return "";
    }

    public void _nastup_click() throws Exception {
        _shownaseptavac("nastup");
    }

    public void _vystup_click() throws Exception {
        _shownaseptavac("vystup");
    }

    public String _shownaseptavac(String _pro) throws Exception {
        // Saved before _loadscreen removes the form views that hold the typed values.
        _ulozformular();
        _naseptavacpro = _pro;
        _loadscreen("naseptavac");
        return "";
    }

    /** A picked suggestion fills the pickup or the destination with its text and position. */
    public void _adresaac_itemclick(Object _value) throws Exception {
        xplacesautocompleteview._placedata _pd = (xplacesautocompleteview._placedata) _value;
        // The field name doubles as the key prefix, so nastup writes nastup, nastupLat and
        // nastupLng.
        _formular.Put(_naseptavacpro, _adresaac._smazatzavorku(_pd.Description));
        _formular.Put(_naseptavacpro + "Lat", _pd.Lat);
        _formular.Put(_naseptavacpro + "Lng", _pd.Lng);
        _showobjednavka();
    }

    /** True while the suggestions screen shows. */
    public boolean _naseptavacshows() throws Exception {
        // After another screen is loaded the old view is detached, so isShown is false even though
        // _adresaac is still set.
        return _adresaac != null && _adresaac._mbase.getObject().isShown();
    }

    /** The back key on the suggestions takes the typed text as the address, with no position. */
    public boolean _activity_keypress(int _keycode) throws Exception {
        if (_keycode != KeyEvent.KEYCODE_BACK || !_naseptavacshows()) {
            return false;
        }
        String _text = _adresaac._et.getText().trim();
        // An empty text keeps the address that was there, with its position.
        if (!_text.equals("")) {
            _formular.Put(_naseptavacpro, _text);
            // Typed text has no position, so with _povinnynaseptavac set _kontrolaformulare
            // rejects it and a price cannot be counted for it.
            _formular.Put(_naseptavacpro + "Lat", "");
            _formular.Put(_naseptavacpro + "Lng", "");
        }
        _showobjednavka();
        // True consumes the back key, so the activity stays open and the form returns.
        return true;
    }

    /** The keyboard opening or closing resizes the suggestions while they show. */
    public void _ime_heightchanged(int _newheight, int _oldheight) throws Exception {
        if (_naseptavacshows()) {
            _adresaac._activityheightchanged(_newheight);
        }
    }

    public void _delvystupbtn_click() throws Exception {
        // Clearing the position as well keeps a stale vystupLat from letting the price check pass.
        _formular.Put("vystup", "");
        _formular.Put("vystupLat", "");
        _formular.Put("vystupLng", "");
        _vystup.setText("");
        // The price belonged to the old route.
        _cena = 0;
    }

    /**
     * Checks the form before a price or an order: phone, pickup (from the suggestions when they are
     * required) and the time, which is empty for as soon as possible or at least _preorderlimit
     * minutes ahead.
     */
    public boolean _kontrolaformulare() throws Exception {
        _ulozformular();
        // Checks run in order and the first failure shows its own message and stops; the form has
        // already been saved, so nothing typed is lost.
        if (_hodnota("kliTel").equals("")) {
            Common.MsgboxAsync(config._fin._h71, config._fin._h6, ba);
            return false;
        }
        if (_hodnota("nastup").equals("")) {
            Common.MsgboxAsync(config._fin._h19, config._fin._h6, ba);
            return false;
        }
        // The time is not looked at when this fails, so one message shows at a time.
        if (_povinnynaseptavac && _hodnota("nastupLat").equals("")) {
            Common.MsgboxAsync(config._fin._f29, config._fin._h6, ba);
            return false;
        }
        String _kdy = _hodnota("termin");
        // An empty time is accepted at once without any date parsing.
        if (_kdy.equals("")) {
            return true;
        }
        // An unreadable time is cleared both in the map and in the field before the message.
        if (!_xmain._validdate(_kdy)) {
            _formular.Put("termin", "");
            _termin.setText("");
            Common.MsgboxAsync(config._fin._f43, config._fin._h15, ba);
            return false;
        }
        // Example with _preorderlimit 30 at 10:00: a time of 10:20 is before 10:30 and is
        // rejected, while 10:45 passes.
        if (DateTime.DateParse(_kdy) < DateTime.getNow() + _xmain._preorderlimit * DateTime.TicksPerMinute) {
            Common.MsgboxAsync(config._fin._h38 + " " + _xmain._preorderlimit + " " + config._fin._h78, config._fin._h39, ba);
            return false;
        }
        return true;
    }

    public void _odeslatbtn_click() throws Exception {
        // Sending without a price is allowed only when config._odeslatbezceny is set.
        if (!config._odeslatbezceny) {
            Common.MsgboxAsync(config._fin._f44, config._fin._h39, ba);
            return;
        }
        // No tariff is sent, and payment is always cash on this path.
        _odeslat(null, "cash");
    }

    public void _spocitatbtn_click() throws Exception {
        ResumableSub_spocitatbtn_Click rsub = new ResumableSub_spocitatbtn_Click(this);
        rsub.resume(ba, null);
    }

    /** Asks for the prices of the route and lists them, one row per tariff. */
    public static class ResumableSub_spocitatbtn_Click extends BA.ResumableSub {
        public ResumableSub_spocitatbtn_Click(main parent) {
            this.parent = parent;
        }

        main parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // State -1 first, so either failed check below ends the machine with
                        // continue.
                        state = -1;
                        if (!parent._kontrolaformulare()) {
                            continue;
                        }
                        // A price needs both ends with positions; a typed address has empty Lat
                        // and Lng and stops here.
                        if (parent._hodnota("nastupLat").equals("") || parent._hodnota("nastupLng").equals("")
                                || parent._hodnota("vystupLat").equals("") || parent._hodnota("vystupLng").equals("")) {
                            Common.MsgboxAsync(config._fin._f28, config._fin._f27, ba);
                            continue;
                        }
                        state = 1;
                        Common.WaitFor("complete", ba, this, parent._xmain._kalkulacecny(parent._hodnota("nastupLat"),
                                parent._hodnota("nastupLng"), parent._hodnota("vystupLat"), parent._hodnota("vystupLng"),
                                parent._hodnota("termin")));
                        return;
                    case 1:
                        state = -1;
                        // result[0] is the List of config._tarifclass that _kalkulacecny returns;
                        // it replaces any earlier list.
                        parent._tarify = (List) result[0];
                        parent._showkalkulace();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public String _showkalkulace() throws Exception {
        _loadscreen("kalkulaceceny");
        // Any earlier choice is dropped, because row indexes refer to the new list.
        _vybranytarif = null;
        _hlaskalbl.setText(_xmain._hlaskakalkulaceceny + "\n" + _trasa());
        _paymentpnl.setVisible(config._onlinepaymenttypeshow);
        _platbalbl.setText(config._fin._b19);
        _cashrb.setText(config._fin._f45);
        _cardrb.setText(config._fin._f46);
        // Cash is checked at the start; its handler then unchecks card.
        _cashrb.setChecked(true);
        _selectedtariflbl.setText(config._fin._h77);
        _trasacenalbl.setText("");
        _odeslatscenoubtn.setText(config._fin._f30);
        for (int _i = 0; _i < _tarify.getSize(); _i++) {
            config._tarifclass _t = (config._tarifclass) _tarify.Get(_i);
            PanelWrapper _radek = new PanelWrapper();
            // The tarifrow event prefix routes every row's click to _tarifrow_click.
            _radek.Initialize(ba, "tarifrow");
            // The row's index is its tag, so the shared handler knows which tariff was clicked.
            _radek.setTag(_i);
            // Rows step by 60 dip but are 56 high, leaving 4 dip between them: with three tariffs
            // the tops are 0, 60 and 120 dip.
            _tarifypnl.AddView((android.view.View) _radek.getObject(), 0, _i * Common.DipToCurrent(60), _tarifypnl.getWidth(),
                    Common.DipToCurrent(56));
            _radek.LoadLayout("kalkulaceservice", ba);
            _servicelbl.setText(_t.serviceName);
            _tariflbl.setText(_t.name);
            _cenalbl.setText(_t.countedPriceString);
        }
        // Matches the 60 dip step, so three tariffs give 180 dip.
        _tarifypnl.setHeight(_tarify.getSize() * Common.DipToCurrent(60));
        return "";
    }

    /** A tariff row chooses that tariff and its price. */
    public void _tarifrow_click() throws Exception {
        // Sender is the clicked row; its tag was set from an int, so it unboxes as Integer.
        int _i = (Integer) ((android.view.View) Common.Sender(ba)).getTag();
        _vybranytarif = (config._tarifclass) _tarify.Get(_i);
        // The numeric price goes to _cena and the formatted one to the label.
        _cena = _vybranytarif.countedPrice;
        _selectedtariflbl.setText(_vybranytarif.serviceName + " - " + _vybranytarif.name);
        _trasacenalbl.setText(_trasa() + "   " + config._fin._f25 + ": " + _vybranytarif.countedPriceString);
    }

    /** The route: km only when config._kmshow, then the time. */
    public String _trasa() throws Exception {
        // With _kmshow set and, for example, _predictedkm 12 and _predictedtime 20, the middle
        // reads "12 km, 20"; otherwise only "20".
        return config._fin._f24 + ": " + (config._kmshow ? _xmain._predictedkm + " km, " : "") + _xmain._predictedtime + " "
                + config._fin._h32;
    }

    public void _cashrb_checkedchange(boolean _checked) throws Exception {
        // Only a check unchecks the other; the uncheck that follows raises this handler with false
        // and does nothing, so the two don't loop.
        if (_checked) {
            _cardrb.setChecked(false);
        }
    }

    public void _cardrb_checkedchange(boolean _checked) throws Exception {
        if (_checked) {
            _cashrb.setChecked(false);
        }
    }

    public void _odeslatscenoubtn_click() throws Exception {
        if (_vybranytarif == null) {
            Common.MsgboxAsync(config._fin._h77, config._fin._f25, ba);
            return;
        }
        // Card is sent only when the payment choice is visible and card is checked; otherwise
        // cash.
        _odeslat(_vybranytarif, config._onlinepaymenttypeshow && _cardrb.getChecked() ? "card" : "cash");
    }

    public void _odeslat(config._tarifclass _tarif, String _platba) throws Exception {
        ResumableSub_Odeslat rsub = new ResumableSub_Odeslat(this, _tarif, _platba);
        rsub.resume(ba, null);
    }

    /**
     * Sends the order once the phone, the e-mail and the authorisation are in order; OK shows the
     * confirmation and keeps the order as the last ride.
     */
    public static class ResumableSub_Odeslat extends BA.ResumableSub {
        public ResumableSub_Odeslat(main parent, config._tarifclass _tarif, String _platba) {
            this.parent = parent;
            this._tarif = _tarif;
            this._platba = _platba;
        }

        main parent;
        config._tarifclass _tarif;
        String _platba;
        Map _vysledek = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // State -1 first, so any failed check ends with continue before anything
                        // is sent.
                        state = -1;
                        if (!parent._kontrolaformulare()) {
                            continue;
                        }
                        // Name and phone from the form are saved to the profile, with empty
                        // strings for the last three arguments.
                        parent._xmain._ulozitnastaveni(parent._hodnota("kliJmeno"), parent._hodnota("kliTel"), "", "", "");
                        if (!parent._xmain._checknastaveniemail()) {
                            Common.MsgboxAsync(config._fin._h68, config._fin._h6, ba);
                            continue;
                        }
                        // Sending waits for the authorisation answer; result[0] is its Boolean.
                        state = 1;
                        Common.WaitFor("complete", ba, this, parent._xmain._checknastaveniautorizace());
                        return;
                    case 1:
                        state = -1;
                        if (!(Boolean) result[0]) {
                            Common.MsgboxAsync(config._fin._h69, config._fin._h6, ba);
                            continue;
                        }
                        // Called before the sending screen replaces the views.
                        parent._xmain._checklimitobjednavky();
                        // Loaded directly instead of through _loadscreen, so no header or menu
                        // shows while sending.
                        parent._activity.RemoveAllViews();
                        parent._activity.LoadLayout("odesilaniobjednavky", ba);
                        parent._odesilanitextlbl.setText(config._fin._h31);
                        state = 2;
                        Common.WaitFor("complete", ba, this, parent._xmain._odeslatobjednavku(parent._formular, _tarif, _platba,
                                (List) parent._formular.Get("parametry")));
                        return;
                    case 2:
                        state = -1;
                        _vysledek = (Map) result[0];
                        // Only OK keeps the ride; every other answer goes back to the form, which
                        // _showobjednavka refills from _formular.
                        switch (BA.ObjectToString(_vysledek.Get("result"))) {
                            case "OK":
                                // The enigma from the answer is stored with the ride so
                                // _checkplatba and _zaplatit can refer to it later.
                                parent._ulozjizdu(BA.ObjectToString(_vysledek.Get("enigma")), _platba);
                                parent._showconfirmation();
                                break;
                            case "Duplicate":
                                parent._showobjednavka();
                                Common.MsgboxAsync(config._fin._h72, config._fin._h73, ba);
                                break;
                            case "Blocked":
                                parent._showobjednavka();
                                Common.MsgboxAsync(config._fin._h46, config._fin._h45, ba);
                                break;
                            default:
                                parent._showobjednavka();
                                Common.MsgboxAsync(config._fin._h20, config._fin._h21, ba);
                        }
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /** Keeps the sent order in the profile store as the last ride. */
    public String _ulozjizdu(String _enigma, String _platba) throws Exception {
        Map _jizda = new Map();
        _jizda.Initialize();
        // Every form entry is copied, including the parametry list, then enigma and platba are
        // added.
        for (int _i = 0; _i < _formular.getSize(); _i++) {
            _jizda.Put(_formular.GetKeyAt(_i), _formular.GetValueAt(_i));
        }
        // Added after the copy, so these two values win if the form had keys with the same names.
        _jizda.Put("enigma", _enigma);
        _jizda.Put("platba", _platba);
        JSONParser.JSONGenerator _json = new JSONParser.JSONGenerator();
        _json.Initialize(_jizda);
        // Overwrites the ride stored before, so only the latest order is ever kept.
        _xmain._puttokvs("PosledniJizda", _json.ToString());
        return "";
    }

    public String _showconfirmation() throws Exception {
        _loadscreen("objednavkaconfirmation");
        _confirmationtitlelbl.setText(config._fin._f20);
        _confirmationinfolbl.setText(config._fin._f17);
        _zavritconfirmationbtn.setText(config._fin._f15);
        _dalsiobjednavkabtn.setText(config._fin._f16);
        _stornobtn.setText(config._fin._f19);
        _volatridicibtn.setTypeface(Common.Typeface.getFONTAWESOME());
        // A FONTAWESOME glyph code, shown because the typeface is set on the line before.
        _volatridicibtn.setText(BA.ObjectToCharSequence(Common.Chr(0xf095)));
        return "";
    }

    public void _dalsiobjednavkabtn_click() throws Exception {
        // Starts empty instead of reusing the order just sent.
        _novyformular();
        _showobjednavka();
    }

    public void _zavritconfirmationbtn_click() throws Exception {
        _showhome();
    }

    public void _stornobtn_click() throws Exception {
        // Opens the dialer with the dispatch number, the same call as the menu's call button.
        _volatdispecink();
    }
}
