/*
 * Holds a flat set of public String fields, all starting as empty strings, inside a B4A class
 * wrapper. _initialize passes its BA to innerInitialize, which builds this instance's BA only on
 * the first call and reuses a method table cached in a static field across instances, then runs
 * the globals reset. _class_globals writes "" back into every String field, so text stored in the
 * fields before a later _initialize is lost. callSub records the sender and answers every sub name
 * with BA.SubDelegator.SubNotFound.
 */
package cz.dorroro.StarTaxi;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One language's texts, string fields that start empty. xprekladytexty fills one table per
 * language.
 */
public class xpreklad extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: null until the first innerInitialize loads the table from this
     * class through loadHtSubs, then passed into each later BA constructor so the lookup is done
     * only once.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
      // A non-null ba means this instance was already initialized, so a repeat _initialize keeps
      // the existing BA and goes straight to the globals step below.
      if (ba == null) {
          ba = new BA(_ba, this, htSubs, "cz.dorroro.StarTaxi.xpreklad");
          // Only the first instance to reach here fills the static table; the copy taken from
          // ba.htSubs is what later instances receive in the BA constructor above.
          if (htSubs == null) {
              ba.loadHtSubs(this.getClass());
              htSubs = ba.htSubs;
          }
          
      }
      // in shell mode the globals are reset through reflection instead of a raised event
      if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", xpreklad.class).invoke(this, new Object[] {null});
      else
          ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
/**
 * Eighty-one slots, _h1 to _h81. Like every String field here, each starts as "" and has a
 * matching reset line in _class_globals, so adding or renaming a field means editing both places.
 */
public String _h1 = "";
public String _h2 = "";
public String _h3 = "";
public String _h4 = "";
public String _h5 = "";
public String _h6 = "";
public String _h7 = "";
public String _h8 = "";
public String _h9 = "";
public String _h10 = "";
public String _h11 = "";
public String _h12 = "";
public String _h13 = "";
public String _h14 = "";
public String _h15 = "";
public String _h16 = "";
public String _h17 = "";
public String _h18 = "";
public String _h19 = "";
public String _h20 = "";
public String _h21 = "";
public String _h22 = "";
public String _h23 = "";
public String _h24 = "";
public String _h25 = "";
public String _h26 = "";
public String _h27 = "";
public String _h28 = "";
public String _h29 = "";
public String _h30 = "";
public String _h31 = "";
public String _h32 = "";
public String _h33 = "";
public String _h34 = "";
public String _h35 = "";
public String _h36 = "";
public String _h37 = "";
public String _h38 = "";
public String _h39 = "";
public String _h40 = "";
public String _h41 = "";
public String _h42 = "";
public String _h43 = "";
public String _h44 = "";
public String _h45 = "";
public String _h46 = "";
public String _h47 = "";
public String _h48 = "";
public String _h49 = "";
public String _h50 = "";
public String _h51 = "";
public String _h52 = "";
public String _h53 = "";
public String _h54 = "";
public String _h55 = "";
public String _h56 = "";
public String _h57 = "";
public String _h58 = "";
public String _h59 = "";
public String _h60 = "";
public String _h61 = "";
public String _h62 = "";
public String _h63 = "";
public String _h64 = "";
public String _h65 = "";
public String _h66 = "";
public String _h67 = "";
public String _h68 = "";
public String _h69 = "";
public String _h70 = "";
public String _h71 = "";
public String _h72 = "";
public String _h73 = "";
public String _h74 = "";
public String _h75 = "";
public String _h76 = "";
public String _h77 = "";
public String _h78 = "";
public String _h79 = "";
public String _h80 = "";
public String _h81 = "";
/**
 * Forty-six slots, _f1 to _f46, with the same empty start and reset rule as the _h group.
 */
public String _f1 = "";
public String _f2 = "";
public String _f3 = "";
public String _f4 = "";
public String _f5 = "";
public String _f6 = "";
public String _f7 = "";
public String _f8 = "";
public String _f9 = "";
public String _f10 = "";
public String _f11 = "";
public String _f12 = "";
public String _f13 = "";
public String _f14 = "";
public String _f15 = "";
public String _f16 = "";
public String _f17 = "";
public String _f18 = "";
public String _f19 = "";
public String _f20 = "";
public String _f21 = "";
public String _f22 = "";
public String _f23 = "";
public String _f24 = "";
public String _f25 = "";
public String _f26 = "";
public String _f27 = "";
public String _f28 = "";
public String _f29 = "";
public String _f30 = "";
public String _f31 = "";
public String _f32 = "";
public String _f33 = "";
public String _f34 = "";
public String _f35 = "";
public String _f36 = "";
public String _f37 = "";
public String _f38 = "";
public String _f39 = "";
public String _f40 = "";
public String _f41 = "";
public String _f42 = "";
public String _f43 = "";
public String _f44 = "";
public String _f45 = "";
public String _f46 = "";
/**
 * Twenty-three slots, _b1 to _b23, under the same rule.
 */
public String _b1 = "";
public String _b2 = "";
public String _b3 = "";
public String _b4 = "";
public String _b5 = "";
public String _b6 = "";
public String _b7 = "";
public String _b8 = "";
public String _b9 = "";
public String _b10 = "";
public String _b11 = "";
public String _b12 = "";
public String _b13 = "";
public String _b14 = "";
public String _b15 = "";
public String _b16 = "";
public String _b17 = "";
public String _b18 = "";
public String _b19 = "";
public String _b20 = "";
public String _b21 = "";
public String _b22 = "";
public String _b23 = "";
/**
 * Five slots, _a1 to _a5, under the same rule.
 */
