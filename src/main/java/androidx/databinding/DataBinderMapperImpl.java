package androidx.databinding;

/**
 * The app's merged mapper: each module mapper is added by name (MergedDataBinderMapper loads it by
 * reflection on first use), so a module whose bindings are not all built yet leaves the others working.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.dallenia.star.DataBinderMapperImpl");
    addMapper("com.dallenia.chatroom.DataBinderMapperImpl");
    addMapper("com.dallenia.chatroomsignal.DataBinderMapperImpl");
    addMapper("com.dallenia.chatroomgift.DataBinderMapperImpl");
    addMapper("com.dallenia.chatroomweb.DataBinderMapperImpl");
    addMapper("com.dallenia.room.DataBinderMapperImpl");
    addMapper("com.dallenia.star.baselib.DataBinderMapperImpl");
    addMapper("com.dallenia.star.common.data.DataBinderMapperImpl");
  }
}
