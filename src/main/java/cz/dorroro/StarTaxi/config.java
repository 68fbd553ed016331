/*
 * Holds the app's global settings as static fields and defines three small record types for tariff
 * and service data. The settings start empty, zero, false or null, and _process_globals fills them
 * in one pass. That pass must run before any reader uses them, and its order matters because later
 * URLs are built from values set earlier. Each record type starts with null strings until its
 * Initialize sets every field to an empty or zero default. The type then prints itself through
 * BA.TypeToString.
 */
package cz.dorroro.StarTaxi;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

public class config {
   private static config mostCurrent = new config();
/**
 * When true, _process_globals sets _heretest to ".cit"; since that same method first assigns
 * false, _heretest ends up "".
 */
public static boolean _test = false;
public static String _apiurl = "";
public static String _apibucket = "";
public static String _apitoken = "";
public static String _domainshort = "";
/**
 * The four int fields ending in a, r, g and b are each given a value within 0..255 by
 * _process_globals: 255, 249, 178, 28 here and 255 for all four of the following text group.
 */
public static int _primarnibarvaa = 0;
public static int _primarnibarvar = 0;
public static int _primarnibarvag = 0;
public static int _primarnibarvab = 0;
public static int _textvprimarnibarvaa = 0;
public static int _textvprimarnibarvar = 0;
public static int _textvprimarnibarvag = 0;
public static int _textvprimarnibarvab = 0;
public static String _appurl = "";
public static String _pagesurl = "";
public static String _vipurl = "";
public static String _cenikurl = "";
public static String _podminkyurl = "";
public static String _gdprurl = "";
public static String _appcheck = "";
public static String _checkver = "";
public static String _checkapple = "";
public static String _devicetype = "";
public static boolean _pocitatcenu = false;
public static boolean _odeslatbezceny = false;
public static boolean _kmshow = false;
public static boolean _vipnoshow = false;
public static boolean _ceniknoshow = false;
public static boolean _podminkynoshow = false;
public static boolean _volatnoshow = false;
public static int _sekundarnialfa = 0;
public static int _tercialnialfa = 0;
public static int _sekundarnibarvar = 0;
public static int _sekundarnibarvag = 0;
public static int _sekundarnibarvab = 0;
public static String _cislodispecink = "";
public static boolean _onlinepaymenttypeshow = false;
public static boolean _onlineunpaiddontdeliver = false;
public static String _onlineunpaidtext = "";
public static String _onlineunpaidtexten = "";
public static String _gps1 = "";
public static String _gps2 = "";
public static int _gpsradius = 0;
public static String _zeme = "";
public static String _googleurl = "";
public static String _api_key = "";
public static String _hereid = "";
public static String _herecode = "";
public static String _appstoreurl = "";
public static String _klientappprefix = "";
/**
 * Filled by _process_globals with five display strings, each ending in a two-letter code in
 * parentheses that matches one of the xpreklad fields _cs, _de, _en, _hu or _sk.
 */
public static List _jazykyseznam = null;
/**
 * _fin is not among the five listed languages, yet _process_globals reads its _f6 field for
 * _ikony._poznamkatitle.
 */
public static xpreklad _fin = null;
public static xpreklad _cs = null;
public static xpreklad _sk = null;
public static xpreklad _de = null;
public static xpreklad _hu = null;
public static xpreklad _en = null;
public static xtitleikony _ikony = null;
public static String _heretest = "";
/**
 * Instance fields are never assigned in this code, so they stay null.
 */
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public xdbutils _xdbutils = null;
public xprekladytexty _xprekladytexty = null;
public httputils2service _httputils2service = null;
    
/**
 * Always throws, so the class is used only through its static members, never as an object.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}



/**
 * Initialize sets IsInitialized and replaces the null fields with "" and 0f. countedPriceString
 * and countedPrice are separate fields that nothing here keeps in step.
 */
public static class _tarifclass{public boolean IsInitialized;
public String priceListId;
public String serviceGuid;
public String name;
public String desc;
public String tarifGuid;
public String countedPriceString;
public float countedPrice;
public String serviceName;
public String serviceIcon;
public void  Initialize() {
IsInitialized = true;
priceListId = "";
serviceGuid = "";
name = "";
desc = "";
tarifGuid = "";
countedPriceString = "";
countedPrice = 0f;
serviceName = "";
serviceIcon = "";
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);}
}
/**
 * Shaped like _tarifclass with capitalised names, Description for desc and Guid for tarifGuid, but
 * nothing here converts between the two types.
 */
