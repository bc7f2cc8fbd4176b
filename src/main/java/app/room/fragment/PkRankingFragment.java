/*
 * Shows a PK ranking page for a room, with the current user's own entry in a header row and the
 * ranked entries in a list. initView wires the binding and view model, reads the room id, attaches
 * the adapter and starts observing the view model's page list. loadData then requests that list
 * with the uid from UserManager and the room id, and the observer renders whatever arrives.
 * viewModel is assigned in initView and used in loadData, so initView has to run first.
 */
package app.room.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.zalrivo.model.pb.Pk;
import com.dallenia.chatroom.R;
import com.dallenia.chatroom.viewModel.PkExplainViewModel;

import app.chatroom.mic.base.BaseBindingFragment;
import app.databinding.PkRankingBinding;
import app.pk.ui.PkRankingAdapter;
import app.user.info.UserManager;

import java.text.DecimalFormat;
import java.util.Locale;

public final class PkRankingFragment extends BaseBindingFragment<PkRankingBinding> {
   public PkExplainViewModel viewModel;

   public PkRankingAdapter rankAdapter = new PkRankingAdapter();
   /**
    * Read from the "roomId" argument, not "room_id" as the background fragments use; stays 0 when
    * there are no arguments.
    */
   public long roomId = 0L;

   @Override
   public int getContentView(Bundle bundle) {
       return R.layout.fragment_pk_ranking;
   }

   @Override
   public void initView(View view) {
       super.initView(view);
       // Hands this fragment to the layout's data binding so the layout can refer to it.
       mBinding.setFragment(this);
       ViewModel model = ViewModelProviders.of(this).get(PkExplainViewModel.class);
       viewModel = (PkExplainViewModel) model;
       Bundle arguments = getArguments();
       roomId = arguments == null ? 0L : arguments.getLong("roomId");
       setupRecycler();
       observeRanking();
   }

   @Override
   public void loadData() {
      super.loadData();
      viewModel.requestPkPageList(UserManager.getInstance().buildUserInfo().getUid(), roomId);
   }

   public final void setupRecycler() {
       mBinding.rankList.setAdapter(rankAdapter);
   }

   public final void observeRanking() {
       // Observed with the fragment itself as lifecycle owner, so updates are delivered while the
       // fragment is at least started.
       viewModel.getPkPageList().observe(this, rsp -> {
            // A null response only shows the empty layout, and the header keeps whatever it showed
            // before.
            if (rsp == null) {
                mBinding.emptyLayout.setVisibility(View.VISIBLE);
                return;
            }

            Pk.PkPageList myPkPage = rsp.getMyPkPage();
            if (myPkPage != null) {
                mBinding.nomalBinding.avatarView.setStrokeWidth(0);
                mBinding.nomalBinding.avatarView.setImageURI(myPkPage.getUserIcon());
                // Rank 0 and any rank over 99 both read "99+", e.g. 0 or 150 show "99+" while 7
                // shows "7".
                if (myPkPage.getRank() == 0 || myPkPage.getRank() > 99) {
                    mBinding.nomalBinding.tvRank.setText("99+");
                } else {
                    mBinding.nomalBinding.tvRank.setText(String.valueOf(myPkPage.getRank()));
                }
                mBinding.nomalBinding.getRoot().setVisibility(View.VISIBLE);
                // The score is grouped with US separators whatever the device locale, e.g. 1234567
                // becomes "1,234,567".
                mBinding.nomalBinding.tvScore.setText(DecimalFormat.getNumberInstance(Locale.US).format(myPkPage.getPkValue()));
                mBinding.nomalBinding.tvNickname.setText(myPkPage.getUserName());
                ImageView levelView = mBinding.nomalBinding.ivLevel;
                // Levels 0 to 4 map to their icons; any other value leaves the previous image in
                // place.
                switch (myPkPage.getPkLevel()) {
                    case 0:
                        levelView.setImageResource(R.drawable.ic_pk_level_none);
                        break;
                    case 1:
                        levelView.setImageResource(R.drawable.ic_pk_level_one);
                        break;
                    case 2:
                        levelView.setImageResource(R.drawable.ic_pk_level_two);
                        break;
                    case 3:
                        levelView.setImageResource(R.drawable.ic_pk_level_three);
                        break;
                    case 4:
                        levelView.setImageResource(R.drawable.ic_pk_level_four);
                        break;
                }
            }
            // An empty list shows the empty layout and leaves the adapter's old rows untouched;
            // otherwise the empty layout is hidden and the rows are replaced.
            if (rsp.getPkPageListList().size() == 0) {
                mBinding.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                mBinding.emptyLayout.setVisibility(View.GONE);
                rankAdapter.setList(rsp.getPkPageListList());
            }
        });
   }

}
