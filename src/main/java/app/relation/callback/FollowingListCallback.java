/*
 * Adds to follow results a page of followings, a more-pages flag, and error reporting.
 */
package app.relation.callback;

import com.zalrivo.model.pb.RelationC2S;

import java.util.List;

public interface FollowingListCallback extends FollowCallback {

    void onFollowingList(List<RelationC2S.RelationUserInfo> list, boolean hasMore);

    void onError(int retCode, String msg);
}
