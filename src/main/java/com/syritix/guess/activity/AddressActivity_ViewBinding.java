/*
 * Connects AddressActivity to its layout. It looks up the name, phone, area, street and zip fields
 * and the save button into the activity's fields. Taps on the save button and the area row go to
 * onSaveViewClick and onAddressAreaLayoutViewClick, and unbind clears the fields and listeners
 * once.
 */
package com.syritix.guess.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.widget.AppTextView;
import com.syritix.guess.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * The two views with click listeners are kept here so unbind can remove those listeners.
   */
  private View saveButtonView;

  private View addressAreaLayoutView;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // With no explicit root, the lookups search the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field when the id is missing or the
    // view has another type.
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameView'", EditText.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneView'", EditText.class);
    target.mAddressAreaView = Utils.findRequiredViewAsType(source, R.id.tv_address_area, "field 'mAddressAreaView'", TextView.class);
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mAddressView'", EditText.class);
    target.mZipCodeView = Utils.findRequiredViewAsType(source, R.id.et_zipcode, "field 'mZipCodeView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mSaveView' and method 'onSaveViewClick'");
    target.mSaveView = Utils.castView(view, R.id.btn_save, "field 'mSaveView'", AppTextView.class);
    saveButtonView = view;
    // Debounced, so quick repeat taps do not call onSaveViewClick twice before the button is
    // disabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveViewClick();
      }
    });
    // The area row has a handler but no field, so it is kept only in addressAreaLayoutView.
    view = Utils.findRequiredView(source, R.id.ll_address_area_layout, "method 'onAddressAreaLayoutViewClick'");
    addressAreaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressAreaLayoutViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mPhoneView = null;
    target.mAddressAreaView = null;
    target.mAddressView = null;
    target.mZipCodeView = null;
    target.mSaveView = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    addressAreaLayoutView.setOnClickListener(null);
    addressAreaLayoutView = null;
  }
}
