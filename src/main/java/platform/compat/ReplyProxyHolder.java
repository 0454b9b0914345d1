/*
 * Carries a JavaScript reply proxy in a mutable field, filled by DispatchCallable kind 0.
 */
package platform.compat;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

import webview.ReplyProxyBase;

public final class ReplyProxyHolder extends ReplyProxyBase {
    public JsReplyProxyBoundaryInterface replyProxy;
}
