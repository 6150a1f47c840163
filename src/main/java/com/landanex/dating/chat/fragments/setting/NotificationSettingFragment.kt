/*
 * Shows five notification toggles (message, crush, vote, visit, nearby) in a list and syncs them
 * with stored and remote settings. At startup each toggle is read from SharedPrefs, defaulting to
 * on, the 0/1 values are kept in checkedStates as a baseline, and a NotificationOffJob is sent.
 * Toggle changes only touch the items list. Leaving through goBack or a back press calls
 * saveChangesIfNeeded, which sends a NotificationStatusJob and keeps the screen open when the
 * toggles differ from the baseline. Each NotificationSettingState event is written to SharedPrefs,
 * then either closes the screen when enabled is set or replaces both the toggles and the baseline.
 */
package com.landanex.dating.chat.fragments.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.adapters.NotificationSettingAdapter
import com.landanex.dating.chat.adapters.NotificationSettingAdapter.OnNotificationClickListener
import com.landanex.dating.chat.dialog.DialogManager
import com.landanex.dating.chat.dialog.SwitchOffNotificationDialog.SwitchOffNotificationListener
import com.landanex.dating.chat.events.NotificationSettingState
import com.landanex.dating.chat.fragments.BaseFragment2
import com.landanex.dating.chat.models.notification.NotificationItem
import com.landanex.dating.chat.models.notification.NotificationSetting
import com.landanex.dating.chat.r.notification.NotificationOffJob
import com.landanex.dating.chat.r.notification.NotificationStatusJob
import com.landanex.dating.chat.utils.SharedPrefs
import com.landanex.dating.chat.views.IWToolbar
import de.greenrobot.event.EventBus
import java.util.HashMap

