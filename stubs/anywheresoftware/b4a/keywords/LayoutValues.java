// Runtime stand-in (stubs/): the screen a layout is loaded for.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
    public int Width, Height;
    public float Scale;
}
