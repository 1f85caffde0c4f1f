/*
 * Wires SignInActivity's views and click handlers from an inflated view tree, then undoes that
 * wiring in unbind. The constructor looks up each required view by id, stores the typed ones in
 * the activity's fields and attaches debounced click listeners that forward to doSignIn or
 * clickEnter. It also keeps its own reference to every view that got a listener. unbind may run
 * only once; it clears the activity's fields and all five listeners.
 */
package com.melsaza.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsaza.R;

public class SignInActivity_ViewBinding<T extends SignInActivity> implements Unbinder {
  protected T target;

  /**
   * Views that received a listener are held here so unbind can detach them, including the two that
   * have no field on the activity.
   */
  private View signInButtonView;

  private View tvUserAgreementView;

  private View ivAgreementView;

  private View tvPrivacyPolicyView;

  private View weChatLoginView;

  @UiThread
  public SignInActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has the wrong
    // type, so a layout mismatch fails here at bind time rather than as a later null.
    target.mPhoneNumberInput = Utils.findRequiredViewAsType(source, R.id.mobile_input, "field 'mPhoneNumberInput'", EditText.class);
    target.mPwdInput = Utils.findRequiredViewAsType(source, R.id.pwd_input, "field 'mPwdInput'", EditText.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_in_button, "field 'mSignInButton' and method 'doSignIn'");
    target.mSignInButton = Utils.castView(view, R.id.sign_in_button, "field 'mSignInButton'", AppCompatButton.class);
    signInButtonView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous click
    // has been handled, so a quick double tap calls doSignIn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam casts the clicked view to the type doSignIn declares for its first parameter;
        // the strings only feed the error message if that cast fails.
        target.doSignIn(Utils.castParam(clickedView, "doClick", 0, "doSignIn", 0));
      }
    });
    // Four views route to the same clickEnter, which receives the clicked view and so has to tell
    // them apart itself.
    view = Utils.findRequiredView(source, R.id.tvUserAgreement, "field 'tvUserAgreement' and method 'clickEnter'");
    target.tvUserAgreement = Utils.castView(view, R.id.tvUserAgreement, "field 'tvUserAgreement'", TextView.class);
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickEnter(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAgreement, "field 'ivAgreement' and method 'clickEnter'");
    target.ivAgreement = Utils.castView(view, R.id.ivAgreement, "field 'ivAgreement'", ImageView.class);
    ivAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickEnter(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacyPolicy, "method 'clickEnter'");
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickEnter(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.weChatLogin, "method 'clickEnter'");
    weChatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickEnter(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared last, so a second call finds it null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhoneNumberInput = null;
    target.mPwdInput = null;
    target.tvVersion = null;
    target.mSignInButton = null;
    target.tvUserAgreement = null;
    target.ivAgreement = null;

    // The listeners are removed from the views, not just dropped from these fields, so the views
    // no longer call into a target whose fields are gone.
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    ivAgreementView.setOnClickListener(null);
    ivAgreementView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
    weChatLoginView.setOnClickListener(null);
    weChatLoginView = null;

    this.target = null;
  }
}
