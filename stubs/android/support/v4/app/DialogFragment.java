package android.support.v4.app;

/**
 * Stand-in for the support library's DialogFragment, which no registry here serves: the
 * framework's DialogFragment, shown through FragmentActivity.getSupportFragmentManager().
 */
public class DialogFragment extends android.app.DialogFragment {
}
