// Runtime stand-in (stubs/): regular expressions; IsMatch needs the whole text to match.
package anywheresoftware.b4a.keywords;

public class Regex {
    public static boolean IsMatch(String pattern, String text) {
        return java.util.regex.Pattern.compile(pattern).matcher(text).matches();
    }
}
