// Stand-in for Fragmentation's ISupportActivity (me.yokeyword:fragmentation, not served): the
// members that the app's support activity implements, with the app's own names.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportActivity {
    SupportActivityDelegate getSupportDelegate();

    ExtraTransaction getExtraTransaction();

    FragmentAnimator getFragmentAnimator();

    void setFragmentAnimator(FragmentAnimator fragmentAnimator);

    FragmentAnimator createFragmentAnimator();

    void post(Runnable runnable);

    /** Back press that no fragment consumed: pops the back stack, or finishes the activity. */
    void handleBackPress();
}
