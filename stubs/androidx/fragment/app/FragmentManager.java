// Stand-in for AndroidX's FragmentManager: runs transactions at once on the activity's views, keeps the back stack and resumes/pauses the fragments with the activity.
package androidx.fragment.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

public final class FragmentManager {
    /** The back stack: committed transactions that asked for it, oldest first. */
    public final ArrayList<BackStackRecord> mBackStack = new ArrayList<>();
    final Activity activity;
    /** The added fragments, detached ones included. */
    final ArrayList<Fragment> added = new ArrayList<>();
    boolean activityResumed;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    /** The added fragment with that tag, or null. */
    public Fragment findFragmentByTag(String tag) {
        for (Fragment f : added) if (tag.equals(f.tag)) return f;
        return null;
    }

    /** Runs a committed transaction. */
    public void execSingleAction(BackStackRecord t, boolean allowStateLoss) {
        for (FragmentTransaction.Op op : t.mOps) {
            Fragment f = op.fragment;
            if (op.cmd == 6) {
                if (!f.detached) {
                    f.detached = true;
                    takeOut(f, 0);
                }
            } else if (op.cmd == 7) {
                if (f.detached) {
                    f.detached = false;
                    putIn(f, 0);
                }
            } else {
                // Replace takes out the fragments already shown in that container first.
                if (op.cmd == 2) {
                    for (Fragment o : new ArrayList<>(added)) {
                        if (o != f && !o.detached && o.containerId == f.containerId) {
                            added.remove(o);
                            takeOut(o, t.mExitAnim);
                            op.removed.add(o);
                        }
                    }
                    sync();
                }
                if (!added.contains(f)) {
                    added.add(f);
                    if (f.mFragmentManager == null) {
                        f.mFragmentManager = this;
                        f.host = activity;
                        f.onAttach(activity);
                    }
                    putIn(f, t.mEnterAnim);
                }
            }
            sync();
        }
        if (t.mAddToBackStack) mBackStack.add(t);
    }

    /** Pops the last back-stacked transaction, reversing its adds and replaces; false when empty. */
    public boolean pop() {
        if (mBackStack.isEmpty()) return false;
        BackStackRecord t = mBackStack.remove(mBackStack.size() - 1);
        for (int k = t.mOps.size() - 1; k >= 0; k--) {
            FragmentTransaction.Op op = t.mOps.get(k);
            if (op.cmd > 2) continue;
            if (added.remove(op.fragment)) takeOut(op.fragment, t.mPopExitAnim);
            sync();
            for (Fragment o : op.removed) {
                added.add(o);
                putIn(o, t.mPopEnterAnim);
            }
            sync();
        }
        return true;
    }

    /** The activity was resumed or paused. */
    public void setResumed(boolean resumed) {
        activityResumed = resumed;
        sync();
    }

    /** Makes the fragment's view, puts it in its container (found in the activity's window), then onViewCreated. */
    void putIn(Fragment f, int anim) {
        ViewGroup container = activity.findViewById(f.containerId);
        View v = f.onCreateView(activity.getLayoutInflater(), container, null);
        f.mView = v;
        if (v == null) return;
        // A view still playing its exit animation is let go first.
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).endViewTransition(v);
        if (container != null && v.getParent() == null) {
            container.addView(v);
            if (anim != 0) v.startAnimation(AnimationUtils.loadAnimation(activity, anim));
        }
        f.onViewCreated(v, null);
    }

    /** Pauses the fragment and takes its view out of its container, playing the exit animation. */
    void takeOut(Fragment f, int anim) {
        if (f.resumed) {
            f.resumed = false;
            f.onPause();
        }
        View v = f.mView;
        if (v == null || !(v.getParent() instanceof ViewGroup)) return;
        ViewGroup parent = (ViewGroup) v.getParent();
        if (anim != 0 && parent.indexOfChild(v) >= 0) {
            Animation a = AnimationUtils.loadAnimation(activity, anim);
            a.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation x) {}

                public void onAnimationRepeat(Animation x) {}

                public void onAnimationEnd(Animation x) {
                    parent.endViewTransition(v);
                }
            });
            // Keeps the view drawn until its animation ends.
            parent.startViewTransition(v);
            v.startAnimation(a);
        }
        parent.removeView(v);
    }

    /** Resumes the fragments whose views are in the window while the activity is resumed; pauses the others. */
    void sync() {
        for (Fragment f : new ArrayList<>(added)) {
            boolean on = activityResumed && !f.detached && inWindow(f.mView);
            if (on != f.resumed) {
                f.resumed = on;
                if (on) f.onResume();
                else f.onPause();
            }
        }
    }

    boolean inWindow(View v) {
        View top = activity.getWindow().getDecorView();
        for (; v != top; v = (View) v.getParent()) {
            if (v == null || !(v.getParent() instanceof ViewGroup) || ((ViewGroup) v.getParent()).indexOfChild(v) < 0) return false;
        }
        return true;
    }
}
