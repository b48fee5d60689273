/*
 * Connects the account-settings screen's layout to its activity. The constructor finds each view
 * by id and stores it in a field of the activity. For six views it also attaches a click listener
 * that calls a handler method on that activity. The one-argument constructor searches the window's
 * decor view, so it only finds views once the activity's layout is set. A missing or wrongly typed
 * view stops construction with an exception naming the field or method. unbind undoes this once:
 * it clears the activity's view fields and removes every listener, and a second call throws.
 */
package com.galnotra.mobile.cover.photo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnotra.mobile.cover.photo.R;
import com.galnotra.mobile.cover.photo.customview.edittext.EditTextRegular;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewBold;
import com.galnotra.mobile.cover.photo.customview.textview.TextViewRegular;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private AccountSettingActivity target;

  /**
   * Each clickable view is also kept in this class, apart from the activity's fields, so unbind
   * can still reach it to remove its listener after those fields are nulled.
   */
  private View viewEtDOB;

  private View viewTvSave;

  private View viewFlMale;

  private View viewFlFemale;

  private View viewTvChangePassword;

  private View viewTvDeactivateAccount;

  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    // The decor view is the root of the whole window, so every view in the content layout can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    View view;
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditTextRegular.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditTextRegular.class);
    // The view is looked up once as a plain View because the same instance fills the typed field
    // and receives the listener; castView then checks that it is an EditTextRegular.
    view = Utils.findRequiredView(source, R.id.etDOB, "field 'etDOB' and method 'etDOBClick'");
    target.etDOB = Utils.castView(view, R.id.etDOB, "field 'etDOB'", EditTextRegular.class);
    viewEtDOB = view;
    // ButterKnife's debouncing listener drops a further click on any debounced view until the main
    // thread has handled the first one, so a quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.etDOBClick();
      }
    });
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.etMobileNumber, "field 'etMobileNumber'", EditTextRegular.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextViewRegular.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'tvSaveClick'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextViewRegular.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.flMale, "field 'flMale' and method 'flMaleClick'");
    target.flMale = Utils.castView(view, R.id.flMale, "field 'flMale'", FrameLayout.class);
    viewFlMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flMaleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.flFemale, "field 'flFemale' and method 'flFemaleClick'");
    target.flFemale = Utils.castView(view, R.id.flFemale, "field 'flFemale'", FrameLayout.class);
    viewFlFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flFemaleClick();
      }
    });
    target.ivRightMale = Utils.findRequiredViewAsType(source, R.id.ivRightMale, "field 'ivRightMale'", ImageView.class);
    target.ivRightFemale = Utils.findRequiredViewAsType(source, R.id.ivRightFemale, "field 'ivRightFemale'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvChangePassword, "field 'tvChangePassword' and method 'tvChangePasswordClick'");
    target.tvChangePassword = Utils.castView(view, R.id.tvChangePassword, "field 'tvChangePassword'", TextViewBold.class);
    viewTvChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvChangePasswordClick();
      }
    });
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.llPassword, "field 'llPassword'", LinearLayout.class);
    // The activity has no field for this view, so only the listener is bound and the error text
    // names just the method.
    view = Utils.findRequiredView(source, R.id.tvDeactivateAccount, "method 'tvDeactivateAccountClick'");
    viewTvDeactivateAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvDeactivateAccountClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettingActivity target = this.target;
    // Clearing target before anything else makes any later unbind call fail here instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFirstName = null;
    target.etLastName = null;
    target.etDOB = null;
    target.etMobileNumber = null;
    target.tvEmail = null;
    target.tvSave = null;
    target.flMale = null;
    target.flFemale = null;
    target.ivRightMale = null;
    target.ivRightFemale = null;
    target.tvChangePassword = null;
    target.llPassword = null;

    // Each anonymous listener holds the activity through the captured target, so it is removed
    // here so the views no longer refer to the activity.
    viewEtDOB.setOnClickListener(null);
    viewEtDOB = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewFlMale.setOnClickListener(null);
    viewFlMale = null;
    viewFlFemale.setOnClickListener(null);
    viewFlFemale = null;
    viewTvChangePassword.setOnClickListener(null);
    viewTvChangePassword = null;
    viewTvDeactivateAccount.setOnClickListener(null);
    viewTvDeactivateAccount = null;
  }
}
