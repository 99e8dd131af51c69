package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for the support library's AppCompatActivity, which no registry here serves: the action
 * bar comes from the framework theme that the manifest gives.
 */
public class AppCompatActivity extends FragmentActivity {
}
