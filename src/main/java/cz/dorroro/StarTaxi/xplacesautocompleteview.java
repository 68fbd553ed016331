/*
 * an address search box: a text field, a suggestion list under it and a clear label at its right
 * edge. each text change posts the typed text as JSON to the configured autocomplete endpoint,
 * turns the reply's "data" array into _placedata items and lists them with the matched part
 * coloured. two counters let a reply be dropped when a newer one is already shown. _initialize
 * must run before _designercreateview, which places the views in the base panel; picking a
 * suggestion hides the list and hands its _placedata to the owner's <event>_ItemClick sub when
 * that sub exists
 */
package cz.dorroro.StarTaxi;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class xplacesautocompleteview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * sub lookup table shared by all instances; it is filled by the first instance to initialize
     * and reused by later ones
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // the BA is created only once per instance, so a second call just reruns the globals
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cz.dorroro.StarTaxi.xplacesautocompleteview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // either path ends in _class_globals, which resets every view and counter field
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", xplacesautocompleteview.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.EditTextWrapper _et = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lv = null;
public Object _mcallback = null;
public String _meventname = "";
public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
public anywheresoftware.b4a.objects.IME _ime = null;
/**
 * base panel height captured at design time; _activityheightchanged never grows the view past it
 */
public int _maxheight = 0;
public int _highlightcolor = 0;
public int _defaultcolorconstant = 0;
/**
 * incremented once per request sent; each request keeps its own copy to compare against
 * _queryindexreceived
 */
public int _queryindexsent = 0;
/**
 * index of the request whose reply is currently listed; older replies are ignored
 */
public int _queryindexreceived = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lblx = null;
public b4a.example.dateutils _dateutils = null;
public cz.dorroro.StarTaxi.main _main = null;
public cz.dorroro.StarTaxi.config _config = null;
public cz.dorroro.StarTaxi.starter _starter = null;
public cz.dorroro.StarTaxi.xdbutils _xdbutils = null;
public cz.dorroro.StarTaxi.xprekladytexty _xprekladytexty = null;
public cz.dorroro.StarTaxi.httputils2service _httputils2service = null;

/**
 * one suggestion row; Lat and Lng stay empty strings when the reply has no positive coordinate
 */
