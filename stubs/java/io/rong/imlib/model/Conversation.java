package io.rong.imlib.model;

/** 替身（stubs/）：融云的会话，只有会话类型 ConversationType（本应用只用单聊 PRIVATE）。 */
public class Conversation {

    public enum ConversationType {
        /**
         * The real enum also has group, chat room, system and other conversation types.
         */
        PRIVATE("private");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
