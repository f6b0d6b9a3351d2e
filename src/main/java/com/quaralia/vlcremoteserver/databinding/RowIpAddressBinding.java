/*
 * Connects the row_ip_address layout to typed fields for its highlight image and address text.
 * inflate builds a row, optionally attaches it, and passes it to bind, which requires both
 * children. The root must be a FrameLayout, and if either child is absent bind throws a
 * NullPointerException naming that id.
 */
package com.quaralia.vlcremoteserver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaralia.vlcremoteserver.R;

public final class RowIpAddressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvIpAddress;

  private RowIpAddressBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBackground,
      @NonNull TextView tvIpAddress) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.tvIpAddress = tvIpAddress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowIpAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowIpAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The adapter calls this with attach false, so the row is returned and the RecyclerView adds
    // it itself.
    View root = inflater.inflate(R.layout.row_ip_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowIpAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The image is checked before the text, so if both are missing the image id is reported.
      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tvIpAddress;
      TextView tvIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddress == null) {
        break missingId;
      }

      // A cast failure here means the layout root is not a FrameLayout.
      return new RowIpAddressBinding((FrameLayout) rootView, ivBackground, tvIpAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
