// Stand-in for the RongCloud IM client, which is not served and is an outside chat service: no
// conversation is kept here, so removing one just reports success.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        callback.onSuccess(true);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
    }
}
