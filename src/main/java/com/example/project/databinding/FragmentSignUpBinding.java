/*
 * Holds typed references to the views of the fragment_sign_up layout: a ConstraintLayout root, a
 * create-account Button, five EditText fields and one TextView. The inflate methods build the
 * layout detached, optionally add it to a parent, and then hand the root to bind. bind looks up
 * each child by id in a fixed order and constructs the binding only once every child is found. If
 * any child is missing, bind throws a NullPointerException naming the first missing id, so a
 * caller gets either a complete binding or none.
 */
package com.example.project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.project.R;

public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as ConstraintLayout because bind casts the inflated root to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button signupCreateAccount;

  @NonNull
  public final EditText signupEmail;

  @NonNull
  public final EditText signupFirstName;

  @NonNull
  public final EditText signupLastName;

  @NonNull
  public final EditText signupPassword;

  @NonNull
  public final EditText signupPasswordRetry;

  @NonNull
  public final TextView textView3;

  /**
   * Private, so bind is the only way in, and bind calls this only after every lookup has returned
   * a non-null view.
   */
  private FragmentSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button signupCreateAccount, @NonNull EditText signupEmail,
      @NonNull EditText signupFirstName, @NonNull EditText signupLastName,
      @NonNull EditText signupPassword, @NonNull EditText signupPasswordRetry,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.signupCreateAccount = signupCreateAccount;
    this.signupEmail = signupEmail;
    this.signupFirstName = signupFirstName;
    this.signupLastName = signupLastName;
    this.signupPassword = signupPassword;
    this.signupPasswordRetry = signupPasswordRetry;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent skips attaching, and the root's layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root itself rather
    // than the parent. The parent only supplies LayoutParams, and any attaching happens on the
    // next lines.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below, with its id kept in "id".
    int id;
    // Lookups run in this order, so the first failure decides the error. For example, if both
    // signup_email and textView3 are absent, the exception names signup_email.
    missingId: {
      id = R.id.signup_createAccount;
      Button signupCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (signupCreateAccount == null) {
        break missingId;
      }

      id = R.id.signup_email;
      EditText signupEmail = ViewBindings.findChildViewById(rootView, id);
      if (signupEmail == null) {
        break missingId;
      }

      id = R.id.signup_firstName;
      EditText signupFirstName = ViewBindings.findChildViewById(rootView, id);
      if (signupFirstName == null) {
        break missingId;
      }

      id = R.id.signup_lastName;
      EditText signupLastName = ViewBindings.findChildViewById(rootView, id);
      if (signupLastName == null) {
        break missingId;
      }

      id = R.id.signup_password;
      EditText signupPassword = ViewBindings.findChildViewById(rootView, id);
      if (signupPassword == null) {
        break missingId;
      }

      id = R.id.signup_passwordRetry;
      EditText signupPasswordRetry = ViewBindings.findChildViewById(rootView, id);
      if (signupPasswordRetry == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; a root of another class fails this cast
      // with a ClassCastException.
      return new FragmentSignUpBinding((ConstraintLayout) rootView, signupCreateAccount,
          signupEmail, signupFirstName, signupLastName, signupPassword, signupPasswordRetry,
          textView3);
    }
    // getResourceName gives the full package:type/entry form, for example
    // "com.example.project:id/signup_email".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
