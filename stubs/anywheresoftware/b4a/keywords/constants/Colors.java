// Runtime stand-in (stubs/): colour constants and ARGB.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static final int White = 0xFFFFFFFF;
    public static final int Gray = 0xFF888888;
    public static final int Green = 0xFF00FF00;

    public static int ARGB(int a, int r, int g, int b) {
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
