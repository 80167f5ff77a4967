package unnamed;

// A success listener. Kind 13 wraps another MultiListener; any other kind runs its target, a
// Runnable that its maker supplies.
public final class MultiListener {
    public final int kind;
    public final Object target;

    public MultiListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onSuccess(Object result) {
        if (kind == 13) {
            ((MultiListener) target).onSuccess(result);
        } else {
            ((Runnable) target).run();
        }
    }
}
