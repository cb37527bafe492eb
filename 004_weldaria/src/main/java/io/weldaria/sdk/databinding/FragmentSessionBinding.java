/*
 * Inflates the fragment_session layout and binds its connection-data text view and disconnect
 * button into typed fields on a LinearLayout root. Both inflate overloads end in bind, which looks
 * up connection_data and then disconnect_btn. It throws a NullPointerException naming the first of
 * those ids that is missing.
 */
package io.weldaria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.weldaria.sdk.R;

public final class FragmentSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView connectionData;

  @NonNull
  public final Button disconnectBtn;

  private FragmentSessionBinding(@NonNull LinearLayout rootView, @NonNull TextView connectionData,
      @NonNull Button disconnectBtn) {
    this.rootView = rootView;
    this.connectionData = connectionData;
    this.disconnectBtn = disconnectBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from one and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root, not parent, which is the view bind
    // must search.
    View root = inflater.inflate(R.layout.fragment_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.connection_data;
      TextView connectionData = ViewBindings.findChildViewById(rootView, id);
      if (connectionData == null) {
        break missingId;
      }

      id = R.id.disconnect_btn;
      Button disconnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (disconnectBtn == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new FragmentSessionBinding((LinearLayout) rootView, connectionData, disconnectBtn);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // button yields a message ending in id/disconnect_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
