// Stand-in for the consent SDK's ConsentInformation: isReady() tells whether ads may be requested.
package consentcore;

public final class ConsentState {
    public final Object lock = new Object();
    public final ConsentComponents components;
    public boolean updating;
    public volatile boolean ready;

    public ConsentState(ConsentComponents components) {
        this.components = components;
    }

    public boolean isReady() {
        return ready;
    }
}
