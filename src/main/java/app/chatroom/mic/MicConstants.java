/*
 * Holds mic seat constants; MAX_SEATS is fixed at 9.
 */
package app.chatroom.mic;

/**
 * description ： 该类主要用于定义麦位和麦位做的相关的常量
 */
public class MicConstants {
    public static final int MAX_SEATS = 9;
}
