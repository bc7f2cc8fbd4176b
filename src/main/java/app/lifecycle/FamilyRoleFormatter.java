/*
 * Maps a family member role to a fixed English display label.
 */
package app.lifecycle;

import com.zalrivo.model.pb.Constant;

public final class FamilyRoleFormatter {
    public static final FamilyRoleFormatter INSTANCE = new FamilyRoleFormatter();

    public final String getRoleLabel(Constant.FamilyMembersRole familyMembersRole) {
        // A null role makes the enum switch throw a NullPointerException.
        switch (familyMembersRole) {
            case CHIEF: {
                return "Captain";
            }
            case VICE_CHIEF: {
                return "Co-captain";
            }
            case MANAGER: {
                return "Admin";
            }
            case HOST: {
                return "Host";
            }
            // Every role not listed above, including unrecognized values, is shown as "Members".
            default: {
                return "Members";
            }
        }
    }
}