public static class _placedata{
public boolean IsInitialized;
public String Description;
public String vicinity;
public String DescriptionNormalized;
public String Link;
public String Lat;
public String Lng;
/**
 * every text field starts as "" so callers can compare with "" instead of null
 */
public void Initialize() {
IsInitialized = true;
Description = "";
vicinity = "";
DescriptionNormalized = "";
Link = "";
Lat = "";
Lng = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * keeps the view inside the visible area: with maxheight 400, height 600 and top 300 the panel
 * gets min(400, 300) = 300 and the list fills what is left below its own top
 */
public String  _activityheightchanged(int _height) throws Exception{
_height = (int) (anywheresoftware.b4a.keywords.Common.Min(_maxheight,_height-_mbase.getTop()));
_mbase.SetLayout(_mbase.getLeft(),_mbase.getTop(),_mbase.getWidth(),_height);
_lv.SetLayout((int) (0),_lv.getTop(),_lv.getWidth(),(int) (_height-_lv.getTop()));
return "";
}
public String  _additemstolist(anywheresoftware.b4a.objects.collections.List _pds,String _query) throws Exception{
anywheresoftware.b4a.objects.CSBuilder _cs = null;
int _i = 0;
cz.dorroro.StarTaxi.xplacesautocompleteview._placedata _pd = null;
String _descr = "";
String _descrnormalized = "";
String _v = "";
int _posinnormalized = 0;
// an uninitialized list adds nothing and leaves existing rows in place
if (_pds.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
// one builder is reinitialized for every row instead of a new one per item
_cs = new anywheresoftware.b4a.objects.CSBuilder();
{
final int step12 = 1;
final int limit12 = (int) (_pds.getSize()-1);
_i = (int) (0) ;
// walks the items in reply order, so rows appear in the order the server returned them
for (;(step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12) ;_i = ((int)(0 + _i + step12))  ) {
_pd = (cz.dorroro.StarTaxi.xplacesautocompleteview._placedata)(_pds.Get(_i));
_descr = _pd.Description;
_descrnormalized = _pd.DescriptionNormalized;
_v = _pd.vicinity.replace("<br/>",", ");
// position of the query in the text without diacritics; it has the same length as the description
_posinnormalized = (int) (_descrnormalized.toLowerCase().indexOf(_query));
// no match: the whole description is shown plainly with the vicinity as a smaller gray second line
if (_posinnormalized==-1) { 
_cs.Initialize().Append((java.lang.CharSequence)(_smazatzavorku(_descr))).Append((java.lang.CharSequence)("\n")).Color(anywheresoftware.b4a.keywords.Common.Colors.Gray).Size((int) (12)).Append((java.lang.CharSequence)(_v)).PopAll();
_lv.AddSingleLine2(BA.ObjectToCharSequence(_cs.getObject()),(Object)(_pd));
 }else {
// highlight the matched part of the description
_cs.Initialize().Append((java.lang.CharSequence)(_descr.substring((int) (0),_posinnormalized))).Color(_highlightcolor).Append((java.lang.CharSequence)(_descr.substring(_posinnormalized,(int) (_posinnormalized+_query.length())))).Pop();
// only the part after the match is cleaned by _smazatzavorku, so a parenthesis inside the match or
// before it is kept
_cs.Append((java.lang.CharSequence)(_smazatzavorku(_descr.substring((int) (_posinnormalized+_query.length())))));
_cs.Append((java.lang.CharSequence)(anywheresoftware.b4a.keywords.Common.CRLF));
// PopAll closes the gray and size spans so they do not carry into the next row
_cs.Color(anywheresoftware.b4a.keywords.Common.Colors.Gray).Size((int) (12)).Append((java.lang.CharSequence)(_v)).PopAll();
// the _placedata object is stored as the row value and comes back in _lv_itemclick
_lv.AddSingleLine2(BA.ObjectToCharSequence(_cs.getObject()),(Object)(_pd));
 };
 }
};
return "";
}
public String  _class_globals() throws Exception{
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_lv = new anywheresoftware.b4a.objects.ListViewWrapper();
_mcallback = new Object();
_meventname = "";
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_ime = new anywheresoftware.b4a.objects.IME();
_maxheight = 0;
// overwritten by the HighlightColor designer property in _designercreateview
_highlightcolor = (int) (0xfffd5c5c);
// sentinel compared with the TextColor property to tell whether a custom text colour was chosen
_defaultcolorconstant = (int) (0xfff0f8ff);
_queryindexsent = 0;
_queryindexreceived = 0;
_lblx = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * needs _initialize to have run, since it adds the already initialized text field and list to the
 * base panel
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
int _textcolor = 0;
_mbase = _base;
_mbase.AddView((android.view.View)(_et.getObject()),(int) (0),(int) (0),_mbase.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
// the list starts right under the 60dip text field and fills the rest of the panel height
_mbase.AddView((android.view.View)(_lv.getObject()),(int) (0),_et.getHeight(),_mbase.getWidth(),(int) (_mbase.getHeight()-_et.getHeight()));
_lblx.Initialize(ba,"lblX");
_lblx.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lblx.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00d))));
_lblx.setTextSize((float) (28));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblx.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL, anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
// the clear label sits 40dip from the right edge, 15dip down, in a 30dip square over the text
// field
_mbase.AddView((android.view.View)(_lblx.getObject()),(int) (_mbase.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_maxheight = _mbase.getHeight();
_highlightcolor = (int) (BA.ObjectToNumber(_props.Get((Object)("HighlightColor"))));
_textcolor = (int) (BA.ObjectToNumber(_props.Get((Object)("TextColor"))));
// when the property equals the sentinel, the list rows and text field keep their existing text
// colour
if (_textcolor!=_defaultcolorconstant) { 
_lv.getSingleLineLayout().Label.setTextColor(_textcolor);
_et.setTextColor(_textcolor);
 };
_et.setHint("Ukázková 12, Praha, Česko");
return "";
}
public void  _et_textchanged(final String _old,final String _new) throws Exception{
// runs as a resumable sub so the UI is not blocked while waiting for the HTTP reply
ResumableSub_et_TextChanged rsub = new ResumableSub_et_TextChanged(this,_old,_new);
rsub.resume(ba, null);
}
/**
 * state machine: each case is one step of the handler, the switch loops until a return, and state
 * 48 is where execution resumes after the HTTP job completes
 */
public static class ResumableSub_et_TextChanged extends BA.ResumableSub {
public ResumableSub_et_TextChanged(cz.dorroro.StarTaxi.xplacesautocompleteview parent,String _old,String _new) {
this.parent = parent;
this._old = _old;
this._new = _new;
}
cz.dorroro.StarTaxi.xplacesautocompleteview parent;
String _old;
String _new;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _data = null;
String _link = "";
cz.dorroro.StarTaxi.httpjob _j = null;
int _index = 0;
anywheresoftware.b4a.objects.collections.List _pds = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _predictions = null;
anywheresoftware.b4a.objects.collections.Map _pred = null;
String _vicinity = "";
String _adresamoje = "";
String _lat = "";
String _lng = "";
anywheresoftware.b4a.objects.collections.Map _latlng = null;
cz.dorroro.StarTaxi.xplacesautocompleteview._placedata _pd = null;
anywheresoftware.b4a.BA.IterableList group47;
int groupLen47;
int index47;
int step47;
int limit47;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 47;
// an empty field sends no request; the list is cleared and hidden instead
if (_new.length()==0) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 47;
parent._lv.Clear();
parent._lv.setVisible(parent.__c.False);
 if (true) break;
 
case 5:
this.state = 6;
_data = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_link = parent._config._apiurl+"api2/autocomplete";
// request body carries the domain from config, two search flags set to true and the typed text
_data.Initialize(parent.__c.createMap(new Object[] {(Object)("domainShort"),(Object)(parent._config._domainshort),(Object)("searchInLocations"),(Object)(parent.__c.True),(Object)("searchInHere"),(Object)(parent.__c.True),(Object)("text"),_new}));
parent.__c.LogImpl("018284564",_link,0);
if (true) break;

case 6:
this.state = 11;
// the list is shown as soon as a request is sent, before any reply arrives
if (parent._lv.getVisible()==parent.__c.False) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 11;
parent._lv.setVisible(parent.__c.True);
 if (true) break;

case 11:
this.state = 12;
_j = new cz.dorroro.StarTaxi.httpjob();
_j._initialize(ba,"SendJson",parent);
_j._poststring(_link,_data.ToPrettyString((int) (9)));
parent.__c.LogImpl("018284574",_data.ToPrettyString((int) (9)),0);
_j._getrequest().SetContentType("application/json");
// the counter is bumped before waiting so that a quick second keystroke gets a larger index than
// this request
parent._queryindexsent = (int) (parent._queryindexsent+1);
_index = parent._queryindexsent;
parent.__c.WaitFor("jobdone", ba, this, _j);
this.state = 48;
// returning here suspends the sub; the job completion calls resume with the finished job in
// result[0]
return;
case 48:
this.state = 12;
_j = (cz.dorroro.StarTaxi.httpjob) result[0];
;
if (true) break;

case 12:
this.state = 46;
// a failed job skips straight to state 46, which only releases it, so the current list stays as it
// was
if (_j._success) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
parent.__c.LogImpl("018284582",_j._getstring(),anywheresoftware.b4a.keywords.Common.Colors.Green);
if (true) break;

case 15:
// a response to a newer query has already been shown
this.state = 45;
// example: requests 1 and 2 are sent, reply 2 arrives first and sets received to 2; reply 1 then
// sees 2 > 1 and is dropped
if (parent._queryindexreceived>_index) { 
this.state = 17;
}else {
this.state = 19;
}if (true) break;

case 17:
this.state = 45;
// the job is released here because the return skips the release in state 46
_j._release();
if (true) return ;
 if (true) break;

case 19:
this.state = 20;
_pds = new anywheresoftware.b4a.objects.collections.List();
_pds.Initialize();
// the list is cleared only once a reply is accepted, so older rows stay visible while waiting
parent._lv.Clear();
parent._queryindexreceived = _index;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_j._getstring());
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = _parser.NextObject();
_predictions = new anywheresoftware.b4a.objects.collections.List();
// the "data" value is taken as a list of maps, one per prediction
_predictions = (anywheresoftware.b4a.objects.collections.List) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m.Get((Object)("data")))));
if (true) break;

