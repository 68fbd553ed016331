/*
 * Client code for a ride-ordering app built on B4A: it keeps user details in a key-value store,
 * creates a per-installation id, and calls a JSON HTTP API for settings, user state, SMS phone
 * authorization, price calculation, order submission, payment and ride-paid checks. Each network
 * call is a resumable sub: the public method builds a state object, runs it until it waits for the
 * httpjob's jobdone event, and returns a ResumableSubWrapper that completes with the result. Every
 * request posts JSON with config._apitoken and config._domainshort to a path under config._apiurl.
 * _initialize must run first, so that class_globals creates _kvs2 and the store is opened, and
 * _getappguid must run before any call that sends devAppGUID, since _appguid starts empty.
 * getNastaveni copies server settings into config and into this object's fields, and the
 * authorization checks and the price request read those fields later.
 */
package cz.dorroro.StarTaxi;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.HashMap;

/**
 * Implements SubDelegator so B4A can reach its subs by name. Settings written by getNastaveni stay
 * in the instance fields for the object's lifetime, and every later call reads them from there.
 */
public class xmainc extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Method table loaded by the first instance's innerInitialize and then handed to every later
     * instance's BA, so the reflection scan runs once per class.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * One static generator serves every instance; _createappguid draws each hex digit of a new
     * installation id from it.
     */
    private static final SecureRandom guidRandom = new SecureRandom();
    /**
     * Reference to the B4A keyword class; it is not assigned anywhere in this class.
     */
    public Common __c = null;
    /**
     * Persistent store behind _getfromkvs and _puttokvs; created in class_globals and opened on
     * the datastore2 file in _initialize.
     */
    public xkeyvaluestore _kvs2 = null;
    public xtitleikony _ikony = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * Dialing prefixes that getNastaveni puts in front of the dispatch number: the SK one when
     * config._zeme is exactly SK, the CZ one for any other country value.
     */
    public String _predvolbask = "";
    public String _predvolbacz = "";
    /**
     * Display switches set from the kodZakazkyShow and pocetOsobShow keys of the settings reply;
     * false until a reply carries them.
     */
    public boolean _kodzakazkyshow = false;
    public boolean _pocetosobshow = false;
    /**
     * Replaced as a whole by getNastaveni with the reply's publicParametry object when present;
     * otherwise it keeps the empty Map from class_globals.
     */
    public Map _publicparametry = null;
    public boolean _hodnoceniaktiv = false;
    /**
     * Route mode code from the server; getNastaveni maps 1 to shortest and 2 to fastest in
     * _vypocettrasyzpusob, and any other code updates only this int.
     */
    public int _vypocettrasyzpusobint = 0;
    /**
     * Text form of the route mode, sent as vypocetTrasyZpusob in the price request; shortest until
     * a reply changes it.
     */
    public String _vypocettrasyzpusob = "";
    /**
     * Installation id sent as devAppGUID by the authorization, user-state, order and SMS requests;
     * empty until _getappguid loads or creates it.
     */
    public String _appguid = "";
    /**
     * Order-limit flag and its seconds value as text, both taken from the settings reply;
     * _checklimitobjednavky only writes them to the log.
     */
    public boolean _limitdalsiobjednavky = false;
    public String _limitdalsiobjednavkysec = "";
    /**
     * Server flags for phone authorization. CheckAuthKlienta pairs device code 1 with the first
     * and 2 with the second; CheckNastaveniAutorizace and getUserState look only at the first.
     */
    public boolean _klientauthandroid = false;
    public boolean _klientauthios = false;
    /**
     * Numeric limits that class_globals sets to 0; no method here reads or changes them.
     */
    public int _odesilaniobjednavkybezicilimit = 0;
    public int _odesilanismsbezicilimit = 0;
    public String _telefonautorizace = "";
    public String _jazykprepnuti = "";
    /**
     * When true, _checknastaveniemail accepts only a non-empty stored Email; set from
     * emailKlientaPovinny in the settings reply.
     */
    public boolean _emailklientapovinny = false;
    public boolean _gdprpovinnysouhlas = false;
    public boolean _pouzivatmapuapp = false;
    /**
     * Price-calculation message text from the settings reply, stored as given.
     */
    public String _hlaskakalkulaceceny = "";
    public boolean _thepayactive = false;
    /**
     * Pre-order limit from the settings reply, truncated to an int.
     */
    public int _preorderlimit = 0;
    /**
     * Filled by KalkulaceCeny from the most recent successful reply; a reply that lacks one of km,
     * time or route leaves that prediction as it was.
     */
    public String _predictedkm = "";
    public String _predictedtime = "";
    public List _predictedroute = null;
    /**
     * Location helper created in class_globals and initialized in _initialize with this object's
     * BA.
     */
    public xlocations _userlocations = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public config _config = null;
    public starter _starter = null;
    public xdbutils _xdbutils = null;
    public xprekladytexty _xprekladytexty = null;
    public httputils2service _httputils2service = null;

    /**
     * Creates the BA only when none exists, so a second call keeps the existing BA. The first
     * instance loads the method table and publishes it in the static htSubs, and later instances
     * pass that table to their BA constructor.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cz.dorroro.StarTaxi.xmainc");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Runs class_globals, which creates _kvs2 and _userlocations and resets every setting
        // field; _initialize relies on those objects existing right after this returns, and
        // calling this again after settings were loaded would reset them.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", xmainc.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Stores the sender for the sub that is about to run and answers SubNotFound for every name,
     * so no sub is dispatched from this method.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Runs the code check until its first wait and returns the wrapper. It completes with 1 for
     * Autorized, 2 for neplatnyKod, 3 for kodVyprsel, 4 for Blocked, and 0 for any other result
     * text, a reply without result, a reply that is not a map, or a failed request.
     */
    public Common.ResumableSubWrapper _autorizovat(String _telefon, String _kod) throws Exception {
        ResumableSub_Autorizovat rsub = new ResumableSub_Autorizovat(this, _telefon, _kod);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * State object for _autorizovat; its fields keep the phone, the code, the request and the
     * parsed reply alive while the sub waits for the HTTP job.
     */
    public static class ResumableSub_Autorizovat extends BA.ResumableSub {
        public ResumableSub_Autorizovat(xmainc parent, String _telefon, String _kod) {
            this.parent = parent;
            this._telefon = _telefon;
            this._kod = _kod;
        }

        xmainc parent;
        String _telefon;
        String _kod;
        JSONParser.JSONGenerator _data = null;
        String _link = "";
        httpjob _j = null;
        JSONParser _parser = null;
        Map _m = null;
        String _resultaut = "";

        /**
         * Each call runs the switch until a case returns. state names the next block: a case
         * either moves on with continue or stops at a wait or a completion. When the job finishes,
         * resume is called again with result holding the httpjob, and state already points at the
         * block that reads it.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    // Final state: completes the wrapper with null if control falls through to it.
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        _data = new JSONParser.JSONGenerator();
                        // The body carries the phone, the installation GUID and the code the user
                        // typed; the server alone decides which of the four result texts comes
                        // back.
                        _link = config._apiurl + "api/Autorize";
                        _data.Initialize(Common.createMap(new Object[] {"ApiToken", config._apitoken, "DomainShort",
                                config._domainshort, "kliTel", _telefon, "devAppGUID", parent._appguid, "devKod",
                                _kod}));
                        Common.LogImpl("016842757", _link, 0);
                        _j = new httpjob();
                        _j._initialize(ba, "SendJson", parent);
                        // The JSON text is posted as the request body. The content type is then
                        // set on the request that _poststring created, so the post must come
                        // before SetContentType.
                        _j._poststring(_link, _data.ToPrettyString(9));
                        _j._getrequest().SetContentType("application/json");
                        // Suspends here until this job raises jobdone; the job was created with
                        // parent as its target, whose empty _jobdone gives the event a sub to land
                        // on. resume then starts at state 29.
                        Common.WaitFor("jobdone", ba, this, _j);
                        state = 29;
                        return;
                    case 29:
                        state = 1;
                        // The finished job arrives as the event's only argument and replaces the
                        // local reference before the success test.
                        _j = (httpjob) result[0];
                        continue;
                    case 1:
                        state = 28;
                        // A failed request goes to state 27, which releases the job and completes
                        // with 0 without looking at any reply.
                        if (_j._success) {
                            state = 3;
                        } else {
                            state = 27;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.LogImpl("016842768", _j._getstring(), Colors.Green);
                        _parser = new JSONParser();
                        _parser.Initialize(_j._getstring());
                        _m = new Map();
                        // The reply text is fully parsed into _m before the job is released, so
                        // the job can be freed here and the later states use only _m.
                        _m = _parser.NextObject();
                        _j._release();
                        continue;
                    case 4:
                        state = 25;
                        // A reply that is not a map skips to state 25, which completes with 0.
                        if (_m != null) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 24;
                        // A map without a result key goes to state 23 and completes with 0.
                        if (_m.Get("result") != null) {
                            state = 9;
                        } else {
                            state = 23;
                        }
                        continue;
                    case 9:
                        state = 10;
                        _resultaut = BA.ObjectToString(_m.Get("result"));
                        continue;
                    case 10:
                        state = 21;
                        // Matches are exact and case-sensitive. For example, Autorized gives 1,
                        // while blocked in lower case falls to the last branch and gives 0.
                        if (_resultaut.equals("Autorized")) {
                            state = 12;
                        } else if (_resultaut.equals("neplatnyKod")) {
                            state = 14;
                        } else if (_resultaut.equals("kodVyprsel")) {
                            state = 16;
                        } else if (_resultaut.equals("Blocked")) {
                            state = 18;
                        } else {
                            state = 20;
                        }
                        continue;
                    // Each outcome completes and returns at once, so states 21, 24 and 25 are
                    // reached only through the branches above that do not return.
                    case 12:
                        state = 21;
                        Common.ReturnFromResumableSub(this, 1);
                        return;
                    case 14:
                        state = 21;
                        Common.ReturnFromResumableSub(this, 2);
                        return;
                    case 16:
                        state = 21;
                        Common.ReturnFromResumableSub(this, 3);
                        return;
                    case 18:
                        state = 21;
                        Common.ReturnFromResumableSub(this, 4);
                        return;
                    case 20:
                        state = 21;
                        Common.ReturnFromResumableSub(this, 0);
                        return;
                    case 21:
                        state = 24;
                        continue;
                    case 23:
                        state = 24;
                        Common.ReturnFromResumableSub(this, 0);
                        return;
                    case 24:
                        state = 25;
                        continue;
                    case 25:
                        state = 28;
                        Common.ReturnFromResumableSub(this, 0);
                        return;
                    case 27:
                        state = 28;
                        _j._release();
                        Common.ReturnFromResumableSub(this, 0);
                        return;
                    case 28:
                        state = -1;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Runs the check until its first wait. _device 1 is tested against _klientauthandroid and 2
     * against _klientauthios. It completes with 1 when no authorization is required or the server
     * answers true, 2 for blocked, and 0 for any other answer or a failed request.
     */
    public Common.ResumableSubWrapper _checkauthklienta(String _telefon, int _device) throws Exception {
        ResumableSub_CheckAuthKlienta rsub = new ResumableSub_CheckAuthKlienta(this, _telefon, _device);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * State object for _checkauthklienta; _povinnaautorizace records whether the device code and
     * server flags demand a server check.
     */
    public static class ResumableSub_CheckAuthKlienta extends BA.ResumableSub {
        public ResumableSub_CheckAuthKlienta(xmainc parent, String _telefon, int _device) {
            this.parent = parent;
            this._telefon = _telefon;
            this._device = _device;
        }

        xmainc parent;
        String _telefon;
        int _device;
        boolean _povinnaautorizace = false;
        JSONParser.JSONGenerator _data = null;
        String _telefonstring = "";
        String _link = "";
        httpjob _j = null;
        JSONParser _parser = null;
        Map _m = null;
        String _resultaut = "";

        /**
         * Same resume loop as the other subs: state picks the next block, a wait returns, and the
         * jobdone event resumes at state 36 with the finished job in result.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        // Both flags are logged before the decision, whatever the device code.
                        Common.LogImpl("016777217", "KlientAuthAndroid - " + BA.ObjectToString(parent._klientauthandroid), 0);
                        Common.LogImpl("016777218", "KlientAuthiOS - " + BA.ObjectToString(parent._klientauthios), 0);
                        _povinnaautorizace = false;
                        continue;
                    case 1:
                        state = 6;
                        // Example: with _device 2 and only _klientauthandroid true, neither test
                        // passes, _povinnaautorizace stays false, and the sub completes with 1
                        // without sending a request.
                        if (_device == 1 && parent._klientauthandroid) {
                            state = 3;
                            continue;
                        }
                        if (_device == 2 && parent._klientauthios) {
                            state = 5;
                        }
                        continue;
                    case 3:
                        state = 6;
                        _povinnaautorizace = true;
                        continue;
                    case 5:
                        state = 6;
                        _povinnaautorizace = true;
                        continue;
                    case 6:
                        state = 35;
                        // When no authorization is required, state 34 completes with 1 at once and
                        // no request is made.
                        if (_povinnaautorizace) {
                            state = 8;
                        } else {
                            state = 34;
                        }
                        continue;
                    case 8:
                        state = 9;
                        _data = new JSONParser.JSONGenerator();
                        _telefonstring = _telefon;
                        // Unlike _autorizovat, no code is sent; the server is only asked whether
                        // this phone and installation GUID are already authorized.
                        _link = config._apiurl + "api/isAutorized";
                        _data.Initialize(Common.createMap(new Object[] {"ApiToken", config._apitoken, "DomainShort",
                                config._domainshort, "kliTel", _telefonstring, "devAppGUID", parent._appguid}));
                        Common.LogImpl("016777236", _link, 0);
                        _j = new httpjob();
                        _j._initialize(ba, "SendJson", parent);
                        _j._poststring(_link, _data.ToPrettyString(9));
                        _j._getrequest().SetContentType("application/json");
                        // Suspends until jobdone for this job; resume continues at state 36.
                        Common.WaitFor("jobdone", ba, this, _j);
                        state = 36;
                        return;
                    case 36:
                        state = 9;
                        _j = (httpjob) result[0];
                        continue;
                    case 9:
                        state = 32;
                        // A failed request goes to state 31, which releases the job and completes
                        // with 0.
                        if (_j._success) {
                            state = 11;
                        } else {
                            state = 31;
                        }
                        continue;
                    case 11:
                        state = 12;
                        Common.LogImpl("016777247", _j._getstring(), Colors.Green);
                        _parser = new JSONParser();
                        _parser.Initialize(_j._getstring());
                        _m = new Map();
                        // Here the job is kept after parsing; each result branch below releases it
                        // itself before completing.
                        _m = _parser.NextObject();
                        continue;
                    case 12:
                        state = 29;
                        if (_m != null) {
                            state = 14;
                        }
                        continue;
                    case 14:
                        state = 15;
                        continue;
                    case 15:
                        state = 28;
                        if (_m.Get("result") != null) {
                            state = 17;
                        } else {
                            state = 27;
                        }
                        continue;
                    case 17:
                        state = 18;
                        _resultaut = BA.ObjectToString(_m.Get("result"));
                        continue;
                    case 18:
                        state = 25;
                        // The result is compared as text, so a JSON true and the string true both
                        // give 1; false or any other text gives 0, and only blocked gives 2.
                        if (_resultaut.equals("true")) {
                            state = 20;
                        } else if (_resultaut.equals("blocked")) {
                            state = 22;
                        } else {
                            state = 24;
                        }
                        continue;
                    case 20:
                        state = 25;
                        _j._release();
                        Common.ReturnFromResumableSub(this, 1);
                        return;
                    case 22:
                        state = 25;
                        _j._release();
                        Common.ReturnFromResumableSub(this, 2);
                        return;
                    case 24:
                        state = 25;
                        _j._release();
                        Common.ReturnFromResumableSub(this, 0);
                        return;
                    case 25:
                        state = 28;
                        continue;
                    case 27:
                        state = 28;
                        // A map without a result key releases the job and completes with 0.
                        _j._release();
                        Common.ReturnFromResumableSub(this, 0);
                        return;
                    case 28:
                        state = 29;
                        continue;
                    case 29:
                        state = 32;
                        continue;
                    case 31:
                        state = 32;
                        _j._release();
                        Common.ReturnFromResumableSub(this, 0);
                        return;
                    case 32:
                        state = 35;
                        // Releases the job on the path that reaches the end without a result
                        // branch.
                        _j._release();
                        continue;
                    case 34:
                        state = 35;
                        // The no-authorization-needed case reports 1, the same value as a
                        // server-confirmed authorization, so callers cannot tell the two apart by
                        // the number.
                        Common.ReturnFromResumableSub(this, 1);
                        return;
                    case 35:
                        state = -1;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Writes the order-limit flag and its seconds text to the log and returns an empty string; no
     * field is changed.
     */
    public String _checklimitobjednavky() throws Exception {
        Common.LogImpl("016711681", BA.ObjectToString(_limitdalsiobjednavky) + " - " + _limitdalsiobjednavkysec, 0);
        return "";
    }

    /**
     * Completes with true when _klientauthandroid is false, or when a phone is stored and
     * _checkauthklienta returns 1. It completes with false when no phone is stored or the nested
     * check returns 0 or 2.
     */
    public Common.ResumableSubWrapper _checknastaveniautorizace() throws Exception {
        ResumableSub_CheckNastaveniAutorizace rsub = new ResumableSub_CheckNastaveniAutorizace(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * State object for _checknastaveniautorizace; _resultautorizace holds the nested check's
     * completion value.
     */
    public static class ResumableSub_CheckNastaveniAutorizace extends BA.ResumableSub {
        public ResumableSub_CheckNastaveniAutorizace(xmainc parent) {
            this.parent = parent;
        }

        xmainc parent;
        int _resultautorizace = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 14;
                        // With the Android flag off, state 13 completes with true at once, without
                        // reading the store or the device type.
                        if (parent._klientauthandroid) {
                            state = 3;
                        } else {
                            state = 13;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 11;
                        // An empty stored phone skips the server check and ends at state 14, which
                        // completes with false.
                        if (!parent._getfromkvs("Telefon").equals("")) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        // Waits for the nested sub's complete event and resumes at state 15. The
                        // device code comes from config._devicetype as text: parseDouble and the
                        // int cast accept 1 and 1.0 alike, and text that is not a number throws
                        // NumberFormatException.
                        Common.WaitFor("complete", ba, this, parent._checkauthklienta(parent._getfromkvs("Telefon"),
                                (int) Double.parseDouble(config._devicetype)));
                        state = 15;
                        return;
                    case 15:
                        state = 7;
                        // result[0] is the value _checkauthklienta completed with, unboxed from
                        // Integer.
                        _resultautorizace = (Integer) result[0];
                        continue;
                    case 7:
                        state = 10;
                        // Only 1 counts as authorized; 2 (blocked) and 0 both fall through to
                        // state 14 and complete with false.
                        if (_resultautorizace == 1) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 10:
                        state = 11;
                        continue;
                    case 11:
                        state = 14;
                        continue;
                    case 13:
                        state = 14;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 14:
                        state = -1;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * When e-mail is mandatory, true only for a non-empty stored Email; otherwise true regardless
     * of what is stored.
     */
    public boolean _checknastaveniemail() throws Exception {
        if (_emailklientapovinny) {
            return !_getfromkvs("Email").equals("");
        }
        return true;
    }

    /**
     * True when a non-empty Telefon is stored; a key stored as an empty string counts as missing.
     */
    public boolean _checknastavenitelefon() throws Exception {
        return !_getfromkvs("Telefon").equals("");
    }

    /**
     * Asks api/CheckRideIsPaid about the order identified by _enigma. It completes with the
     * reply's data value as a boolean, or false when data is missing, the reply is not a map, or
     * the request failed.
     */
    public Common.ResumableSubWrapper _checkrideispaid(String _enigma) throws Exception {
        ResumableSub_CheckRideIsPaid rsub = new ResumableSub_CheckRideIsPaid(this, _enigma);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_CheckRideIsPaid extends BA.ResumableSub {
        public ResumableSub_CheckRideIsPaid(xmainc parent, String _enigma) {
            this.parent = parent;
            this._enigma = _enigma;
        }

        xmainc parent;
        String _enigma;
        JSONParser.JSONGenerator _data = null;
        String _link = "";
        httpjob _j = null;
        JSONParser _parser = null;
        Map _m = null;
        boolean _response = false;

        /**
         * Same resume loop; the jobdone event resumes at state 17 with the finished job.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        _data = new JSONParser.JSONGenerator();
                        _link = config._apiurl + "api/CheckRideIsPaid";
                        _data.Initialize(Common.createMap(new Object[] {"ApiToken", config._apitoken, "DomainShort",
                                config._domainshort, "Enigma", _enigma}));
                        Common.LogImpl("017825797", _link, 0);
                        _j = new httpjob();
                        _j._initialize(ba, "SendJson", parent);
                        _j._poststring(_link, _data.ToPrettyString(9));
                        _j._getrequest().SetContentType("application/json");
                        Common.WaitFor("jobdone", ba, this, _j);
                        state = 17;
                        return;
                    case 17:
                        state = 1;
                        _j = (httpjob) result[0];
                        continue;
                    case 1:
                        state = 16;
                        if (_j._success) {
                            state = 3;
                        } else {
                            state = 15;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.LogImpl("017825807", _j._getstring(), Colors.Green);
                        _parser = new JSONParser();
                        _parser.Initialize(_j._getstring());
                        _m = new Map();
                        _m = _parser.NextObject();
                        // The reply is parsed before release, so the job is freed here and only _m
                        // is used after this.
                        _j._release();
                        continue;
                    case 4:
                        state = 13;
                        if (_m != null) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 12;
                        if (_m.Get("data") != null) {
                            state = 9;
                        } else {
                            state = 11;
                        }
                        continue;
                    case 9:
                        state = 12;
                        // ObjectToBoolean converts data; a JSON true completes with true and a
                        // JSON false with false.
                        _response = BA.ObjectToBoolean(_m.Get("data"));
                        Common.ReturnFromResumableSub(this, _response);
                        return;
                    case 11:
                        state = 12;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 12:
                        state = 13;
                        continue;
                    case 13:
                        state = 16;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 15:
                        state = 16;
                        _j._release();
                        // A failed request releases the job here; a successful one was already
                        // released in state 3.
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 16:
                        state = -1;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Resets every field to its default. _initialize runs this through innerInitialize before
     * opening the store, so _kvs2 and _userlocations exist but are not yet initialized when it
     * returns. The route default shortest is the same text getNastaveni assigns for code 1.
     */
    public String _class_globals() throws Exception {
        _kvs2 = new xkeyvaluestore();
        _ikony = new xtitleikony();
        _xui = new B4XViewWrapper.XUI();
        _predvolbask = "+421";
        _predvolbacz = "+420";
        _kodzakazkyshow = false;
        _pocetosobshow = false;
        _publicparametry = new Map();
        _hodnoceniaktiv = false;
        _vypocettrasyzpusobint = 0;
        _vypocettrasyzpusob = "shortest";
        _appguid = "";
        _limitdalsiobjednavky = false;
        _limitdalsiobjednavkysec = "";
        _klientauthandroid = false;
        _klientauthios = false;
        _odesilaniobjednavkybezicilimit = 0;
        _odesilanismsbezicilimit = 0;
        _telefonautorizace = "";
        _jazykprepnuti = "";
        _emailklientapovinny = false;
        _gdprpovinnysouhlas = false;
        _pouzivatmapuapp = false;
        _hlaskakalkulaceceny = "";
        _thepayactive = false;
        _preorderlimit = 0;
        _predictedkm = "";
        _predictedtime = "";
        _predictedroute = new List();
        _userlocations = new xlocations();
        return "";
    }

    /**
     * Builds a 36-character id: groups of 8, 4, 4, 4 and 12 uppercase hex digits joined by dashes.
     * Each digit is nextInt(16) from the shared SecureRandom. Values 0 to 9 become character codes
     * 48 to 57, the digits, and 10 to 15 become 65 to 70, A to F. For example, 11 becomes 55 + 11
     * = 66, the letter B.
     */
    public String _createappguid() throws Exception {
        StringBuilderWrapper _sb = new StringBuilderWrapper();
        _sb.Initialize();
        // group lengths 8-4-4-4-12
        Object[] _pattern = new Object[] {8, 4, 4, 4, 12};
        for (int _i = 0; _i < _pattern.length; _i++) {
            int _grouplength = (int) BA.ObjectToNumber(_pattern[_i]);
            // The builder is empty only before the first group, so a dash goes before every group
            // except the first: 32 digits plus 4 dashes.
            if (_sb.getLength() > 0) {
                _sb.Append("-");
            }
            for (int _j = 1; _j <= _grouplength; _j++) {
                int _num = guidRandom.nextInt(16);
                if (_num < 10) {
                    _num = 48 + _num;
                } else {
                    _num = 55 + _num;
                }
                _sb.Append(BA.ObjectToString(Common.Chr(_num)));
            }
        }
        return _sb.ToString();
    }

    public boolean _emailaddresscheck(String _email) throws Exception {
        String _emailpattern = "^[a-zA-Z][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        return Regex.IsMatch(_emailpattern, _email);
    }

    /**
     * Loads the stored AppGUID into _appguid, or on first use creates one and stores it, so the
     * same id is sent on later starts while the datastore file is kept. It needs _initialize
     * first, since it reads and writes _kvs2.
     */
    public String _getappguid() throws Exception {
        if (_kvs2._get("AppGUID") != null) {
            _appguid = BA.ObjectToString(_kvs2._get("AppGUID"));
            Common.LogImpl("016580611", _appguid + "- existingGUID", 0);
        } else {
            _appguid = _createappguid();
            Common.LogImpl("016580614", _appguid + "- newGUID", 0);
            _kvs2._put("AppGUID", _appguid);
        }
        return "";
    }

    /**
     * Returns the stored value as text, or an empty string when the key is absent or stored as an
     * empty string, so callers test for "" rather than null. The store is read up to three times
     * for one key.
     */
    public String _getfromkvs(String _key) throws Exception {
        if (_kvs2._get(_key) != null && !_kvs2._get(_key).equals("")) {
            return BA.ObjectToString(_kvs2._get(_key));
        }
        return "";
    }

    /**
     * Fetches client settings from api/NastaveniKlienti and copies each key that is present into
     * config, main or this object. It completes with true on every ending, including a failed
     * request or a reply that is not a map, and in those cases all fields keep their earlier
     * values.
     */
    public Common.ResumableSubWrapper _getnastaveni() throws Exception {
        ResumableSub_getNastaveni rsub = new ResumableSub_getNastaveni(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * State object for getNastaveni; only the request, the job and the parsed reply live here,
     * since every setting is written straight to its destination.
     */
    public static class ResumableSub_getNastaveni extends BA.ResumableSub {
        public ResumableSub_getNastaveni(xmainc parent) {
            this.parent = parent;
        }

        xmainc parent;
        JSONParser.JSONGenerator _data = null;
        String _link = "";
        httpjob _j = null;
        JSONParser _parser = null;
        Map _m = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Same resume loop; the jobdone event resumes at state 163. All endings pass through
            // state 162, which releases the job and completes with true.
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        _data = new JSONParser.JSONGenerator();
                        _link = config._apiurl + "api/NastaveniKlienti";
                        _data.Initialize(Common.createMap(new Object[] {"ApiToken", config._apitoken, "DomainShort",
                                config._domainshort}));
                        Common.LogImpl("016449541", _link, 0);
                        _j = new httpjob();
                        _j._initialize(ba, "SendJson", parent);
                        _j._poststring(_link, _data.ToPrettyString(9));
                        _j._getrequest().SetContentType("application/json");
                        Common.WaitFor("jobdone", ba, this, _j);
                        state = 163;
                        return;
                    case 163:
                        state = 1;
                        _j = (httpjob) result[0];
                        continue;
                    case 1:
                        state = 162;
                        // A failed request skips all parsing and goes straight to 162.
                        if (_j._success) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.LogImpl("016449551", _j._getstring(), Colors.Green);
                        _parser = new JSONParser();
                        _parser.Initialize(_j._getstring());
                        _m = new Map();
                        // The job is not released here; state 162 frees it after every setting has
                        // been copied.
                        _m = _parser.NextObject();
                        continue;
                    case 4:
                        state = 161;
                        // A reply that is not a map jumps to 161 and then to 162, changing no
                        // setting.
                        if (_m != null) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 10;
                        // Every setting uses the same two steps: test the key, then assign. A key
                        // absent from the reply leaves the earlier value in place, so defaults
                        // from class_globals or config survive a partial reply.
                        if (_m.Get("onlinePaymentType") != null) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        config._onlinepaymenttypeshow = BA.ObjectToBoolean(_m.Get("onlinePaymentType"));
                        continue;
                    case 10:
                        state = 13;
                        if (_m.Get("onlineUnpaidDontDeliver") != null) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        config._onlineunpaiddontdeliver = BA.ObjectToBoolean(_m.Get("onlineUnpaidDontDeliver"));
                        continue;
                    case 13:
                        state = 16;
                        if (_m.Get("onlineUnpaidText") != null) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        config._onlineunpaidtext = BA.ObjectToString(_m.Get("onlineUnpaidText"));
                        continue;
                    case 16:
                        state = 19;
                        if (_m.Get("onlineUnpaidTextEN") != null) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 19;
                        config._onlineunpaidtexten = BA.ObjectToString(_m.Get("onlineUnpaidTextEN"));
                        continue;
                    case 19:
                        state = 22;
                        if (_m.Get("gpsCenter1") != null) {
                            state = 21;
                        }
                        continue;
                    case 21:
                        state = 22;
                        // The GPS centers are stored as text exactly as the reply gives them.
                        config._gps1 = BA.ObjectToString(_m.Get("gpsCenter1"));
                        continue;
                    case 22:
                        state = 25;
                        if (_m.Get("gpsCenter2") != null) {
                            state = 24;
                        }
                        continue;
                    case 24:
                        state = 25;
                        config._gps2 = BA.ObjectToString(_m.Get("gpsCenter2"));
                        continue;
                    case 25:
                        state = 28;
                        if (_m.Get("kmShow") != null) {
                            state = 27;
                        }
                        continue;
                    case 27:
                        state = 28;
                        config._kmshow = BA.ObjectToBoolean(_m.Get("kmShow"));
                        continue;
                    case 28:
                        state = 31;
                        if (_m.Get("googleApiKey") != null) {
                            state = 30;
                        }
                        continue;
                    case 30:
                        state = 31;
                        config._api_key = BA.ObjectToString(_m.Get("googleApiKey"));
                        continue;
                    case 31:
                        state = 34;
                        if (_m.Get("hereID") != null) {
                            state = 33;
                        }
                        continue;
                    case 33:
                        state = 34;
                        config._hereid = BA.ObjectToString(_m.Get("hereID"));
                        continue;
                    case 34:
                        state = 37;
                        if (_m.Get("hereCode") != null) {
                            state = 36;
                        }
                        continue;
                    case 36:
                        state = 37;
                        config._herecode = BA.ObjectToString(_m.Get("hereCode"));
                        continue;
                    case 37:
                        state = 40;
                        // The country is read before cisloDispecinkKlienti further down, so the
                        // prefix choice uses the country from this same reply when it carries one.
                        if (_m.Get("zeme") != null) {
                            state = 39;
                        }
                        continue;
                    case 39:
                        state = 40;
                        config._zeme = BA.ObjectToString(_m.Get("zeme"));
                        continue;
                    case 40:
                        state = 55;
                        if (_m.Get("cisloDispecinkKlienti") != null) {
                            state = 42;
                        }
                        continue;
                    case 42:
                        state = 43;
                        config._cislodispecink = BA.ObjectToString(_m.Get("cisloDispecinkKlienti"));
                        continue;
                    case 43:
                        state = 54;
                        // NumberToString(0) is the text 0. Any other number hides the option
                        // behind _volatnoshow and gets a prefix, while 0 sets _volatnoshow true
                        // and stays 0. For example, 777123456 with zeme SK becomes +421777123456,
                        // and with zeme CZ it becomes +420777123456.
                        if (!config._cislodispecink.equals(BA.NumberToString(0))) {
                            state = 45;
                        } else {
                            state = 53;
                        }
                        continue;
                    case 45:
                        state = 46;
                        config._volatnoshow = false;
                        continue;
                    case 46:
                        state = 51;
                        if (config._zeme.equals("SK")) {
                            state = 48;
                        } else {
                            state = 50;
                        }
                        continue;
                    case 48:
                        state = 51;
                        // The number is read fresh from the reply just before prefixing, so
                        // repeated calls do not stack prefixes.
                        config._cislodispecink = parent._predvolbask + config._cislodispecink;
                        continue;
                    case 50:
                        state = 51;
                        config._cislodispecink = parent._predvolbacz + config._cislodispecink;
                        continue;
                    case 51:
                        state = 54;
                        continue;
                    case 53:
                        state = 54;
                        config._volatnoshow = true;
                        continue;
                    case 54:
                        state = 55;
                        continue;
                    case 55:
                        state = 58;
                        if (_m.Get("gpsRadius") != null) {
                            state = 57;
                        }
                        continue;
                    case 57:
                        state = 58;
                        // ObjectToNumber gives a double and the int cast truncates it; for
                        // example, 2.9 becomes 2.
                        config._gpsradius = (int) BA.ObjectToNumber(_m.Get("gpsRadius"));
                        continue;
                    case 58:
                        state = 61;
                        if (_m.Get("odkazAppAndroid") != null) {
                            state = 60;
                        }
                        continue;
                    case 60:
                        state = 61;
                        config._googleurl = BA.ObjectToString(_m.Get("odkazAppAndroid"));
                        continue;
                    case 61:
                        state = 64;
                        if (_m.Get("odkazAppIOS") != null) {
                            state = 63;
                        }
                        continue;
                    case 63:
                        state = 64;
                        config._appstoreurl = BA.ObjectToString(_m.Get("odkazAppIOS"));
                        continue;
                    case 64:
                        state = 67;
                        if (_m.Get("odeslatBezCeny") != null) {
                            state = 66;
                        }
                        continue;
                    case 66:
                        state = 67;
                        config._odeslatbezceny = BA.ObjectToBoolean(_m.Get("odeslatBezCeny"));
                        continue;
                    case 67:
                        state = 70;
                        if (_m.Get("vipNoShow") != null) {
                            state = 69;
                        }
                        continue;
                    case 69:
                        state = 70;
                        config._vipnoshow = BA.ObjectToBoolean(_m.Get("vipNoShow"));
                        continue;
                    case 70:
                        state = 73;
                        if (_m.Get("vipUrl") != null) {
                            state = 72;
                        }
                        continue;
                    case 72:
                        state = 73;
                        config._vipurl = BA.ObjectToString(_m.Get("vipUrl"));
                        continue;
                    case 73:
                        state = 76;
                        if (_m.Get("cenikNoShow") != null) {
                            state = 75;
                        }
                        continue;
                    case 75:
                        state = 76;
                        config._ceniknoshow = BA.ObjectToBoolean(_m.Get("cenikNoShow"));
                        continue;
                    case 76:
                        state = 79;
                        if (_m.Get("cenikUrl") != null) {
                            state = 78;
                        }
                        continue;
                    case 78:
                        state = 79;
                        config._cenikurl = BA.ObjectToString(_m.Get("cenikUrl"));
                        Common.LogImpl("016449654", config._cenikurl, 0);
                        continue;
                    case 79:
                        state = 82;
                        if (_m.Get("podminkyNoShow") != null) {
                            state = 81;
                        }
                        continue;
                    case 81:
                        state = 82;
                        config._podminkynoshow = BA.ObjectToBoolean(_m.Get("podminkyNoShow"));
                        continue;
                    case 82:
                        state = 85;
                        if (_m.Get("podminkyUrl") != null) {
                            state = 84;
                        }
                        continue;
                    case 84:
                        state = 85;
                        config._podminkyurl = BA.ObjectToString(_m.Get("podminkyUrl"));
                        continue;
                    case 85:
                        state = 88;
                        if (_m.Get("sekundarniAlfa") != null) {
                            state = 87;
                        }
                        continue;
                    case 87:
                        state = 88;
                        // Alpha values are truncated to int and stored without any range check.
                        config._sekundarnialfa = (int) BA.ObjectToNumber(_m.Get("sekundarniAlfa"));
                        continue;
                    case 88:
                        state = 91;
                        if (_m.Get("tercialniAlfa") != null) {
                            state = 90;
                        }
                        continue;
                    case 90:
                        state = 91;
                        config._tercialnialfa = (int) BA.ObjectToNumber(_m.Get("tercialniAlfa"));
                        continue;
                    case 91:
                        state = 94;
                        if (_m.Get("sekundarniBarvaR") != null) {
                            state = 93;
                        }
                        continue;
                    case 93:
                        state = 94;
                        // The three colour components arrive as separate keys and are stored
                        // separately, each truncated to int with no range check.
                        config._sekundarnibarvar = (int) BA.ObjectToNumber(_m.Get("sekundarniBarvaR"));
                        continue;
                    case 94:
                        state = 97;
                        if (_m.Get("sekundarniBarvaG") != null) {
                            state = 96;
                        }
                        continue;
                    case 96:
                        state = 97;
                        config._sekundarnibarvag = (int) BA.ObjectToNumber(_m.Get("sekundarniBarvaG"));
                        continue;
                    case 97:
                        state = 100;
                        if (_m.Get("sekundarniBarvaB") != null) {
                            state = 99;
                        }
                        continue;
                    case 99:
                        state = 100;
                        config._sekundarnibarvab = (int) BA.ObjectToNumber(_m.Get("sekundarniBarvaB"));
                        continue;
                    case 100:
                        state = 103;
                        if (_m.Get("kodZakazkyShow") != null) {
                            state = 102;
                        }
                        continue;
                    case 102:
                        state = 103;
                        parent._kodzakazkyshow = BA.ObjectToBoolean(_m.Get("kodZakazkyShow"));
                        continue;
                    case 103:
                        state = 106;
                        if (_m.Get("pocetOsobShow") != null) {
                            state = 105;
                        }
                        continue;
                    case 105:
                        state = 106;
                        parent._pocetosobshow = BA.ObjectToBoolean(_m.Get("pocetOsobShow"));
                        continue;
                    case 106:
                        state = 109;
                        if (_m.Get("tarifAktiv") != null) {
                            state = 108;
                        }
                        continue;
                    case 108:
                        state = 109;
                        // The tarifAktiv key lands in config._pocitatcenu, under a different name.
                        config._pocitatcenu = BA.ObjectToBoolean(_m.Get("tarifAktiv"));
                        continue;
                    case 109:
                        state = 112;
                        if (_m.Get("hodnoceniAktiv") != null) {
                            state = 111;
                        }
                        continue;
                    case 111:
                        state = 112;
                        parent._hodnoceniaktiv = BA.ObjectToBoolean(_m.Get("hodnoceniAktiv"));
                        continue;
                    case 112:
                        state = 115;
                        if (_m.Get("publicParametry") != null) {
                            state = 114;
                        }
                        continue;
                    case 114:
                        state = 115;
                        // The cast expects publicParametry to be a JSON object, and a value of
                        // another kind throws ClassCastException. The new wrapper replaces the
                        // field, dropping the Map made in class_globals.
                        parent._publicparametry = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _m.Get("publicParametry"));
                        continue;
                    case 115:
                        state = 124;
                        if (_m.Get("vypocetTrasyZpusob") != null) {
                            state = 117;
                        }
                        continue;
                    case 117:
                        state = 118;
                        // The int code is stored first and then mapped: 1 sets shortest, 2 sets
                        // fastest, and a code such as 3 leaves the previous text while the int
                        // becomes 3.
                        parent._vypocettrasyzpusobint = (int) BA.ObjectToNumber(_m.Get("vypocetTrasyZpusob"));
                        continue;
                    case 118:
                        state = 123;
                        if (parent._vypocettrasyzpusobint == 1) {
                            state = 120;
                        } else if (parent._vypocettrasyzpusobint == 2) {
                            state = 122;
                        }
                        continue;
                    case 120:
                        state = 123;
                        parent._vypocettrasyzpusob = "shortest";
                        continue;
                    case 122:
                        state = 123;
                        parent._vypocettrasyzpusob = "fastest";
                        continue;
                    case 123:
                        state = 124;
                        continue;
                    case 124:
                        state = 127;
                        if (_m.Get("klientPovNaseptavac") != null) {
                            state = 126;
                        }
                        continue;
                    case 126:
                        state = 127;
                        // This setting goes into the main module rather than config or this
                        // object.
                        main._povinnynaseptavac = BA.ObjectToBoolean(_m.Get("klientPovNaseptavac"));
                        continue;
                    case 127:
                        state = 130;
                        if (_m.Get("limitDalsiObj") != null) {
                            state = 129;
                        }
                        continue;
                    case 129:
                        state = 130;
                        parent._limitdalsiobjednavky = BA.ObjectToBoolean(_m.Get("limitDalsiObj"));
                        continue;
                    case 130:
                        state = 133;
                        if (_m.Get("limitDalsiObjSec") != null) {
                            state = 132;
                        }
                        continue;
                    case 132:
                        state = 133;
                        // Stored as text, not converted to a number.
                        parent._limitdalsiobjednavkysec = BA.ObjectToString(_m.Get("limitDalsiObjSec"));
                        continue;
                    case 133:
                        state = 136;
                        if (_m.Get("klientAuthAndroid") != null) {
                            state = 135;
                        }
                        continue;
                    case 135:
                        state = 136;
                        // These two flags feed CheckAuthKlienta, CheckNastaveniAutorizace and
                        // getUserState, so getNastaveni must complete before those calls for the
                        // server's choice to apply.
                        parent._klientauthandroid = BA.ObjectToBoolean(_m.Get("klientAuthAndroid"));
                        continue;
                    case 136:
                        state = 139;
                        if (_m.Get("klientAuthIOS") != null) {
                            state = 138;
                        }
                        continue;
                    case 138:
                        state = 139;
                        parent._klientauthios = BA.ObjectToBoolean(_m.Get("klientAuthIOS"));
                        continue;
                    case 139:
                        state = 142;
                        if (_m.Get("emailKlientaPovinny") != null) {
                            state = 141;
                        }
                        continue;
                    case 141:
                        state = 142;
                        parent._emailklientapovinny = BA.ObjectToBoolean(_m.Get("emailKlientaPovinny"));
                        continue;
                    case 142:
                        state = 145;
                        if (_m.Get("gdprPovinnySouhlas") != null) {
                            state = 144;
                        }
                        continue;
                    case 144:
                        state = 145;
                        parent._gdprpovinnysouhlas = BA.ObjectToBoolean(_m.Get("gdprPovinnySouhlas"));
                        continue;
                    case 145:
                        state = 148;
                        if (_m.Get("pouzivatMapuApp") != null) {
                            state = 147;
                        }
                        continue;
                    case 147:
                        state = 148;
                        parent._pouzivatmapuapp = BA.ObjectToBoolean(_m.Get("pouzivatMapuApp"));
                        continue;
                    case 148:
                        state = 151;
                        if (_m.Get("hlaskaKalkulaceCeny") != null) {
                            state = 150;
                        }
                        continue;
                    case 150:
                        state = 151;
                        parent._hlaskakalkulaceceny = BA.ObjectToString(_m.Get("hlaskaKalkulaceCeny"));
                        continue;
                    case 151:
                        state = 154;
                        if (_m.Get("thePayActive") != null) {
                            state = 153;
                        }
                        continue;
                    case 153:
                        state = 154;
                        parent._thepayactive = BA.ObjectToBoolean(_m.Get("thePayActive"));
                        continue;
                    case 154:
                        state = 157;
                        if (_m.Get("thePayActive") != null) {
                            state = 156;
                        }
                        continue;
                    case 156:
                        state = 157;
                        parent._thepayactive = BA.ObjectToBoolean(_m.Get("thePayActive"));
                        continue;
                    case 157:
                        state = 160;
                        if (_m.Get("preorderLimit") != null) {
                            state = 159;
                        }
                        continue;
                    case 159:
                        state = 160;
                        // Truncated to int like the other numeric settings.
                        parent._preorderlimit = (int) BA.ObjectToNumber(_m.Get("preorderLimit"));
                        continue;
                    case 160:
                        state = 161;
                        continue;
                    case 161:
                        state = 162;
                        continue;
                    case 162:
                        state = -1;
                        // The single exit for every path: the job is released once and the sub
                        // completes with true.
                        _j._release();
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Returns the stored Jmeno or an empty string; the result matches _getfromkvs itself.
     */
    public String _getusername() throws Exception {
        if (!_getfromkvs("Jmeno").equals("")) {
            return _getfromkvs("Jmeno");
        }
        return "";
    }

    /**
     * Refreshes the stored user figures from api/getUserState for the stored phone. It completes
     * with true once any reply is received, and with false when no phone is stored or the request
     * failed.
     */
    public Common.ResumableSubWrapper _getuserstate() throws Exception {
        ResumableSub_getUserState rsub = new ResumableSub_getUserState(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * State object for _getuserstate; _telefonstring holds the phone read from the store for the
     * request.
     */
    public static class ResumableSub_getUserState extends BA.ResumableSub {
        public ResumableSub_getUserState(xmainc parent) {
            this.parent = parent;
        }

        xmainc parent;
        boolean _povinnaautorizace = false;
        String _telefonstring = "";
        JSONParser.JSONGenerator _data = null;
        String _link = "";
        httpjob _j = null;
        JSONParser _parser = null;
        Map _m = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Same resume loop; the jobdone event resumes at state 36 with the finished job.
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        Common.LogImpl("016515073", "KlientAuthAndroid - " + BA.ObjectToString(parent._klientauthandroid), 0);
                        Common.LogImpl("016515074", "KlientAuthiOS - " + BA.ObjectToString(parent._klientauthios), 0);
                        _povinnaautorizace = false;
                        continue;
                    case 1:
                        state = 4;
                        if (parent._klientauthandroid) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _povinnaautorizace = true;
                        continue;
                    case 4:
                        state = 5;
                        _telefonstring = "";
                        // The phone comes from the store, not from a parameter, so the call checks
                        // whichever phone _ulozitnastaveni last saved.
                        _telefonstring = parent._getfromkvs("Telefon");
                        continue;
                    case 5:
                        state = 35;
                        // Without a stored phone no request is made; state 34 logs else and the
                        // sub completes with false through state 35.
                        if (!_telefonstring.equals("")) {
                            state = 7;
                        } else {
                            state = 34;
                        }
                        continue;
                    case 7:
                        state = 8;
                        _data = new JSONParser.JSONGenerator();
                        _link = config._apiurl + "api/getUserState";
                        _data.Initialize(Common.createMap(new Object[] {"ApiToken", config._apitoken, "DomainShort",
                                config._domainshort, "kliTel", _telefonstring, "devAppGUID", parent._appguid}));
                        Common.LogImpl("016515100", _link, 0);
                        // The phone and installation id are written to the log together with the
                        // endpoint.
                        Common.LogImpl("016515101", "kliTel:" + _telefonstring + " devAppGUID:" + parent._appguid, 0);
                        _j = new httpjob();
                        _j._initialize(ba, "SendJson", parent);
                        _j._poststring(_link, _data.ToPrettyString(9));
                        _j._getrequest().SetContentType("application/json");
                        Common.WaitFor("jobdone", ba, this, _j);
                        state = 36;
                        return;
                    case 36:
                        state = 8;
                        _j = (httpjob) result[0];
                        continue;
                    case 8:
                        state = 32;
                        // A failed request jumps to state 32, which releases the job, and then to
                        // 35, which completes with false.
                        if (_j._success) {
                            state = 10;
                        }
                        continue;
                    case 10:
                        state = 11;
                        Common.LogImpl("016515111", _j._getstring(), Colors.Green);
                        _parser = new JSONParser();
                        _parser.Initialize(_j._getstring());
                        _m = new Map();
                        _m = _parser.NextObject();
                        continue;
                    case 11:
                        state = 31;
                        if (_m != null) {
                            state = 13;
                        }
                        continue;
                    case 13:
                        state = 14;
                        continue;
                    case 14:
                        state = 19;
                        // Points and voucher are always rewritten: a reply without them stores the
                        // text 0. The order count and blacklist flag below are written only when
                        // present and otherwise keep their old stored values.
                        if (_m.Get("kliBody") != null) {
                            state = 16;
                        } else {
                            state = 18;
                        }
                        continue;
                    case 16:
                        state = 19;
                        parent._puttokvs("UserBody", BA.ObjectToString(_m.Get("kliBody")));
                        continue;
                    case 18:
                        state = 19;
                        parent._puttokvs("UserBody", BA.NumberToString(0));
                        continue;
                    case 19:
                        state = 24;
                        if (_m.Get("kliVoucher") != null) {
                            state = 21;
                        } else {
                            state = 23;
                        }
                        continue;
                    case 21:
                        state = 24;
                        parent._puttokvs("UserVoucher", BA.ObjectToString(_m.Get("kliVoucher")));
                        continue;
                    case 23:
                        state = 24;
                        parent._puttokvs("UserVoucher", BA.NumberToString(0));
                        continue;
                    case 24:
                        state = 27;
                        if (_m.Get("kliPocetZakazek") != null) {
                            state = 26;
                        }
                        continue;
                    case 26:
                        state = 27;
                        parent._puttokvs("UserPocetZakazek", BA.ObjectToString(_m.Get("kliPocetZakazek")));
                        continue;
                    case 27:
                        state = 30;
                        if (_m.Get("kliBlackList") != null) {
                            state = 29;
                        }
                        continue;
                    case 29:
                        state = 30;
                        parent._puttokvs("UserBlackList", BA.ObjectToString(_m.Get("kliBlackList")));
                        continue;
                    case 30:
                        state = 31;
                        continue;
                    case 31:
                        state = 32;
                        // A received reply ends here, even one that was not a map: the job is
                        // released and the sub completes with true.
                        _j._release();
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 32:
                        state = 35;
                        _j._release();
                        continue;
                    case 34:
                        state = 35;
                        Common.LogImpl("016515138", "else", Colors.Green);
                        continue;
                    case 35:
                        state = -1;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Returns the stored Telefon or an empty string, the same value _getfromkvs gives.
     */
    public String _getusertelefon() throws Exception {
        if (!_getfromkvs("Telefon").equals("")) {
            return _getfromkvs("Telefon");
        }
        return "";
    }

    /**
     * The order matters: innerInitialize runs class_globals, which creates _kvs2 and
     * _userlocations, and only then can they be initialized.
     */
    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        // The store is opened on the datastore2 file in the app's internal directory. Every
        // _getfromkvs, _puttokvs and _getappguid call needs this step first.
        _kvs2._initialize(ba, File.getDirInternal(), "datastore2");
        _userlocations._initialize(ba);
        return "";
    }

    /**
     * Coordinates are passed as text and go into the body unchanged, together with _termin. The
     * route mode is whatever getNastaveni last set, or shortest.
     */
    public Common.ResumableSubWrapper _kalkulacecny(String _nastuplat, String _nastuplng, String _vystuplat, String _vystuplng,
            String _termin) throws Exception {
        ResumableSub_KalkulaceCeny rsub = new ResumableSub_KalkulaceCeny(this, _nastuplat, _nastuplng, _vystuplat, _vystuplng, _termin);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Asks api/KalkulaceCeny for the prices of the route in the mode _vypocettrasyzpusob. Keeps km,
     * time and route in _predictedkm, _predictedtime and _predictedroute, and completes with
     * _parsetarifs of the services; a failed request gives an empty list.
     */
    public static class ResumableSub_KalkulaceCeny extends BA.ResumableSub {
        public ResumableSub_KalkulaceCeny(xmainc parent, String _nastuplat, String _nastuplng, String _vystuplat,
                String _vystuplng, String _termin) {
            this.parent = parent;
            this._nastuplat = _nastuplat;
            this._nastuplng = _nastuplng;
            this._vystuplat = _vystuplat;
            this._vystuplng = _vystuplng;
            this._termin = _termin;
        }

        xmainc parent;
        String _nastuplat;
        String _nastuplng;
        String _vystuplat;
        String _vystuplng;
        String _termin;
        JSONParser.JSONGenerator _data = null;
        String _link = "";
        httpjob _j = null;
        JSONParser _parser = null;
        Map _m = null;
        List _tarify = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        // _tarify starts as an empty initialized list, which is the completion
                        // value when the request fails or the reply has no services.
                        _tarify = new List();
                        _tarify.Initialize();
                        _data = new JSONParser.JSONGenerator();
                        _link = config._apiurl + "api/KalkulaceCeny";
                        _data.Initialize(Common.createMap(new Object[] {"ApiToken", config._apitoken, "DomainShort",
                                config._domainshort, "nastupLat", _nastuplat, "nastupLng", _nastuplng, "vystupLat", _vystuplat,
                                "vystupLng", _vystuplng, "vypocetTrasyZpusob", parent._vypocettrasyzpusob, "termin", _termin}));
                        Common.LogImpl("017891329", _link, 0);
                        _j = new httpjob();
                        _j._initialize(ba, "SendJson", parent);
                        _j._poststring(_link, _data.ToPrettyString(9));
                        _j._getrequest().SetContentType("application/json");
                        Common.WaitFor("jobdone", ba, this, _j);
                        state = 4;
                        return;
                    case 4:
                        state = 1;
                        _j = (httpjob) result[0];
                        continue;
                    case 1:
                        // state is set to -1 first, but the block returns before the loop reaches
                        // that state again.
                        state = -1;
                        if (_j._success) {
                            _parser = new JSONParser();
                            _parser.Initialize(_j._getstring());
                            // Each of km, time, route and services is optional. For example, a
                            // reply holding only km updates _predictedkm and completes with an
                            // empty tariff list.
                            _m = _parser.NextObject();
                            if (_m.Get("km") != null) {
                                parent._predictedkm = BA.ObjectToString(_m.Get("km"));
                            }
                            if (_m.Get("time") != null) {
                                parent._predictedtime = BA.ObjectToString(_m.Get("time"));
                            }
                            if (_m.Get("route") != null) {
                                // The cast expects route to be a JSON array; the wrapped list
                                // replaces the earlier prediction.
                                parent._predictedroute = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _m.Get("route"));
                            }
                            if (_m.Get("services") != null) {
                                // _parsetarifs flattens the services and their tarifsMini entries
                                // into one list of tariffs, which becomes the completion value.
                                _tarify = parent._parsetarifs((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) _m.Get("services")));
                            }
                        }
                        // Released on both the success and the failure path before completing.
                        _j._release();
                        Common.ReturnFromResumableSub(this, _tarify);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Runs the order submission until its first wait; _tarif may be null, and _parametry is sent
     * as a JSON array under parametry.
     */
    public Common.ResumableSubWrapper _odeslatobjednavku(Map _objednavka, config._tarifclass _tarif, String _platba,
            List _parametry) throws Exception {
        ResumableSub_OdeslatObjednavku rsub = new ResumableSub_OdeslatObjednavku(this, _objednavka, _tarif, _platba, _parametry);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Sends the order's fields with the device GUID, the chosen tariff (when there is one), the
     * payment (cash or card) and the chosen parameters to api/NovaObjednavka. Completes with a Map of
     * result (OK, Duplicate, Blocked, or error when the request failed) and enigma.
     */
    public static class ResumableSub_OdeslatObjednavku extends BA.ResumableSub {
        public ResumableSub_OdeslatObjednavku(xmainc parent, Map _objednavka, config._tarifclass _tarif, String _platba,
                List _parametry) {
            this.parent = parent;
            this._objednavka = _objednavka;
            this._tarif = _tarif;
            this._platba = _platba;
            this._parametry = _parametry;
        }

        xmainc parent;
        Map _objednavka;
        config._tarifclass _tarif;
        String _platba;
        List _parametry;
        Map _data = null;
        JSONParser.JSONGenerator _json = null;
        String _link = "";
        httpjob _j = null;
        JSONParser _parser = null;
        Map _m = null;
        Map _vysledek = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        // Base keys are put first. The order's own fields follow, then the tariff
                        // keys, and each later Put replaces an earlier key of the same name.
                        _data = Common.createMap(new Object[] {"ApiToken", config._apitoken, "DomainShort", config._domainshort,
                                "devAppGUID", parent._appguid, "platba", _platba, "parametry", _parametry});
                        for (int _i = 0; _i < _objednavka.getSize(); _i++) {
                            // Keys are copied by position, so every entry of _objednavka reaches
                            // the body; for example, an order key named platba would replace the
                            // _platba value.
                            _data.Put(_objednavka.GetKeyAt(_i), _objednavka.GetValueAt(_i));
                        }
                        // Without a tariff, neither tarifGuid nor priceListId is sent.
                        if (_tarif != null) {
                            _data.Put("tarifGuid", _tarif.tarifGuid);
                            _data.Put("priceListId", _tarif.priceListId);
                        }
                        _json = new JSONParser.JSONGenerator();
                        _json.Initialize(_data);
                        _link = config._apiurl + "api/NovaObjednavka";
                        Common.LogImpl("017956865", _link, 0);
                        _j = new httpjob();
                        _j._initialize(ba, "SendJson", parent);
                        _j._poststring(_link, _json.ToPrettyString(9));
                        _j._getrequest().SetContentType("application/json");
                        Common.WaitFor("jobdone", ba, this, _j);
                        state = 4;
                        return;
                    case 4:
                        state = 1;
                        _j = (httpjob) result[0];
                        continue;
                    case 1:
                        state = -1;
                        // Defaults first: a failed request completes with result error and an
                        // empty enigma. A reply with result OK but no enigma gives result OK and
                        // an empty enigma.
                        _vysledek = Common.createMap(new Object[] {"result", "error", "enigma", ""});
                        if (_j._success) {
                            _parser = new JSONParser();
                            _parser.Initialize(_j._getstring());
                            _m = _parser.NextObject();
                            if (_m.Get("result") != null) {
                                _vysledek.Put("result", BA.ObjectToString(_m.Get("result")));
                            }
                            if (_m.Get("enigma") != null) {
                                _vysledek.Put("enigma", BA.ObjectToString(_m.Get("enigma")));
                            }
                        }
                        _j._release();
                        Common.ReturnFromResumableSub(this, _vysledek);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Flattens services into one list of tariffs in reply order. For example, two services with 2
     * and 3 tarifsMini entries give 5 entries, and a service without tarifsMini adds none.
     */
    public List _parsetarifs(List _jsonlist) throws Exception {
        List _vraclist = new List();
        _vraclist.Initialize();
        int _size = _jsonlist.getSize();
        for (int _pos = 0; _pos < _size; _pos++) {
            // Each service entry must be a JSON object; another kind of value throws
            // ClassCastException here.
            Map _items = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _jsonlist.Get(_pos));
            config._servicedto _holder = new config._servicedto();
            // The service holder only carries the service name and icon into its tariffs and is
            // not added to the result.
            _holder.Initialize();
            if (_items.Get("name") != null) {
                _holder.name = BA.ObjectToString(_items.Get("name"));
            }
            if (_items.Get("icon") != null) {
                _holder.icon = BA.ObjectToString(_items.Get("icon"));
            }
            if (_items.Get("visibility") != null) {
                _holder.visibility = _items.Get("visibility");
            }
            if (_items.Get("tarifsMini") != null) {
                List _tarifsminilist = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                        (java.util.List) _items.Get("tarifsMini"));
                int _size2 = _tarifsminilist.getSize();
                for (int _pos2 = 0; _pos2 < _size2; _pos2++) {
                    Map _itemstarif = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                            (java.util.Map) _tarifsminilist.Get(_pos2));
                    config._tarifclass _tarifholder = new config._tarifclass();
                    // Tariffs inherit the service's name and icon first; the serviceName and
                    // serviceIcon keys of the tariff entry, checked further down, override them.
                    _tarifholder.serviceName = _holder.name;
                    _tarifholder.serviceIcon = _holder.icon;
                    if (_itemstarif.Get("priceListId") != null) {
                        _tarifholder.priceListId = BA.ObjectToString(_itemstarif.Get("priceListId"));
                    }
                    if (_itemstarif.Get("serviceGuid") != null) {
                        _tarifholder.serviceGuid = BA.ObjectToString(_itemstarif.Get("serviceGuid"));
                    }
                    if (_itemstarif.Get("name") != null) {
                        _tarifholder.name = BA.ObjectToString(_itemstarif.Get("name"));
                    }
                    if (_itemstarif.Get("description") != null) {
                        _tarifholder.desc = BA.ObjectToString(_itemstarif.Get("description"));
                    }
                    if (_itemstarif.Get("guid") != null) {
                        _tarifholder.tarifGuid = BA.ObjectToString(_itemstarif.Get("guid"));
                    }
                    if (_itemstarif.Get("countedPrice") != null) {
                        // The same reply value is kept twice, as a float for arithmetic and as its
                        // text form for display.
                        _tarifholder.countedPrice = (float) BA.ObjectToNumber(_itemstarif.Get("countedPrice"));
                        _tarifholder.countedPriceString = BA.ObjectToString(_itemstarif.Get("countedPrice"));
                    }
                    if (_itemstarif.Get("serviceName") != null) {
                        _tarifholder.serviceName = BA.ObjectToString(_itemstarif.Get("serviceName"));
                    }
                    if (_itemstarif.Get("serviceIcon") != null) {
                        _tarifholder.serviceIcon = BA.ObjectToString(_itemstarif.Get("serviceIcon"));
                    }
                    // Every entry is added even if none of its keys is present; an empty entry
                    // yields a tariff holding only the inherited service name and icon.
                    _vraclist.Add(_tarifholder);
                }
            }
        }
        return _vraclist;
    }

    /**
     * Runs the payment request until its first wait; the wrapper completes with the reply's
     * pay_url text, or with error when there is no data, the reply is not a map, or the request
     * failed.
     */
    public Common.ResumableSubWrapper _payonline(String _enigma, boolean _dontusesavedcard) throws Exception {
        ResumableSub_PayOnline rsub = new ResumableSub_PayOnline(this, _enigma, _dontusesavedcard);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_PayOnline extends BA.ResumableSub {
        public ResumableSub_PayOnline(xmainc parent, String _enigma, boolean _dontusesavedcard) {
            this.parent = parent;
            this._enigma = _enigma;
            this._dontusesavedcard = _dontusesavedcard;
        }

        xmainc parent;
        String _enigma;
        boolean _dontusesavedcard;
        JSONParser.JSONGenerator _data = null;
        String _link = "";
        String _returnurl = "";
        httpjob _j = null;
        JSONParser _parser = null;
        Map _m = null;
        Map _responsedata = null;
        String _payurl = "";
        String _detailurl = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        _data = new JSONParser.JSONGenerator();
                        _link = config._apiurl + "api/CreatePayment";
                        // The return address is derived from config._appurl by replacing the
                        // /Home/ segment with /Payment/Confirmation/; if the text has no /Home/,
                        // it is used unchanged.
                        _returnurl = config._appurl.replace("/Home/", "/Payment/Confirmation/");
                        continue;
                    case 1:
                        state = 6;
                        if (_dontusesavedcard == Common.True || _dontusesavedcard == Common.False) {
                            state = 3;
                        } else {
                            state = 5;
                        }
                        continue;
                    case 3:
                        state = 6;
                        // The flag goes into the body under the key DontUseSavedAuth, next to the
                        // order id and the return address.
                        _data.Initialize(Common.createMap(new Object[] {"ApiToken", config._apitoken, "DomainShort",
                                config._domainshort, "Enigma", _enigma, "ReturnUrl", _returnurl, "DontUseSavedAuth",
                                _dontusesavedcard}));
                        continue;
                    case 5:
                        state = 6;
                        _data.Initialize(Common.createMap(new Object[] {"ApiToken", config._apitoken, "DomainShort",
                                config._domainshort, "Enigma", _enigma, "ReturnUrl", _returnurl}));
                        continue;
                    case 6:
                        state = 7;
                        Common.LogImpl("017760266", _link, 0);
                        _j = new httpjob();
                        _j._initialize(ba, "SendJson", parent);
                        _j._poststring(_link, _data.ToPrettyString(9));
                        _j._getrequest().SetContentType("application/json");
                        // Suspends until jobdone for this job; resume continues at state 23.
                        Common.WaitFor("jobdone", ba, this, _j);
                        state = 23;
                        return;
                    case 23:
                        state = 7;
                        _j = (httpjob) result[0];
                        continue;
                    case 7:
                        state = 22;
                        if (_j._success) {
                            state = 9;
                        } else {
                            state = 21;
                        }
                        continue;
                    case 9:
                        state = 10;
                        Common.LogImpl("017760276", _j._getstring(), Colors.Green);
                        _parser = new JSONParser();
                        _parser.Initialize(_j._getstring());
                        _m = new Map();
                        _m = _parser.NextObject();
                        // The reply is parsed before release, so the job is freed here and only _m
                        // is used afterwards.
                        _j._release();
                        continue;
                    case 10:
                        state = 19;
                        if (_m != null) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        continue;
                    case 13:
                        state = 18;
                        if (_m.Get("data") != null) {
                            state = 15;
                        } else {
                            state = 17;
                        }
                        continue;
                    case 15:
                        state = 18;
                        _responsedata = new Map();
                        // The cast expects data to be a JSON object; pay_url is then read from it
                        // and becomes the completion value.
                        _responsedata = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _m.Get("data"));
                        _payurl = BA.ObjectToString(_responsedata.Get("pay_url"));
                        _detailurl = BA.ObjectToString(_responsedata.Get("detail_url"));
                        Common.ReturnFromResumableSub(this, _payurl);
                        return;
                    case 17:
                        state = 18;
                        // Callers tell failure apart by the text error, which every failing path
                        // uses.
                        Common.ReturnFromResumableSub(this, "error");
                        return;
                    case 18:
                        state = 19;
                        continue;
                    case 19:
                        state = 22;
                        Common.ReturnFromResumableSub(this, "error");
                        return;
                    case 21:
                        state = 22;
                        _j._release();
                        Common.ReturnFromResumableSub(this, "error");
                        return;
                    case 22:
                        state = -1;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Writes straight through to the store; the value is kept until a later put with the same key.
     */
    public String _puttokvs(String _key, String _value) throws Exception {
        _kvs2._put(_key, _value);
        return "";
    }

    /**
     * Asks the server to send an authorization SMS to _telefon for this installation. It completes
     * with true only when the result text is true, and with false for any other answer, a missing
     * result, or a failed request.
     */
    public Common.ResumableSubWrapper _sendsms(String _telefon) throws Exception {
        ResumableSub_SendSMS rsub = new ResumableSub_SendSMS(this, _telefon);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_SendSMS extends BA.ResumableSub {
        public ResumableSub_SendSMS(xmainc parent, String _telefon) {
            this.parent = parent;
            this._telefon = _telefon;
        }

        xmainc parent;
        String _telefon;
        int _devtyp = 0;
        JSONParser.JSONGenerator _data = null;
        String _link = "";
        httpjob _j = null;
        JSONParser _parser = null;
        Map _m = null;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        // The device type sent is always 1, whatever the platform.
                        _devtyp = 1;
                        _data = new JSONParser.JSONGenerator();
                        _link = config._apiurl + "api/sendAutSMS";
                        _data.Initialize(Common.createMap(new Object[] {"ApiToken", config._apitoken, "DomainShort",
                                config._domainshort, "kliTel", _telefon, "devAppGUID", parent._appguid, "devTyp",
                                _devtyp}));
                        Common.LogImpl("016908301", _link, 0);
                        _j = new httpjob();
                        _j._initialize(ba, "SendJson", parent);
                        _j._poststring(_link, _data.ToPrettyString(9));
                        _j._getrequest().SetContentType("application/json");
                        // Suspends until jobdone for this job; resume continues at state 25.
                        Common.WaitFor("jobdone", ba, this, _j);
                        state = 25;
                        return;
                    case 25:
                        state = 1;
                        _j = (httpjob) result[0];
                        continue;
                    case 1:
                        state = 24;
                        if (_j._success) {
                            state = 3;
                        } else {
                            state = 23;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.LogImpl("016908316", _j._getstring(), Colors.Green);
                        _parser = new JSONParser();
                        _parser.Initialize(_j._getstring());
                        _m = new Map();
                        _m = _parser.NextObject();
                        // The reply is parsed before release, so the job is freed here; the
                        // failure path releases it in state 23.
                        _j._release();
                        continue;
                    case 4:
                        state = 21;
                        if (_m != null) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 20;
                        if (_m.Get("result") != null) {
                            state = 9;
                        } else {
                            state = 19;
                        }
                        continue;
                    case 9:
                        state = 10;
                        _result = BA.ObjectToString(_m.Get("result"));
                        continue;
                    case 10:
                        state = 17;
                        // Exact text comparison: true gives true, while false and any other text
                        // such as True both give false.
                        if (_result.equals("true")) {
                            state = 12;
                        } else if (_result.equals("false")) {
                            state = 14;
                        } else {
                            state = 16;
                        }
                        continue;
                    case 12:
                        state = 17;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 14:
                        state = 17;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 16:
                        state = 17;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 17:
                        state = 20;
                        continue;
                    case 19:
                        state = 20;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 20:
                        state = 21;
                        continue;
                    case 21:
                        state = 24;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 23:
                        state = 24;
                        _j._release();
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 24:
                        state = -1;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * The checks run in order and the first match wins. With _telefonok false the result is _h64
     * when the e-mail is missing too, otherwise _h66. With it true the result is _h69 if
     * _autorizovan is false, otherwise _h65 if the e-mail is missing, otherwise "". Every non-empty
     * result ends with a newline. Reordering the checks changes which text wins.
     */
    public String _statusbarcontent(boolean _emailok, boolean _telefonok, boolean _autorizovan) throws Exception {
        if (!_emailok && !_telefonok) {
            return config._fin._h64 + "\n";
        }
        if (!_telefonok) {
            return config._fin._h66 + "\n";
        }
        if (!_autorizovan) {
            return config._fin._h69 + "\n";
        }
        if (!_emailok) {
            return config._fin._h65 + "\n";
        }
        return "";
    }

    /**
     * Only non-empty arguments are stored, so passing an empty string keeps the previously saved
     * value for that key.
     */
    public String _ulozitnastaveni(String _name, String _phone, String _email, String _gdpr, String _language) throws Exception {
        if (!_name.equals("")) {
            _puttokvs("Jmeno", _name);
        }
        if (!_email.equals("")) {
            _puttokvs("Email", _email);
        }
        // Consent is written only while no consent is stored under GdrpSouhlas, so the first saved
        // value is never replaced by later calls.
        if (!_gdpr.equals("") && _getfromkvs("GdrpSouhlas").equals("")) {
            _puttokvs("GdrpSouhlas", _gdpr);
        }
        if (!_phone.equals("")) {
            _puttokvs("Telefon", _phone);
        }
        if (!_language.equals("")) {
            _puttokvs("Jazyk", _language);
        }
        return "";
    }

    public boolean _validdate(String _sdate) throws Exception {
        // The format is set on the shared DateTime object and stays set after this returns, so
        // later date parsing and formatting in the app use it too.
        DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Parsing succeeds only for text in year-month-day hour:minute:second form; any
            // failure is caught below.
            DateTime.DateParse(_sdate);
            return true;
        } catch (Exception e) {
            // The exception is kept as the last exception in the BA, and the method reports false
            // instead of throwing.
            ba.setLastException(e);
            return false;
        }
    }

    // Event target for Wait For ("complete")
    public void _complete(int _error) throws Exception {}

    // Event target for Wait For ("jobdone")
    public void _jobdone(httpjob _job) throws Exception {}
}