public String _a1 = "";
public String _a2 = "";
public String _a3 = "";
public String _a4 = "";
public String _a5 = "";
/**
 * Fourteen named title fields; they end the run of Strings that _class_globals clears.
 */
public String _telefontitle = "";
public String _jmenotitle = "";
public String _nastuptitle = "";
public String _termintitle = "";
public String _vystuptitle = "";
public String _poznamkatitle = "";
public String _mapatitle = "";
public String _objednavkatitle = "";
public String _sitecenik1title = "";
public String _podminkytitle = "";
public String _viptitle = "";
public String _volattitle = "";
public String _nastavenititle = "";
public String _verzetitle = "";
/**
 * These references start null, and _class_globals does not touch them, so a reset leaves whatever
 * has been assigned to them.
 */
public dateutils _dateutils = null;
public cz.dorroro.StarTaxi.main _main = null;
public cz.dorroro.StarTaxi.config _config = null;
public cz.dorroro.StarTaxi.starter _starter = null;
public cz.dorroro.StarTaxi.xdbutils _xdbutils = null;
public cz.dorroro.StarTaxi.xprekladytexty _xprekladytexty = null;
public cz.dorroro.StarTaxi.httputils2service _httputils2service = null;
/**
 * Sets each of the 169 String fields back to "" in declaration order. With no branches, it gives
 * the same state on every call: if _h3 held some text, after the call _h3 equals "".
 */
public String  _class_globals() throws Exception{
_h1 = "";
_h2 = "";
_h3 = "";
_h4 = "";
_h5 = "";
_h6 = "";
_h7 = "";
_h8 = "";
_h9 = "";
_h10 = "";
_h11 = "";
_h12 = "";
_h13 = "";
_h14 = "";
_h15 = "";
_h16 = "";
_h17 = "";
_h18 = "";
_h19 = "";
_h20 = "";
_h21 = "";
_h22 = "";
_h23 = "";
_h24 = "";
_h25 = "";
_h26 = "";
_h27 = "";
_h28 = "";
_h29 = "";
_h30 = "";
_h31 = "";
_h32 = "";
_h33 = "";
_h34 = "";
_h35 = "";
_h36 = "";
_h37 = "";
_h38 = "";
_h39 = "";
_h40 = "";
_h41 = "";
_h42 = "";
_h43 = "";
_h44 = "";
_h45 = "";
_h46 = "";
_h47 = "";
_h48 = "";
_h49 = "";
_h50 = "";
_h51 = "";
_h52 = "";
_h53 = "";
_h54 = "";
_h55 = "";
_h56 = "";
_h57 = "";
_h58 = "";
_h59 = "";
_h60 = "";
_h61 = "";
_h62 = "";
_h63 = "";
_h64 = "";
_h65 = "";
_h66 = "";
_h67 = "";
_h68 = "";
_h69 = "";
_h70 = "";
_h71 = "";
_h72 = "";
_h73 = "";
_h74 = "";
_h75 = "";
_h76 = "";
_h77 = "";
_h78 = "";
_h79 = "";
_h80 = "";
_h81 = "";
_f1 = "";
_f2 = "";
_f3 = "";
_f4 = "";
_f5 = "";
_f6 = "";
_f7 = "";
_f8 = "";
_f9 = "";
_f10 = "";
_f11 = "";
_f12 = "";
_f13 = "";
_f14 = "";
_f15 = "";
_f16 = "";
_f17 = "";
_f18 = "";
_f19 = "";
_f20 = "";
_f21 = "";
_f22 = "";
_f23 = "";
_f24 = "";
_f25 = "";
_f26 = "";
_f27 = "";
_f28 = "";
_f29 = "";
_f30 = "";
_f31 = "";
_f32 = "";
_f33 = "";
_f34 = "";
_f35 = "";
_f36 = "";
_f37 = "";
_f38 = "";
_f39 = "";
_f40 = "";
_f41 = "";
_f42 = "";
_f43 = "";
_f44 = "";
_f45 = "";
_f46 = "";
_b1 = "";
_b2 = "";
_b3 = "";
_b4 = "";
_b5 = "";
_b6 = "";
_b7 = "";
_b8 = "";
_b9 = "";
_b10 = "";
_b11 = "";
_b12 = "";
_b13 = "";
_b14 = "";
_b15 = "";
_b16 = "";
_b17 = "";
_b18 = "";
_b19 = "";
_b20 = "";
_b21 = "";
_b22 = "";
_b23 = "";
_a1 = "";
_a2 = "";
_a3 = "";
_a4 = "";
_a5 = "";
_telefontitle = "";
_jmenotitle = "";
_nastuptitle = "";
_termintitle = "";
_vystuptitle = "";
_poznamkatitle = "";
_mapatitle = "";
_objednavkatitle = "";
_sitecenik1title = "";
_podminkytitle = "";
_viptitle = "";
_volattitle = "";
_nastavenititle = "";
_verzetitle = "";
// The result is always "" and carries no information.
return "";
}
/**
 * Sets up ba for this instance. The string fields are already "" from their declarations, so
 * reading them before this call yields empty text rather than null. Calling it again builds no new
 * BA but still clears all the fields.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored in the shared BA.senderHolder before returning, so it is set even though no
// sub runs.
BA.senderHolder.set(sender);
// Returned for every name and argument list. sub and args are never read, so no call through this
// delegator reaches _class_globals or any other method here.
return BA.SubDelegator.SubNotFound;
}
}
