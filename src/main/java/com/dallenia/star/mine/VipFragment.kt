/*
 * Shows the user's VIP level, their progress toward the next level, and a list of privileges. The
 * data comes from VipPrivilegeViewModel, which is asked once for the current user ID. onCreateView
 * inflates the binding and fetches the view models. onViewCreated then darkens the status bar,
 * observes privilegeResult and fires the request. onDestroyView restores the light status bar.
 * ActionHandler serves the layout's back and rule actions. Analytics events go out when the page
 * is shown and when the rules are opened.
 */
package com.dallenia.star.mine

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.api.WebApi
import app.context.AppContext
import app.context.StatusBarHelper
import app.router.AppRouter
import app.stat2.StatManager
import app.ui.binding.AvatarInfoBinding
import app.ui.binding.VipBinding
import app.ui.fragment.BaseFragment
import app.vip.privilege.VipPrivilegeViewModel
import com.zalrivo.model.pb.Vip.GetVipPrivilegeRsp
import com.zalrivo.model.pb.Vip.VipPrivilege
import com.common.data.AppViewModel
import com.dallenia.star.R
import com.dallenia.star.baselib.ui.view.CommonTitleLayout
import com.dallenia.stat.StatEntity
import java.util.Locale

class VipFragment : BaseFragment() {
    private lateinit var mBinding: VipBinding
    lateinit var mViewModel: VipPrivilegeViewModel
    lateinit var mAppViewModel: AppViewModel
    private lateinit var mAdapter: PrivilegeAdapter
    /**
     * Stays empty until onViewCreated sets it, so a rule click before then opens an empty link.
     */
    private var ruleUrl = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        // Setting the handler here lets the layout's data binding call ActionHandler methods.
        mBinding = VipBinding.inflate(inflater).apply {
            handler = ActionHandler()
        }
        // Runs before onViewCreated, so mViewModel is assigned before initView observes it.
        bindData()
        return mBinding.root
    }

    override fun onDestroyView() {
        // Undoes the non-light status bar set in initView before the view goes away.
        StatusBarHelper.setLightStatusBar(activity as AppCompatActivity, true)
        super.onDestroyView()
    }

    inner class ActionHandler {

        fun navigateBack() {
            findNavController().navigateUp()
        }

        fun onRuleClick() {
            // Reports the level and totalUserExp when a response exists, and otherwise sends an
            // empty StatEntity. Either way the rules link opens.
            if(mViewModel.privilegeResult.value != null) {
                val rsp = mViewModel.privilegeResult.value!!
                val vipLevel: String = rsp.vipLevel.toString()
                val totalExp = rsp.totalUserExp.toString()

                StatManager.getInstance().trackEvent("vip_rule_click", StatEntity(vipLevel, totalExp))
            } else {
                StatManager.getInstance().trackEvent("vip_rule_click", StatEntity());
            }

            AppRouter.handleLink(getAttachedActivity(), ruleUrl)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initView()
        ruleUrl = WebApi.instance.webBaseUrl + "vip-rules"
    }

    private fun bindData() {
        StatusBarHelper.fitTitleBar(mBinding.titleLayout)
        mAppViewModel = getApplicationViewModel(AppViewModel::class.java)
        // Passes the user value as it is now. Later changes to userInfoLiveData are not observed
        // here.
        mBinding.setUser(mAppViewModel.userInfoLiveData.value)
        mViewModel = getFragmentViewModel(VipPrivilegeViewModel::class.java)
    }

    private fun initView() {
        StatusBarHelper.setLightStatusBar(activity as AppCompatActivity, false)
        mBinding.titleLayout.setBackIcon(R.drawable.ic_back_white)
        mBinding.titleLayout.setTitleColor(AppContext.get().getColor(xiaofei.library.hermes.R.color.white))
        mBinding.titleLayout.setListener(object : CommonTitleLayout.OnTitleBackListener {
            override fun onBackClick() {
                mBinding.handler?.navigateBack()
            }

        })
        mViewModel.privilegeResult.observe(viewLifecycleOwner) {
            mBinding.loadingView.visibility = View.GONE
            // A null result shows the name text and tracks vip_show with no parameters.
            if (it == null) {
                mBinding.nameText.visibility = View.VISIBLE

                StatManager.getInstance().trackEvent("vip_show");
            } else {
                mBinding.levelBadge.showVipRankOnly(it.vipLevel)
                mBinding.levelText.text = "VIP" + it.vipLevel
                // Labels the next level; for example, level 3 gives "VIP4".
                mBinding.fansText.text = "VIP" + (it.vipLevel + 1)
                var per: Int
                // Integer percentage. For example, totalExp 1000 and nextLevelExp 250 give 75. A
                // nextLevelExp above totalExp gives a negative value, which the next line clamps
                // to 0. A totalExp of zero or less gives 0.
                per = if (it.totalExp > 0) {
                    (it.totalExp - it.nextLevelExp) * 100 / it.totalExp
                } else {
                    0
                }
                if (per < 0) per = 0
                mBinding.progress.progress = per
                mBinding.progress.max = 100
                // Locale.US keeps the number's digits ASCII whatever the device locale is.
                mBinding.diamondsText.text = String.format(Locale.US, getString(R.string.vip_text3), it.nextLevelExp)

                showPrivileges(it.privilegeList)

                val vipLevel: String = it.vipLevel.toString()
                val totalExp = it.totalUserExp.toString()
                StatManager.getInstance().trackEvent("vip_show", StatEntity(vipLevel, totalExp));
            }
        }
        // The request is sent only for a non-empty user ID, and the loading view then stays
        // hidden. toLong throws NumberFormatException if the ID is not numeric.
        if (!TextUtils.isEmpty(AppViewModel.userId)) {
            mBinding.loadingView.visibility = View.VISIBLE
            mViewModel.requestPrivileges(AppViewModel.userId.toLong())
        }
    }

    private fun showPrivileges(privileges: List<VipPrivilege>) {
        // Each response gets a fresh adapter, so updateList's append never stacks results on
        // earlier ones.
        mAdapter = PrivilegeAdapter()
        mAdapter.updateList(privileges)
        mBinding.list.adapter = mAdapter
    }

    inner class PrivilegeAdapter : RecyclerView.Adapter<PrivilegeAdapter.PrivilegeViewHolder>() {
        private var privileges: MutableList<VipPrivilege> = ArrayList()

        inner class PrivilegeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val binding: AvatarInfoBinding = AvatarInfoBinding.bind(itemView)
            fun bind(privilege: VipPrivilege) {
                binding.avatarView.setImageURI(privilege.icon)
                binding.nameText.text = privilege.description
                // Builds the needed-level text from the format string, then appends the localized
                // "available" word.
                binding.uidText.text = String.format(Locale.US, getAttachedActivity().getString(R.string.vip_level_desc1), privilege.needLevel) + " " + getAttachedActivity().getString(R.string.avaliable)
                // Available privileges get the gold text and unlocked backgrounds; the rest get
                // grey text and locked ones.
                if (privilege.isAvailable) {
                    binding.nameText.setTextColor(Color.parseColor("#FFD3AD71"))
                    binding.uidText.setBackgroundResource(R.drawable.avaliable_bg)
                    binding.infoLayout.setBackgroundResource(R.drawable.privileges_bg)
                } else {
                    binding.nameText.setTextColor(Color.parseColor("#FF99999D"))
                    binding.uidText.setBackgroundResource(R.drawable.unavaliable_bg)
                    binding.infoLayout.setBackgroundResource(R.drawable.nolock_privileges_bg)
                }
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivilegeViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_vip_desc, parent, false)
            return PrivilegeViewHolder(view)
        }

        override fun onBindViewHolder(holder: PrivilegeViewHolder, position: Int) {
            holder.bind(privileges[position])
        }

        override fun getItemCount(): Int {
            return privileges.size
        }

        fun updateList(vipIconList: List<VipPrivilege>) {
            // Appends without notifying. This works because showPrivileges attaches the adapter
            // only after filling it.
            privileges.addAll(vipIconList)
        }
    }
}
