/*
 * Fragment that inflates the fm_home_text_scroll layout and exposes its TextScrollView through a
 * Butter Knife-bound field.
 */
package com.syritix.guess.fragment;

import butterknife.BindView;

import com.bramerel.module.basic.BasicFragment;
import com.bramerel.widget.TextScrollView;
import com.syritix.guess.R;

public class HomeTextScrollFragment extends BasicFragment {

  @BindView(R.id.tv_scroll_view)
  TextScrollView mTextScrollView;

  @Override
  protected int getLayoutId() {
    return R.layout.fm_home_text_scroll;
  }
}
