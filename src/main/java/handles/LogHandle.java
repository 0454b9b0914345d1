package handles;

/**
 * Handle of a message channel call; pendingOp is the operation still waiting for its reply.
 */
public final class LogHandle {
    public Object pendingOp;
}
