/*
 * Shows a list of photos full screen in a swipeable pager with a counter built from the current
 * position and the photo count. When GALLERY_SHOW_USER_PROFILE is set, a button expands a
 * GrowingView panel with the user's details. That expansion runs a button press animation, fades
 * the panel in and grows it. The panel reports back through onGrowStart, onGrowEnd, onShrinkStart
 * and onShrinkEnd, which lock or unlock paging, swap the toolbar menu and load or clear the detail
 * fragments. photoIndex is shared by the counter, the pager adapter and the report-picture action.
 */
package com.landanex.dating.chat.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.animation.ViewAnimationBuilder;
import com.landanex.dating.chat.events2.PositionTimestamp;
import com.landanex.dating.chat.o.time.TimeBase;
import com.landanex.dating.chat.o.time.TimeHolder;
import com.landanex.dating.chat.o.time.TimeStub;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.fragments.AccountListener;
import com.landanex.dating.chat.fragments.MyPhotoFragment;
import com.landanex.dating.chat.fragments.UserDetailPopupFragment;
import com.landanex.dating.chat.fragments.quiz.QuizMatchAnswersFragment;
import com.landanex.dating.chat.fragments.quiz.QuizMatchOverviewFragment;
import com.landanex.dating.chat.tracking.EventTrackCode;
import com.landanex.dating.chat.models.BaseAccount;
import com.landanex.dating.chat.models.IWAvatarEntity;
import com.landanex.dating.chat.models.IWQuizCategory;
import com.landanex.dating.chat.models.IWQuizOverviewInfo;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.requests.messaging.NotifyChatRefreshJob;
import com.landanex.dating.chat.requests.messaging.SetChatUserFlagJob;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.DrawableUtils;
import com.landanex.dating.chat.utils.ScreenUtils;
import com.landanex.dating.chat.views.HackyViewPager;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.animatingview.GrowingView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Extras:
 * GALLERY_PHOTO_INDEX integer
 * GALLERY_PHOTO_LIST ArrayList<IWAvatarEntity>
 * GALLERY_SHOW_USER_PROFILE boolean
 * USER_PROFILE UsersEntity (read when GALLERY_SHOW_USER_PROFILE is true)
 */
public class FullScreenGalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener, GrowingView.AnimationCallback {

  ImageView photoGalleryLayoutBg;

  HackyViewPager photoGalleryViewpager;

  IWToolbar iwToolbar;

  LatoRegularTextView photoCountTv;

  RelativeLayout contentLayout;

  View blurLayer;

  ImageButton showUserDetailBtn;

  GrowingView userDetailGrowingView;

  FrameLayout fragmentContainerId;

  FrameLayout rootLayout;

  TextView userInfoNickname;

  TextView userInfoAge;

  TextView userDetailInformation;

  ViewGroup userInfoLayout;

  ImageView onlineIcon;

  /**
   * Set only in profile mode, otherwise null. bindUserInfo, the popup fragment and the menu
   * actions all read it, and they are reachable only through the detail button shown in that mode.
   */
  private UsersEntity user;
  /**
   * Starts from GALLERY_PHOTO_INDEX (default 0) and follows the pager through onPageSelected.
   */
  private int photoIndex;
  /**
   * Given to the popup fragment in onGrowEnd. Choosing an account or a quiz puts the matching quiz
   * fragment into fragment_container_id, and a refresh collapses the panel.
   */
  private AccountListener userDetailListener = new AccountListener() {
    @Override
    public void onAccountSelected(BaseAccount account) {
      QuizMatchOverviewFragment fragment = QuizMatchOverviewFragment.newInstance(account);
      replaceFragment(R.id.fragment_container_id, fragment);
    }

    @Override
    public void onQuizSelected(IWQuizOverviewInfo info) {
      IWQuizCategory.Entity category = IWQuizCategory.Entity.getInstance(info.getCategoryId());
      category.setPercentage(info.getMatchPercentage());

      QuizMatchAnswersFragment fragment = QuizMatchAnswersFragment.newInstance(info.getTargetUserId(), category);
      replaceFragment(R.id.fragment_container_id, fragment);

      sendCommand(EventTrackCode.VIEW_MATCH_ON_0223);
    }

    @Override
    public void onRefresh() {
      hideUserDetail();
    }
  };
  private ArrayList<IWAvatarEntity> avatars = new ArrayList<>();
  private boolean locked = false;
  private boolean showProfile = false;
  /**
   * True from a press on the detail button until both 50 ms press steps finish, so presses in
   * between are ignored.
   */
  private boolean detailAnimating = false;

  private void hideUserDetail() {
    if (userDetailGrowingView.isExpanded()) {
      userDetailGrowingView.shrink(this);
    }
  }

