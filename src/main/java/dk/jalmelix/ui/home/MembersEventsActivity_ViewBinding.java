/*
 * Connects a MembersEventsActivity to the views under a root view. Five views are looked up by id
 * and stored in the activity's fields, and clicks on the location row are passed to onViewClicked
 * along with the clicked view. unbind clears the fields and the listener, and throws if called a
 * second time.
 */
package dk.jalmelix.ui.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tubb.smrv.SwipeMenuRecyclerView;

import dk.jalmelix.R;

public class MembersEventsActivity_ViewBinding implements Unbinder {
  private MembersEventsActivity target;

  /**
   * The location row has no field in the activity, so it is held here so that unbind can remove
   * its listener.
   */
  private View layJobTypeView;

  public MembersEventsActivity_ViewBinding(MembersEventsActivity target) {
    // Takes the window's decor view as the root, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  public MembersEventsActivity_ViewBinding(final MembersEventsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.mTxtJobType = Utils.findRequiredViewAsType(source, R.id.txtJobType, "field 'mTxtJobType'", TextView.class);
    target.mIdCommonRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycler_view_myevent, "field 'mIdCommonRecyclerView'", SwipeMenuRecyclerView.class);
    target.mTxtNoJobsAvailable = Utils.findRequiredViewAsType(source, R.id.txtNoJobsAvailable, "field 'mTxtNoJobsAvailable'", TextView.class);
    target.layLoadingJob = Utils.findRequiredViewAsType(source, R.id.layLoadingJob, "field 'layLoadingJob'", RelativeLayout.class);
    // A missing id throws, naming the method that needed it.
    View view = Utils.findRequiredView(source, R.id.layJobType, "method 'onViewClicked'");
    layJobTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MembersEventsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mTxtJobType = null;
    target.mIdCommonRecyclerView = null;
    target.mTxtNoJobsAvailable = null;
    target.layLoadingJob = null;

    layJobTypeView.setOnClickListener(null);
    layJobTypeView = null;
  }
}
