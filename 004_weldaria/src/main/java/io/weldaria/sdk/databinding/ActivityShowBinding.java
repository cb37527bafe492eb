/*
 * Inflates the activity_show layout and gathers its required child views into one immutable
 * object, so callers reach them as typed fields instead of repeated lookups. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order. If a child is missing,
 * bind throws a NullPointerException naming the first id it cannot find. The footer view is
 * wrapped in its own LayoutWeldariaFooterBinding, so its inner views are reached through that
 * nested object.
 */
package io.weldaria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.weldaria.sdk.R;

public final class ActivityShowBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LayoutWeldariaFooterBinding weldariaFooterLayout;

  private ActivityShowBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull FragmentContainerView fragmentContainer,
      @NonNull LayoutWeldariaFooterBinding weldariaFooterLayout) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.fragmentContainer = fragmentContainer;
    this.weldariaFooterLayout = weldariaFooterLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated for the root and it is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root itself; with true it would return
    // parent, and bind would then search the wrong view. Parent is still passed so the root's
    // layout params are generated for it.
    View root = inflater.inflate(R.layout.activity_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.weldaria_footer_layout;
      View weldariaFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (weldariaFooterLayout == null) {
        break missingId;
      }
      LayoutWeldariaFooterBinding binding_weldariaFooterLayout = LayoutWeldariaFooterBinding.bind(weldariaFooterLayout);

      // The layout root must be a CoordinatorLayout, otherwise this cast throws a
      // ClassCastException.
      return new ActivityShowBinding((CoordinatorLayout) rootView, bottomContainer, fragmentContainer,
          binding_weldariaFooterLayout);
    }
    // id still holds the value set just before the failed lookup: if bottom_container is found but
    // fragment_container is not, the message names fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
