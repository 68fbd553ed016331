package cz.dorroro.StarTaxi;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One HTTP request. _poststring prepares it and hands it to httputils2service, which sends it once
 * the caller has finished (so the caller can still set the content type); the jobdone event then
 * comes to the target with this job as its sender.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cz.dorroro.StarTaxi.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common __c = null;
    public String _jobname = "";
    public boolean _success = false;
    public String _errormessage = "";
    public Object _target = null;
    public OkHttpClientWrapper.OkHttpRequest _req = null;
    public String _response = "";

    public String _class_globals() throws Exception {
        _jobname = "";
        _success = false;
        _errormessage = "";
        _target = null;
        _req = new OkHttpClientWrapper.OkHttpRequest();
        _response = "";
        return "";
    }

    public String _initialize(BA _ba, String _name, Object _targetmodule) throws Exception {
        innerInitialize(_ba);
        _jobname = _name;
        _target = _targetmodule;
        return "";
    }

    public String _poststring(String _link, String _text) throws Exception {
        _req.InitializePost2(_link, _text.getBytes("UTF8"));
        BA.post(() -> httputils2service._submitjob(this));
        return "";
    }

    public OkHttpClientWrapper.OkHttpRequest _getrequest() throws Exception {
        return _req;
    }

    public String _getstring() throws Exception {
        return _response;
    }

    public String _release() throws Exception {
        _response = "";
        return "";
    }

    /** Called by httputils2service on the main thread when the request has ended. */
    public String _complete(boolean _ok, String _result) throws Exception {
        _success = _ok;
        if (_ok) {
            _response = _result;
        } else {
            _errormessage = _result;
        }
        Common.CallSubNew2(ba, _target, "JobDone", this);
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
