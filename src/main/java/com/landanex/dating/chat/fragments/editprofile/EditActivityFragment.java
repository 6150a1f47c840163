/*
 * Lets the user pick an occupation from a short list and, when a positive value is picked, slides
 * a ProfessionChooseFragment panel over the list to pick a profession. onEvent records the pick
 * and opens the panel. The panel's callback, onProfessionSelected, removes the panel, keeps the
 * returned bundle in savedState, then calls saveChanges and closeEditor. saveChanges delivers a
 * result under ACTIVITY_TAG only once savedState holds the panel's answer or the occupation is 0.
 * Occupation, gender and profession travel through fragment arguments, and the current occupation
 * also through saved instance state.
 */
package com.landanex.dating.chat.fragments.editprofile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.BaseItem;
import com.landanex.dating.chat.adapters.items.DontShowItem;
import com.landanex.dating.chat.adapters.items.SelectableItem;
import com.landanex.dating.chat.o.imagepicker.EditRequestEvent;
import com.landanex.dating.chat.models.AccountHelper;
import com.landanex.dating.chat.job.system.SaveProfessionJob;

import java.util.ArrayList;

public class EditActivityFragment extends EditProfileParent
{
    private int gender;
    private int occupation;
    private FrameLayout container;
    private String profession;
    /**
     * Bundle handed back by the profession panel; while it is null and the occupation is positive,
     * saveChanges delivers nothing.
     */
    private Bundle savedState = null;
    private ProfessionChooseFragment professionFragment;

    private void showProfessionPanel()
    {
        Activity activity = getActivity();
        if(activity == null) return;
        // The container is built in code and given a fixed id so the transaction below can place
        // the panel into it.
        container = new FrameLayout(activity.getApplicationContext());
        container.setId(R.id.activity_container);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(params);
        professionFragment = ProfessionChooseFragment.newInstance(profession, occupation, gender);
        professionFragment.setCallback(this::onProfessionSelected);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.activity_container, professionFragment);
        // commit() only schedules the transaction, so the container added to rootView at the end
        // of this method is attached by the time the fragment goes into it.
        transaction.commit();
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Slide the panel in from the bottom of the screen
        container.setY(size.y);
        container.animate().y(0).setDuration(300).setListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                // Once the panel is fully in view, the toolbar shows the label for the chosen
                // occupation and gender.
                toolbar.setTitle(AccountHelper.getOccupation(gender, occupation, getChatActivity()));
            }
        }).start();
        rootView.addView(container);
    }

    private void onProfessionSelected(Bundle bundle)
    {
        // Without a fragment manager the panel is left in place, but the bundle is still kept,
        // saved and the editor closed.
        if (getFragmentManager() != null)
        {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(professionFragment);
            // commitNow removes the panel at once, before its container is dropped from rootView.
            transaction.commitNow();
            rootView.removeView(container);
        }
        // Keeping the panel's bundle lets the saveChanges call on the next line deliver it, with
        // the occupation added.
        savedState = bundle;
        saveChanges();
        closeEditor();
    }

    @Override
    protected String getTitle()
    {
        return getContext().getResources().getString(R.string.ls_profile_edit_activity);
    }

    @Override
    public boolean saveChanges()
    {
        // Two cases deliver: the panel returned a bundle, or the occupation is 0. Example: with
        // occupation 3 and savedState still null, nothing is delivered.
        if(savedState != null || occupation == 0)
        {
            if(savedState == null) savedState = new Bundle();
            savedState.putInt("ACTIVITY_TAG", occupation);
            deliverResult(1, savedState);
        }
        return super.saveChanges();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A SaveProfessionJob is started each time the view is created, before the base class
        // builds the view.
        runRequest(new SaveProfessionJob(getContext()));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onEvent(EditRequestEvent event)
    {
        if(event.getTag().equals("ACTIVITY_TAG"))
        {
            // Only positive values open the profession panel; the value 0 item just updates the
            // selection.
            occupation = event.getValue();
            refreshAdapter();
            if(occupation > 0)
            {
                showProfessionPanel();
            }
        }
    }

    public static EditActivityFragment newInstance(int occupation, int gender, String profession)
    {
        EditActivityFragment fragment = new EditActivityFragment();
        fragment.occupation = occupation;
        fragment.gender = gender;
        fragment.profession = profession;
        // The values are also kept in arguments so they survive recreation.
        Bundle args = new Bundle();
        args.putInt("ACTIVITY_VALUE", occupation);
        args.putInt("GENDER_VALUE", gender);
        args.putString("PROFESSION_VALUE", profession);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if(getArguments() != null)
        {
            occupation = getArguments().getInt("ACTIVITY_VALUE", occupation);
            gender = getArguments().getInt("GENDER_VALUE", gender);
            profession = getArguments().getString("PROFESSION_VALUE", profession);
        }
        if(savedInstanceState != null)
        {
            // A saved selection overrides the occupation taken from the arguments.
            occupation = savedInstanceState.getInt("ACTIVITY_SELECTED", occupation);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt("ACTIVITY_SELECTED", occupation);
    }

    @Override
    protected ArrayList<BaseItem> createItems()
    {
        // Values 2 and 3 are offered, plus a do-not-show item with value 0; each item is marked
        // selected when its value equals the current occupation.
        ArrayList<BaseItem> items = new ArrayList<BaseItem>();
        items.add(new SelectableItem("ACTIVITY_TAG", getContext().getResources().getString(R.string.ls_profile_answer_profession_2_male), 2, occupation == 2));
        items.add(new SelectableItem("ACTIVITY_TAG", getContext().getResources().getString(R.string.ls_profile_answer_profession_3), 3, occupation == 3));
        items.add(new DontShowItem("ACTIVITY_TAG", 0, occupation == 0));
        return items;
    }
}
