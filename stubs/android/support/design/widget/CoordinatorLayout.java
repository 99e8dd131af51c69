package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the design library's CoordinatorLayout, which no registry here serves: a plain
 * FrameLayout.
 */
public class CoordinatorLayout extends FrameLayout {
    /**
     * Lays children out as a FrameLayout; the library's layout also applies child behaviors.
     */
    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
