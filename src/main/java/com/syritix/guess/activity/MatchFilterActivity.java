/*
 * Registers a router path for a screen that only inflates the match filter layout on creation,
 * with no fields or logic of its own.
 */
package com.syritix.guess.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.module.basic.BasicActivity;
import com.syritix.guess.R;

@Route(path = "/app/match/filter")
public class MatchFilterActivity extends BasicActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_match_filter);
	}
}
