/*
 * Binds the pop_up_window layout: a LinearLayout root holding an ImageView, a Button and a
 * TextView. inflate creates the layout detached, adds it to a parent only when asked, and then
 * calls bind. bind finds the three children in order and either returns a full binding or throws a
 * NullPointerException that names the first id it could not find.
 */
package com.example.project.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.project.R;

public final class PopUpWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageType;

  @NonNull
  public final Button messageButton;

  @NonNull
  public final TextView titleText;

  /**
   * Private; bind reaches it only after all three lookups have succeeded.
   */
  private PopUpWindowBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageType,
      @NonNull Button messageButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.imageType = imageType;
    this.messageButton = messageButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopUpWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the LinearLayout itself, which bind needs. Passing
    // attachToParent true with a null parent is outside the contract.
    View root = inflater.inflate(R.layout.pop_up_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopUpWindowBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below, with its id kept in "id".
    int id;
    missingId: {
      // Checked in this order: if imageType and titleText are both missing, the error reports
      // imageType.
      id = R.id.imageType;
      ImageView imageType = ViewBindings.findChildViewById(rootView, id);
      if (imageType == null) {
        break missingId;
      }

      id = R.id.messageButton;
      Button messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new PopUpWindowBinding((LinearLayout) rootView, imageType, messageButton, titleText);
    }
    // Resolves the numeric id to its full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
