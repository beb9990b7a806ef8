// Stand-in for a plug-in's result callback (obfuscated package).
package z6;

public interface ValueListener {
    void onResult(Object value);
}
