/*
 * Looks up the toolbar's title, back, settings and toggle views once, in the constructor, and
 * afterwards labels, shows or hides them on request. The activity must already have set its
 * content view, because R.id.toolbar is found through that activity.
 */
package dk.jalmelix.ui.customToolBar;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import dk.jalmelix.R;

/**
 * Drives the views of the screen's R.id.toolbar: the title, a back control that closes the
 * screen, and the settings and toggle controls.
 */
public class ToolbarLayout {

    private final TextView mTxtTitle;
    private final View mBack, mSettings, mToggle;

    public ToolbarLayout(Activity activity) {
        View toolbar = activity.findViewById(R.id.toolbar);
        mTxtTitle = toolbar.findViewById(R.id.txtTitle);
        mBack = toolbar.findViewById(R.id.txtBack);
        mSettings = toolbar.findViewById(R.id.txtSettings);
        mToggle = toolbar.findViewById(R.id.txtToggle);
        // Back finishes whichever activity built this layout.
        mBack.setOnClickListener(view -> activity.finish());
    }

    public void setText(String title) {
        mTxtTitle.setText(title);
    }

    public void setBackVisible(boolean visible) {
        // GONE rather than INVISIBLE, so hidden controls take no room in the toolbar.
        mBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSettingsEnabled(boolean enabled) {
        mSettings.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setToggleVisible(boolean visible) {
        mToggle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
