/*
 * Pager adapter for a fixed set of seven pages, each backed by a fragment. Each fragment is tagged
 * by container id and position. When a page is needed again, the fragment with the same tag is
 * reattached instead of being rebuilt. New pages are added under that tag, and destroyed pages are
 * only detached. All of these operations go into a single batch, curTransaction, which is created
 * on demand and run in finishUpdate. setPrimaryItem marks exactly one fragment as visible, through
 * its menu flag and user-visible hint, and every other fragment is kept hidden.
 */
package app.camera;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import fifthpage.FifthPageFragment;
import firstpage.FirstPageFragment;
import fourthpage.FourthPageFragment;
import pager.BasePagerAdapter;
import secondpage.SecondPageFragment;
import seventhpage.SeventhPageFragment;
import sixthpage.SixthPageFragment;
import thirdpage.ThirdPageFragment;

public final class SwitcherPagerAdapter extends BasePagerAdapter {

    public final FragmentManager fragmentManager;
    /**
     * This is null between update cycles. Each instantiateItem or destroyItem call creates it on
     * demand and adds to it.
     */
    public BackStackRecord curTransaction = null;
    public Fragment primaryItem = null;
    /**
     * Guards finishUpdate against running the batch again while it is already being executed.
     */
    public boolean inTransaction = false;

    public SwitcherPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    @Override
    public int getCount() {
        // Positions run from 0 to 6. Any other position reaching instantiateItem builds the first
        // page.
        return 7;
    }

    @Override
    public Object instantiateItem(ViewPager container, int position) {
        if (curTransaction == null){
            curTransaction = new BackStackRecord(fragmentManager);
        }
        long itemId = position;
        // For example, container id 42 and position 3 give "android:switcher:42:3". Adding with
        // the same tag lets later calls find the fragment.
        Fragment frag = fragmentManager.findFragmentByTag("android:switcher:" + container.getId() + ":" + itemId);
        if (frag != null) {
            // Op code 7 reattaches a fragment that still exists under this tag, keeping its state.
            curTransaction.addOp(new FragmentTransaction.Op(7,frag));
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
                default:
                    frag = new FirstPageFragment();
                    break;
            }
            // New fragments are added to the container under the same tag format used in the
            // lookup above.
            curTransaction.doAddOp(container.getId(), frag, "android:switcher:" + container.getId() + ":" + itemId,1);
        }
        // Fragments other than the current primary start with their menu and user-visible hint
        // off, so only one page reports itself as visible.
        if (frag != primaryItem) {
            if(frag.mMenuVisible){
                frag.mMenuVisible = false;
            }
            frag.setUserVisibleHint(false);
        }
        return frag;
    }

    @Override
    public final void destroyItem(ViewPager container, Object object) {
        if (curTransaction == null){
            curTransaction = new BackStackRecord(fragmentManager);
        }
        Fragment frag = (Fragment) object;
        BackStackRecord transaction = curTransaction;
        transaction.getClass();
        FragmentManager fm = frag.mFragmentManager;
        // A fragment owned by another manager cannot be detached by this batch, so the call fails
        // fast.
        if (fm != null && fm != transaction.mManager) {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment " + frag.toString() + " is already attached to a FragmentManager.");
        }
        // Op code 6 detaches the fragment. Its instance stays with the manager and the tag lookup
        // can find it again.
        transaction.addOp(new FragmentTransaction.Op(6, frag));
        if (frag.equals(primaryItem)) {
            // The primary reference is dropped so that a detached fragment is not treated as
            // visible.
            primaryItem = null;
        }
    }

    @Override
    public final void setPrimaryItem(Object object) {
        Fragment frag = (Fragment) object;
        // The old primary is hidden before the new one is shown, and nothing changes when the same
        // fragment is passed again.
        if (frag != primaryItem) {
            if (primaryItem != null) {
                if(primaryItem.mMenuVisible){
                    primaryItem.mMenuVisible = false;
                }
                primaryItem.setUserVisibleHint(false);
            }
            if (!frag.mMenuVisible) {
                frag.mMenuVisible = true;
            }
            frag.setUserVisibleHint(true);
            primaryItem = frag;
        }
    }

    @Override
    public final void finishUpdate() {
        if (curTransaction != null) {
            if (!inTransaction) {
                try{
                    inTransaction = true;
                    BackStackRecord transaction = curTransaction;
                    // A batch marked for the back stack is refused. The pager's own operations
                    // must not be undone by Back.
                    if (transaction.mAddToBackStack) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    transaction.mAllowAddToBackStack = false;
                    // The batched operations run right away, so the pages exist when the update
                    // cycle ends.
                    transaction.mManager.execSingleAction(transaction, true);
                }finally {
                    inTransaction = false;
                }
            }
            // The batch is cleared so that the next cycle starts a new one.
            curTransaction = null;
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // A page matches a view only when that view is the fragment's own root view.
        return ((Fragment) object).mView == view;
    }

    @Override
    public final void startUpdate(ViewPager container) {
        // The container needs an id, because the id is part of every fragment tag.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
