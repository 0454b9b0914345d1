package app.handlers;

import app.bridge.RepositoryHolder;
import app.bridge.ServiceHolder;
import app.collections.Checks;
import messagecodec.BasicMessageCallback;
import messagecodec.ReplyHandler;

/**
 * Handles the calls the engine makes on the service (kinds 1, 2) and repository (kinds 3 to 6)
 * channels. No service or repository is set up in this app, so every call is answered with an
 * error.
 */
public final class ChannelHandler implements BasicMessageCallback {
    public final int kind;

    public ChannelHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void handle(Object message, ReplyHandler reply) {
        Object api = kind <= 2 ? ServiceHolder.service : RepositoryHolder.repository;
        String apiName = kind <= 2 ? "service" : "repository";
        if (api == null) {
            reply.onResult(Checks.wrapError(new IllegalStateException("No " + apiName + " is set up for channel call " + kind)));
            return;
        }
        reply.onResult(Checks.wrapResult(null));
    }
}