case 20:
this.state = 44;
_pred = new anywheresoftware.b4a.objects.collections.Map();
group47 = _predictions;
groupLen47 = group47.getSize();
index47 = 0;
step47 = 1;
limit47 = (int) (groupLen47-1);
state = 49;
if (true) break;

case 49:
this.state = 44;
// states 49 and 50 form the loop over predictions: 49 tests the index and loads the next map, 50
// advances it
if (index47 <= limit47) {
state = 22;
_pred = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group47.Get(index47))));
}if (true) break;

case 50:
this.state = 49;
index47 = index47 + 0 + step47 ;
if (true) break;

case 22:
this.state = 23;
// reset for each prediction so values from the previous one do not leak
_vicinity = "";
_adresamoje = "";
 if (true) break;

case 23:
this.state = 26;
if (_pred.Get((Object)("title"))!= null) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
_adresamoje = BA.ObjectToString(_pred.Get((Object)("title")));
 if (true) break;

case 26:
this.state = 29;
if (_pred.Get((Object)("address"))!= null) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
_vicinity = BA.ObjectToString(_pred.Get((Object)("address")));
 if (true) break;

case 29:
this.state = 32;
// when title is empty but address is not, the address becomes the main line and the vicinity line
// is left empty
if (_adresamoje.equals("")&&_vicinity.equals("")==false) { 
this.state = 31;
}if (true) break;

