/*
 * Main-thread handler that settles the queued dialog requests from DialogManager. When the delayed
 * message arrives, it picks the highest-priority callback, answers every other queued callback
 * with FALSE, marks a dialog as showing, clears the queue and then answers the winner with TRUE.
 */
package app.navigation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.collections.Checks;
import kotlin.jvm.functions.Function1;

import java.util.Map;
import java.util.Set;

import hashing.HashHelper;

/**
 * 对话框显示处理器
 */
public final class DialogHandler extends Handler {
    
    public DialogHandler(Looper looper) {
        super(looper);
    }
    
    @Override
    public final void handleMessage(Message msg) {
        Checks.checkNotNullParameter(msg, "msg");
        super.handleMessage(msg);
        
        if (msg.what == 9846) {
            // Drops any duplicate pending message so the queue is handled only once.
            DialogManager.handler.removeMessages(9846);
            
            // 找出优先级最高的对话框
            int highestPriority = -1;
            Function1 highestCallback = null;
            
            for (Map.Entry entry : (Set<Map.Entry>) DialogManager.dialogMap.entrySet()) {
                Checks.checkNotNullExpressionValue(entry, "dialogMap.entries");
                int priority = (Integer) entry.getKey();
                Function1 callback = (Function1) entry.getValue();
                
                if (priority > highestPriority) {
                    highestPriority = priority;
                    highestCallback = callback;
                }
            }
            
            // 处理其他对话框，取消显示
            DialogManager.dialogMap.remove(Integer.valueOf(highestPriority));
            for (Map.Entry entry : (Set<Map.Entry>) DialogManager.dialogMap.entrySet()) {
                Checks.checkNotNullExpressionValue(entry, "dialogMap.entries");
                ((Function1) entry.getValue()).invoke(Boolean.FALSE);
            }
            
            // 更新状态
            HashHelper.logValue("handleDialogActions: currentPriority = ", highestPriority);
            // Set before the winner runs, so any request made from inside its callback is refused
            // until DialogManager.dismissDialog(false) is called.
            DialogManager.isShowing = true;
            DialogManager.dialogMap.clear();
            
            // 执行最高优先级对话框的回调
            if (highestCallback != null) {
                highestCallback.invoke(Boolean.TRUE);
            }
        }
    }
}
