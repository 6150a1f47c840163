/*
 * Hosts the menu header toolbar inside a FrameLayout and wires its share action to a fragment.
 * Each constructor inflates the toolbar layout and adds it as a child, but nothing is configured
 * until bindFragment runs. bindFragment stores the fragment, hides the header background, sets up
 * the IWToolbar and its menu, and installs the menu click handler. A later share click builds a
 * SettingsShareFragment and hands it to the stored fragment, so bindFragment must come first.
 */
package com.landanex.dating.chat.views.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar

import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.fragments.BaseFragment2
import com.landanex.dating.chat.fragments.setting.SettingsShareFragment
import com.landanex.dating.chat.views.IWToolbar

class IWHomeMenuToolbar : FrameLayout {
    private var baseFragment: BaseFragment2? = null
    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context) : super(context) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout()
    }

    private fun inflateLayout() {
        val inflater = LayoutInflater.from(context)
        // The layout is inflated without a parent, so the params on its XML root are not applied,
        // and addView gives it default ones.
        val rootLayout = inflater.inflate(R.layout.layout_home_menu_toolbar, null) as ViewGroup
        this.addView(rootLayout)
    }

    fun bindFragment(fragment: BaseFragment2) {
        baseFragment = fragment
        // The !! throws right here if the header background view cannot be found.
        val greenBg = getCachedView(ViewIds.headerLayoutBackground)!!
        greenBg.setBackgroundResource(R.drawable.home_menu_header_view_bg_bottom_place_holder)

        getCachedView(ViewIds.headerLayoutBackground)!!.alpha = 0f

        (getCachedView(ViewIds.headerLayout) as IWToolbar)
                .setCloseNavigationIcon().setTitleText(context.getString(R.string.ls_menu_header))
                .setTransparentBackground().setNavigationBackAction(fragment)
                .inflateMenu(R.menu.menu_profile_and_settings_share)

        (getCachedView(ViewIds.headerLayout) as IWToolbar).setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
            // Every item returns true, marking the click as handled even when it is not the share
            // item.
            override fun onMenuItemClick(item: MenuItem): Boolean {
                if (item.itemId == R.id.home_menu_share_btn) openShareFragment()
                return true
            }
        })
    }

    /**
     * Does nothing while baseFragment is null, which is the case until bindFragment has been
     * called.
     */
    private fun openShareFragment() {
        val shareFragment = SettingsShareFragment.newInstance()
        baseFragment?.a(shareFragment)
    }

    // Looks a view up by id once and keeps it for later calls.
    fun getCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cachedView = viewCache!![resId]
        // A failed lookup is stored as null, so the next call searches again instead of
        // remembering the miss.
        if (cachedView == null) {
            cachedView = findViewById(resId)
            viewCache!![resId] = cachedView
        }
        return cachedView
    }
}
