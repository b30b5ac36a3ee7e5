/*
 * Holds one fixed object and returns it unchanged through the ValueSource get method.
 */
package holder;

import values.ValueSource;

public final class ValueWrapper implements ValueSource {

    public final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }

}
