/*
 * Connects the test layout to the same set of typed fields that ActivityControllerBinding exposes:
 * four direction buttons, a space card and a mouse-pad card. inflate builds the layout, optionally
 * attaches it, and passes it to bind. bind requires every child and throws a NullPointerException
 * naming the first missing id in lookup order. The root must be a LinearLayout, and main refers to
 * that same root.
 */
package com.quaralia.vlcremoteserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaralia.vlcremoteserver.R;
import com.google.android.material.card.MaterialCardView;

public final class TestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDown;

  @NonNull
  public final Button btLeft;

  @NonNull
  public final Button btRight;

  @NonNull
  public final MaterialCardView btSpace;

  @NonNull
  public final Button btUp;

  @NonNull
  public final MaterialCardView cvMousePad;

  @NonNull
  public final LinearLayout main;

  private TestBinding(@NonNull LinearLayout rootView, @NonNull Button btDown,
      @NonNull Button btLeft, @NonNull Button btRight, @NonNull MaterialCardView btSpace,
      @NonNull Button btUp, @NonNull MaterialCardView cvMousePad, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.btDown = btDown;
    this.btLeft = btLeft;
    this.btRight = btRight;
    this.btSpace = btSpace;
    this.btUp = btUp;
    this.cvMousePad = cvMousePad;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the test layout's root itself. attachToParent =
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several views are missing.
      id = R.id.btDown;
      Button btDown = ViewBindings.findChildViewById(rootView, id);
      if (btDown == null) {
        break missingId;
      }

      id = R.id.btLeft;
      Button btLeft = ViewBindings.findChildViewById(rootView, id);
      if (btLeft == null) {
        break missingId;
      }

      id = R.id.btRight;
      Button btRight = ViewBindings.findChildViewById(rootView, id);
      if (btRight == null) {
        break missingId;
      }

      id = R.id.btSpace;
      MaterialCardView btSpace = ViewBindings.findChildViewById(rootView, id);
      if (btSpace == null) {
        break missingId;
      }

      id = R.id.btUp;
      Button btUp = ViewBindings.findChildViewById(rootView, id);
      if (btUp == null) {
        break missingId;
      }

      id = R.id.cvMousePad;
      MaterialCardView cvMousePad = ViewBindings.findChildViewById(rootView, id);
      if (cvMousePad == null) {
        break missingId;
      }

      // main and the value returned by getRoot() are the same view.
      LinearLayout main = (LinearLayout) rootView;

      return new TestBinding((LinearLayout) rootView, btDown, btLeft, btRight, btSpace, btUp,
          cvMousePad, main);
    }
    // Names the missing view in "package:type/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
