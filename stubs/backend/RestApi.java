package backend;

import com.zalrivo.model.pb.Family;

/**
 * Stand-in endpoints of the family premium list (zalrivo.family.operation.list) over FamilyApi's
 * families. Each family's state is the asking user's: 0 may apply, 1 has applied, 2 is a member
 * (no join button).
 */
public final class RestApi {
    private RestApi() {
    }

    static void register(Backend b) {
        Rpc.on(b, "zalrivo.family.operation.list", Family.FamilyOperationReq.PARSER, (req, me) -> {
            long self = Long.parseLong(me.userId);
            Family.FamilyOperationRsp.Builder rsp = Family.FamilyOperationRsp.newBuilder().setRetCode(0);
            synchronized (FamilyApi.class) {
                for (FamilyApi.Fam f : FamilyApi.FAMILIES.values()) {
                    int state = f.members.containsKey(self) ? 2 : f.applies.containsKey(self) ? 1 : 0;
                    rsp.addInfos(Family.FamilyOperationInfo.newBuilder().setId(f.id).setFamilyName(f.name)
                            .setTag(f.tag).setDescription(f.description).setAvatar(f.avatar).setRes(f.res)
                            .setState(state).setCurrentMembers(f.members.size()).setMaxMembers(FamilyApi.MAX_MEMBERS));
                }
            }
            return rsp.build();
        });
    }
}
