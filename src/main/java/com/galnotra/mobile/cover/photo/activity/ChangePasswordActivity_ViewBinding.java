/*
 * Finds the password-change form's views under a root view, assigns them to the activity's fields,
 * and wires the save and cancel taps to the activity's handlers. The layout must be in place
 * before construction. unbind clears the fields and both listeners and may be called only once.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.edittext.EditTextRegular;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Kept so unbind can detach the listeners. These are the same views stored in tvSave and
   * tvCancel.
   */
  private View view7f0a0375;

  private View view7f0a00cb;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // The decor view serves as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not an EditTextRegular.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditTextRegular.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", EditTextRegular.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditTextRegular.class);
    target.etConfirrmNewPassword = Utils.findRequiredViewAsType(source, R.id.etConfirrmNewPassword, "field 'etConfirrmNewPassword'", EditTextRegular.class);
    // The description names both the field and the method, so an error for a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'tvSaveClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextViewRegular.class);
    view7f0a0375 = view;
    // Debounced: rapid repeated taps invoke tvSaveClick only once per processed tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'tvCancelClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextViewRegular.class);
    view7f0a00cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCancelClick();
      }
    });
    // Bound as a field only, with no listener attached, so unbind only has to null it.
    target.llButton = Utils.findRequiredViewAsType(source, R.id.llButton, "field 'llButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind call throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etConfirrmNewPassword = null;
    target.tvSave = null;
    target.tvCancel = null;
    target.llButton = null;

    // Detaching the listeners releases the views' references to the activity captured by the
    // anonymous listeners.
    view7f0a0375.setOnClickListener(null);
    view7f0a0375 = null;
    view7f0a00cb.setOnClickListener(null);
    view7f0a00cb = null;
  }
}
