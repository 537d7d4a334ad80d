/*
 * Connects a ParticipantsVolunteerActivity to four views under a root view by id, storing them in
 * the activity's fields. No click listeners are set here, so unbind only clears the fields, and it
 * throws if called twice.
 */
package dk.jalmelix.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tubb.smrv.SwipeMenuRecyclerView;

import dk.jalmelix.R;

public class ParticipantsVolunteerActivity_ViewBinding implements Unbinder {
  private ParticipantsVolunteerActivity target;

  public ParticipantsVolunteerActivity_ViewBinding(ParticipantsVolunteerActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ParticipantsVolunteerActivity_ViewBinding(ParticipantsVolunteerActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or its view is not of the given type, naming the
    // field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.btnSendList = Utils.findRequiredViewAsType(source, R.id.btnSendList, "field 'btnSendList'", Button.class);
    target.mTxtNoJobsAvailable = Utils.findRequiredViewAsType(source, R.id.txtNoJobsAvailable, "field 'mTxtNoJobsAvailable'", TextView.class);
    target.mIdCommonRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_common_recycler_view_participants, "field 'mIdCommonRecyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    ParticipantsVolunteerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnSendList = null;
    target.mTxtNoJobsAvailable = null;
    target.mIdCommonRecyclerView = null;
  }
}
