/*
 * Adds to follow results a page of followers, a more-pages flag, and error reporting.
 */
package app.relation.callback;

import com.zalrivo.model.pb.RelationC2S;

import java.util.List;

public interface FollowerListCallback extends FollowCallback {

    void onFollowerList(List<RelationC2S.RelationUserInfo> list, boolean hasMore);

    void onError(int retCode, String msg);
}
