// Stand-in for the RongCloud IM conversation model, which is not served: only the conversation types.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE
    }
}
