/*
 * Connects a LocationTypeActivity to the views under a root view. It looks up the recycler view,
 * the done text and the toolbar by id, stores them in the activity's fields, and passes clicks on
 * the done text to onViewClicked. unbind reverses this and may run only once.
 */
package dk.jalmelix.ui.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.jalmelix.R;

public class LocationTypeActivity_ViewBinding implements Unbinder {
  private LocationTypeActivity target;

  /**
   * Held so that unbind can take the click listener off the done view.
   */
  private View txtDoneView;

  public LocationTypeActivity_ViewBinding(LocationTypeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public LocationTypeActivity_ViewBinding(final LocationTypeActivity target, View source) {
    this.target = target;

    target.mIdCommonRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycler_view, "field 'mIdCommonRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click handler. A missing id throws, with this
    // description in the message.
    View view = Utils.findRequiredView(source, R.id.txtDone, "field 'mTxtDone' and method 'onViewClicked'");
    target.mTxtDone = Utils.castView(view, R.id.txtDone, "field 'mTxtDone'", TextView.class);
    txtDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LocationTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIdCommonRecyclerView = null;
    target.mTxtDone = null;
    target.toolbar = null;

    txtDoneView.setOnClickListener(null);
    txtDoneView = null;
  }
}