class NotificationSettingFragment : BaseFragment2(),
    OnNotificationClickListener,
    SwitchOffNotificationListener {

    private lateinit var notificationAdapter: NotificationSettingAdapter

    /**
     * Set by any toggle action; while it is false, saveChangesIfNeeded compares and sends nothing
     * even if items were altered.
     */
    private var settingChanged = false
    /**
     * Item whose switch-off waits on the confirmation dialog; onConfirm and onCancel act on it.
     */
    private var pendingItem: NotificationItem? = null
    /**
     * Five entries in fixed order: 0 message, 1 crush, 2 vote, 3 visit, 4 nearby; onEvent and
     * saveChangesIfNeeded index them directly, so loadNotificationItems must fill the list first.
     */
    private val items = mutableListOf<NotificationItem>()
    /**
     * Baseline per item index as the stored int, normally 0 or 1, from SharedPrefs or the last
     * event; saveChangesIfNeeded compares the toggles against it.
     */
    private val checkedStates = HashMap<Int, Int>()

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.fragment_notification_setting, viewGroup, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with unregister in onDestroyView, so onEvent is delivered only while the view
        // exists.
        EventBus.getDefault().register(this)

        setupToolbar()
        // Must run before setupRecyclerView, which hands items to the adapter.
        loadNotificationItems()
        setupRecyclerView()

        refreshChat()
        sendJob(NotificationOffJob(getChatActivity()))
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Handles a settings result: dismisses the progress indicator and stores the values, then
     * either closes the screen when enabled is set or shows the values and makes them the new
     * baseline; any value other than 1 shows as off.
     */
    fun onEvent(event: NotificationSettingState) {
        dismissProgress()

        val setting = event.setting
        persistSettings(setting)

        if (event.enabled) {
            finishSaving()
        } else {
            items[0].isChecked = setting.message == 1
            items[1].isChecked = setting.crush == 1
            items[2].isChecked = setting.vote == 1
            items[3].isChecked = setting.visit == 1
            items[4].isChecked = setting.nearby == 1

            notificationAdapter.setItems(items)
            notificationAdapter.notifyDataSetChanged()

            // Baseline is updated along with the toggles, so a later save compares against these
            // values.
            checkedStates[0] = setting.message
            checkedStates[1] = setting.crush
            checkedStates[2] = setting.vote
            checkedStates[3] = setting.visit
            checkedStates[4] = setting.nearby
        }
    }

    /**
     * Load notification items (checked state) from SharedPrefs.
     */
    private fun loadNotificationItems() {
        // 1: yes, 0: no
        val message = SharedPrefs.getInt2(context, "notification_setting_message", 1)
        val crush = SharedPrefs.getInt2(context, "notification_setting_crushes", 1)
        val vote = SharedPrefs.getInt2(context, "notification_setting_votes", 1)
        val visit = SharedPrefs.getInt2(context, "notification_setting_visitors", 1)
        val nearby = SharedPrefs.getInt2(context, "notification_setting_people_nearby", 1)
        // Cleared first so a repeated call rebuilds five entries instead of appending to the old
        // ones.
        items.clear()

        items.add(
            NotificationItem(
                0,
                R.drawable.ls_set_ic_messages,
                R.string.ls_set_text_message,
                R.string.ls_set_explanation_message,
                message == 1
            )
        )
        items.add(
            NotificationItem(
                1,
                R.drawable.ls_set_ic_crushes,
                R.string.ls_set_text_crush,
                R.string.ls_set_explanation_crush,
                crush == 1
            )
        )
        items.add(
            NotificationItem(
                2,
                R.drawable.ls_set_ic_votes,
                R.string.ls_set_text_votes,
                R.string.ls_set_explanation_votes,
                vote == 1
            )
        )
        items.add(
            NotificationItem(
                3,
                R.drawable.ls_set_ic_visitor,
                R.string.ls_set_text_visitors,
                R.string.ls_set_explanation_visitors,
                visit == 1
            )
        )
        items.add(
            NotificationItem(
                4,
                R.drawable.ls_set_ic_nearby,
                R.string.ls_set_text_nearby,
                R.string.ls_set_explanation_nearby,
                nearby == 1
            )
        )

        // Raw stored ints are kept as the baseline, so a stored 2 shows as off yet counts as
        // different from the 0 written on save.
        checkedStates[0] = message
        checkedStates[1] = crush
        checkedStates[2] = vote
        checkedStates[3] = visit
        checkedStates[4] = nearby
    }

    /**
     * Setup RecyclerView.
     */
    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)
        // 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.orientation = 1
        linearLayoutManager.isSmoothScrollbarEnabled = true

        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.rvFragmentNotificationSetting)
        recyclerView.layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(ViewIds.rvFragmentNotificationSetting).setHasFixedSize(true)

        notificationAdapter = NotificationSettingAdapter(context)
        recyclerView.adapter = notificationAdapter
        notificationAdapter.setItems(items)
        notificationAdapter.notifyDataSetChanged()
        notificationAdapter.setOnNotificationClickListener(this)
    }

    /**
     * Setup toolbar.
     */
    private fun setupToolbar() {
        requireView().findViewById<IWToolbar>(ViewIds.toolBarFragmentNotificationSetting)
            .setBackgroundResource(R.drawable.home_menu_header_view_bg_bottom_place_holder)
        requireView().findViewById<IWToolbar>(ViewIds.toolBarFragmentNotificationSetting)
            .setBackNavigationIcon()
            .setTitleText(getString(R.string.ls_set_title_notifications))
            .setNavigationClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    goBack()
                }
            })
    }

    /**
     * Send the notification setting if it is changed.
     * @return true if a save was started, false otherwise.
     */
    private fun saveChangesIfNeeded(): Boolean {
        // With no toggle action nothing is compared or sent, and false lets the caller close the
        // screen.
        if (!settingChanged) return false

        val message =
            if (items[0].isChecked) 1 else 0
        val crush =
            if (items[1].isChecked) 1 else 0
        val vote =
            if (items[2].isChecked) 1 else 0
        val visit =
            if (items[3].isChecked) 1 else 0
        val nearby =
            if (items[4].isChecked) 1 else 0

        // Example: baseline message 1 and the user confirms switching it off, so message is 0 and
        // 1 != 0 makes stateChanged true; switching it off and back on again returns to 1 and
        // leaves stateChanged false.
        val stateChanged = (checkedStates[0] != message
                || checkedStates[1] != crush
                || checkedStates[2] != vote
                || checkedStates[3] != visit
                || checkedStates[4] != nearby)
        if (stateChanged) {
            refreshChat()

            // Keys are the same item indices 0 to 4, with values of 1 for on and 0 for off.
            val notiSetting = HashMap<Int, Int>()
            notiSetting[0] = message
            notiSetting[1] = crush
            notiSetting[2] = vote
            notiSetting[3] = visit
            notiSetting[4] = nearby
            sendJob(NotificationStatusJob(getChatActivity(), notiSetting))
            // true tells goBack and interceptBackPress to keep the screen open.
            return stateChanged
        }
        return stateChanged
    }

    /**
     * Save notification setting into SharedPrefs.
     * @param setting The NotificationSetting.
     */
    private fun persistSettings(setting: NotificationSetting) {
        SharedPrefs.put(context, "notification_setting_message", setting.message)
        SharedPrefs.put(context, "notification_setting_crushes", setting.crush)
        SharedPrefs.put(context, "notification_setting_votes", setting.vote)
        SharedPrefs.put(context, "notification_setting_visitors", setting.visit)
        SharedPrefs.put(context, "notification_setting_people_nearby", setting.nearby)
    }

    /**
     * The save went through: the toggles are the new baseline and the screen closes.
     */
    private fun finishSaving() {
        // Cleared before goBack so saveChangesIfNeeded returns false and super.goBack runs instead
        // of sending again.
        settingChanged = false
        goBack()
    }

    override fun goBack() {
        // Closes only when no save was started.
        if (!saveChangesIfNeeded()) super.goBack()
    }

    override fun interceptBackPress(): Boolean {
        // Consumes the back press when a save was started; otherwise defers to the base class.
        return if (saveChangesIfNeeded()) true else super.interceptBackPress()
    }

    override fun onItemClick(item: NotificationItem?) {
        item?.let {
            // Switching on applies at once; switching off waits for the confirmation dialog, with
            // the item held in pendingItem.
            if (!item.isChecked) {
                settingChanged = true
                item.isChecked = !item.isChecked
                notificationAdapter.notifyDataSetChanged()
            } else {
                pendingItem = item
                DialogManager.getInstance().showSwitchOffNotificationDialog(fragmentManager, this)
            }
        }
    }

    override fun onConfirm() {
        pendingItem?.let {
            settingChanged = true
            // pendingItem is only stored while checked, so this turns it off.
            it.isChecked = !it.isChecked
            notificationAdapter.notifyDataSetChanged()
        }
    }

    override fun onCancel() {
        // Restores the pending item to on, the state it had when the dialog opened; settingChanged
        // is left unchanged.
        pendingItem?.isChecked = true
        notificationAdapter.notifyDataSetChanged()
    }

    companion object {
        fun newInstance() = NotificationSettingFragment()
    }
}
