/*
 * Wraps the FrameLayout root of the initializing-POS layout in the ViewBinding contract. Both
 * inflate overloads end in bind, which rejects a null view and casts it; the one-argument overload
 * inflates with no parent.
 */
package io.weldaria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.weldaria.sdk.R;

/**
 * Holds the root of R.layout.activity_initializing_pos, which has no views of its own to look up.
 */
public final class ActivityInitializingPosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityInitializingPosBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitializingPosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitializingPosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so parent still supplies its layout
    // params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_initializing_pos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitializingPosBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new ActivityInitializingPosBinding((FrameLayout) rootView);
  }
}