  private void bindUserInfo() {
    userInfoNickname.setText(user.getNickname() + ",");
    userInfoAge.setText(String.valueOf(user.getAge()));
    userDetailInformation.setText(user.getCityName(getApplicationContext()));
    onlineIcon.setVisibility(user.isOnline() ? View.VISIBLE : View.GONE);
  }

  /**
   * Fades the panel in over 100 ms, then grows it for 350 ms. The horizontal inset on both sides
   * is the activity_vertical_margin dimen, so the right edge is the screen width minus that
   * margin; for example, a 1080 px screen with a 48 px margin gives 48 and 1032. The top edge is
   * the app bar height and the bottom edge is the detail button's bottom.
   */
  private void showUserDetailGrowing() {
    userDetailGrowingView.setVisibility(View.VISIBLE);
    userDetailGrowingView.setAlpha(0.0f);
    userDetailGrowingView.setBackground(DrawableUtils.getDrawable(getBaseContext(), R.drawable.shape_solid_f7f7f7_radius_5));
    userDetailGrowingView.animate().alpha(1.0f).setListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (userDetailGrowingView == null) return;

        userDetailGrowingView.grow(
          AppUtils.getDimenPixelOffset(R.dimen.activity_vertical_margin),
          AppUtils.getDimenPixelOffset(R.dimen.app_bar_height),
          ScreenUtils.getScreenWidth(getBaseContext()) - AppUtils.getDimenPixelOffset(R.dimen.activity_vertical_margin),
          showUserDetailBtn.getBottom(),
          350,
          FullScreenGalleryActivity.this);
      }
    })
      .setDuration(100)
      .start();
  }

  public boolean isSplashScreen() {
    return locked;
  }

  @Override
  public void finish() {
    // A finish call made while the panel is expanded is dropped, so the activity stays open until
    // the panel has shrunk.
    if (!userDetailGrowingView.isExpanded()) {
      super.finish();
    }
  }

  @Override
  public void onGrowEnd() {
    if (userDetailGrowingView != null)
      userDetailGrowingView.setBackground(DrawableUtils.getDrawable(getBaseContext(), R.drawable.user_detail_quiz_empty_bg));

    UserDetailPopupFragment detailPopupFragment = UserDetailPopupFragment.newInstance(user, false);
    detailPopupFragment.setBackListener(userDetailListener);
    replaceFragment(userDetailGrowingView.getId(), detailPopupFragment);
  }

  public void go2UserDetail() {
    if (!detailAnimating) {
      detailAnimating = true;
      animateUserDetailButton(true);
    }
  }

  @Override
  public void onShrinkStart() {
    if (userDetailGrowingView != null) {
      userDetailGrowingView.removeAllViews();
      userDetailGrowingView.setBackground(DrawableUtils.getDrawable(getBaseContext(), R.drawable.shape_solid_f7f7f7_radius_5));
    }
    if (photoGalleryViewpager != null)
      photoGalleryViewpager.setEnabled(true);

    if (blurLayer == null) return;

    if (iwToolbar != null) {
      iwToolbar.getMenu().clear();
    }
    blurLayer.animate().alpha(0.0f).setDuration(350).setListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (blurLayer != null) {
          blurLayer.setVisibility(View.GONE);
        }
        photoCountTv.setVisibility(View.VISIBLE);
        userInfoLayout.setVisibility(View.GONE);
      }
    }).start();
  }

  @Override
  public void onGrowStart() {
    if (photoGalleryViewpager != null)
      photoGalleryViewpager.setEnabled(false);

    photoCountTv.setVisibility(View.GONE);
    userInfoLayout.setVisibility(View.VISIBLE);

    iwToolbar.inflateMenuRes(R.menu.menu_user_profile);

    // Every item returns true, so each click counts as handled, including ids the switch doesn't
    // list.
    iwToolbar.setOnMenuItemClickListener(item -> {
      switch (item.getItemId()) {
        case R.id.item_menu_user_profile_report_picture:
          IWAvatarEntity entity = avatars.get(photoIndex);
          if (entity != null) {
            startJob(new NotifyChatRefreshJob(entity.getId(), getBaseContext()));
          }
          break;
        case R.id.item_menu_user_profile_report_user:
          getDialogHelper().showReportUserProfileDialog(user.getUser_id(), getActivity2());
          break;
        case R.id.item_menu_user_profile_report_block_user:
          if (user.isBlocked()) {
            showSuccessMessage(getString(R.string.ls_message_info_blocked_user));
          } else {
            startJob(new SetChatUserFlagJob(user.getUser_id(), getBaseContext()));
          }
          break;
      }
      return true;
    });

  }

  @Override
  public void onShrinkEnd() {
    if (userDetailGrowingView != null && photoGalleryViewpager != null) {
      userDetailGrowingView.animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animator) {
          super.onAnimationEnd(animator);
          if (userDetailGrowingView != null)
            userDetailGrowingView.setVisibility(View.INVISIBLE);
        }
      }).setDuration(100).start();
      photoGalleryViewpager.setEnabled(true);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_full_screen_gallery);
    ButterKnife.bind(this);

    iwToolbar
      .setCloseNavigationIcon()
      .setBackgroundRes(R.drawable.toolbar_full_screen_gallery_bg)
      .setNavigationClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // 화면 Growing상태일때:
          if (userDetailGrowingView.isExpanded()) {
            userDetailGrowingView.shrink(FullScreenGalleryActivity.this);
          } else {
            finish();
          }
        }
      });

    photoIndex = getIntent().getIntExtra("GALLERY_PHOTO_INDEX", 0);
    showProfile = getIntent().getBooleanExtra("GALLERY_SHOW_USER_PROFILE", false);
    showUserDetailBtn.setVisibility(showProfile ? View.VISIBLE : View.GONE);

    if (showProfile) {
      user = (UsersEntity) getIntent().getSerializableExtra("USER_PROFILE");
      avatars = (ArrayList) user.getGallery();
      bindUserInfo();
    } else {
      avatars = (ArrayList<IWAvatarEntity>) getIntent().getSerializableExtra("GALLERY_PHOTO_LIST");
    }

    // The counter is one-based: opening at index 2 of 5 photos passes 3 and 5 to the format
    // string.
    photoCountTv.setText(AppUtils.formatUs(getString(R.string.ls_profile_integers_picture_counter),
      photoIndex + 1,
      avatars.size()));

    PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
    photoGalleryViewpager.setAdapter(pagerAdapter);
    // Jumps to the starting photo without a scroll animation. The page listener is added only
    // afterwards, so this first selection never reaches onPageSelected, and the counter is set
    // just above instead.
    photoGalleryViewpager.setCurrentItem(photoIndex, false);
    photoGalleryViewpager.addOnPageChangeListener(this);
    ViewAnimationBuilder builder = new ViewAnimationBuilder(photoGalleryLayoutBg);
    builder.alpha(new float[]{0.0f, 1.0f});
    builder.setDuration(500);
    builder.start2();

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    photoGalleryViewpager.removeOnPageChangeListener(this);
  }

  /**
   * greenrobot EventBus delivers events to public onEvent methods by their parameter type; this
   * one reports a successful block.
   */
  public void onEvent(TimeHolder holder) {
    showSuccessMessage(getString(R.string.ls_profile_notification_blocked_success));
  }

  private void animateUserDetailButton(final boolean pressed) {
    // Two-step press effect. The button scales to 90 % over 50 ms, then this method calls itself
    // with false to scale back. Only that second step clears detailAnimating, opens the panel and
    // fades the blur layer in.
    showUserDetailBtn.animate().scaleX(pressed ? 0.9f : 1.0f)
      .scaleY(pressed ? 0.9f : 1.0f)
      .setDuration(50).setListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (pressed) {
          animateUserDetailButton(false);
        } else {
          detailAnimating = false;
          showUserDetailGrowing();
          blurLayer.setVisibility(View.VISIBLE);
          blurLayer.setAlpha(0.0f);
          // setListener(null) drops the listener that onShrinkStart left on blurLayer's animator,
          // which would otherwise hide the layer again when this fade ends.
          blurLayer.animate().alpha(1.0f).setDuration(50).setListener(null).start();
        }
      }
    });
  }

  public void onEvent(TimeStub event) {
    EventBus.getDefault().post(new PositionTimestamp(1, -2L, false));
    showSuccessMessage(getString(R.string.ls_profile_notification_report_sent));
  }

  public void setLocked(boolean locked) {
    this.locked = locked;
  }

  @Override
  public void onPageSelected(int position) {
    this.photoIndex = position;
    photoCountTv.setText(AppUtils.formatUs(getString(R.string.ls_profile_integers_picture_counter),
      position + 1,
      avatars.size()));
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  public void onEvent(TimeBase event) {
    showSuccessMessage(getString(R.string.ls_profile_notification_report_sent));
  }

  /**
   * One MyPhotoFragment per avatar. The state adapter rebuilds fragments through getItem as pages
   * come back into range, so the selected flag reflects photoIndex at the time each fragment is
   * created.
   */
  private class PhotoPagerAdapter extends FragmentStatePagerAdapter {

    public PhotoPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return avatars.size();
    }

    @Override
    public Fragment getItem(int position) {
      IWAvatarEntity.ImageEntity imageEntity = avatars.get(position).getImage();

      // param2: 현재 선택된 bool 값.
      return MyPhotoFragment.newInstance(imageEntity != null ? imageEntity.getPublic_id() : "", position == photoIndex);
    }
  }
}
