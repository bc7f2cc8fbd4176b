package androidx.databinding;

/**
 * The app's merged mapper: each module mapper is added by name (MergedDataBinderMapper loads it by
 * reflection on first use), so a module whose bindings are not all built yet leaves the others working.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.dallenia.star");
    addMapper("com.dallenia.chatroom");
    addMapper("com.dallenia.chatroomsignal");
    addMapper("com.dallenia.chatroomgift");
    addMapper("com.dallenia.chatroomweb");
    addMapper("com.dallenia.room");
    addMapper("com.dallenia.star.baselib");
    addMapper("com.dallenia.star.common.data");
  }
}
