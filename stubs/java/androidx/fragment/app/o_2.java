// Stands in for androidx.fragment.app.FragmentStatePagerAdapter (fragment 1.2.0) under its shrunk name. The app's adapters
// override either the real or the shrunk name of each hook, so each pair defaults to the other.
package androidx.fragment.app;

import android.os.Parcelable;
import android.view.ViewGroup;

public abstract class o_2 extends FragmentStatePagerAdapter {

    @SuppressWarnings("deprecation")
    public o_2(FragmentManager fm) {
        super(fm);
    }

    /** getItem */
    public Fragment c(int position) {
        return getItem(position);
    }

    @Override
    public Fragment getItem(int position) {
        return c(position);
    }

    /** getCount */
    public int a() {
        return getCount();
    }

    @Override
    public int getCount() {
        return a();
    }

    /** getItemPosition */
    public int a(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public int getItemPosition(Object object) {
        return a(object);
    }

    /** getPageTitle */
    public CharSequence a(int position) {
        return super.getPageTitle(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return a(position);
    }

    /** saveState */
    public Parcelable c() {
        return super.saveState();
    }

    @Override
    public Parcelable saveState() {
        return c();
    }

    /** instantiateItem */
    public Object a(ViewGroup container, int position) {
        return instantiateItem(container, position);
    }

    /** notifyDataSetChanged */
    public void b() {
        notifyDataSetChanged();
    }
}
