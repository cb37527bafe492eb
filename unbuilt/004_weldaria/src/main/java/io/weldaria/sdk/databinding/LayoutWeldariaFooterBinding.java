/*
 * Binds the footer layout, whose root is itself the footer container, to three text views found by
 * id. inflate creates layout_weldaria_footer and passes it to bind, which reports the first
 * missing text view by resource name.
 */
package io.weldaria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.weldaria.sdk.R;

/**
 * Typed references into layout_weldaria_footer, whose root must be a ConstraintLayout holding the
 * weldaria, powered_by and version text views.
 */
public final class LayoutWeldariaFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns both from the root.
   */
  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView weldaria;

  @NonNull
  public final TextView poweredBy;

  @NonNull
  public final TextView version;

  private LayoutWeldariaFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout footerLayout, @NonNull TextView weldaria,
      @NonNull TextView poweredBy, @NonNull TextView version) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
    this.weldaria = weldaria;
    this.poweredBy = poweredBy;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWeldariaFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeldariaFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view after inflating keeps the footer as the returned root; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_weldaria_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeldariaFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root is cast before any id is set, so a root that is not a ConstraintLayout throws
      // ClassCastException here rather than reaching the missing-id path.
      ConstraintLayout footerLayout = (ConstraintLayout) rootView;

      id = R.id.weldaria;
      TextView weldaria = ViewBindings.findChildViewById(rootView, id);
      if (weldaria == null) {
        break missingId;
      }

      id = R.id.powered_by;
      TextView poweredBy = ViewBindings.findChildViewById(rootView, id);
      if (poweredBy == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new LayoutWeldariaFooterBinding((ConstraintLayout) rootView, footerLayout, weldaria,
          poweredBy, version);
    }
    // If both powered_by and version are missing, id still holds powered_by, the first failed
    // lookup, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
