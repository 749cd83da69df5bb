// Stand-in for the RongCloud IM client, which is not served and is an outside chat service: keeps
// the conversations in memory; removing one drops it and reports success.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;

import java.util.HashSet;
import java.util.Set;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    private final Set<String> conversations = new HashSet<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        conversations.remove(type + ":" + targetId);
        callback.onSuccess(true);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        UNKNOWN
    }
}