public static class _tarifminidto{public boolean IsInitialized;
public String PriceListId;
public String ServiceGuid;
public String Name;
public String Description;
public String Guid;
public float CountedPrice;
public void  Initialize() {
IsInitialized = true;
PriceListId = "";
ServiceGuid = "";
Name = "";
Description = "";
Guid = "";
CountedPrice = 0f;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);}
}
public static class _servicedto{public boolean IsInitialized;
public String name;
public String icon;
/**
 * Initialize gives visibility a bare new Object() and tarifsMini a new List wrapper.
 */
public Object visibility;
public List tarifsMini;
public void  Initialize() {
IsInitialized = true;
name = "";
icon = "";
visibility = new Object();
tarifsMini = new List();
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);}
}
/**
 * Assigns every static setting in source order and always returns "", so callers get no status
 * from it.
 */
public static String _process_globals() throws Exception{
_test = anywheresoftware.b4a.keywords.Common.False;
_apiurl = "https://api.example/";
_apibucket = "https://f003.backblazeb2.com/file/example-bucket/";
_apitoken = "API_TOKEN_PLACEHOLDER";
_domainshort = "demo";
_primarnibarvaa = (int) (255);
_primarnibarvar = (int) (249);
_primarnibarvag = (int) (178);
_primarnibarvab = (int) (28);
_textvprimarnibarvaa = (int) (255);
_textvprimarnibarvar = (int) (255);
_textvprimarnibarvag = (int) (255);
_textvprimarnibarvab = (int) (255);
_appurl = "https://"+_domainshort+"web.example/Home/";
_pagesurl = "https://"+_domainshort+".example/";
_vipurl = _pagesurl+"Page/Vip";
_cenikurl = _pagesurl+"Page/Cenik";
_podminkyurl = _pagesurl+"Page/Podminky";
_gdprurl = _pagesurl+"Page/Gdpr";
_appcheck = "https://google.com";
// Built as _apibucket + _domainshort + "/clientApp/androidVer.txt", so changing either earlier
// value changes this path and the iOS one below.
_checkver = _apibucket+_domainshort+"/clientApp/androidVer.txt";
_checkapple = _apibucket+_domainshort+"/clientApp/iosVer.txt";
// Stored as the string "1", not an int.
_devicetype = BA.NumberToString(1);
_pocitatcenu = anywheresoftware.b4a.keywords.Common.False;
_odeslatbezceny = anywheresoftware.b4a.keywords.Common.True;
_kmshow = anywheresoftware.b4a.keywords.Common.False;
_vipnoshow = anywheresoftware.b4a.keywords.Common.True;
_ceniknoshow = anywheresoftware.b4a.keywords.Common.True;
_podminkynoshow = anywheresoftware.b4a.keywords.Common.True;
_volatnoshow = anywheresoftware.b4a.keywords.Common.True;
_sekundarnialfa = (int) (0);
_tercialnialfa = (int) (0);
_sekundarnibarvar = (int) (0);
_sekundarnibarvag = (int) (0);
_sekundarnibarvab = (int) (0);
_cislodispecink = "";
_onlinepaymenttypeshow = anywheresoftware.b4a.keywords.Common.False;
_onlineunpaiddontdeliver = anywheresoftware.b4a.keywords.Common.False;
_onlineunpaidtext = "";
_onlineunpaidtexten = "";
_gps1 = "";
_gps2 = "";
_gpsradius = (int) (0);
_zeme = "CZ";
_googleurl = "";
_api_key = "";
_hereid = "";
_herecode = "";
_appstoreurl = "";
_klientappprefix = "";
_jazykyseznam = new anywheresoftware.b4a.objects.collections.List();
// Initialize2 wraps the array from ArrayToList, so the list keeps the order shown.
_jazykyseznam.Initialize2(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("\u010cesky (cs)"),(Object)("Deutsch (de)"),(Object)("English (en)"),(Object)("Magyar (hu)"),(Object)("Slovensky (sk)")}));
_fin = new xpreklad();
_cs = new xpreklad();
_sk = new xpreklad();
_de = new xpreklad();
_hu = new xpreklad();
_en = new xpreklad();
_ikony = new xtitleikony();
_heretest = "";
if (_test) { 
_heretest = ".cit";};
// icon-font glyphs used as title prefixes
_ikony._telefontitle /*String*/  = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf095)))+" ";
_ikony._jmenotitle /*String*/  = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf007)))+" ";
_ikony._nastuptitle /*String*/  = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf041)))+" ";
_ikony._termintitle /*String*/  = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf017)))+" ";
_ikony._vystuptitle /*String*/  = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0a9)))+" ";
// Takes whatever _f6 holds on the xpreklad built a few lines above, since no assignment to _fin's
// fields happens in this method.
_ikony._poznamkatitle /*String*/  = _fin._f6 /*String*/ ;
return "";
}
}
