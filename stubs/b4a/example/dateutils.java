// Runtime stand-in (stubs/): the date helpers library; the project only names its type.
package b4a.example;

public class dateutils {
}
