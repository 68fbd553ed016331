// Runtime stand-in (stubs/): the cross-platform view helper; the project only creates it.
package anywheresoftware.b4a.objects;

public class B4XViewWrapper {
    public static class XUI {
    }
}
