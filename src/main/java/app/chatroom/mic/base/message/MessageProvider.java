package app.chatroom.mic.base.message;

/**
 * Turns a server return code into the text shown to the user.
 */
public interface MessageProvider {
    String getMessage(int retCode);
}
