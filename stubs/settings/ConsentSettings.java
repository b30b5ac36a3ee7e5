// Stand-in for the consent SDK's ConsentRequestParameters (obfuscated name settings.ConsentSettings; the number is its kind).
package settings;

public final class ConsentSettings {
    public ConsentSettings(int kind) {
    }
}
