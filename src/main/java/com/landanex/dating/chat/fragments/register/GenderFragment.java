/*
 * Registration step where the user picks one of three genders and then the genders they are
 * looking for, writing both into the register model of RegisterViewModel. Butter Knife binding in
 * onCreateView fills the widget fields and routes taps on the three gender labels to chooseGender.
 * The first such tap fades out the info block, slides the gender row up and fades in the
 * looking-for section. Changes in the three-gender view store the orientation set and enable or
 * disable the next button. That button's click reaches the host activity through Callback.proceed,
 * and the activity must implement Callback or attaching fails.
 */
package com.landanex.dating.chat.fragments.register;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.fragments.BaseFragment2;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.viewmodel.register.RegisterViewModel;
import com.landanex.dating.chat.views.IWThreeGenderView;
import com.landanex.dating.chat.views.button.IWCommonButton;

import java.util.Set;

public class GenderFragment extends BaseFragment2 {
    /**
     * Host activity, set in onAttach. It is told about the first gender choice and about clicks on
     * the next button.
     */
    private GenderFragment.Callback callback;
    LatoRegularTextView genderBoy;
    LinearLayout genderLayout;
    LatoRegularTextView genderGirl;
    ImageView genderIv;
    RelativeLayout genderInfoLayout;
    LatoRegularTextView genderQueer;
    IWCommonButton nextBtn;
    LinearLayout lookingForLayout;
    IWThreeGenderView threeGenderView;
    ScrollView genderScrollView;

    /**
     * Becomes true on the first chooseGender call and is never cleared in this class, not even by
     * reset. The intro animation and onGenderSelected therefore run once per fragment instance.
     */
    private boolean hasSelectedGender = false;

    /**
     * Fetched from the chat activity in onCreate; chooseGender writes the gender and the selection
     * callback writes the orientation into its register model.
     */
    private RegisterViewModel  profileHolder;

    /**
     * Upward shift of the gender row in pixels, read in onCreateView from a dimension resource;
     * getDimension converts it for the screen density.
     */
    private float translationDistance;

    public interface Callback {
        void onGenderSelected();
        void proceed();
    }

