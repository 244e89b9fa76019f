/*
 * Shows the VIP purchase screen. Goods loaded by BuyViewModel fill a three-column grid, and
 * tapping a good selects it. The two pay rows choose a channel, and the buy button starts
 * purchase. The view model answers through payCallback (goods loaded) and successCallback (bought,
 * which finishes the page with true). Closing or pressing back runs a two-step retention flow: the
 * first dialog shows the selected good with a countdown, closing it opens the second dialog, and
 * closing that one finishes with false.
 */
package buy

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BuyViewModel
import com.welsalia.camera.R
import com.welsalia.camera.databinding.ActBuyBinding
import com.welsalia.camera.databinding.DialogMemberOneBinding
import com.welsalia.camera.databinding.DialogMemberTwoBinding
import com.welsalia.camera.databinding.ItemGoodBinding
import com.welsalia.common.data.bean.GoodInfoWrap
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import dialogkit.DialogBuilder
import util.PageStarter

/**
 * The VIP page (act_buy): the goods, WeChat or Alipay, buy. Leaving it first offers the good again in
 * dialog_member_one (with its countdown), then in dialog_member_two.
 */
class BuyFragment : AhzyVipFragment() {

    private lateinit var binding: ActBuyBinding
    private val viewModel: BuyViewModel by viewModels()
    private val goodAdapter = GoodAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActBuyBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onLoadArguments(arguments)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = goodAdapter
        // payCallback tells whether the goods loaded.
        viewModel.payCallback = { loaded -> if (loaded) goodAdapter.show(viewModel.goodList.orEmpty()) }
        // A completed purchase leaves the page with true, whichever screen or dialog started it.
        viewModel.successCallback = { finishVip(true) }
        // The selected channel's row shows R.drawable.u and the other row shows R.drawable.s. Any
        // value other than WEPAY or ALIPAY, such as null, shows s on both rows.
        viewModel.payChannel.observe(viewLifecycleOwner) {
            binding.imgWxPay.setImageResource(if (it == PayChannel.WEPAY) R.drawable.u else R.drawable.s)
            binding.imgAliPay.setImageResource(if (it == PayChannel.ALIPAY) R.drawable.u else R.drawable.s)
        }
        binding.wxPay.setOnClickListener { viewModel.selectPayChannel(PayChannel.WEPAY) }
        binding.aliPay.setOnClickListener { viewModel.selectPayChannel(PayChannel.ALIPAY) }
        binding.tvBuy.setOnClickListener { viewModel.purchase(requireActivity()) }
        binding.imgClose.setOnClickListener { showMemberOne() }
        // Tied to the view lifecycle, so the callback goes away with the view. While it is active,
        // back always goes through showMemberOne instead of leaving directly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { showMemberOne() }
        // Loading starts only after every callback above is set, so even an early result reaches
        // the grid.
        viewModel.loadGoodList()
    }

    private fun select(wrap: GoodInfoWrap) {
        // The select flag is set on the tapped item and cleared on every other item, compared by
        // identity, so at most one good is marked. The choice is then published as selectedGood.
        viewModel.goodList?.forEach { it.select.set(it === wrap) }
        viewModel.selectedGood.value = wrap
    }

    /** The first keep-me offer: the selected good with the countdown and the pay choice. */
    private fun showMemberOne() {
        // With nothing selected there is no offer to show, so the page finishes with false at
        // once.
        val good = viewModel.selectedGood.value ?: return finishVip(false)
        // The countdown is started each time this first dialog is about to open.
        viewModel.startCountDown()
        DialogBuilder.create<DialogMemberOneBinding> {
            layoutRes = R.layout.dialog_member_one
            onBind { b, _ ->
                b.lifecycleOwner = dialog.viewLifecycleOwner
                b.viewModel = good
                b.countDown = viewModel.countDownMillis
                // The dialog starts from the page's current channel, which can still be null if
                // none was chosen.
                b.pay = viewModel.payChannel.value
                b.onClickVxPay = View.OnClickListener {
                    viewModel.selectPayChannel(PayChannel.WEPAY)
                    // The dialog's own pay variable is set as well as the view model, so its icons
                    // switch at once.
                    b.pay = PayChannel.WEPAY
                }
                b.onClickAliPay = View.OnClickListener {
                    viewModel.selectPayChannel(PayChannel.ALIPAY)
                    b.pay = PayChannel.ALIPAY
                }
                b.onClickPay = View.OnClickListener {
                    // Paying dismisses the offer first; purchase then uses whichever channel is
                    // selected at that moment.
                    dialog.dismiss()
                    viewModel.purchase(requireActivity())
                }
                b.onClickClose = View.OnClickListener {
                    dialog.dismiss()
                    // Closing the first offer leads to the second offer with the same good, not
                    // back to the page.
                    showMemberTwo(good)
                }
            }
        }.show(requireActivity())
    }

    /** The last offer; closing it leaves the page. */
    private fun showMemberTwo(good: GoodInfoWrap) {
        DialogBuilder.create<DialogMemberTwoBinding> {
            layoutRes = R.layout.dialog_member_two
            onBind { b, _ ->
                b.viewModel = good
                b.onClickPay = View.OnClickListener {
                    dialog.dismiss()
                    viewModel.purchase(requireActivity())
                }
                b.onClickClose = View.OnClickListener {
                    dialog.dismiss()
                    // This is the only exit of the retention flow that leaves the page without a
                    // purchase.
                    finishVip(false)
                }
            }
        }.show(requireActivity())
    }

    private inner class GoodAdapter : RecyclerView.Adapter<GoodAdapter.Holder>() {
        private var goods: List<GoodInfoWrap> = emptyList()

        /**
         * The whole list is replaced and every row is redrawn; there are no per-item change
         * events.
         */
        fun show(list: List<GoodInfoWrap>) {
            goods = list
            notifyDataSetChanged()
        }

        inner class Holder(val item: ItemGoodBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemGoodBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = goods.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val wrap = goods[position]
            holder.item.viewModel = wrap
            // Runs the pending bindings now, so the row shows its new good before it is drawn.
            holder.item.executePendingBindings()
            // The listener is set on every bind, so a recycled holder selects the good it now
            // shows.
            holder.item.root.setOnClickListener { select(wrap) }
        }
    }

    companion object {
        /** Opens the VIP page; [fromGuide] is handed to BuyViewModel as "from_guide". */
        @JvmStatic
        fun start(activity: Activity, fromGuide: Boolean) {
            // fromGuide travels as the extra from_guide, and PageStarter opens BuyFragment as a
            // page.
            PageStarter.with(activity).putExtras("from_guide", fromGuide).startFragment(BuyFragment::class.java)
        }
    }
}
