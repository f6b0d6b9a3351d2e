/*
 * Connects the activity_main layout to typed fields for its Connect button and host list. inflate
 * builds the layout, optionally attaches it, and passes it to bind, which requires both children
 * and throws a NullPointerException naming the first missing id. The root must be a LinearLayout,
 * which main also refers to.
 */
package com.quaralia.vlcremoteserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaralia.vlcremoteserver.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConnect;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView rvIpList;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Button btConnect,
      @NonNull LinearLayout main, @NonNull RecyclerView rvIpList) {
    this.rootView = rootView;
    this.btConnect = btConnect;
    this.main = main;
    this.rvIpList = rvIpList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the call returns the layout root itself. Adding to the
    // parent happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btConnect;
      Button btConnect = ViewBindings.findChildViewById(rootView, id);
      if (btConnect == null) {
        break missingId;
      }

      // main is the root view itself and needs no lookup, so it is assigned between the two
      // lookups without any check.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rvIpList;
      RecyclerView rvIpList = ViewBindings.findChildViewById(rootView, id);
      if (rvIpList == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, btConnect, main, rvIpList);
    }
    // Names the missing view in "package:type/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