    /**
     * Fades the looking-for image in over 300 ms, then scrolls to the bottom. The scroll is posted
     * so it runs after layout has taken in the newly visible view; scrolling at once could use the
     * old content height.
     */
    private void showLookingForAndScroll() {
        threeGenderView.getLookingForIv().setVisibility(View.VISIBLE);
        ObjectAnimator visAnim = ObjectAnimator.ofFloat(threeGenderView.getLookingForIv(), View.ALPHA, 0f, 1f);
        visAnim.setDuration(300);
        visAnim.start();
        // scroll to make it fully visible
        genderScrollView.post(new Runnable() {
            public void run() {
                genderScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * The GONE check stops repeated selection changes from replaying the fade-in while the button
     * is already showing.
     */
    private void showNextButton() {
        if (nextBtn.getVisibility() == View.GONE) {
            nextBtn.setVisibility(View.VISIBLE);
            ObjectAnimator visAnim = ObjectAnimator.ofFloat(nextBtn, View.ALPHA, 0f, 1f);
            visAnim.setDuration(300);
            visAnim.start();
        }
    }

    /**
     * Slides the gender row up by translationDistance over 300 ms while fading the gender image in
     * over 500 ms.
     */
    private void animateToLookingFor() {
        ObjectAnimator moveUpGenderLayoutAnimator = ObjectAnimator.ofFloat(genderLayout, View.TRANSLATION_Y, 0, -translationDistance);
        moveUpGenderLayoutAnimator.setDuration(300);
        moveUpGenderLayoutAnimator.start();

        ObjectAnimator animator = ObjectAnimator.ofFloat(genderIv, View.ALPHA, 0f, 1f);
        animator.setDuration(500);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // When the image fade ends, the looking-for section fades in and the looking-for
                // image is hidden; showLookingForAndScroll shows that image again on the first
                // orientation change.
                lookingForLayout.setVisibility(View.VISIBLE);
                threeGenderView.getLookingForIv().setVisibility(View.GONE);
                ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(lookingForLayout, View.ALPHA, 0f, 1f);
                fadeInAnimator.setDuration(300);
                fadeInAnimator.start();
            }
        });
    }

    public static GenderFragment newInstance() {
        return new GenderFragment();
    }

    /**
     * Called from the next button's click listener; without a callback the click does nothing.
     */
    public void onNextClicked() {
        if (callback != null) {
            callback.proceed();
        }
    }

    /**
     * Hides the looking-for image and the next button and clears the three-gender selection. It
     * leaves the gender labels, the stored gender, the row position and hasSelectedGender as they
     * are, so a later chooseGender skips the intro animation.
     */
    public void reset(){
        threeGenderView.getLookingForIv().setVisibility(View.GONE);
        threeGenderView.resetSelection();
        nextBtn.setVisibility(View.GONE);
    }

    /**
     * Bound to clicks on the three gender labels. Each case highlights the tapped label with its
     * selected background and white text, and sets the other two to unselected backgrounds and
     * purple text. It also shows the matching image and stores a gender code: boy 2, girl 1, queer
     * 3. A view with any other id changes nothing here but still reaches the first-selection step
     * below.
     */
    public void chooseGender(View view) {

        switch (view.getId()) {

            case R.id.gender_boy:
                genderBoy.setBackgroundResource(R.drawable.gender_left_selected_bg);
                genderBoy.setTextColor(getResources().getColor(R.color.white));

                genderGirl.setBackgroundResource(R.drawable.gender_center_bg);
                genderGirl.setTextColor(getResources().getColor(R.color.text_color_purple));

                genderQueer.setBackgroundResource(R.drawable.gender_right_bg);
                genderQueer.setTextColor(getResources().getColor(R.color.text_color_purple));

                genderIv.setImageResource(R.drawable.gender_boy);

                profileHolder.getRegisterModel2().setGender(2);

                break;

            case R.id.gender_girl:
                genderBoy.setBackgroundResource(R.drawable.gender_left_bg);
                genderBoy.setTextColor(getResources().getColor(R.color.text_color_purple));

                genderGirl.setBackgroundResource(R.drawable.gender_center_selected_bg);
                genderGirl.setTextColor(getResources().getColor(R.color.white));

                genderQueer.setBackgroundResource(R.drawable.gender_right_bg);
                genderQueer.setTextColor(getResources().getColor(R.color.text_color_purple));

                genderIv.setImageResource(R.drawable.gender_girl);

                profileHolder.getRegisterModel2().setGender(1);

                break;

            case R.id.gender_queer:
                genderBoy.setBackgroundResource(R.drawable.gender_left_bg);
                genderBoy.setTextColor(getResources().getColor(R.color.text_color_purple));

                genderGirl.setBackgroundResource(R.drawable.gender_center_bg);
                genderGirl.setTextColor(getResources().getColor(R.color.text_color_purple));

                genderQueer.setBackgroundResource(R.drawable.gender_right_selected_bg);
                genderQueer.setTextColor(getResources().getColor(R.color.white));

                genderIv.setImageResource(R.drawable.gender_queer);

                profileHolder.getRegisterModel2().setGender(3);

                break;
        }

        // First choice only: fades the info layout out over 150 ms, starts the move to the
        // looking-for section and notifies the callback.
        if (!hasSelectedGender) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(genderInfoLayout, View.ALPHA, 1f, 0f);
            animator.setDuration(150);
            animator.start();

            animateToLookingFor();
            hasSelectedGender = true;
            callback.onGenderSelected();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the activity does not implement Callback, the cast fails and the exception is
        // rethrown with a message naming this fragment.
        try {
            setCallback((Callback) getChatActivity());
        } catch (ClassCastException err) {
            throw new ClassCastException("GenderFragment -  Activity does not extend GenderFragment.Callback");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        profileHolder = RegisterViewModel.get(getChatActivity());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gender, container, false);
        ButterKnife.bind(this, view);

        translationDistance = getResources().getDimension(R.dimen.move_up_gender_layout_value);

        // Every change stores the whole selected set as the orientation and reveals the
        // looking-for image. The next button is shown and enabled while the set has entries; an
        // empty set only disables it and leaves it visible.
        threeGenderView.setCallback(new IWThreeGenderView.SelectionCallback() {
            @Override
            public void onSelectionChanged(Set<Integer> selected) {
                profileHolder.getRegisterModel2().setOrientation(selected);
                showLookingForAndScroll();
                if (ListUtils.isNotEmpty(selected)) {
                    showNextButton();
                    nextBtn.setEnabled(true);
                } else {
                    nextBtn.setEnabled(false);
                }
            }
        });

        // Starting hidden makes showNextButton's GONE check fade the button in on the first
        // non-empty selection.
        nextBtn.setVisibility(View.GONE);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked();
            }
        });

        return view;
    }

    public void setCallback(GenderFragment.Callback callback) {
        this.callback = callback;
    }

}
