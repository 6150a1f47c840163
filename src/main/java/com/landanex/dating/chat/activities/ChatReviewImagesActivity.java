/*
 * Lets the user review a chat thread's image attachments, either one at a time in a swipeable
 * fullscreen pager or as a grid, by swapping one of two fragments into content_frame under the
 * class-name tag each is looked up by. The toolbar's back, share, tile and overflow actions are
 * routed to whichever fragment is shown, and the fragments call updateMenu back to set the title
 * and which items are visible. Deletes go out as MessageStatusRequest jobs, and a fragment trims
 * its list only when a StructureFlag event reaches it while resumed. The fullscreen pager records
 * its page in currentPosition so the grid opens scrolled there, and imagesChanged makes back
 * navigation finish with result 1.
 */
package com.landanex.dating.chat.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.dao.IWChatMessage;
import com.landanex.dating.chat.dao.IWChatMessageDaoWrapper;
import com.landanex.dating.chat.events2.StructureFlag;
import com.landanex.dating.chat.fragments.BaseFragment2;
import com.landanex.dating.chat.app.imageloader.ImageLoader;
import com.landanex.dating.chat.requests.photos.PhotoDownloadTask;
import com.landanex.dating.chat.r.recovery.MessageStatusRequest;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.PermissionHelper;
import com.landanex.dating.chat.views.ChatImageOverflowMenu;
import com.landanex.dating.chat.views.HackyViewPager;
import com.landanex.dating.chat.views.IWToolbar;

import java.util.ArrayList;
import java.util.List;
import de.greenrobot.event.EventBus;

