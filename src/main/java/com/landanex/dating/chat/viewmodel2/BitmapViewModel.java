package com.landanex.dating.chat.viewmodel2;

import android.graphics.Bitmap;

import io.reactivex.disposables.CompositeDisposable;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.q;
import androidx.lifecycle.w;
import androidx.lifecycle.y;

public class BitmapViewModel extends w {
    private q<Bitmap> bitmap;
    private final CompositeDisposable loader = new CompositeDisposable();

    public BitmapViewModel() {
        bitmap = new q<>();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap.b(bitmap);
    }

    @Override
    protected void b() {
        super.b();
        loader.clear();
    }

    /**
     * Returned as the read-only LiveData type, so observers can watch it but only setBitmap writes
     * new values.
     */
    public LiveData<Bitmap> getBitmap() {
        return bitmap;
    }

    public static BitmapViewModel of(FragmentActivity owner) {
        return y.a(owner).a(BitmapViewModel.class);
    }
}
