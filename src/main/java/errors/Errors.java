package errors;

/**
 * Turns the Throwable a Handler message carries into an unchecked exception.
 */
public final class Errors {
    /**
     * A RuntimeException is returned and an Error thrown as it is; any other Throwable is wrapped.
     */
    public static RuntimeException toException(Object throwable) {
        if (throwable instanceof Error) {
            throw (Error) throwable;
        }
        if (throwable instanceof RuntimeException) {
            return (RuntimeException) throwable;
        }
        return new RuntimeException((Throwable) throwable);
    }
}
