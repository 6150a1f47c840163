/*
 * Lets the user search for date photos by text and shows the results in a three-column grid. The
 * hosting context must implement SearchPhotosInterface. onAttach casts the host, the search action
 * passes the query to the host's onUrlSelected, and the photo provider is read from the host on
 * every access. Results come back through appendResults, showNoResults and notifyAdapterChanged.
 * Each of these looks up views or the adapter, so it needs the fragment's view to exist. When the
 * host has a provider, onDatePhotoSearch opens the provider link in SettingsLegalShowHtmlActivity.
 */
package com.landanex.dating.chat.fragments.datemanager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.activities.SettingsLegalShowHtmlActivity
import com.landanex.dating.chat.adapters.items.BaseItem
import com.landanex.dating.chat.adapters.items.ViewHolderType
import com.landanex.dating.chat.adapters.items.datemanager.SearchDatePhotosInterface
import com.landanex.dating.chat.adapters.items.datemanager.SearchPhotoRowItem
import com.landanex.dating.chat.adapters.items.datemanager.SearchPhotosInterface
import com.landanex.dating.chat.adapters.viewholders.SearchDatePhotosAdapter as SearchDatePhotoAdapter
import com.landanex.dating.chat.font.LatoRegularEditTextView
import com.landanex.dating.chat.font.LatoRegularTextView
import com.landanex.dating.chat.fragments.BaseFragment2
import com.landanex.dating.chat.models.datemanager.IWDatePhotoSearchModel
import com.landanex.dating.chat.utils.KeyboardUtils
import com.landanex.dating.chat.views.IWToolbar

class DatePhotoSearchFragment : BaseFragment2(), SearchDatePhotosInterface {
    companion object {
        fun newInstance(): DatePhotoSearchFragment {
            return DatePhotoSearchFragment()
        }
    }

    /**
     * Set in onAttach; reading it before attachment throws UninitializedPropertyAccessException.
     */
    lateinit var searchDateInterface: SearchPhotosInterface

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host does not implement SearchPhotosInterface.
        searchDateInterface = context as SearchPhotosInterface
    }

    /**
     * Read through to the host on each access, so it reflects whatever provider the host currently
     * holds.
     */
    override val provider: IWDatePhotoSearchModel.DatePhotoProvider?
        get() = searchDateInterface.getProvider()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.date_photo_search_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs the search when the keyboard's search action is pressed
        requireView().findViewById<LatoRegularEditTextView>(ViewIds.searchBox).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            // Returning true consumes the search action; any other action returns false so default
            // handling applies.
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean =
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The wheel stays visible until appendResults or showNoResults hides it.
                    requireView().findViewById<ProgressBar>(ViewIds.loadingWheel).visibility = View.VISIBLE
                    searchDateInterface.onUrlSelected(requireView().findViewById<LatoRegularEditTextView>(ViewIds.searchBox).text.toString())
                    KeyboardUtils.hideKeyboardForView(requireView().findViewById<LatoRegularEditTextView>(ViewIds.searchBox))
                    true
                } else {
                    false
                }
        })

        requireView().findViewById<LatoRegularEditTextView>(ViewIds.searchBox).requestFocus()
        // The delete icon only clears the query text; results already shown stay in the grid.
        requireView().findViewById<ImageView>(ViewIds.row_delete).setOnClickListener {
            requireView().findViewById<LatoRegularEditTextView>(ViewIds.searchBox).text.clear()
        }

        val gridLayoutManager = GridLayoutManager(context, 3)
        // Photo rows take one column each; every other row spans the full width
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Reads the view type from whatever adapter is set; with no adapter itemType is
                // null and the item spans all three columns. Three photo rows therefore fill one
                // grid line, while any other item takes a full line.
                val itemType = requireView().findViewById<RecyclerView>(ViewIds.recycleView).adapter?.getItemViewType(position)
                return if (itemType == ViewHolderType.DATE_SEARCH_PHOTO_ROW.ordinal) {
                    1
                } else {
                    3
                }
            }
        }
        requireView().findViewById<RecyclerView>(ViewIds.recycleView).layoutManager = gridLayoutManager
        // context!! throws if the fragment is detached; the fragment itself is passed as the
        // adapter's SearchDatePhotosInterface.
        requireView().findViewById<RecyclerView>(ViewIds.recycleView).adapter = SearchDatePhotoAdapter(context!!, this)

        requireView().findViewById<IWToolbar>(ViewIds.iwToolbar)
            .setBackgroundRes(R.drawable.common_placeholder_4_x_3_blue)
            .setBackNavigationIcon()
            .setNavigationClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    goBack()
                }
            })
            .setTitleText(resources.getString(R.string.ls_dm_create_pexels_title))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDatePhotoSearch() {
        // Nothing opens when the host has no provider.
        if (searchDateInterface.getProvider() != null) {
            val browserIntent = Intent(activity, SettingsLegalShowHtmlActivity::class.java)
            browserIntent.putExtra("htmlId", 8)
            browserIntent.putExtra("PAGE_KEY_URL", searchDateInterface.getProvider()?.link)
            startActivity(browserIntent)
        }
    }

    fun notifyAdapterChanged() {
        // The cast throws if the RecyclerView holds any other adapter type.
        val adapter = requireView().findViewById<RecyclerView>(ViewIds.recycleView).adapter as SearchDatePhotoAdapter
        adapter.clearItems()
    }

    fun showNoResults() {
        requireView().findViewById<LatoRegularTextView>(ViewIds.noResult).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(ViewIds.loadingWheel).visibility = View.GONE
    }

    fun appendResults(results: ArrayList<IWDatePhotoSearchModel.DatePhotoResult>, hasMore: Boolean) {
        requireView().findViewById<ProgressBar>(ViewIds.loadingWheel).visibility = View.GONE
        requireView().findViewById<LatoRegularTextView>(ViewIds.noResult).visibility = View.GONE

        val adapter = requireView().findViewById<RecyclerView>(ViewIds.recycleView).adapter as SearchDatePhotoAdapter
        // Builds a new list from the existing items plus the new rows, so results accumulate
        // across calls: 6 shown and 3 returned give 9 items.
        val items = ArrayList<BaseItem>()
        items.addAll(adapter.items)
        for (result in results) {
            // Each row gets the host interface, not this fragment, so it can call back to the
            // host.
            items.add(SearchPhotoRowItem(result, searchDateInterface))
        }
        // hasMore is set before setItems, so the flag is already current when the new list is
        // applied.
        adapter.setHasMore(hasMore)
        adapter.setItems(items)
    }
}
