package cz.dorroro.StarTaxi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The launcher activity: the loading screen while the settings and the user state come from the
 * server, then home, the side menu, the profile settings and the SMS authorisation.
 */
public class main extends Activity implements B4AClass {
    private static HashMap<String, Method> htSubs;
    /** True once config, xprekladytexty and main have their process globals. */
    public static boolean _processglobalsrun = false;
    public static boolean _povinnynaseptavac = false;
    public static double _cena = 0;
    public BA ba;
    public Common __c = null;
    public xmainc _xmain = null;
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

    public BA getBA() {
        return ba;
    }

    public boolean IsInitialized() {
        return ba != null;
    }

    /** Runs the process globals once per process; the start and the tests call it first. */
    public static void initializeProcessGlobals() throws Exception {
        if (_processglobalsrun) {
            return;
        }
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
            ba = new BA(this, this, htSubs, "cz.dorroro.StarTaxi.main");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            AbsoluteLayout root = new AbsoluteLayout(this);
            setContentView(root);
            _activity = new PanelWrapper();
            _activity.setObject(root);
            _activity_create(true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void _activity_create(boolean _firsttime) throws Exception {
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
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        parent._xmain = new xmainc();
                        parent._xmain._initialize(ba);
                        parent._xmain._getappguid();
                        parent._nastavjazyk();
                        parent._activity.LoadLayout("loading", ba);
                        parent._loadingtextlbl.setText(config._fin._h1);
                        parent._preskocitgpsbtn.setText(config._fin._b9);
                        Common.WaitFor("complete", ba, this, parent._xmain._getnastaveni());
                        return;
                    case 1:
                        state = 2;
                        Common.WaitFor("complete", ba, this, parent._xmain._getuserstate());
                        return;
                    case 2:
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
        _activity.RemoveAllViews();
        _activity.LoadLayout("hlavicka", ba);
        _hlavicka.setColor(Colors.ARGB(config._primarnibarvaa, config._primarnibarvar, config._primarnibarvag, config._primarnibarvab));
        _menubutton.setTypeface(Common.Typeface.getFONTAWESOME());
        _menubutton.setText(BA.ObjectToCharSequence(Common.Chr(0xf0c9)));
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
        _cenikbtn.setVisible(!config._ceniknoshow);
        _podminkybtn.setVisible(!config._podminkynoshow);
        _vipbtn.setVisible(!config._vipnoshow);
        _volatbtn.setVisible(!config._volatnoshow);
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
        _lastridelbl.setText(config._fin._h42);
        _zopakovatbtn.setVisible(false);
        _updatestatus();
        return "";
    }

    /** Fills the status line from the profile and the authorisation; an empty text hides it. */
    public void _updatestatus() throws Exception {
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
        String _text = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _lbl.setVisible(false);
                        Common.WaitFor("complete", ba, this, parent._xmain._checknastaveniautorizace());
                        return;
                    case 1:
                        state = -1;
                        _text = parent._xmain._statusbarcontent(parent._xmain._checknastaveniemail(),
                                parent._xmain._checknastavenitelefon(), (Boolean) result[0]);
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
        Common.StartActivity(ba, new Intent(Intent.ACTION_VIEW, Uri.parse(_url)));
        return "";
    }

    public String _volatdispecink() throws Exception {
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
        _jazykspinner.AddAll(config._jazykyseznam);
        for (int _i = 0; _i < config._jazykyseznam.getSize(); _i++) {
            if (_jazykkod(BA.ObjectToString(config._jazykyseznam.Get(_i))).equals(_aktualnijazyk())) {
                _jazykspinner.setSelectedIndex(_i);
            }
        }
        return "";
    }

    /** The code in a language label, "de" for "Deutsch (de)". */
    public String _jazykkod(String _label) throws Exception {
        return _label.substring(_label.lastIndexOf("(") + 1, _label.lastIndexOf(")"));
    }

    public String _aktualnijazyk() throws Exception {
        return _xmain._getfromkvs("Jazyk").equals("") ? "cs" : _xmain._getfromkvs("Jazyk");
    }

    public void _nastavenisavebtn_click() throws Exception {
        String _email = _nasemail.getText().trim();
        if ((!_email.equals("") || _xmain._emailklientapovinny) && !_xmain._emailaddresscheck(_email)) {
            Common.MsgboxAsync(config._fin._h62, config._fin._h6, ba);
            return;
        }
        if (_xmain._gdprpovinnysouhlas && !_gdprbox.getChecked()) {
            Common.MsgboxAsync(config._fin._h67, config._fin._h6, ba);
            return;
        }
        String _jazyk = _jazykkod(_jazykspinner.getSelectedItem());
        boolean _zmenajazyka = !_jazyk.equals(_aktualnijazyk());
        _xmain._ulozitnastaveni(_nasjmeno.getText().trim(), _nastelefon.getText().trim(), _email,
                _gdprbox.getChecked() ? "true" : "", _jazyk);
        if (_zmenajazyka) {
            _nastavjazyk();
            _showhome();
            Common.MsgboxAsync(config._fin._h60, config._fin._h29, ba);
        } else {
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
                        state = -1;
                        if (!parent._xmain._checknastavenitelefon()) {
                            Common.MsgboxAsync(config._fin._h71, config._fin._h6, ba);
                            continue;
                        }
                        state = 1;
                        Common.WaitFor("complete", ba, this, parent._xmain._sendsms(parent._xmain._getusertelefon()));
                        return;
                    case 1:
                        state = -1;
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
                        switch ((Integer) result[0]) {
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
}
