/*
 * A profile widget that shows whether a user belongs to a family. It starts hidden, and setUserId
 * triggers a membership query through an activity-scoped repository. handleResult makes the widget
 * visible and then either fills in family details or falls back to the not-joined state. When the
 * user has no family, the widget is hidden if they are someone else, and shows a join prompt if
 * they are the current user. The hosting context must be an AppCompatActivity, since it is cast
 * for the view model and as the lifecycle owner.
 */
package com.dallenia.star.ui.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.context.Logger;
import app.ui.binding.FamilyInfoBinding;
import app.family.util.FamilyUtils;
import app.family.request.FamilyMembersRepository;
import app.util.ToastUtils;
import app.user.info.UserManager;

import com.zalrivo.model.pb.Family;
import com.dallenia.chatroom.bean.FamilyBean;
import com.dallenia.chatroomsignal.model.DataResult;
import com.dallenia.star.R;

public class FamilyEnterLayout extends LinearLayout {

    /**
     * Kept for string resources and as the observer's lifecycle owner.
     */
    public Context context;
    public FamilyMembersRepository viewModel;
    public FamilyInfoBinding binding;
    /**
     * Gates detail clicks. It is cleared on each setUserId and set only by setJoinedData.
     */
    public boolean joined = false;
    /**
     * True when the shown user is the signed-in user. It decides between hiding the widget and
     * showing the join prompt.
     */
    public boolean isSelf = false;
    public long userId;
    public long familyId;

    public FamilyEnterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public FamilyEnterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The root is made visible before checking the result. On failure, only the signed-in user
     * falls back to the not-joined view; for others the widget keeps its previous contents.
     */
    private void handleResult(DataResult<Family.CheckJoinFamilyRsp> result) {
        binding.getRoot().setVisibility(VISIBLE);
        if (!result.isSucceed() || result.getData() == null) {
            Logger.error(getClass().getName(), String.format("error code=%d, error msg=%s",
                    result.getRetCode(), result.getErrorMessage()));
            ToastUtils.showText(result.getErrorMessage());
            if (userId == UserManager.getInstance().getUserId()) {
                showNotJoined();
            }
            return;
        }

        Family.CheckJoinFamilyRsp rsp = result.getData();
        if (!rsp.getIsJoin()) {
            showNotJoined();
        } else {
            setJoinedData(rsp.getFamilyInfo());
        }
    }

    @SuppressLint("StringFormatMatches")
    private void setJoinedData(Family.FamilyInfo familyInfo) {
        // The id is stored so getFamilyId can return it to callers after a successful join check.
        joined = true;
        familyId = familyInfo.getId();
        UserManager.getInstance().setFollowerCount(familyInfo.getId());
        // The join prompt views are hidden in favour of the family info views.
        binding.idText.setVisibility(GONE);
        binding.descText.setVisibility(GONE);

        binding.infoLayout.setVisibility(VISIBLE);
        binding.nameText.setVisibility(VISIBLE);
        binding.avatar.setVisibility(VISIBLE);
        binding.avatar.setImageURI(familyInfo.getAvatar());
        // The family name is written to levelText, which getFamilyName later reads back.
        binding.levelText.setText(familyInfo.getFamilyName());
        String memberName = FamilyUtils.getRoleName(context, familyInfo.getCurrentRole());
        binding.memberText.setText(memberName);
        String membersValue = context.getString(R.string.family_member_format, familyInfo.getCurrentMembers(), familyInfo.getMaxMembers());
        binding.nameText.setText(membersValue);
        // Tag icon and background URLs are parsed from the family's res field.
        FamilyBean.Tag tag = FamilyUtils.parseTag(familyInfo.getRes());
        binding.tagLayout.setTagData(familyInfo.getTag(), tag.tagUrl, tag.bgUrl);
    }

    public final void initView(Context context) {
        this.context = context;
        // The cast throws for any non-AppCompatActivity context. The repository is scoped to the
        // activity, so it is shared with other users of it there.
        viewModel = new ViewModelProvider((AppCompatActivity) context).get(FamilyMembersRepository.class);
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.context),
                R.layout.layout_family_entrace, this, true);
        Drawable memberDrawable = getResources().getDrawable(R.drawable.ic_family_member_icon, null);
        // The 6-pixel offset on both top and bottom moves the icon down without changing its size.
        memberDrawable.setBounds(0, 6, memberDrawable.getMinimumWidth(), memberDrawable.getMinimumHeight() + 6);
        binding.nameText.setCompoundDrawables(memberDrawable, null, null, null);

        // Initial text, overwritten by setJoinedData once membership is known.
        binding.nameText.setText("12/50");
        // Kept hidden until the first query result arrives.
        binding.getRoot().setVisibility(GONE);
    }

    public boolean isJoined() {
        return joined;
    }

    @SuppressLint("DefaultLocale")
    public void observeFamily() {
        // The observer is tied to the activity's lifecycle, not this view's.
        viewModel.checkJoinFamily(userId).observe((AppCompatActivity) context, this::handleResult);
    }

    public final void showNotJoined() {
        // Another user without a family gets no widget at all.
        if (!isSelf) {
            binding.getRoot().setVisibility(GONE);
        } else {
            // The signed-in user without a family sees the join prompt instead of family info.
            joined = false;
            binding.idText.setVisibility(VISIBLE);
            binding.descText.setVisibility(VISIBLE);
            binding.infoLayout.setVisibility(GONE);
            binding.nameText.setVisibility(GONE);
            binding.avatar.setVisibility(GONE);
        }
    }

    public long getFamilyId() {
        return familyId;
    }

    public String getFamilyName() {
        return binding.levelText.getText().toString();
    }

    public void setDetailListener(OnClickListener listener) {
        binding.container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a listener set before the result arrives only fires
                // once the user has joined.
                if (isJoined()) {
                    listener.onClick(v);
                }
            }
        });
    }

    public void setJoinListener(OnClickListener listener) {
        // idText serves as the join button in the not-joined state.
        binding.idText.setOnClickListener(listener);
    }

    public void setUserId(long userId) {
        // Reset before querying so detail clicks stay blocked until the new result confirms
        // membership.
        this.joined = false;
        this.userId = userId;
        this.isSelf = UserManager.getInstance().getUserId() == userId;
        observeFamily();
    }
}
