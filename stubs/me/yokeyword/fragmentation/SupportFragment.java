/*
 * Stand-in for Fragmentation's SupportFragment (me.yokeyword.fragmentation), which no registry
 * serves: only the members this app calls. Fragments started on one another live in the same
 * fragment manager and container; the one on top is shown and those under it are hidden, so the
 * stack is their order in that manager.
 */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class SupportFragment extends Fragment {

    protected FragmentActivity _mActivity;
    private boolean mLazyInitDone = false;
    private Bundle mSavedInstanceState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    /**
     * Called once, the first time this fragment is shown to the user.
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Back pressed while this fragment is on top: return true when it was handled here.
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchLazyInit();
    }

    /** A ViewPager page becomes the selected page. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchLazyInit();
    }

    private void dispatchLazyInit() {
        if (!mLazyInitDone && isResumed() && !isHidden() && getUserVisibleHint()) {
            mLazyInitDone = true;
            onLazyInitView(mSavedInstanceState);
        }
    }

    /** Fragmentation hands out a delegate that starts fragments; here the fragment does it itself. */
    public SupportFragment getSupportDelegate() {
        return this;
    }

    /** Puts the fragment as the root of this fragment's own container. */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        loadRoot(getChildFragmentManager(), containerId, toFragment);
    }

    /** Starts toFragment on top of this one; this one is kept, hidden, under it. */
    public void start(SupportFragment toFragment) {
        getFragmentManager().beginTransaction().add(getId(), toFragment).hide(this).commit();
    }

    /** Starts toFragment in this one's place and drops this one. */
    public void startWithPop(SupportFragment toFragment) {
        getFragmentManager().beginTransaction().remove(this).add(getId(), toFragment).commit();
    }

    /** Drops this fragment and shows the one under it again. */
    public void pop() {
        Fragment under = under();
        if (under != null) {
            getFragmentManager().beginTransaction().remove(this).show(under).commit();
        }
    }

    /** The fragment of the same container right under this one, or null. */
    private Fragment under() {
        Fragment under = null;
        for (Fragment fragment : getFragmentManager().getFragments()) {
            if (fragment == this) {
                break;
            }
            if (fragment.getId() == getId()) {
                under = fragment;
            }
        }
        return under;
    }

    static void loadRoot(FragmentManager manager, int containerId, SupportFragment toFragment) {
        if (manager.findFragmentById(containerId) == null) {
            manager.beginTransaction().add(containerId, toFragment).commit();
        }
    }

    /** The fragment of this manager that the user sees on top, or null. */
    static SupportFragment topOf(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && fragment.isAdded() && !fragment.isHidden()
                    && fragment.getUserVisibleHint()) {
                return (SupportFragment) fragment;
            }
        }
        return null;
    }

    /** Back press: the deepest visible child first, then this fragment. */
    boolean dispatchBackPressed() {
        SupportFragment child = topOf(getChildFragmentManager());
        return (child != null && child.dispatchBackPressed()) || onBackPressedSupport();
    }

    /** Whether a fragment of the same container lies under this one. */
    boolean canPop() {
        return under() != null;
    }
}
