/*
 * Connects a DeactiveAccountActivity to its layout: the constructor finds the email and password
 * fields, the password layout and the button row by id and stores them in the activity's fields.
 * It also wires the confirm-deactivation view to the activity's click method. unbind clears those
 * fields and that listener, and may run only once per binding.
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

public class DeactiveAccountActivity_ViewBinding implements Unbinder {
  private DeactiveAccountActivity target;

  private View tvConfirmDeactivationClickView;

  @UiThread
  public DeactiveAccountActivity_ViewBinding(DeactiveAccountActivity target) {
    // The search root is the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeactiveAccountActivity_ViewBinding(final DeactiveAccountActivity target, View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditTextRegular.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditTextRegular.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.tilPassword, "field 'tilPassword'", TextInputLayout.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.llButton, "field 'llButton'", LinearLayout.class);
    // This view is held only by the binding and not by the activity, so that unbind can still
    // reach it to remove the listener.
    view = Utils.findRequiredView(source, R.id.tvConfirmDeactivation, "method 'tvConfirmDeactivationClick'");
    tvConfirmDeactivationClickView = view;
    // A debouncing listener drops rapid repeat taps, so a double tap does not ask for deactivation
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvConfirmDeactivationClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeactiveAccountActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etPassword = null;
    target.tilPassword = null;
    target.llButton = null;

    tvConfirmDeactivationClickView.setOnClickListener(null);
    tvConfirmDeactivationClickView = null;
  }
}
