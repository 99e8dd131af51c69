package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the design library's FloatingActionButton, which no registry here serves: a plain
 * button that shows the word its layout gives.
 */
public class FloatingActionButton extends Button {
    /**
     * Shows text as a Button; the library's button is an image button.
     */
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
