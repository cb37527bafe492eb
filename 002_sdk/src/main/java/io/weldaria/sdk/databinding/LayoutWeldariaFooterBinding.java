/*
 * Binds layout_weldaria_footer, a ConstraintLayout root holding four TextViews found by id.
 * Inflating delegates to bind, which looks up install_type, weldaria, powered_by and version in
 * that order and throws, naming the first absent one. The root is cast instead of being looked up,
 * and the private constructor sets every field once.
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
 * Holds the views of layout_weldaria_footer. The root is exposed both as getRoot and as
 * weldariaFooterLayout.
 */
public final class LayoutWeldariaFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView installType;

  @NonNull
  public final TextView weldaria;

  /**
   * Because it is the root, changing its visibility or layout affects the whole footer, not one
   * child inside it.
   */
  @NonNull
  public final ConstraintLayout weldariaFooterLayout;

  @NonNull
  public final TextView poweredBy;

  @NonNull
  public final TextView version;

  private LayoutWeldariaFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView installType, @NonNull TextView weldaria,
      @NonNull ConstraintLayout weldariaFooterLayout, @NonNull TextView poweredBy,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.installType = installType;
    this.weldaria = weldaria;
    this.weldariaFooterLayout = weldariaFooterLayout;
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
    // Inflates without a parent, so the root's layout_ attributes get no parent-based layout
    // params and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWeldariaFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the footer root itself for bind
    // to cast; the addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_weldaria_footer, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWeldariaFooterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; the last id tried names it in the error.
    int id;
    missingId: {
      id = R.id.install_type;
      TextView installType = ViewBindings.findChildViewById(rootView, id);
      if (installType == null) {
        break missingId;
      }

      id = R.id.weldaria;
      TextView weldaria = ViewBindings.findChildViewById(rootView, id);
      if (weldaria == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by cast; a
      // non-ConstraintLayout root throws ClassCastException here rather than the missing-view
      // error.
      ConstraintLayout weldariaFooterLayout = (ConstraintLayout) rootView;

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

      // rootView and weldariaFooterLayout refer to the same view.
      return new LayoutWeldariaFooterBinding((ConstraintLayout) rootView, installType, weldaria,
          weldariaFooterLayout, poweredBy, version);
    }
    // Reached only through a break, so id names the view that failed, for example powered_by if
    // that view is absent while install_type and weldaria exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
