/*
 * Registers the single route of the "basic" group. The path "/basic/web" maps to WebViewActivity
 * with no parameter map, priority -1 and extras Integer.MIN_VALUE, and the entry is inserted into
 * the caller's route table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bramerel.module.basic.web.WebViewActivity;

import java.util.Map;

public class ARouter$$Group$$basic implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/basic/web", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/basic/web", "basic", null, -1, -2147483648));
  }
}