public class ChatReviewImagesActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate through ChatReviewImagesActivity_ViewBinding, together
     * with popWindowBase, the anchor the overflow popup is shown at; both are null before that
     * call.
     */
    IWToolbar toolbar;
    View popWindowBase;
    /**
     * Set true by either fragment once it marks a message deleted; back navigation then finishes
     * with result 1 instead of RESULT_OK.
     */
    public boolean imagesChanged = false;
    /**
     * Last pager index passed to createStatusBarView; the grid opens scrolled to this position, so
     * it stays 0 until the fullscreen pager reports a page.
     */
    private int currentPosition;
    /**
     * Looked up in setupToolbar after the menu is inflated; updateMenu dereferences all three, so
     * it must not run before setupToolbar.
     */
    MenuItem shareItem;
    MenuItem tileItem;
    MenuItem moreItem;
    /**
     * Replaced by each showMorePopup call; the click listener dismisses whatever instance the
     * field holds at click time.
     */
    private ChatImageOverflowMenu morePopup;

    private void setupToolbar() {
        // When the grid is found in selection mode, back only leaves selection mode and resets the
        // title with share, tile and more hidden; in every other case it closes the screen.
        this.toolbar.setBackNavigationIcon().setNavigationClickListener((view) -> {
            ImageGridFragment fragment = (ImageGridFragment) getSupportFragmentManager().findFragmentByTag(ImageGridFragment.class.getName());
            if (fragment != null && fragment.isSelectionMode()) {
                fragment.clearSelection();
                updateMenu(getString(R.string.ls_message_button_all_media), false, false);
            } else {
                // result 1 tells the caller that images were deleted
                setResult(imagesChanged ? 1 : Activity.RESULT_OK);
                finish();
            }
        }).inflateToolbarMenu(R.menu.menu_chat_review);
        // Each menu item is forwarded to an activity method; returning true marks every click as
        // handled, including ids not listed.
        toolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.tool_bar_tile_btn:
                    showImageGrid();
                    break;
                case R.id.tool_bar_share_btn:
                    isSplashScreen();
                    break;
                case R.id.tool_bar_more_btn:
                    showMorePopup();
                    break;
            }
            return true;
        });

        // These lookups must follow inflateToolbarMenu above, or findItem returns null and
        // updateMenu fails later.
        tileItem = toolbar.getMenu().findItem(R.id.tool_bar_tile_btn);
        shareItem = toolbar.getMenu().findItem(R.id.tool_bar_share_btn);
        moreItem = toolbar.getMenu().findItem(R.id.tool_bar_more_btn);
    }

    /**
     * Share reaches only the fullscreen fragment, found by its class-name tag; when no such
     * fragment is found nothing happens.
     */
    void isSplashScreen() {
        ReviewActionListener fragment = (ReviewActionListener) getSupportFragmentManager().findFragmentByTag(FullscreenImageFragment.class.getName());
        if (fragment != null) {
            fragment.share();
        }

    }

    /**
     * Builds a new overflow popup each time and shows it at popWindowBase. A click passes the
     * clicked view's id to the fragment currently in content_frame; both review fragments
     * implement ReviewActionListener and compare the id against chat_image_delete and
     * chat_image_save.
     */
    public void showMorePopup() {
        morePopup = new ChatImageOverflowMenu(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReviewActionListener reviewFragment = (ReviewActionListener) getSupportFragmentManager().findFragmentById(R.id.content_frame);
                if (reviewFragment != null) {
                    reviewFragment.onAction(view.getId());
                }
                morePopup.dismiss();

            }
        });
        morePopup.show(popWindowBase);
    }

    void showImageGrid() {
        // The thread id is read as an int extra and widened to long; getExtras() must not be null
        // here or in onCreate. The grid starts scrolled to currentPosition, the page last shown in
        // fullscreen.
        ImageGridFragment fragment = ImageGridFragment.newInstance(getIntent().getExtras().getInt("REVIEW_IMAGE_THREAD_ID"), currentPosition);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content_frame, fragment, fragment.getClass().getName());
        ft.commit();
        // Grid mode starts without a selection, so the title shows the all-media label and share,
        // tile and more are hidden.
        updateMenu(getString(R.string.ls_message_button_all_media), false, false);
    }

    /**
     * Only stores the position for showImageGrid; it touches no view. The fullscreen fragment
     * calls it whenever it puts a page index into the title.
     */
    public void createStatusBarView(int currentItem) {
        currentPosition = currentItem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: bind assigns toolbar, setupToolbar needs it and looks up the menu items,
        // and the fullscreen fragment's onCreateView calls updateMenu, which needs those items.
        setContentView(R.layout.activity_chat_review_images);
        ButterKnife.bind(this);
        setupToolbar();
        // The screen always opens in fullscreen mode at the image whose row id matches
        // REVIEW_IMAGE_SELECTED_IMAGE_ID.
        FullscreenImageFragment fragment = FullscreenImageFragment.newInstance(getIntent().getExtras().getInt("REVIEW_IMAGE_THREAD_ID"), getIntent().getExtras().getLong("REVIEW_IMAGE_SELECTED_IMAGE_ID"));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content_frame, fragment, fragment.getClass().getName());
        ft.commit();
    }

    /**
     * Grid of the thread's image messages. A long press turns on selection mode; in that mode a
     * tap toggles a cell's checkbox and its message in selectedMessages, and outside it a tap
     * swaps in the fullscreen fragment at that message. The overflow menu then deletes or saves
     * the whole selection.
     */
    public static class ImageGridFragment extends BaseReviewFragment implements ReviewActionListener {
        List<IWChatMessage> messages;
        GridView gridView;
        ImageGridAdapter adapter;
        long threadId;
        int scrollPosition;
        /**
         * Created on the first toggle and cleared, not nulled, afterwards, so null means nothing
         * has been selected since the fragment was made.
         */
        ArrayList<IWChatMessage> selectedMessages;

        /**
         * Fields are set directly on the new instance rather than through an arguments bundle.
         */
        public static ImageGridFragment newInstance(long threadId, int postion) {
            ImageGridFragment fragment = new ImageGridFragment();
            fragment.setThreadId(threadId);
            fragment.scrollPosition = postion;
            return fragment;
        }

        /**
         * Needs the adapter from onCreateView. Every cell redraws unchecked because the adapter
         * reads selecting and the now-empty list.
         */
        public void clearSelection() {
            adapter.setSelecting(false);
            adapter.notifyDataSetChanged();
            if (selectedMessages != null)
                selectedMessages.clear();
        }

        /**
         * A NullPointerException here means the adapter is not built yet, before onCreateView,
         * which counts as not selecting.
         */
        public boolean isSelectionMode() {
            try {
                return adapter.isSelecting();
            } catch (NullPointerException e) {
                return false;
            }
        }

        public void setThreadId(long id) {
            threadId = id;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View returnView = inflater.inflate(R.layout.chat_review_image_grid_fragment, container, false);
            // The same list feeds the adapter, so a grid position indexes messages directly in the
            // click handler; it is reloaded each time the view is created.
            messages = IWChatMessageDaoWrapper.getInstance().getThreadMessagesWithAttachments(threadId);
            adapter = new ImageGridAdapter(getChatActivity());
            adapter.addAll(messages);
            gridView = (GridView) returnView.findViewById(R.id.chat_image_grid);
            gridView.setAdapter(adapter);
            gridView.setSelection(scrollPosition);
            gridView.setOnItemClickListener((adapterView, view, position, id) -> {
                if (adapter.isSelecting()) {
                    // The checkbox in the tapped cell is flipped first and the list then follows
                    // its new state, so the selection and what the cell shows stay in step.
                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.user_image_delete_checkbox);
                    boolean updatedCheckedState = !checkBox.isChecked();
                    checkBox.setChecked(updatedCheckedState);
                    if (selectedMessages == null) {
                        selectedMessages = new ArrayList<>();
                    }
                    if (checkBox.isChecked()) {
                        selectedMessages.add(messages.get(position));
                    } else {
                        // remove(Object) drops the first equal entry; a message not in the list
                        // leaves it unchanged.
                        selectedMessages.remove(messages.get(position));
                    }
                    // The title becomes the selected count, e.g. 2 after ticking two different
                    // cells, with only the more item visible so delete and save stay reachable.
                    getHostActivity().updateMenu(Integer.toString(selectedMessages.size()), false, true);
                } else {
                    // Uses the tapped message's row id, which the fullscreen fragment searches for
                    // to pick its starting page.
                    FullscreenImageFragment fragment = FullscreenImageFragment.newInstance(threadId, messages.get(position).getRowId());
                    FragmentTransaction ft = getChatActivity().getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.content_frame, fragment, fragment.getClass().getName());
                    ft.commit();
                }
            });
            gridView.setOnItemLongClickListener((adapterView, view, position, id) -> {
                // Long press enters selection mode without selecting the pressed cell, so the
                // count starts at 0; returning true keeps the same press from also firing the
                // click handler.
                adapter.setSelecting(true);
                adapter.notifyDataSetChanged();
                getHostActivity().updateMenu("0", false, true);
                return true;
            });
            return returnView;
        }

        /**
         * Called while resumed, after the delete request for the selection. Marks every selected
         * message deleted, drops it from the list and rebuilds the adapter so the grid shows the
         * shorter list. Ignores incoming flags and a missing selection.
         */
        public void onEvent(StructureFlag flag) {
            if (!flag.isOutgoing() || selectedMessages == null) {
                return;
            }
            for (IWChatMessage msg : selectedMessages) {
                IWChatMessageDaoWrapper.getInstance().markDeleted(msg.getRowId());
                messages.remove(msg);
            }
            // A fresh adapter is filled from the trimmed list so grid positions again match
            // indexes into messages.
            adapter = new ImageGridAdapter(getChatActivity());
            adapter.addAll(messages);
            gridView.setAdapter(adapter);
            getHostActivity().updateMenu(getString(R.string.ls_message_button_all_media), false, false);
            getHostActivity().imagesChanged = true;
            // Cleared after the loop, so a later outgoing flag finds an empty selection and
            // removes nothing.
            selectedMessages.clear();
        }

        /**
         * Nothing to share from the grid; the activity sends share only to the fullscreen
         * fragment.
         */
        @Override
        public void share() {
        }

        @Override
        public void onAction(int id) {
            // Ignored unless in selection mode with at least one message selected. Delete sends
            // one MessageStatusRequest covering the whole selection, and the grid is trimmed later
            // by onEvent. Any other id saves each selected image, each with its own permission
            // request, and a rejection reports through sendMessage.
            if (isSelectionMode() && selectedMessages != null && selectedMessages.size() > 0) {
                if (id == R.id.chat_image_delete) {
                    MessageStatusRequest request = new MessageStatusRequest(getContext(), threadId, selectedMessages);
                    runJob(request);
                } else {
                    for (IWChatMessage message : selectedMessages) {
                        getHostActivity().saveImage(getChatActivity(), message.getAttachmentUrl(), new SaveRejectedCallback() {
                            @Override
                            public void onSaveRejected() {
                                sendMessage(getContext().getResources().getString(R.string.ls_generic_notification_general_error_android));
                            }
                        });
                    }
                }
            }
        }


        /**
         * The selecting flag decides how each cell's delete checkbox is drawn; on every bind the
         * checkbox is set from the current selection.
         */
        private class ImageGridAdapter extends d.q.a.c_2<IWChatMessage> {

            /**
             * Passed to ImageLoader as the activity the cell images load for.
             */
            private BaseActivity activity;
            private boolean selecting;

            public ImageGridAdapter(BaseActivity activity) {
                super(activity, R.layout.chat_review_grid_image);
                this.activity = activity;
                // Starts out of selection mode; only the long-press handler turns it on and
                // clearSelection turns it off.
                selecting = false;
            }

            public boolean isSelecting() {
                return selecting;
            }

            public void setSelecting(boolean selecting) {
                this.selecting = selecting;
            }


            @Override
            protected void convert(d.q.a.a_2 holder, IWChatMessage message) {
                final ImageView chatImageImageView = (ImageView) holder.a(R.id.chat_image_grid_cell);
                // Shows the thumbnail URL when one is set, else the local file URL;
                // TextUtils.isEmpty treats null and an empty string alike.
                ImageLoader.loadUrlFromActivity(TextUtils.isEmpty(message.getAttachmentThumbnailUrl()) ? message.getAttachmentLocalUrl() : message.getAttachmentThumbnailUrl(), chatImageImageView, this.activity);
                holder.b(R.id.user_image_delete_checkbox, selecting);
                // A null selection list counts as nothing checked, so cells draw unchecked before
                // the first toggle.
                holder.a(R.id.user_image_delete_checkbox, selecting && selectedMessages != null && selectedMessages.contains(message));

            }
        }
    }

    /**
     * Implemented by both review fragments; the activity routes the toolbar share button and
     * overflow popup clicks through it.
     */
    private interface ReviewActionListener {
        void share();

        void onAction(int id);
    }

    /**
     * Keeps the host activity for the fragments and registers them with EventBus only between
     * onResume and onPause, so StructureFlag events reach a fragment only while it is resumed.
     * Both subclasses declare onEvent(StructureFlag), the method EventBus looks for on
     * registration.
     */
    public static class BaseReviewFragment extends BaseFragment2 {
        private ChatReviewImagesActivity activity2;

        public ChatReviewImagesActivity getHostActivity() {
            return activity2;
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // The cast means these fragments can only be attached to ChatReviewImagesActivity; any
            // other host throws ClassCastException.
            this.activity2 = (ChatReviewImagesActivity) context;
        }

        @Override
        public void onPause() {
            super.onPause();
            EventBus.getDefault().unregister(this);
        }

        @Override
        public void onResume() {
            super.onResume();
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Swipeable pager over the thread's image messages, opened at the selected image. It keeps
     * currentIndex, the page that share, delete and save act on, and puts a position counter in
     * the toolbar title.
     */
    public static class FullscreenImageFragment extends BaseReviewFragment implements ReviewActionListener {
        HackyViewPager viewPager;
        long selectedImageId;
        /**
         * -1 until the starting search finds the selected image or a page is selected.
         */
        int currentIndex = -1;
        long threadId;
        ImagePagerAdapter pagerAdapter;
        List<IWChatMessage> messages;

        public static FullscreenImageFragment newInstance(long threadId, long messageid) {
            FullscreenImageFragment fragment = new FullscreenImageFragment();
            fragment.setSelectedImageId(messageid);
            fragment.setThreadId(threadId);
            return fragment;
        }

        @Override
        public void share() {
            // Shares the current page's remote attachment URL; passing show true and no callback
            // means a rejected permission is only logged.
            IWChatMessage selectedMessage = messages.get(currentIndex);
            getHostActivity().requestSaveImage(getChatActivity(), selectedMessage.getAttachmentUrl(), true, null);
        }

        public void setSelectedImageId(long selectedImageId) {
            this.selectedImageId = selectedImageId;
        }

        public void setThreadId(long threadId) {
            this.threadId = threadId;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View returnView = inflater.inflate(R.layout.chat_review_image_fullscreen_fragment, container, false);
            viewPager = (HackyViewPager) returnView.findViewById(R.id.horizontal_view_pager);
            messages = IWChatMessageDaoWrapper.getInstance().getThreadMessagesWithAttachments(threadId);
            // The adapter reads messages live, so it must be created after messages is loaded.
            pagerAdapter = new ImagePagerAdapter(getChatActivity().getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The counter is built from the 1-based position and the total, e.g. page
                    // index 2 of 5 passes 3 and 5, with share, tile and more all visible; the
                    // position is also handed to the activity for the grid.
                    currentIndex = position;
                    String screenCount = AppUtils.formatUs(getString(R.string.ls_message_integers_counter_pic), (position + 1), messages.size());
                    getHostActivity().updateMenu(screenCount, true, true);
                    getHostActivity().createStatusBarView(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Searches from the end for the selected row id and stops at the first match, setting
            // the page and title here as well. Example: selecting the fourth of ten images gives i
            // = 3 and counter values 4 and 10. With no match the title is not set and currentIndex
            // stays -1.
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).getRowId() == selectedImageId) {
                    currentIndex = i;
                    viewPager.setCurrentItem(i);
                    String screenCount = AppUtils.formatUs(getString(R.string.ls_message_integers_counter_pic), (i + 1), messages.size());
                    getHostActivity().updateMenu(screenCount, true, true);
                    getHostActivity().createStatusBarView(i);
                    break;
                }
            }

            return returnView;
        }

        /**
         * Any outgoing StructureFlag deletes whatever page is current at that moment; incoming
         * flags are ignored.
         */
        public void onEvent(StructureFlag flag) {
            if (flag.isOutgoing()) {
                deleteCurrentImage();
            }
        }

        /**
         * Marks the message deleted, removes it from messages and sets a new pager adapter so the
         * pager picks up the shorter list, then clamps the index to the last remaining page.
         * Example: deleting index 2 of three leaves size 2, so the index becomes 1; deleting index
         * 1 of three keeps 1, which now shows the former third image.
         */
        private void deleteCurrentImage() {
            getHostActivity().imagesChanged = true;
            IWChatMessage messageToDelete = messages.get(currentIndex);
            IWChatMessageDaoWrapper.getInstance().markDeleted(messageToDelete.getRowId());
            messages.remove(currentIndex);
            pagerAdapter = new ImagePagerAdapter(getChatActivity().getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            if (currentIndex >= messages.size() && currentIndex != 0) {
                currentIndex = messages.size() - 1;
            }
            viewPager.setCurrentItem(currentIndex);
            // At index 0 the title is set here directly; for other indexes only onPageSelected
            // updates it. Deleting the only image passes 1 and 0 to the counter just before the
            // screen closes.
            if (currentIndex == 0) {
                String screenCount = AppUtils.formatUs(getString(R.string.ls_message_integers_counter_pic), (currentIndex + 1), messages.size());
                getHostActivity().updateMenu(screenCount, true, true);
                getHostActivity().createStatusBarView(currentIndex);
            }
            if (messages.size() == 0) {
                // With no images left the screen closes at once, reporting the deletion.
                getChatActivity().setResult(1);
                getChatActivity().finish();
            }
        }

        @Override
        public void onAction(int id) {
            // The current message is read before the id is checked, for every action; ids other
            // than delete and save do nothing else.
            IWChatMessage message = messages.get(currentIndex);
            if (id == R.id.chat_image_delete) {
                // A message with a server message id is deleted through MessageStatusRequest and
                // removed only when the StructureFlag event arrives; one without is removed
                // locally at once.
                if (message.getMessageId() != null) {
                    MessageStatusRequest request = new MessageStatusRequest(getContext(), threadId, message.getMessageId());
                    runJob(request);
                } else {
                    deleteCurrentImage();
                }
            } else if (id == R.id.chat_image_save) {
                getHostActivity().saveImage(getChatActivity(), message.getAttachmentUrl(), new SaveRejectedCallback() {
                    @Override
                    public void onSaveRejected() {
                        // Save failures show as a snackbar over the pager, while the grid reports
                        // through sendMessage.
                        getChatActivity().showErrorSnackbar(getContext().getResources().getString(R.string.ls_generic_notification_general_error_android), viewPager);
                    }
                });
            }
        }

        /**
         * getCount reads messages live, so after a removal a new adapter is set to make the pager
         * pick up the new size.
         */
        private class ImagePagerAdapter extends FragmentStatePagerAdapter {
            public ImagePagerAdapter(FragmentManager fm) {
                super(fm);
            }

            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Prefers the remote attachment URL and falls back to the local one when it is
                // null or empty.
                return ImagePageFragment.newInstance(!TextUtils.isEmpty(messages.get(position).getAttachmentUrl()) ?
                        messages.get(position).getAttachmentUrl() : messages.get(position).getAttachmentLocalUrl());
            }
        }

        public static class ImagePageFragment extends Fragment {
            /**
             * Set by newInstance before the fragment is added; onCreateView loads it into the
             * preview image.
             */
            String imageUrl;

            public static ImagePageFragment newInstance(String imageUrl) {
                ImagePageFragment pageFragment = new ImagePageFragment();
                pageFragment.setImageUrl(imageUrl);
                return pageFragment;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                View returnView = inflater.inflate(R.layout.chat_review_image_element, container, false);
                ImageView previewIamgeView = (ImageView) returnView.findViewById(R.id.preview_image);
                ImageLoader.loadUrlFromFragment(imageUrl, previewIamgeView, this);
                return returnView;
            }
        }
    }

    /**
     * Saves without opening the share sheet; the callback reports a rejected permission.
     */
    private void saveImage(final Context context, final String imageUrl, final SaveRejectedCallback callback) {
        requestSaveImage(context, imageUrl, false, callback);
    }

    /**
     * The download starts only if both storage permissions are granted. On rejection the callback,
     * if one is given, reports the error; share passes none. With show, as share asks, the saved
     * picture then goes to the share sheet.
     */
    private void requestSaveImage(final Context context, final String imageUrl, final boolean show, final SaveRejectedCallback callback) {
        PermissionHelper.PermissionCallback callbackListner = new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                // The download job receives show, so the same path serves both save and share.
                PhotoDownloadTask photoDownloadTask = new PhotoDownloadTask(imageUrl, context, show);
                runJob(photoDownloadTask);
            }

            @Override
            public void reject() {
                d.s.a.f_2.b("Save Rejected");
                if (callback != null)
                    callback.onSaveRejected();
            }
        };
        // Both storage permissions are requested in one call; the callback above decides between
        // download and rejection.
        PermissionHelper.requestPermissions(callbackListner, this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public interface SaveRejectedCallback {
        void onSaveRejected();
    }

    /**
     * ismore sets share and tile, isShare sets more. Calls in this activity use (title, false,
     * false) to hide all three, (count, false, true) to show only more, and (counter, true, true)
     * to show all.
     */
    public void updateMenu(String title, boolean ismore, boolean isShare) {
        toolbar.setTitle(title);
        shareItem.setVisible(ismore);
        tileItem.setVisible(ismore);
        moreItem.setVisible(isShare);
    }
}
