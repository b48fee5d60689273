/*
 * Connects the add-address screen's layout to its activity. The constructor finds the title, input
 * fields, phone wrapper and button row by id and stores them in the activity's fields. It makes
 * the cancel and save views forward clicks to the activity's handlers. Any missing or wrongly
 * typed view stops construction with an exception naming the field. unbind may run only once: it
 * nulls those fields and detaches both listeners.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.edittext.EditTextRegular;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewMedium;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * Kept here as well as in the activity so unbind can remove the listener after the activity's
   * field has been cleared.
   */
  private View viewTvCancel;

  private View viewTvSave;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.tvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tvActivityTitle, "field 'tvActivityTitle'", TextViewMedium.class);
    // TextInputLayout is the support design wrapper around the phone input, bound separately from
    // etPhoneNumber.
    target.tilPhone = Utils.findRequiredViewAsType(source, R.id.tilPhone, "field 'tilPhone'", TextInputLayout.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditTextRegular.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditTextRegular.class);
    target.etAddress1 = Utils.findRequiredViewAsType(source, R.id.etAddress1, "field 'etAddress1'", EditTextRegular.class);
    target.etAddress2 = Utils.findRequiredViewAsType(source, R.id.etAddress2, "field 'etAddress2'", EditTextRegular.class);
    target.etPincode = Utils.findRequiredViewAsType(source, R.id.etPincode, "field 'etPincode'", EditTextRegular.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditTextRegular.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.etCompany, "field 'etCompany'", EditTextRegular.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditTextRegular.class);
    // Found once as a plain View so the same instance serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'tvCancelClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextViewRegular.class);
    viewTvCancel = view;
    // The debouncing listener ignores repeat clicks arriving before the first one is handled, so a
    // double tap on cancel or save calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'tvSaveClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextViewRegular.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSaveClick();
      }
    });
    target.llButton = Utils.findRequiredViewAsType(source, R.id.llButton, "field 'llButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActivityTitle = null;
    target.tilPhone = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etAddress1 = null;
    target.etAddress2 = null;
    target.etPincode = null;
    target.etCity = null;
    target.etCompany = null;
    target.etPhoneNumber = null;
    target.tvCancel = null;
    target.tvSave = null;
    target.llButton = null;

    // The anonymous listeners capture the activity, so they are detached here to drop those
    // references from the views.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
