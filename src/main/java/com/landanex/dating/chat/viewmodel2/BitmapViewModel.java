/*
 * Holds one Bitmap in LiveData so that fragments of the same activity can share it. They get one
 * shared instance from of(owner), write through setBitmap and observe through getBitmap.
 */
package com.landanex.dating.chat.viewmodel2;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import io.reactivex.disposables.CompositeDisposable;

public class BitmapViewModel extends ViewModel {
    private MutableLiveData<Bitmap> bitmap;
    /**
     * Any subscriptions held here are disposed in onCleared, when the ViewModel's owner is
     * finished for good.
     */
    private final CompositeDisposable loader = new CompositeDisposable();

    public BitmapViewModel() {
        bitmap = new MutableLiveData<>();
    }

    public void setBitmap(Bitmap bitmap) {
        // setValue is LiveData's main-thread setter, so callers on background threads must switch
        // to the main thread first; observers get the new bitmap at once.
        this.bitmap.setValue(bitmap);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        loader.clear();
    }

    public LiveData<Bitmap> getBitmap() {
        return bitmap;
    }

    public static BitmapViewModel of(FragmentActivity owner) {
        // Scoped to the activity, so every fragment that passes the same activity gets the same
        // instance and the same bitmap.
        return ViewModelProviders.of(owner).get(BitmapViewModel.class);
    }
}
