/*
 * Inflates the fragment_select_connection layout and binds a radio group, two radio buttons and a
 * start button into typed fields on a LinearLayout root. bind looks up the four ids in the order
 * bluetooth_btn, method_group, start_btn, websocket_btn. It throws a NullPointerException with the
 * resource name of the first absent id, so an incomplete layout never yields a partly filled
 * binding.
 */
package io.weldaria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.weldaria.sdk.R;

public final class FragmentSelectConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton bluetoothBtn;

  /**
   * Found by its own id, separately from the buttons; bind does not check that the two radio
   * buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup methodGroup;

  @NonNull
  public final Button startBtn;

  @NonNull
  public final RadioButton websocketBtn;

  private FragmentSelectConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton bluetoothBtn, @NonNull RadioGroup methodGroup,
      @NonNull Button startBtn, @NonNull RadioButton websocketBtn) {
    this.rootView = rootView;
    this.bluetoothBtn = bluetoothBtn;
    this.methodGroup = methodGroup;
    this.startBtn = startBtn;
    this.websocketBtn = websocketBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root, which bind needs; attaching, if
    // requested, follows as a separate step.
    View root = inflater.inflate(R.layout.fragment_select_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectConnectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of the checks decides which id is reported: with method_group and websocket_btn
    // both missing, id holds method_group when the block is left.
    missingId: {
      id = R.id.bluetooth_btn;
      RadioButton bluetoothBtn = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothBtn == null) {
        break missingId;
      }

      id = R.id.method_group;
      RadioGroup methodGroup = ViewBindings.findChildViewById(rootView, id);
      if (methodGroup == null) {
        break missingId;
      }

      id = R.id.start_btn;
      Button startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.websocket_btn;
      RadioButton websocketBtn = ViewBindings.findChildViewById(rootView, id);
      if (websocketBtn == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, otherwise this cast throws a ClassCastException.
      return new FragmentSelectConnectionBinding((LinearLayout) rootView, bluetoothBtn, methodGroup,
          startBtn, websocketBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