case 31:
// no title: show the address as the main line
this.state = 32;
_adresamoje = _vicinity;
_vicinity = "";
 if (true) break;

case 32:
this.state = 33;
_lat = "";
_lng = "";
_latlng = new anywheresoftware.b4a.objects.collections.Map();
 if (true) break;

case 33:
this.state = 43;
if (_pred.Get((Object)("latLng"))!= null) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
_latlng = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_pred.Get((Object)("latLng")))));
 if (true) break;

case 36:
this.state = 39;
// only values above zero are kept, so a zero or negative lat leaves _lat as ""
if (BA.ObjectToNumber(_latlng.Get((Object)("lat")))>0) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
_lat = BA.ObjectToString(_latlng.Get((Object)("lat")));
 if (true) break;

case 39:
this.state = 42;
if (BA.ObjectToNumber(_latlng.Get((Object)("lng")))>0) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 42;
_lng = BA.ObjectToString(_latlng.Get((Object)("lng")));
 if (true) break;

case 42:
this.state = 43;
;
 if (true) break;

case 43:
this.state = 50;
;
_pd = new cz.dorroro.StarTaxi.xplacesautocompleteview._placedata();
_pd.Initialize();
_pd.vicinity = _vicinity;
_pd.Link = "";
_pd.Description = _adresamoje;
// the normalized copy is what _additemstolist searches in for the highlight
_pd.DescriptionNormalized = parent._normalize(_adresamoje);
_pd.Lat = _lat;
_pd.Lng = _lng;
_pds.Add((Object)(_pd));
 if (true) break;

case 44:
this.state = 45;
;
// the query is lowercased to match the lowercased normalized description
parent._additemstolist(_pds,_new.toLowerCase());
 if (true) break;

case 45:
this.state = 46;
;
 if (true) break;

case 46:
this.state = 47;
;
// reached by failed jobs and by accepted replies alike, so the job is always released on those
// paths
_j._release();
 if (true) break;

