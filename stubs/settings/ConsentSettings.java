// Stand-in for the consent SDK's ConsentRequestParameters (the number is its kind).
package settings;

public final class ConsentSettings {
    public ConsentSettings(int kind) {
    }
}
