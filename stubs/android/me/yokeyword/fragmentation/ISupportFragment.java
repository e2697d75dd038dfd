// Stand-in for Fragmentation's ISupportFragment (me.yokeyword:fragmentation, not served): the
// callbacks that SupportFragmentDelegate dispatches, with the app's own names.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {
    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;

    SupportFragmentDelegate getSupportDelegate();

    ExtraTransaction getExtraTransaction();

    void post(Runnable runnable);

    void postLegacy(Runnable runnable);

    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible(Bundle savedInstanceState);

    void onSupportInvisible();

    void onFragmentResume();

    FragmentAnimator createFragmentAnimator();

    FragmentAnimator getFragmentAnimator();

    void setFragmentAnimator(FragmentAnimator fragmentAnimator);

    void setFragmentResult(int resultCode, Bundle bundle);

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    void setNewBundle(Bundle newBundle);

    void initArgs(Bundle args);

    /** The fragment's own back handler, after its shown children's; true when consumed. */
    boolean dispatchBackPress();

    /** Whether the fragment is shown to the user. */
    boolean handleBackPress();
}