case 47:
// state -1 makes the next resume return at once
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
// runs _class_globals first, so callback and event name must be assigned after it or they would be
// reset
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = _callback;
_et.Initialize(ba,"et");
// text input with suggestions turned off, leaving the list below as the only suggestion source
_et.setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or(_et.INPUT_TYPE_TEXT,_et.INPUT_TYPE_NO_SUGGESTIONS));
_lv.Initialize(ba,"lv");
_lv.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_lv.getSingleLineLayout().Label.setTextSize((float) (14));
// the list stays hidden until the first non-empty text change sends a request
_lv.setVisible(anywheresoftware.b4a.keywords.Common.False);
_ime.Initialize("");
return "";
}
public void  _jobdone(cz.dorroro.StarTaxi.httpjob _j) throws Exception{
}
public String  _lblx_click() throws Exception{
// clearing the text fires the text changed handler with empty text, which clears and hides the
// list
_et.setText(BA.ObjectToCharSequence(""));
return "";
}
public String  _lv_itemclick(int _position,Object _value) throws Exception{
cz.dorroro.StarTaxi.xplacesautocompleteview._placedata _pd = null;
_pd = (cz.dorroro.StarTaxi.xplacesautocompleteview._placedata)(_value);
_et.setText(BA.ObjectToCharSequence(_smazatzavorku(_pd.Description)));
// moves the cursor to the end of the chosen text
_et.setSelectionStart(_et.getText().length());
_ime.HideKeyboard(ba);
_lv.setVisible(anywheresoftware.b4a.keywords.Common.False);
// the owner's sub is called only if it exists, with the full _placedata as argument
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mcallback,_meventname+"_ItemClick")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,_meventname+"_ItemClick",_value);};
_main._cena = 0;
return "";
}
public String  _normalize(String _s) throws Exception{
// each replacement swaps one accented letter for one plain letter, keeping the string length
// unchanged as _additemstolist needs
_s = _s.replace("ě","e");
_s = _s.replace("š","s");
_s = _s.replace("č","c");
_s = _s.replace("ř","r");
_s = _s.replace("ž","z");
_s = _s.replace("ý","y");
_s = _s.replace("á","a");
_s = _s.replace("í","i");
_s = _s.replace("é","e");
_s = _s.replace("ú","u");
_s = _s.replace("ů","u");
_s = _s.replace("ť","t");
_s = _s.replace("š","s");
_s = _s.replace("ď","d");
_s = _s.replace("ľ","l");
_s = _s.replace("ň","n");
_s = _s.replace("Ě","E");
_s = _s.replace("Š","S");
_s = _s.replace("Č","C");
_s = _s.replace("Ř","R");
_s = _s.replace("Ž","Z");
_s = _s.replace("Ý","Y");
_s = _s.replace("Á","A");
_s = _s.replace("Í","I");
_s = _s.replace("É","E");
_s = _s.replace("Ú","U");
_s = _s.replace("Ů","U");
_s = _s.replace("Ť","T");
_s = _s.replace("Š","S");
_s = _s.replace("Ď","D");
_s = _s.replace("Ľ","L");
_s = _s.replace("Ň","N");
return _s;
}
// removes the last parenthesised part together with the character before it
public String  _smazatzavorku(String _text) throws Exception{
int _posz1 = 0;
int _posz2 = 0;
int _len = 0;
// both searches use the last bracket, so only the final parenthesised group is affected
_posz1 = _text.lastIndexOf("(");
_posz2 = _text.lastIndexOf(")");
_len = _text.length();
// a "(" at index 0 is never removed; for "Main (A) x" the positions are 5 and 7 with length 10,
// giving "Main" + " x" = "Main x"
if (_posz1>0 && _posz2>0 && _posz2>_posz1) { 
if (_posz2==_len) { 
_text = _text.substring((int) (0),(int) (_posz1-1));
 }else {
_text = _text.substring((int) (0),(int) (_posz1-1))+_text.substring((int) (_posz2+1),_len);
 };
 };
return _text;
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// records the sender and returns the not-found marker, so no sub is dispatched from here
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
