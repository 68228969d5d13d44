package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's TabLayout; its tabs are declared in the layout.
 */
public class RaeTabLayout extends TabLayout {
    public RaeTabLayout(Context context) {
        super(context);
    }

    public RaeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RaeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
