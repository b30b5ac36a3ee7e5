package app.camera;

import android.view.View;

import androidx.fragment.app.G_2;
import androidx.fragment.app.N_2;
import androidx.fragment.app.p_2;
import androidx.viewpager.widget.ViewPager;

import fifthpage.FifthPageFragment;
import firstpage.FirstPageFragment;
import fourthpage.FourthPageFragment;
import pager.BasePagerAdapter;
import secondpage.SecondPageFragment;
import seventhpage.SeventhPageFragment;
import sixthpage.SixthPageFragment;
import thirdpage.ThirdPageFragment;

/**
 * Pager adapter with seven fixed pages. Fragment operations from instantiateItem and destroyItem
 * are collected in one pending transaction, which finishUpdate then commits.
 */
public final class SwitcherPagerAdapter extends BasePagerAdapter {

    public final G_2 fragmentManager;
    public androidx.fragment.app.a_2 curTransaction = null;
    public p_2 primaryItem = null;
    public boolean inTransaction = false;

    public SwitcherPagerAdapter(G_2 fm) {
        this.fragmentManager = fm;
    }

    @Override
    public int getCount() {
        // Must match the cases in instantiateItem, where positions 0 to 6 each map to one page.
        return 7;
    }

    @Override
    public Object instantiateItem(ViewPager container, int position) {
        // The pending transaction is created on first use and shared by every call until
        // finishUpdate clears it.
        if (curTransaction == null){
            curTransaction = new androidx.fragment.app.a_2(fragmentManager);
        }
        long itemId = position;
        // The tag is built from the container id and the position, so a fragment the manager
        // already holds is reused instead of recreated. A new fragment is added under this same
        // tag below.
        p_2 frag = fragmentManager.B("android:switcher:" + container.getId() + ":" + itemId);
        if (frag != null) {
            curTransaction.b(new N_2(7,frag));
        } else {
            switch (position){
                case 1:
                    frag = new SecondPageFragment();
                    break;
                case 2:
                    frag = new ThirdPageFragment();
                    break;
                case 3:
                    frag = new FourthPageFragment();
                    break;
                case 4:
                    frag = new FifthPageFragment();
                    break;
                case 5:
                    frag = new SixthPageFragment();
                    break;
                case 6:
                    frag = new SeventhPageFragment();
                    break;
                case 0:
                // Any position outside 1 to 6 falls back to the first page.
                default:
                    frag = new FirstPageFragment();
                    break;
            }
            curTransaction.e(container.getId(), frag, "android:switcher:" + container.getId() + ":" + itemId,1);
        }
        // A page that is not the primary one is reset here. setPrimaryItem sets the flag on the
        // one shown page.
        if (frag != primaryItem) {
            if(frag.Y){
                frag.Y = false;
            }
            frag.Y(false);
        }
        return frag;
    }

    @Override
    public final void destroyItem(ViewPager container, Object object) {
        if (curTransaction == null){
            curTransaction = new androidx.fragment.app.a_2(fragmentManager);
        }
        p_2 frag = (p_2) object;
        androidx.fragment.app.a_2 transaction = curTransaction;
        transaction.getClass();
        G_2 fm = frag.O_3;
        // A fragment can only be detached through the manager that owns it.
        if (fm != null && fm != transaction.q) {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment " + frag.toString() + " is already attached to a FragmentManager.");
        }
        transaction.b(new N_2(6, frag));
        // Clearing the reference stops a destroyed page from being treated as primary later.
        if (frag.equals(primaryItem)) {
            primaryItem = null;
        }
    }

    @Override
    public final void setPrimaryItem(Object object) {
        p_2 frag = (p_2) object;
        // Nothing changes unless the primary page differs. The old page is reset before the new
        // one is set.
        if (frag != primaryItem) {
            if (primaryItem != null) {
                if(primaryItem.Y){
                    primaryItem.Y = false;
                }
                primaryItem.Y(false);
            }
            if (!frag.Y) {
                frag.Y = true;
            }
            frag.Y(true);
            primaryItem = frag;
        }
    }

    @Override
    public final void finishUpdate() {
        if (curTransaction != null) {
            // The flag blocks re-entry while the commit runs, and finally resets it even if the
            // commit throws.
            if (!inTransaction) {
                try{
                    inTransaction = true;
                    androidx.fragment.app.a_2 transaction = curTransaction;
                    if (transaction.g) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    transaction.h = false;
                    transaction.q.y(transaction, true);
                }finally {
                    inTransaction = false;
                }
            }
            // This is cleared even when the commit was skipped, so the next update starts a fresh
            // transaction.
            curTransaction = null;
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return ((p_2) object).b0 == view;
    }

    @Override
    public final void startUpdate(ViewPager container) {
        // The fragment tags include the container id, so a pager without an id could not find its
        // pages again.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
