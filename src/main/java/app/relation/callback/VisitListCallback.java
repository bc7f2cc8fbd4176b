/*
 * Receives a page of visitors with a more-pages flag, or an error code and message.
 */
package app.relation.callback;

import com.zalrivo.model.pb.RelationC2S;

import java.util.List;

public interface VisitListCallback {

    void onVisitList(List<RelationC2S.RelationUserInfo> list, boolean hasMore);

    void onVisitError(int retCode, String msg);
}
