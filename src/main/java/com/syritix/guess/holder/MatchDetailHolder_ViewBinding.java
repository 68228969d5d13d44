/*
 * Fills a MatchDetailHolder's title, thumbnail and subtitle fields from the item layout after the
 * parent binding has bound the inherited round list, and nulls them on unbind, which may run only
 * once per instance.
 */
package com.syritix.guess.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.syritix.guess.R;

public class MatchDetailHolder_ViewBinding extends TransactionalHolder_ViewBinding {
  private MatchDetailHolder target;

  @UiThread
  public MatchDetailHolder_ViewBinding(MatchDetailHolder target, View source) {
    // The parent constructor runs first and binds mRecyclerView; only then are this class's three
    // required views looked up.
    super(target, source);
    this.target = target;

    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mNameView'", TextView.class);
    target.mThumbView = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'mThumbView'", ImageView.class);
    target.mSubTitleView = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mSubTitleView'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind hits the check above and throws.
    this.target = null;

    target.mNameView = null;
    target.mThumbView = null;
    target.mSubTitleView = null;

    // This class's own fields are cleared first and the parent's last, the reverse of
    // construction.
    super.unbind();
  }
}
