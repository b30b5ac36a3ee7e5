// Stand-in for Kotlin's ContinuationImpl: a suspended step that resumes with a result.
package coroutines;

public abstract class ContinuationBase {
    public final ContinuationBase completion;

    public ContinuationBase(ContinuationBase completion) {
        this.completion = completion;
    }

    public abstract Object resumeStep(Object result);
}
