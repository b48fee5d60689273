/*
 * Wires the login screen's views to fields of a LogInActivity and routes their clicks to its
 * handler methods, using ButterKnife's Unbinder contract. The constructor looks up each view by id
 * under a root view and stores it in the activity's field. For clickable views it installs a
 * debouncing click listener that calls the matching activity method, and keeps the view in a
 * private field. unbind() later nulls the activity's fields and detaches those listeners. It must
 * be called at most once, after the constructor has finished.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.edittext.EditTextRegular;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewLight;

public class LogInActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind(); a null value is how unbind() detects that the
   * bindings are already gone.
   */
  private LogInActivity target;

  /**
   * References to the clickable views, held only so unbind() can remove their listeners without
   * looking them up again.
   */
  private View tvNewUserView;
  private View tvSignInView;
  private View tvForgetPassView;
  private View tvSignInWithGoogleView;
  private View tvSignInwithFBView;

  @UiThread
  public LogInActivity_ViewBinding(LogInActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content
    // hierarchy can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogInActivity_ViewBinding(final LogInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under the source view, and the description
    // string goes into that error; castView then checks the view is a TextView before assigning
    // it.
    view = Utils.findRequiredView(source, R.id.tvNewUser, "field 'tvNewUser' and method 'tvNewUserClick'");
    target.tvNewUser = Utils.castView(view, R.id.tvNewUser, "field 'tvNewUser'", TextView.class);
    tvNewUserView = view;
    // The anonymous listener captures the final target, so the view holds a reference to the
    // activity until unbind() replaces the listener with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvNewUserClick();
      }
    });
    target.google_login_button = Utils.findRequiredViewAsType(source, R.id.google_login_button, "field 'google_login_button'", SignInButton.class);
    target.fb_login_button = Utils.findRequiredViewAsType(source, R.id.fb_login_button, "field 'fb_login_button'", LoginButton.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditTextRegular.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.etPass, "field 'etPass'", EditTextRegular.class);
    view = Utils.findRequiredView(source, R.id.tvSignIn, "field 'tvSignIn' and method 'tvSignInClick'");
    target.tvSignIn = Utils.castView(view, R.id.tvSignIn, "field 'tvSignIn'", TextViewLight.class);
    tvSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSignInClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPass, "field 'tvForgetPass' and method 'tvForgetPassClick'");
    target.tvForgetPass = Utils.castView(view, R.id.tvForgetPass, "field 'tvForgetPass'", TextViewLight.class);
    tvForgetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvForgetPassClick();
      }
    });
    target.ivBlackBackButton = Utils.findRequiredViewAsType(source, R.id.ivBlackBackButton, "field 'ivBlackBackButton'", ImageView.class);
    // This view has a click handler but no field on the activity, so it is kept only in the
    // private field for unbinding.
    view = Utils.findRequiredView(source, R.id.tvSignInWithGoogle, "method 'tvSignInWithGoogleClick'");
    tvSignInWithGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSignInWithGoogleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSignInwithFB, "method 'tvSignInwithFBClick'");
    tvSignInwithFBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSignInwithFBClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogInActivity target = this.target;
    // Reading and clearing this.target before anything else makes a second call fail immediately
    // with this exception instead of touching already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewUser = null;
    target.google_login_button = null;
    target.fb_login_button = null;
    target.etEmail = null;
    target.ivLogo = null;
    target.etPass = null;
    target.tvSignIn = null;
    target.tvForgetPass = null;
    target.ivBlackBackButton = null;

    // Detaching listeners drops the view-to-activity references the anonymous listeners created in
    // the constructor.
    tvNewUserView.setOnClickListener(null);
    tvNewUserView = null;
    tvSignInView.setOnClickListener(null);
    tvSignInView = null;
    tvForgetPassView.setOnClickListener(null);
    tvForgetPassView = null;
    tvSignInWithGoogleView.setOnClickListener(null);
    tvSignInWithGoogleView = null;
    tvSignInwithFBView.setOnClickListener(null);
    tvSignInwithFBView = null;
  }
}
