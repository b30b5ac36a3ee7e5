// Stand-in for the consent SDK's ConsentInformation provider: provide() gives the app's ConsentState.
package consentcore;

public final class ConsentProvider {
    public final ConsentState state;

    public ConsentProvider(ConsentState state) {
        this.state = state;
    }

    public ConsentState provide() {
        return state;
    }
}
