// Stand-in for a helper of androidx.fragment's build that the served AAR doesn't have: joins two
// strings.
package androidx.fragment.app;

public final class z0 {
    public static String j(String a, String b) {
        return a + b;
    }
}
